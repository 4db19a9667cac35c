package file.picker.collector

import java.io.File

/**
 * Where a media store row's file lies: [file] is its absolute path, [thumbnail] the path the user
 * sees (relative to its volume), `/` for either when it can't be resolved.
 */
data class MediaFilePaths(val file: File, val thumbnail: File)
