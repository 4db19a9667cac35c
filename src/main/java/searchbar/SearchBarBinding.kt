package searchbar

import android.view.View
import com.google.android.material.textfield.TextInputEditText

/** The views of a search bar: its root and the field the query is typed in. */
class SearchBarBinding(@JvmField val root: View, @JvmField val searchEditText: TextInputEditText)
