/*
 * Handles a tap in one of two ways, chosen by kind, and casts the three untyped constructor values
 * to the types that mode needs. Mode 0 resets the GIF search field. It detaches the field's focus
 * listener and text watcher while it clears and unfocuses the field, then reattaches them, updates
 * the query handler and the panel visibility, and returns input to the default target if the field
 * had focus. Any other kind takes a GIF file and its delegate and passes them to commitGIF, which
 * commits the file to the current editor or shows a toast.
 */
package app.melrivia

import com.galdafen.droid.gifmaker.R
import android.content.ClipDescription
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.view.binding.ItemSwitchBinding
import app.view.binding.KeyboardBinding
import app.view.binding.PreviewSwitchBinding
import wellevex.ui.PromptTextWatcher
import com.talletia.cloudgyf.delegate.IGyfDelegate
import com.galdafen.droid.keyboard.KeyboardIME
import gif.ui.GifAdapter
import java.io.File

/**
 * Click handler that clears the GIF search field ([kind] 0) or commits a GIF file to the editor.
 */
class GifClickListener(
	val holder: Any,
	val extra: Any,
	val owner: Any,
	val kind: Int,
) : View.OnClickListener {

	/**
	 * The casts depend on kind, so a holder, extra or owner of the wrong type for that kind throws
	 * ClassCastException here.
	 */
	override fun onClick(view: View) {
		when (kind) {
			0 -> {
			val binding = holder as KeyboardBinding
			val textWatcher = extra as PromptTextWatcher
			val queryHandler = owner as QueryHandler

			// The listeners are removed before setText and clearFocus, so clearing the field does
			// not reach the watcher or the query handler's focus callback. They are reattached
			// only afterwards.
			binding.editText.onFocusChangeListener = null
			binding.editText.removeTextChangedListener(textWatcher)

			binding.editText.setText(null)

			// Read before clearFocus, because afterwards the field is never focused and the reset
			// would always skip the input-target switch.
			val serviceConfiguration: Boolean = binding.editText.isFocused
			binding.editText.clearFocus()

			binding.panelLayout.requestFocus()
			binding.editText.onFocusChangeListener = queryHandler
			binding.editText.addTextChangedListener(textWatcher)

			queryHandler.editing = false
			binding.closeIcon.visibility = View.VISIBLE
			queryHandler.keyboardBinding.undoIcon.visibility = View.GONE

			val panelState = queryHandler.panelState

			(panelState.adjustment.root as ConstraintLayout).visibility = View.VISIBLE

			queryHandler.refreshState()
			queryHandler.refreshList()

			val panelAdjustment = panelState.adjustment
			((panelAdjustment.itemBinding as ItemSwitchBinding).root as ConstraintLayout).visibility = View.INVISIBLE
			((panelAdjustment.previewBinding as PreviewSwitchBinding).container as ConstraintLayout).visibility = View.VISIBLE
			if (serviceConfiguration) {
				val keyboardKt = queryHandler.host.keyboardIme as KeyboardIME
				keyboardKt.setInputTarget(keyboardKt.defaultInputTarget())
			}

		}
			else -> {
			val viewHolder = holder as GifAdapter
			val gifPath = extra as File
			val gyfDelegate = owner as IGyfDelegate

			val panelClick = viewHolder.onItemCLickListener

			// getId() must not be null here, or the !! throws before anything is committed.
			commitGIF(gifPath.absolutePath, gyfDelegate.getId()!!, panelClick.queryHandler)
		}
		}
	}

	/**
	 * Commits the GIF at [downloadUrl] to the current editor if it accepts GIFs; shows a toast otherwise.
	 */
	private fun commitGIF(downloadUrl: String, gyfId: String, queryHandler: QueryHandler) {
		val gifFile = File(downloadUrl)
		val keyboardIme = queryHandler.keyboardIme
		var committed = false
		// With no editor info, committed stays false and the toast is shown.
		if (keyboardIme.currentInputEditorInfo != null) {
			val mimeTypes: Array<String> = EditorInfoCompat.getContentMimeTypes(keyboardIme.currentInputEditorInfo)
			for (mimeType in mimeTypes) {
				// Only the first advertised type that matches image/gif is used; the break ends
				// the loop whether or not the commit succeeds.
				if (ClipDescription.compareMimeTypes(mimeType, "image/gif")) {
					val context = keyboardIme.keyboardBinding?.editText?.context
					val uri = FileProvider.getUriForFile(context!!, KeyboardIME.FILE_PROVIDER_AUTHORITY, gifFile)
					val description = ClipDescription("GIF", arrayOf("image/gif"))
					val inputContentInfo = InputContentInfoCompat(uri, description, null)
					// On API 25 and above, the flag grants the receiving editor read access to the
					// content URI; older versions pass no flags.
					val flags = if (Build.VERSION.SDK_INT >= 25) {
						InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION
					} else {
						0
					}
					// A false result, from an editor that rejects the content, falls through to
					// the toast below.
					committed = InputConnectionCompat.commitContent(
						keyboardIme.currentInputConnection,
						keyboardIme.currentInputEditorInfo,
						inputContentInfo,
						flags,
						null
					)
					break
				}
			}
		}
		if (!committed) {
			// Cancelling the previous toast first means repeated failures replace it rather than
			// queue up behind it.
			keyboardIme.toast?.cancel()
			keyboardIme.toast = Toast.makeText(keyboardIme, keyboardIme.getString(R.string.gif_not_supported_here), Toast.LENGTH_SHORT)
			keyboardIme.toast!!.show()
		}
	}

}
