// Stand-in for Kotlin reflection's resolution error (KotlinReflectionInternalError) under another name.
package reflection

class ReflectionResolveError(message: String) : Error(message)
