package searchinput

import android.widget.EditText

/** A search box: the field the query is typed in. */
class SearchInput(@JvmField val inputField: EditText)
