/*
 * Shows one category of pixelate options as a horizontal list. The fragment sets items,
 * selectedItem and colorFilterEnabled and then calls notifyDataSetChanged. Each bind derives the
 * row's label, icon tint and selection marks from those three fields. A tap forwards the bound
 * position to the listener, which looks the item up in its own list.
 */
package app.sticker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.PixelateItemBinding as SpeedFragmentBinding
import app.listener.ItemClickListener

import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.application.MyApplication

class PixelateAdapter(private val itemClickListener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Replaced whole by the fragment when the category changes; the adapter does not notify
     * itself, so callers must rebind after assigning.
     */
    var items: List<PixelateItem> = emptyList()
    /**
     * Compared with == against each bound item, so PixelateItem's equality decides which row is
     * marked; null marks no row.
     */
    var selectedItem:PixelateItem? = null
    /**
     * When true, the selected icon is tinted with the accent colour and the others silver; when
     * false, tints are cleared and the selected row shows its overlay and lastGroup views instead.
     */
    var colorFilterEnabled = false
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return PixelateViewHolder(
            SpeedFragmentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PixelateViewHolder
        val item = items[position]
        with(viewHolder) {
            // Type 0 marks effect items, every other type is a shape item
            textView.text = when(item.type){
                // Example: type 0 and kind 3 give whole_photo_face; a kind outside 0 to 4 sets the
                // text to null, leaving the label empty.
                0 ->{
                    when (item.kind) {
                        0 -> MyApplication.instance.getString(R.string.whole_photo)
                        1 -> MyApplication.instance.getString(R.string.square_item)
                        2 -> MyApplication.instance.getString(R.string.view_group)
                        3 -> MyApplication.instance.getString(R.string.whole_photo_face)
                        4 -> MyApplication.instance.getString(R.string.dont_pixelate)
                        else -> null
                    }
                }else ->{
                    when (item.kind) {
                        0 -> MyApplication.instance.getString(R.string.lensflare_circular_rg)
                        1 -> MyApplication.instance.getString(R.string.lensflare_beam)
                        2 -> MyApplication.instance.getString(R.string.lensflare_circular_bv)
                        3 -> MyApplication.instance.getString(R.string.lensflare_circular_bw)
                        4 -> MyApplication.instance.getString(R.string.lensflare_shape)
                        else -> null
                    }
                }
            }
            imageView.setImageResource(item.iconRes)
            // Text colour, overlay and lastGroup are reset on every bind because holders are
            // recycled; without this a reused row would keep the marks of an earlier selection.
            textView.setTextColor(binding.root.context.getColor(R.color.silver))
            binding.overlay.visibility = View.GONE
            binding.lastGroup.visibility = View.GONE
            if (colorFilterEnabled) {
                imageView.setColorFilter(if (selectedItem == item) binding.root.context.getColor(
                    R.color.accentColor
                ) else binding.root.context.getColor(R.color.silver))
            } else {
                imageView.clearColorFilter() // Remove the color filter
                if (selectedItem == item) {
                    binding.overlay.visibility = View.VISIBLE
                    binding.lastGroup.visibility = View.VISIBLE
                }
            }
            if (selectedItem == item) {
                textView.setTextColor(binding.root.context.getColor(R.color.primary))
            }

        }
        // Passes the position as bound, which the listener uses as an index into the current
        // category's list; the listener's return value is ignored.
        holder.itemView.setOnClickListener { itemClickListener.onItemClick(position) }
    }

    /** The click listener as its screen's side (PositionClickListener kind 1 reads [host].screen). */
    val host: pixelate.PixelateHost
        get() = itemClickListener as pixelate.PixelateHost
}
