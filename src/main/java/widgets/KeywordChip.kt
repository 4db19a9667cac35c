package widgets

import android.content.Context
import com.google.android.material.chip.Chip

/** A chip showing one keyword. */
class KeywordChip(context: Context) : Chip(context)
