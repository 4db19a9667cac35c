/*
 * Receives the results of Glide loads and reacts according to id and the object passed as arg. Id
 * 0 serves EditFragment bitmap loads, id 1 hides the title view of an ItemSwitchBinding, and any
 * other id notifies a GifImageFragment when its image is ready. For id 0, a ready bitmap is
 * written as a JPEG into the app's external Downloads directory. The file is then turned into a
 * FileProvider content uri and posted to the pager inside a DispatchTask.
 */
package app.adapters

import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import app.dispatch.DispatchTask
import app.obdelia.GifImageFragment
import app.view.binding.ItemSwitchBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import java.io.FileOutputStream

class ImageLoadListener<T>(val id:Int, val arg:Any): RequestListener<T> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        when(id){
            // Returning false lets Glide still pass the failure to the target; the other ids
            // return true, which tells Glide the failure has been handled.
            0->{
                e?.printStackTrace()
                return false
            }
            1->{
                ((arg as ItemSwitchBinding).titleView as View).isVisible = false
                return true
            }
            else->{
                return true
            }
        }

    }


    override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        when(id){
            0->{
                val s = resource as Bitmap
                val compactFragment = (arg as EditFragment)
                val allUsesDir =compactFragment.requireActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                val dir = allUsesDir!!.path
                // Each save gets a new name built from the current time in milliseconds.
                val f = File(dir, "img_" + System.currentTimeMillis() + ".jpg")
                // use closes the stream even if compressing throws; the bitmap is written at JPEG
                // quality 85.
                FileOutputStream(f).use { os ->
                    s.compress(Bitmap.CompressFormat.JPEG, 85, os)
                    os.flush()
                }
                // Content uri for the saved file
                val authority = "com.example.gifmaker.fileProvider"
                // getUriForFile throws IllegalArgumentException unless the authority matches a
                // provider declared by the app whose paths cover this directory.
                val uri = FileProvider.getUriForFile(compactFragment.requireActivity(), authority, f)
                compactFragment.binding.viewPager.post(DispatchTask(16, uri, compactFragment))
            }

            1->{
                val poll = (arg as ItemSwitchBinding).titleView as View
                poll.isVisible = false
            }

            else->{
                (arg as GifImageFragment).onImageReady()
            }
        }
        // Returning false for every id lets Glide still deliver the resource to its target.
        return false
    }
}
