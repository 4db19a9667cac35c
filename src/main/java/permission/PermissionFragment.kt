package permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.media.base.MediaBaseFragment

/**
 * Shown in a media collection fragment's permission container: asks for read access to the
 * device's photos and videos and hides its button once every permission is granted.
 */
open class PermissionFragment : MediaBaseFragment<PermissionBinding>() {

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { updateGrantButton() }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): PermissionBinding =
        PermissionBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: PermissionBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        setupViews()
    }

    override fun setupViews() {
        whenBound { binding ->
            binding.grantButton.setOnClickListener { permissionLauncher.launch(requiredPermissions()) }
            updateGrantButton()
        }
    }

    override fun onResume() {
        super.onResume()
        updateGrantButton()
    }

    /** True when every permission the picker reads media with is granted. */
    fun isGranted(): Boolean {
        val context = context ?: return false
        return requiredPermissions().all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun updateGrantButton() {
        val granted = isGranted()
        whenBound { binding ->
            binding.grantButton.isEnabled = !granted
        }
    }

    /** Image and video read access: the media permissions from Android 13 on, storage read before it. */
    open fun requiredPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= 33)
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        else
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}
