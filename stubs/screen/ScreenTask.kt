// Stand-in for a screen task under a minified name (screen.ScreenTask): work posted to a screen's
// views, picked by kind. Kind 3 redraws the editor screen once its views have laid out again.
package screen

class ScreenTask(private val screen: EditorScreen, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> screen.refresh()
            else -> throw IllegalArgumentException("unknown screen task $kind")
        }
    }
}
