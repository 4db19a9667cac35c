package app.toast

/** How long the media preview's fades take, in ms (the platform's medium animation length). */
const val animationDuration: Int = 300
