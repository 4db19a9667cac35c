/*
 * Shows the local image picker list, reading its config, theme, result key and file request from
 * fragment arguments. Each holder wraps an ArgumentReader whose index picks the value, and the
 * overrides cast the holder's value to the type they need. createPagingSource first uses a request
 * passed in, then the one from the arguments, and hands it to the collectors' image collector. If
 * there is neither, it returns a NullStateProcessor.
 */
package app.picker2

import collectors.CollectorSet as MediaCollectors
import lazyinit.LazyFactory
import paging.PagedRequest as MediaRequest
import app.paging.MediaPagingSource
import com.galdafen.droid.common.permission.data.PermissionRequests as MediaPermissions
import app.state.NullStateProcessor
import com.galdafen.droid.common.permission.data.Permission
import com.galdafen.droid.picker.provider.vendor.local.data.file.image.LocalImage
import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest
import com.galdafen.droid.picker.ui.data.config.MediaListConfig
import com.galdafen.droid.picker.ui.data.theme.MediaTheme

/** A photo picker fragment that allows images selection only. */
class LocalImageFragment : PickerFragment<LocalImage>() {
    /**
     * Index 4 falls to ArgumentReader's else branch, which reads extra_request.
     */
    val requestHolder = LazyFactory.create(ArgumentReader(this, 4))

    /**
     * Index 3 builds the collectors rather than reading the bundle.
     */
    val loaderFactory = LazyFactory.create(ArgumentReader(this, 3))

    val configHolder = LazyFactory.create(ArgumentReader(this, 0))

    val resultKeyHolder = LazyFactory.create(ArgumentReader(this, 1))

    val themeHolder = LazyFactory.create(ArgumentReader(this, 2))

    override fun getRequestKey(): String? {
        return resultKeyHolder.getValue() as String?
    }

    override fun getDefaultMediaTheme(): MediaTheme? {
        return themeHolder.getValue() as MediaTheme?
    }

    /**
     * Asks for image and partial-access permissions only; LocalMediaFragment adds video to the
     * same set.
     */
    override fun getInitialMediaFiles(): Set<Permission> {
        return buildSet {
            add(MediaPermissions.imagePermission())
            add(MediaPermissions.partialAccessPermission())
        }
    }

    override fun createDefaultConfig(): MediaListConfig {
        // When the bundle has no config, the inner return hands back the parent's default instead.
        return configHolder.getValue() as MediaListConfig? ?: return super.createDefaultConfig()
    }

    override fun createPagingSource(baseRequest: MediaRequest?): MediaPagingSource<*, LocalImage> {
        // A base request of any other request type is treated like none, and the argument request
        // is tried instead.
        var request: LocalMediaFileRequest? = baseRequest as? LocalMediaFileRequest
        if (request == null) {
            request = requestHolder.getValue() as LocalMediaFileRequest?
            if (request == null) {
                // With no request from either source, the list gets a NullStateProcessor rather
                // than a media query.
                return NullStateProcessor()
            }
        }

        return (loaderFactory.getValue() as MediaCollectors)
            .imageCollector
            .createSource(request)
    }
}
