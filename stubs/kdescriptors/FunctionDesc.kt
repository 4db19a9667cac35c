// Stand-in for Kotlin reflection's FunctionDescriptor under a minified name.
package kdescriptors

interface FunctionDesc {
    val name: String
}
