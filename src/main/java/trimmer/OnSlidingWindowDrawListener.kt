package trimmer

/**
 * Set on the trimmer view by the screen that draws what its sliding window holds; the window reads
 * the screen (the listener's wrapped object) back while it draws.
 */
interface OnSlidingWindowDrawListener
