package pixelate

/** The pixelate panel's item, the one app.sticker's adapter lists. */
typealias PixelateItem = app.sticker.PixelateItem

/** The two groups of pixelate items: effects and styles (shapes). */
enum class CategoryType { Effect, Style }

/** The pixelate filter being edited: its effect and style (item levels) and its intensity. */
interface PixelateFilter {
    var effectValue: Int
    var styleValue: Int
    var intensity: Float

    /** Redraws the filter with its current values. */
    fun refresh()

    /** Rebuilds the filter's shape after a style change. */
    fun rebuild()
}

/** The pixelate screen as PositionClickListener (kind 1) drives it. */
interface PixelateScreen {
    val currentCategoryType: CategoryType
    var selectedEffect: PixelateItem?
    var selectedStyle: PixelateItem?
    val pixelateAdapter: app.sticker.PixelateAdapter
    val pixelateFilter: PixelateFilter?
    val isEffectPanelShown: Boolean

    fun showEffectPanel()
}

/** A pixelate list's click listener that belongs to a pixelate screen ([screen]). */
interface PixelateHost : app.listener.ItemClickListener {
    val screen: PixelateScreen
}
