package fonts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/** The font screen: picks a font file from the device; [pickedFont] is the last one picked. */
class FontScreen : Fragment() {
    lateinit var fontActivityResultLauncher: ActivityResultLauncher<Intent>
    @JvmField var pickedFont: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fontActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) pickedFont = result.data?.data
        }
    }
}
