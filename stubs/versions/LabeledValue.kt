// Stand-in for the platform library-version entry (com.google.firebase.platforminfo.LibraryVersion)
// under another name: a library name with its version.
package versions

data class LabeledValue(val label: String, val value: String)
