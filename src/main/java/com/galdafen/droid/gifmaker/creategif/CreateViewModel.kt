/*
 * Holds a fixed placeholder string in LiveData, exposed read-only as text while only this class
 * can change _text.
 */
package com.galdafen.droid.gifmaker.creategif

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CreateViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val text: LiveData<String> = _text
}
