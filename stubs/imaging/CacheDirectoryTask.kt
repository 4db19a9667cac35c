// Stand-in for a minified Function0 giving a directory; kind 0 is the context's cache directory.
package imaging

import android.content.Context
import java.io.File

class CacheDirectoryTask(val context: Context, val kind: Int) : () -> File {
    override fun invoke(): File = context.cacheDir
}
