package app.factory

/** Actions a media fragment core runs on its own views ([com.galdafen.droid.picker.ui.fragment.MediaFragmentCore.handleAction]). */
enum class MediaViewAction {
    SHOW_SELECTION_CONTAINER,
    HIDE_SELECTION_CONTAINER,
}
