/*
 * Lets a host forward window focus changes; CloudGyfFragment uses them to show the search
 * keyboard.
 */
package com.talletia.cloudgyf.ui

interface ICloudGyfOnFocusListenable {
    fun onWindowFocusChanged(hasFocus: Boolean)
}
