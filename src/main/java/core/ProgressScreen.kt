package core

/** A screen that shows a progress value: its view binding and the live value holding it. */
interface ProgressScreen {
    fun viewBinding(): Any

    val progressData: Lazy<Any>
}
