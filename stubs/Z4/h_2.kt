// Stand-in for the minified diagnostics callback of androidx.profileinstaller
// (ProfileInstaller.DiagnosticsCallback): a diagnostic, then the install result code.
package Z4

interface h_2 {
    fun o()
    fun p(code: Int, data: Any?)
}
