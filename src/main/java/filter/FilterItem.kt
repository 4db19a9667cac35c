package filter

import common.ClickOwner

/**
 * One filter of the filter list: its [title], the name of the filter it applies (null for none)
 * and the strength last set for it, which picking it applies again.
 */
class FilterItem(val title: String, val filterName: String?, var intensity: Float) : ClickOwner {

    /** The filter this item applies, at its own strength. */
    val filterData: FilterData
        get() = FilterData(intensity, filterName)
}
