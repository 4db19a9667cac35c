package com.talletia.cloudgyf.ui.adapter

import app.render.CaptureRenderer
import app.videoframes.FrameMoveCallback
import app.videoframes.FrameViewHolder

/**
 * Puts something back to its resting value once the work that changed it is over; [kind] picks
 * the target: 15 a dropped frame item (its picked-up scale and alpha undone), 16 the frame list
 * after a drag (every item rebound, so the numbers follow the new order), 23 the canvas capture
 * renderer (its background bitmap cleared, run on the GL thread).
 */
class ResetValueTask(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            15 -> {
                val holder = target as FrameViewHolder
                holder.itemView.animate()
                    .scaleX(holder.normalScale)
                    .scaleY(holder.normalScale)
                    .setDuration(holder.animDuration)
                    .start()
                holder.itemView.alpha = 1f
            }
            16 -> (target as FrameMoveCallback).adapter.notifyDataSetChanged()
            23 -> (target as CaptureRenderer).updateBitmap(null)
            else -> throw IllegalArgumentException("ResetValueTask($kind)")
        }
    }
}
