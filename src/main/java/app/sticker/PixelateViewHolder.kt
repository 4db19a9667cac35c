/*
 * Holds one inflated pixelate row and exposes its label and icon views, which PixelateAdapter sets
 * on each bind.
 */
package app.sticker

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.binding.PixelateItemBinding as SpeedFragmentBinding

class PixelateViewHolder(val binding:SpeedFragmentBinding):RecyclerView.ViewHolder(binding.root) {
    val textView:TextView = binding.textViewPixelate
    val imageView:ImageView = binding.image
}
