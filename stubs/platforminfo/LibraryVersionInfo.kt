// Stand-in for Firebase's library version entry under a second name: the same class as versions.LabeledValue.
package platforminfo

typealias LibraryVersionInfo = versions.LabeledValue
