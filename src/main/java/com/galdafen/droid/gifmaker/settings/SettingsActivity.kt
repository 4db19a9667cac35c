/*
 * Builds the settings screen from an inflated binding, then turns the toolbar icon into a
 * left-arrow button and shows the settings title in the toolbar. Each row and the toolbar icon get
 * a ClickListener that holds this activity and its own integer code. The auto-save switch and the
 * gallery-order toggle start from two booleans in the "app_prefs" preferences, and each gets its
 * change listener only after its starting state is set. The companion's openUrl passes a URL to
 * the system as a view intent.
 */
package com.galdafen.droid.gifmaker.settings

import app.ui2.BaseLocaleActivity
import appcontext.AppContextHolder
import callback.Listener
import click.ClickListener
import options.EditOption

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.c0

import com.galdafen.droid.gifmaker.R

import binding.CreditLimitDialog

class SettingsActivity : BaseLocaleActivity() {
    /**
     * Set in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settingsBinding: CreditLimitDialog
    var pendingFlag = false
    val playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.gifmaker"
    /**
     * Registered in a property initializer so registration happens at construction, before the
     * activity starts, which registerForActivityResult requires.
     */
    val resultLauncher = registerForActivityResult(c0(9), Listener(23, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned here, because every line below reads settingsBinding.
        CreditLimitDialog.inflate(layoutInflater).also { settingsBinding = it; setContentView(it.getRoot()) }
        (settingsBinding.toolbar.iconView as ImageView).also { it.setImageResource(R.drawable.ic_keyboard_arrow_left); it.visibility = View.VISIBLE; it.setOnClickListener(ClickListener(this, 6)) }
        (settingsBinding.toolbar.titleView as TextView).also { it.visibility = View.VISIBLE; it.setText(R.string.settings); it.setTextColor(it.context.getColor(R.color.textHintColor)) }
        // The codes 0 to 12 are each used once across the twelve rows and the toolbar icon.
        settingsBinding.fifthItem.setOnClickListener(ClickListener(this, 10))
        settingsBinding.seventhItem.setOnClickListener(ClickListener(this, 11))
        settingsBinding.fourthItem.setOnClickListener(ClickListener(this, 12))
        settingsBinding.sixthItem.setOnClickListener(ClickListener(this, 0))
        settingsBinding.secondItem.setOnClickListener(ClickListener(this, 1))
        settingsBinding.eighthItem.setOnClickListener(ClickListener(this, 2))
        settingsBinding.ninthItem.setOnClickListener(ClickListener(this, 3))
        settingsBinding.twelfthItem.setOnClickListener(ClickListener(this, 4))
        settingsBinding.eleventhItem.setOnClickListener(ClickListener(this, 5))
        settingsBinding.tenthItem.setOnClickListener(ClickListener(this, 7))
        settingsBinding.thirdItem.setOnClickListener(ClickListener(this, 8))
        settingsBinding.firstItem.setOnClickListener(ClickListener(this, 9))
        // Mode 0 is private mode and the default is false. The checked state is set before the
        // listener is attached, so the starting value does not trigger it.
        settingsBinding.autoSaveSwitch.setChecked(AppContextHolder.getContext().getSharedPreferences("app_prefs", 0).getBoolean("project_auto_save", false)); settingsBinding.autoSaveSwitch.setOnCheckedChangeListener(EditOption(8))
        // The default is true. For example, true selects position 0 (ZERO_VALUE) and false selects
        // position 1.
        settingsBinding.galleryOrderToggle.setCheckedTogglePosition(if (AppContextHolder.getContext().getSharedPreferences("app_prefs", 0).getBoolean("gallery_newest_first", true)) ZERO_VALUE else 1)
        // The listener is given the toggle itself rather than the activity.
        settingsBinding.galleryOrderToggle.setOnToggleSwitchChangeListener(Listener(24, settingsBinding.galleryOrderToggle))
    }

    companion object {
        const val ZERO_VALUE = 0;

        /**
         * Lets Java callers use openUrl as a static method on SettingsActivity.
         */
        @JvmStatic
        fun openUrl(activity: SettingsActivity, url: String) {
            val webpage = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            // Nothing here catches ActivityNotFoundException, so if no app can handle the URI the
            // exception reaches the caller.
            activity.startActivity(intent)
        }
    }
}
