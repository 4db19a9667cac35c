package app.videoframes

import callbacks.ItemCallback

/**
 * Told when a frame of the frame grid ([FrameAdapter.selectionListener]) is tapped, with the
 * frame's position in the grid.
 */
fun interface EditController : ItemCallback
