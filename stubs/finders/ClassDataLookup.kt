// Stand-in for Kotlin reflection's ClassDataFinder under a second minified name.
package finders

typealias ClassDataLookup = deserialization.ClassDataFinder
