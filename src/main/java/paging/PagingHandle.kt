package paging

import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest

/** The file request a collection's media list pages through. */
typealias PagingHandle = LocalMediaFileRequest.CombinedRequest
