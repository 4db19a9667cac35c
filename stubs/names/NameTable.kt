// Stand-in for Kotlin reflection's metadata name resolver (NameResolverImpl) under another name: the
// strings and qualified class names of one class's metadata, by index.
package names

class NameTable(private val strings: List<String>, private val qualifiedNames: List<String>) {
    fun getString(index: Int): String = strings[index]

    /** The class name at [index], with '/' package separators and '.' between nested classes. */
    fun getQualifiedClassName(index: Int): String = qualifiedNames[index]
}
