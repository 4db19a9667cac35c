/*
 * A settings row that shows a label on its left and, optionally, an arrow icon on its right, built
 * entirely in the constructor. Two values from the XML attributes shape the row: one sets the
 * label text and one decides whether the icon is created.
 */
package com.galdafen.droid.gifmaker.settings

import attrs.Styleable

import resources.ContextHolder

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.galdafen.droid.gifmaker.R

class SettingsItemView(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet, 0, 0) {
    var textView = TextView(context);
    /**
     * Stays null when the attribute hides the icon.
     */
    var imageView: ImageView? = null;

    init {
        // Centred vertically against the left edge. The padding_medium margin is cut to a whole
        // number of pixels by toInt.
        RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { it.addRule(CENTER_VERTICAL); it.addRule(ALIGN_PARENT_LEFT); it.leftMargin = resources.getDimension(R.dimen.padding_medium).toInt() }.also { addView(textView, it) };
        textView.setTextColor(resources.getColor(R.color.textNormalColor));
        // The size is already in pixels and is passed with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (resources.getDimensionPixelSize(R.dimen.text_normal_size)).toFloat())
        textView.typeface = ContextHolder.getFont(context, R.font.segoeui_regular);
        // Attribute 0 decides whether the trailing icon is shown.
        val showIcon = context.theme.obtainStyledAttributes(attributeSet, Styleable.settingsItemViewAttrs, 0, 0).run {
            try {
                // If the label attribute is missing, getString returns null and the label is left
                // empty.
                val label = getString(1);
                textView.text = label;
                // This boolean is the value of the run block. With its default of true, rows that
                // leave the attribute out still show the icon.
                getBoolean(0, true)
            } finally {
                // Done in finally so the TypedArray is recycled even if a read throws.
                recycle()
            }
        }
        if (showIcon) {
            imageView = ImageView(context);
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { it.addRule(CENTER_VERTICAL); it.addRule(ALIGN_PARENT_RIGHT); it.rightMargin = resources.getDimension(R.dimen.padding_normal).toInt() }.also { addView(imageView, it) }
            // imageView was assigned just above, so the non-null assertion holds in this branch.
            imageView!!.setImageResource(R.drawable.ic_keyboard_arrow_right)
        }
    }
}
