package filters

/** One group of the effects file: its effects ([items]) under the group's [name]. */
class FilterCategoryItem(val items: List<FilterItem>, val name: String)
