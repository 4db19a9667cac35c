package resolver

import android.content.ContentResolver
import android.net.Uri
import content.ContentLengthReader

/** How many bytes [uri]'s content holds; throws FileNotFoundException when it can't be opened. */
fun ContentResolver.getContentLength(uri: Uri): Long = ContentLengthReader.readContentLength(this, uri)
