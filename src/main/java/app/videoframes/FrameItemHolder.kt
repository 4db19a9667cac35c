package app.videoframes

/**
 * A holder of the frame list that shows one frame (not a header or the add cell): only these are
 * dragged, scaled while picked up and renumbered when a drag ends.
 */
interface FrameItemHolder
