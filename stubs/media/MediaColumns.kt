// Stand-in for a minified media-store column set: the columns a media query always asks for.
package media

class MediaColumns(private val names: List<String>) {
    fun columns(): List<String> = names
}
