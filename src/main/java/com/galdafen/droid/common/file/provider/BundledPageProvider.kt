package com.galdafen.droid.common.file.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * Serves the app's bundled pages (assets/pages: the privacy policy and the terms of use) as
 * content://<package>.pages/<name>, so the browser that a policy link opens can read them. Each
 * page is copied to the cache on opening and handed out read-only.
 */
class BundledPageProvider : ContentProvider() {
    override fun onCreate() = true

    override fun getType(uri: Uri) = "text/html"

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val context = context!!
        val name = uri.lastPathSegment ?: throw java.io.FileNotFoundException("No page in $uri")
        val page = File(context.cacheDir, "pages/$name").apply { parentFile!!.mkdirs() }
        context.assets.open("pages/$name").use { input -> page.outputStream().use { input.copyTo(it) } }
        return ParcelFileDescriptor.open(page, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
