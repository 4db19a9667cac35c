// Stand-in for Firebase's library-version extractor (LibraryVersionComponent.VersionExtractor),
// not served here: kind picks which platform value is reported (14 target SDK, 15 min SDK, 16 form
// factor, any other the installer); DispatchingCallback reads it.
package runners

class VersionExtractor(val kind: Int)
