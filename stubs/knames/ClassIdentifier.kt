// Stand-in for Kotlin reflection's ClassId under a second minified name: hands on to names.ClassId.
package knames

typealias ClassIdentifier = names.ClassId
