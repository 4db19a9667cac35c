// Stand-in for Kotlin reflection's AnnotationAndConstantLoader under a minified name, as the
// deserialization context is handed it.
package app.callback

interface CreditLimitDialog
