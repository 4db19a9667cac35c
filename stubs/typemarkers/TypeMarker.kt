// Stand-in for Kotlin reflection's type marker (model.KotlinTypeMarker) under another name.
package typemarkers

interface TypeMarker
