package app.media4

/** The screen that hosts a GIF panel, told through GifPanelState when the panel's favorites change. */
interface GifPanelHost
