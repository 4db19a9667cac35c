package com.talletia.cloudgyf.delegate

/** One search tag as the tag lists show it: its label (the search term) and its preview image URL. */
interface ITagDelegate {
    fun label(): String?

    fun preview(): String?
}
