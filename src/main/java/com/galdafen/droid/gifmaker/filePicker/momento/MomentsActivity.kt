/*
 * Hosts an EditController fragment, hands the chosen media to a MediaProcessor, and returns the
 * processor's result to whatever started this activity. The processor is created with this
 * activity as its callback. Confirming a selection therefore starts processing, and the finished
 * ItemQuery comes back through onResult. That method sets RESULT_OK with the data under
 * "processing_data" and finishes.
 */
package com.galdafen.droid.gifmaker.filePicker.momento

import com.galdafen.droid.gifmaker.R
import adjustment.AdjustmentBinding
import app.dispatch2.ClickActionListener
import processing.MediaProcessor
import app.dispatch5.ResultCallback
import app.obdelia.DialogCallback
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galdafen.droid.picker.provider.media.MediaFile
import com.google.android.gms.internal.measurement.D1_2
import editor.EditController
import editor.EditHost
import androidx.appcompat.app.AppCompatActivity
import app.dispatch5.ItemQuery

class MomentsActivity : AppCompatActivity(),
    EditHost, ResultCallback, DialogCallback {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onCreate only after all four required views are found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AdjustmentBinding
    /**
     * While this is null, onConfirmSelection does nothing.
     */
    var selectedMedia: ArrayList<MediaFile>? = null
    val processor: MediaProcessor = MediaProcessor(this).apply {
        callback = this@MomentsActivity
    }

    override fun onResult(processingData: ItemQuery) {
        val intent = Intent()
        intent.putExtra("processing_data", processingData)
        this.setResult(RESULT_OK, intent)
        finish()
    }

    override fun onConfirmSelection() {
        selectedMedia?.let {
            processor.startProcessing(it, null, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_moments, null, false)
        // missingId is updated just before each lookup, so a null result falls through to the
        // throw naming that view; for example, a layout without moments_title fails with that
        // resource's name.
        var missingId = R.id.moments_search_button
        val searchButton = D1_2.f(R.id.moments_search_button, view) as ImageView?
        if (searchButton != null) {
            missingId = R.id.moments_fragment_container
            val fragmentContainer = D1_2.f(R.id.moments_fragment_container, view) as FrameLayout?
            if (fragmentContainer != null) {
                missingId = R.id.moments_title
                // The title and toolbar are only checked for presence; the binding keeps neither.
                if (D1_2.f(R.id.moments_title, view) as TextView? != null) {
                    missingId = R.id.moments_toolbar
                    if (D1_2.f(R.id.moments_toolbar, view) as RelativeLayout? != null) {
                        val root = view as ConstraintLayout
                        binding = AdjustmentBinding(root, searchButton, fragmentContainer, 4)
                        setContentView(root)
                        // replace discards whatever fragment the container already holds and
                        // installs a new EditController.
                        supportFragmentManager.beginTransaction()
                            .replace(
                                (binding.fragmentContainer as FrameLayout).id,
                                EditController(),
                                null
                            )
                            .commit()
                        (binding.searchButton as ImageView).setOnClickListener(ClickActionListener(22, this))
                        // Returning here skips the missing-view throw below.
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
