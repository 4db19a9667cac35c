/*
 * Shows the combined local media list, reading its config, theme, result key and request from
 * fragment arguments. The request comes through RequestArgumentReader, typed as a CombinedRequest;
 * the other values come through ArgumentFetcher by index. createPagingSource uses a
 * CombinedRequest passed in, or else the one from the arguments, and builds the source with the
 * collectors' list collector. If there is neither, it returns a NullStateProcessor.
 */
package app.picker2

import collectors.CollectorSet as MediaCollectors
import lazyinit.LazyFactory
import paging.PagedRequest as MediaRequest
import app.paging.MediaPagingSource
import com.galdafen.droid.common.permission.data.PermissionRequests as MediaPermissions
import app.state.NullStateProcessor
import com.galdafen.droid.common.permission.data.Permission
import com.galdafen.droid.picker.provider.vendor.local.data.file.LocalMediaFile
import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest
import com.galdafen.droid.picker.ui.data.config.MediaListConfig
import com.galdafen.droid.picker.ui.data.theme.MediaTheme

class LocalMediaFragment : PickerFragment<LocalMediaFile>() {
    /**
     * The request has its own typed reader, since ArgumentFetcher has no branch for extra_request.
     */
    val combinedRequestHolder = LazyFactory.create(RequestArgumentReader(this))

    /**
     * Index 3 hits ArgumentFetcher's else branch, which builds collectors from the context.
     */
    val loaderFactory = LazyFactory.create(ArgumentFetcher(this, 3))

    val configHolder = LazyFactory.create(ArgumentFetcher(this, 0))

    val resultKeyHolder = LazyFactory.create(ArgumentFetcher(this, 1))

    val themeHolder = LazyFactory.create(ArgumentFetcher(this, 2))

    override fun getRequestKey(): String? {
        return resultKeyHolder.getValue() as String?
    }

    override fun getDefaultMediaTheme(): MediaTheme? {
        return themeHolder.getValue() as MediaTheme?
    }

    /**
     * Adds video to the image and partial-access permissions.
     */
    override fun getInitialMediaFiles(): Set<Permission> {
        return buildSet {
            add(MediaPermissions.videoPermission())
            add(MediaPermissions.imagePermission())
            add(MediaPermissions.partialAccessPermission())
        }
    }

    override fun createDefaultConfig(): MediaListConfig {
        // A missing config falls back to the parent's default through the inner return.
        return configHolder.getValue() as MediaListConfig? ?: return super.createDefaultConfig()
    }

    override fun createPagingSource(baseRequest: MediaRequest?): MediaPagingSource<*, LocalMediaFile> {
        var request: LocalMediaFileRequest.CombinedRequest? =
            baseRequest as? LocalMediaFileRequest.CombinedRequest
        if (request == null) {
            request = combinedRequestHolder.getValue() as LocalMediaFileRequest.CombinedRequest?
            if (request == null) {
                return NullStateProcessor()
            }
        }

        // Uses listCollector here, where LocalImageFragment uses imageCollector.
        return (loaderFactory.getValue() as MediaCollectors)
            .listCollector
            .createSource(request)
    }
}
