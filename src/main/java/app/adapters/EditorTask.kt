/*
 * Runs one of four editor jobs for an EditFragment as a no-argument function, picked by id, and
 * returns its result. Id 0 fetches the EditorViewModel for the fragment's activity, and id 1
 * inflates a fresh EditorLayoutBinding. Id 2 loads the selected frame as a bitmap, and any other
 * id duplicates the selected frame; both return Unit. The id 2 load is submitted asynchronously,
 * and its result goes to ImageLoadListener id 0. The duplicate path disables pager swiping first
 * and turns it back on itself unless a copy was made, in which case it posts a scroll task
 * instead.
 */
package app.adapters

import com.galdafen.droid.gifmaker.R
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.Toast
import app.binding.EditorLayoutBinding
import app.lorrelin.GlideGifFrameData as FrameCacheKey
import app.glide.GlideRequests
import app.tasks.TaskRunnable as ScrollTask
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import com.bumptech.glide.Glide
import editor.source.FrameData

class EditorTask(
    val fragment: EditFragment,
    val id: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The result depends on which task the id stands for
        return when (id) {
            0 -> EditorViewModel.getInstance(fragment.requireActivity())
            1 -> EditorLayoutBinding.inflate(LayoutInflater.from(fragment.context))
            2 -> {
                // The selected frame's identifier becomes the index into the view model's frame
                // cache; if there is no frame fragment, the index is null and the !! below throws.
                val frameItem = fragment.frameFragment?.frameItems?.get(fragment.selectedIndex)
                val requests = (Glide.with(fragment.requireContext()) as GlideRequests).asBitmap()
                val frameCache = fragment.viewModel.frameCache
                val frameIndex = frameItem?.identifier?.toInt()
                requests.load(FrameCacheKey(frameCache, frameIndex!!))
                    .listener(ImageLoadListener<Bitmap>(0, fragment))
                    .submit()
                Unit
            }
            else -> {
                fragment.binding.viewPager.isUserInputEnabled = false
                // Stays null when there is no active frame fragment, so the UI update does not run
                // and paging is unlocked again.
                var added: Boolean? = null
                val frames = fragment.activeFrameFragment
                if (frames != null) {
                    val index = fragment.selectedIndex
                    var inserted = false
                    // A project holds at most 200 frames
                    if (frames.frameItems.size == 200) {
                        val context = frames.context
                        val message = frames.context?.resources?.getString(R.string.frame_add_limit)
                        Toast.makeText(context, String.format(message!!, 200), Toast.LENGTH_LONG).show()
                    } else {
                        // The copy goes in at the same index, so the original moves to index + 1;
                        // with 5 frames and index 2, the list grows to 6 and positions 2 and 3
                        // hold the same frame. The preview list and the source container get the
                        // same duplicate, keeping all three in step while the list is locked.
                        synchronized(frames.frameItems) {
                            val item = frames.frameItems[index]
                            frames.frameItems.add(
                                index,
                                FrameData(item.identifier, item.imageIndex, item.srcIndex, item.selected, item.type)
                            )
                            // The preview list reuses the same element rather than a new copy.
                            val previewItems = frames.previewAdapter.items
                            previewItems.add(index, previewItems[index])
                            frames.containerHolder.container().sources[item.srcIndex].insertDuplicate(item.identifier)
                            inserted = true
                        }
                    }
                    added = inserted
                }
                if (added != null) {
                    if (added) {
                        fragment.updateUi()
                        // The pager is told that a page appeared at selectedIndex + 1 and that
                        // pages from there on changed, so the labels after the copy are rebound.
                        fragment.binding.viewPager.adapter?.notifyItemInserted(fragment.selectedIndex + 1)
                        fragment.binding.viewPager.adapter?.notifyItemRangeChanged(
                            fragment.selectedIndex + 1,
                            fragment.frameNumbers.size
                        )
                        // Swiping stays disabled on this path while the scroll task is posted.
                        fragment.binding.viewPager.post(ScrollTask(16, fragment))
                    } else {
                        // Reached when the 200-frame limit blocked the copy.
                        fragment.binding.viewPager.isUserInputEnabled = true
                    }
                } else {
                    // Reached when there is no active frame fragment.
                    fragment.binding.viewPager.isUserInputEnabled = true
                }
                Unit
            }
        }
    }
}
