package loading

import java.io.File

/** How fetching a generated result went: its frames' archive and where to unpack it, or the error. */
sealed class LoadResult {
    class Downloaded(@JvmField val zipFile: File, @JvmField val targetDir: File) : LoadResult()

    class Failed(@JvmField val error: Throwable) : LoadResult()
}
