// Stand-in for the billing library's application contract (billingcore.BundleWrapper): an
// Application that implements it asks the billing startup component to set billing up.
package billingcore

interface BundleWrapper
