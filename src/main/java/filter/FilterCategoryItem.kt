package filter

import common.ClickOwner

/** One group tab of the filter list, with the filters it shows. */
class FilterCategoryItem(val title: String, val items: List<FilterItem>) : ClickOwner
