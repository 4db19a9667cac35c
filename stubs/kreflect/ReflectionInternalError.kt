// Stand-in for Kotlin reflection's KotlinReflectionInternalError under a minified name.
package kreflect

class ReflectionInternalError(message: String) : Error(message)
