package com.galdafen.droid.gifmaker.aiGifGenerator

import com.galdafen.droid.gifmaker.creategif.TestMedia.waitUntil
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.dispatch5.ItemQuery
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity
import com.galdafen.droid.gifmaker.fingerTap
import com.galdafen.droid.gifmaker.editPage.EditActivity
import localserver.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AiGifGeneratorTest {
    @get:Rule
    val server = TestServer()
    private lateinit var home: Activity
    private lateinit var tileRequest: Intent

    // With the local server on, the generator opened from its home tile shows the server's keyword
    // tabs and keywords; a prompt with a picked keyword goes through moderation and generation
    // (and into the history sheet, whose card brings it back and can delete it) to the result
    // screen, which plays one frame per word of "a cat dancing Happy" in order and can be reported;
    // "make GIF" saves a GIF of those frames and "to editor" hands them, in that order, through the
    // generator back to the home screen, which opens the editor playing them.
    @Test
    fun promptToResult() {
        val screen = openGenerator()
        val tabs = screen.binding.keywordTabs
        assertEquals(listOf("Art Style", "Mood", "Scene"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val list = screen.binding.keywordList
        assertEquals(listOf("Cartoon", "Watercolor", "Pixel Art"), texts(list))
        fingerTap(tabs.getTabAt(1)!!.view)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Happy", "Calm", "Spooky"), texts(list))
        fingerTap(list.getChildAt(0))
        screen.binding.keywordInput.setText("a cat dancing")
        fingerTap(screen.binding.generateButton)
        var next: Intent? = null
        waitUntil { next = shadowOf(screen).nextStartedActivity; next != null }
        // The prompt is kept: cleared, it comes back from its card in the history sheet.
        fingerTap(screen.binding.actionButton)
        fingerTap(screen.binding.historyButton)
        val cards = { screen.findViewById<RecyclerView>(R.id.caption_history_list) }
        fingerTap(cards().getChildAt(0))
        assertEquals("a cat dancing", screen.binding.keywordInput.text.toString())
        // The sheet closed; opened again, the card deleted (once confirmed) is gone.
        assertNull(cards())
        fingerTap(screen.binding.historyButton)
        fingerTap(cards().getChildAt(0).findViewById(R.id.delete_history_button))
        fingerTap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(0, cards().adapter!!.itemCount)

        val result = Robolectric.buildActivity(AiGifResultActivity::class.java, next).setup().get()
        assertEquals((0..3).map { "frame_$it.png" }, result.imageUris.map { it.lastPathSegment })
        // The badge plays the frames in that order, then starts again.
        val frames = result.imageUris.map { BitmapFactory.decodeFile(it.path).getPixel(5, 5) }
        val shown = ArrayList<Int>()
        waitUntil {
            val pixel = (result.binding.badge.drawable as BitmapDrawable?)?.bitmap?.getPixel(5, 5)
            if (pixel != null && pixel != shown.lastOrNull()) shown.add(pixel)
            shown.size == 5
        }
        assertEquals(frames + frames[0], shown)
        assertEquals("Made with AI", result.binding.footerText.text.toString())
        // The flag reports the result: with a reason picked, send shows the thanks, which OK closes.
        fingerTap(result.binding.icon)
        val report = ShadowDialog.getLatestDialog()
        fingerTap(report.findViewById<RadioGroup>(R.id.radioGroupReason).getChildAt(0))
        fingerTap(report.findViewById(R.id.buttonSubmit))
        val sent = ShadowDialog.getLatestDialog()
        assertTrue(!report.isShowing && sent.isShowing)
        fingerTap(sent.findViewById(R.id.btn_ok))
        assertTrue(!sent.isShowing)

        fingerTap(result.binding.primaryButton)
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        val gif = ImageIO.getImageReadersByFormatName("gif").next()
        gif.input = ImageIO.createImageInputStream(result.outputFile)
        assertEquals(4, gif.getNumImages(true))

        fingerTap(result.binding.secondaryButton)
        waitUntil { result.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(result).resultCode)
        val handed = shadowOf(result).resultIntent
        assertEquals(result.imageUris, handed.getParcelableExtra<ItemQuery>("processing_data")!!.inputUris)
        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, handed)
        assertTrue(screen.isFinishing)
        shadowOf(home).receiveResult(tileRequest, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        val editor = Robolectric.buildActivity(EditActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        val player = editor.mediaPlayerController
        assertEquals(4, player.sequencer.getTotalFrameCount())
        // The editor's frames (stored as JPEG, so their colours come near) are those frames in order.
        val edited = (0..3).map { player.frameSource!!.getFrame(it)!!.getPixel(5, 5) }
        assertEquals((0..3).toList(), edited.map { pixel -> frames.indices.minBy { distance(frames[it], pixel) } })
    }

    private fun distance(a: Int, b: Int): Int =
        (0..16 step 8).sumOf { Math.abs((a shr it and 0xff) - (b shr it and 0xff)) }

    // "Surprise me" fills in the server's first surprise prompt, and the same button clears it; a
    // keyword picked and dropped again in the selected keywords sheet leaves no chip; an empty
    // prompt with no keyword does nothing; a banned word is refused on the phone, naming it; a
    // prompt that the server's moderation flags is refused with no result screen.
    @Test
    fun promptChecks() {
        val screen = openGenerator()
        val input = screen.binding.keywordInput
        fingerTap(screen.binding.actionButton)
        assertEquals("A dog skateboarding down a hill", input.text.toString())
        fingerTap(screen.binding.actionButton)
        assertEquals("", input.text.toString())
        fingerTap(screen.binding.keywordList.getChildAt(0))
        fingerTap(screen.binding.selectedButton)
        fingerTap(screen.findViewById<RecyclerView>(R.id.sticker_history_list).getChildAt(0))
        assertEquals(0, screen.binding.chipGroup.childCount)
        screen.onBackPressed()
        val dialogs = ShadowDialog.getShownDialogs().size
        fingerTap(screen.binding.generateButton)
        ShadowLooper.idleMainLooper()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)

        input.setText("A naked cat")
        fingerTap(screen.binding.generateButton)
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("These words aren't allowed: naked.", refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())
        refusal.dismiss()

        input.setText("A cat with a gun")
        fingerTap(screen.binding.generateButton)
        waitUntil { ShadowDialog.getLatestDialog().let { it is AlertDialog && it !== refusal } }
        assertEquals(listOf("This prompt isn't allowed", "OK"), texts(ShadowDialog.getLatestDialog().window!!.decorView).filter { it.isNotEmpty() })
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    /** The home screen with the local server on; its keyword info and surprise prompts loaded, its AI tile opens the generator. */
    private fun openGenerator(): AiGifGeneratorActivity {
        val app = RuntimeEnvironment.getApplication()
        server.start()
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("onboard_page_visited", true).commit()
        home = Robolectric.buildActivity(CreateGifActivity::class.java).setup().get()
        val prefs = app.getSharedPreferences(AiGifGeneratorActivity.PREFS_NAME, Context.MODE_PRIVATE)
        waitUntil { prefs.contains("key_keyword_info") && prefs.contains("key_surprise_texts") }
        val tiles = home.findViewById<RecyclerView>(R.id.create_options_list)
        assertEquals("AI GIF Generator", texts(tiles.findViewHolderForAdapterPosition(3)!!.itemView)[0])
        fingerTap(tiles.findViewHolderForAdapterPosition(3)!!.itemView)
        tileRequest = shadowOf(home).nextStartedActivityForResult.intent
        shadowOf(home).clearNextStartedActivities()
        return Robolectric.buildActivity(AiGifGeneratorActivity::class.java, tileRequest).setup().get()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
