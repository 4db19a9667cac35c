/*
 * A ViewModel that only holds the SavedStateHandle it was built with.
 */
package com.galdafen.droid.common.app.fragment.utils

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SavedStateViewModel(val savedStateHandle: SavedStateHandle) : ViewModel()
