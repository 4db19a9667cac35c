// Stand-in for Kotlin reflection's deferred type (types.DeferredType) under another name: a type
// worked out when first needed.
package types

class DeferredTypeHolder(val computation: Function0<Any?>)
