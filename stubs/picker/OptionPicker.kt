// Stand-in for a minified option picker: holds the chosen option and shows it on refresh.
package picker

import options.OptionItem

class OptionPicker(private val onRefresh: (OptionItem?) -> Unit) {
    var selectedOption: OptionItem? = null

    fun refresh() = onRefresh(selectedOption)
}
