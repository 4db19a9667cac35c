package intro

/** The media picker screen, whose back button (click kind 21) finishes the hosting activity. */
typealias IntroScreen = app.picker3.MediaPickerFragment
