package app.picker.collection

import com.galdafen.droid.picker.ui.data.config.layout.LayoutBase
import x8.ListLayoutBuilder

/** A list layout with the builder's defaults: no extras, the default item margin. */
internal fun LayoutBase.Companion.listLayout(): LayoutBase = ListLayoutBuilder().build()
