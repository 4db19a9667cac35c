/*
 * Base class for search fragments that live inside a MediaCollectionFragment. The host supplies
 * the theme and the search state. Any use without such a parent fails through
 * LayoutHelpers.throwIllegalState.
 */
package app.search

import app.dispatch.LayoutHelpers
import app.picker.collection.MediaCollectionFragment
import app.fragment.BindingFragment
import viewbinding.ViewBinding
import com.galdafen.droid.picker.ui.data.theme.MediaTheme

abstract class BaseSearchFragment<VB : ViewBinding> : BindingFragment<VB>() {

    fun getTheme(): MediaTheme {
       return this.getParentHost().getMediaTheme()
    }

    fun getParentHost(): MediaCollectionFragment {
      // A null parent and a parent of the wrong type both reach the failure branch before any cast
      // is made.
      return if (parentFragment == null || parentFragment !is MediaCollectionFragment) {
          LayoutHelpers.throwIllegalState(
              "Media Search Fragment is not attached to a parent MediaCollectionFragment",
              "bcl_user_interface"
          )
      } else {
          parentFragment as MediaCollectionFragment
      }
    }

    abstract fun clearSearchFocus()
}
