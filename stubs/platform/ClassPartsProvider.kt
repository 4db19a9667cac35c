// Stand-in for Kotlin reflection's AdditionalClassPartsProvider under a minified name: extra
// functions a platform adds to built-in classes.
package platform

interface ClassPartsProvider {
    fun functionNames(classId: Any): Collection<String>
}
