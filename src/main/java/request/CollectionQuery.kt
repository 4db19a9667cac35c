package request

import com.galdafen.droid.picker.ui.fragment.collection.data.MediaQuery

/** The query a collection's media list is made for, under the name the collection fragment uses. */
typealias CollectionQuery = MediaQuery
