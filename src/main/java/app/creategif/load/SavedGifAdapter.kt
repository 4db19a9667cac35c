/*
 * Lists saved projects, showing each project's thumbnail and routing its thumbnail and delete taps
 * to ItemClickListener with modes 0 and 1. Glide loads each thumbnail from the first URI of the
 * first source and keys it by the project's lastModified value and first image id. exportFragment
 * and deleteFragment need to be set before binding, or the taps do nothing.
 */
package app.creategif.load

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import app.binding.SavedGifItemBinding as AdjustmentBinding
import app.db.schema.ProjectAndSourceData
import com.galdafen.droid.gifmaker.creategif.saved.SavedGifFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

class SavedGifAdapter(
    private val fragment: Fragment
) : ListAdapter<ProjectAndSourceData, ItemViewHolder>(
    ItemDiffCallback(1)
) {

    /**
     * Owners for the two tap modes; a null value here makes that tap do nothing.
     */
    var exportFragment: SavedGifFragment? = null
    var deleteFragment: SavedGifFragment? = null

    override fun getItemCount() = currentList.size

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        val exportOwner = exportFragment
        val deleteOwner = deleteFragment
        val binding =
            holder.binding
        // Thumbnails are decoded at 128 by 128 pixels.
        val requestOptions = RequestOptions().override(128, 128)
        val editableFrames = item.sourceContainer.sourceList
        var uri: Uri? = null
        // -1 marks a first source without image ids; uri stays null when there are no sources or
        // no URIs.
        var imageId = -1
        if (editableFrames.isNotEmpty()) {
            val frame = editableFrames.first()
            if (frame.uris.isNotEmpty()) {
                uri = Uri.parse(frame.uris[0])
            }
            if (frame.imageIdList.isNotEmpty()) {
                imageId = frame.imageIdList[0].imageId
            }
        }

        // Disk caching is off and the signature forms part of the cache key, so an edited project
        // with a new lastModified reloads its thumbnail instead of reusing the old one.
        Glide.with(holder.adapter.fragment)
            .asDrawable()
            .signature(
                CacheOptions(
                    BitmapDiskCache(
                        item.projectData.lastModified
                    ), imageId
                )
            )
            .load(uri)
            .transition(DrawableTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .apply(requestOptions)
            .into(binding.thumbnail)
        binding.thumbnail.setOnClickListener(
            ItemClickListener(
                exportOwner, item, 0
            )
        )

        binding.deleteButton.setOnClickListener(
            ItemClickListener(
                deleteOwner, item, 1
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        // Not attached to the parent, because RecyclerView adds the row itself.
        val binding = AdjustmentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ItemViewHolder(
            this, binding
        )
    }
}
