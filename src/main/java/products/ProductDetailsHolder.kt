package products

/** The billing state kept for the whole process, under the name the onboarding screen imports. */
typealias ProductDetailsHolder = app.billing.ProductDetailsHolder
