package app.picker3

import android.os.Parcelable
import app.binding.FrameBinding
import com.galdafen.droid.gifmaker.filePicker.FilePickerActivity

/**
 * Lazy initializers for [FilePickerActivity]; [kind] selects which value is produced.
 */
class PickerLazyInit(private val activity: FilePickerActivity, private val kind: Int) : Function0<Any> {

    /**
     * Each kind returns a different type, so the caller must cast the result to match the kind it
     * created.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Picker data passed in the launching intent
                activity.intent.getParcelableExtra<Parcelable>("data")!! as PickerData
            }

            else -> {
                // Frame binding inflation
                FrameBinding.inflate(activity.layoutInflater)
            }
        }
    }
}
