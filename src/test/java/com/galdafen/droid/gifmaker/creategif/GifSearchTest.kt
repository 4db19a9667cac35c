package com.galdafen.droid.gifmaker.creategif

import com.galdafen.droid.gifmaker.creategif.TestMedia.waitUntil
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media3.MediaType2
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.creategif.fragment.GifFragment
import com.galdafen.droid.gifmaker.fingerTap
import com.galdafen.droid.gifmaker.trim.GifTrimActivity
import com.talletia.cloudgyf.ui.CloudGyfFragment
import com.talletia.cloudgyf.ui.view.SearchView
import localserver.TestServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class GifSearchTest {
    @get:Rule
    val server = TestServer()

    // With the local server on three GIFs: the GIFs tab shows them as trending with their names'
    // words as tags; a search lists the GIFs whose names hold its word, one with no hit shows the
    // no-result text, an empty one lists every GIF; the "dog" tag lists the one "dog" GIF, and
    // tapping it downloads its file and hands it on to the video pick: the GIF trim screen opens
    // on its six frames, and its export opens the editor on them.
    @Test
    fun searchAndPickAGif() {
        for ((name, size) in listOf("happy cat" to 4, "sad cat" to 8)) {
            ImageIO.write(BufferedImage(size, 2, BufferedImage.TYPE_INT_RGB), "gif", server.folder.resolve("$name.gif"))
        }
        server.folder.resolve("happy dog.gif").writeBytes(TestMedia.gifBytes())
        server.start()
        val page = openGifsTab()
        val list = page.requireView().findViewById<RecyclerView>(R.id.gifList)
        val tags = page.requireView().findViewById<RecyclerView>(R.id.tagList)
        // The tags and the trending GIFs come in two requests, in either order.
        waitUntil { list.adapter!!.itemCount == 3 && tags.childCount == 5 }
        assertEquals(listOf("Trending", "cat", "happy", "dog", "sad"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })

        val loading = page.requireView().findViewById<TextView>(R.id.tvLoading)
        for ((query, count) in listOf("cat" to 2, "dog" to 1, "zebra" to 0, "" to 3)) {
            search(page, query)
            waitUntil { list.adapter!!.itemCount == count }
            val noResult = loading.visibility == View.VISIBLE && loading.text.toString() == page.getString(R.string.gfycat_no_search_result)
            assertEquals(query, count == 0, noResult)
        }
        fingerTap(tags.getChildAt(3))
        waitUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        fingerTap(list.getChildAt(0))
        val gifs = page.requireParentFragment() as GifFragment
        val downloaded = File(page.requireContext().cacheDir, "cloud_gifs/happy dog.gif")
        waitUntil { gifs.cameraUri != null }
        assertEquals(Uri.fromFile(downloaded), gifs.cameraUri)
        assertArrayEquals(server.folder.resolve("happy dog.gif").readBytes(), downloaded.readBytes())
        TestMedia.runStarted(gifs.requireActivity(), GifTrimActivity::class.java) { trim ->
            TestMedia.waitUntil { trim.frameIds != null }
            fingerTap(trim.binding.exportButton)
        }
        assertEquals(MediaType2.GIF, TestMedia.assertEditorOn(gifs.requireActivity(), TestMedia.COLOURS.toList()).inputType)
    }

    // With the server down the tab shows its offline text instead of the list, and does not crash.
    @Test
    fun serverDownShowsOffline() {
        server.startStopped()
        val view = openGifsTab().requireView()
        waitUntil { view.findViewById<View>(R.id.noInternet).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.contentHolder).visibility)
    }

    // A tag tapped while the device is offline shows the offline toast, and its spinner goes away.
    @Test
    fun tagTappedOfflineTakesItsSpinnerAway() {
        ImageIO.write(BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "gif", server.folder.resolve("happy cat.gif"))
        server.start()
        val page = openGifsTab()
        val tags = page.requireView().findViewById<RecyclerView>(R.id.tagList)
        waitUntil { tags.childCount == 3 }
        val network = page.requireContext().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance())
        fingerTap(tags.getChildAt(1))
        assertEquals(page.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.progressBar).visibility)
    }

    private fun openGifsTab(): CloudGyfFragment {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("onboard_page_visited", true).commit()
        // The device is online: its active network reaches the internet.
        val network = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, online)
        val activity = Robolectric.buildActivity(CreateGifActivity::class.java).setup().get()
        fingerTap(activity.findViewById(R.id.GifFragment))
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val gifs = host.childFragmentManager.primaryNavigationFragment as GifFragment
        return gifs.childFragmentManager.fragments.single() as CloudGyfFragment
    }

    private fun search(page: CloudGyfFragment, query: String) {
        val box = page.requireView().findViewById<SearchView>(R.id.searchHolder).editText
        box.setText(query)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }
}
