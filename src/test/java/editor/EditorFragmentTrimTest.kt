package editor

import android.graphics.Bitmap
import app.playback.TransformedFrameSource
import com.galdafen.droid.gifmaker.data.projectDB.resetProjectDatabase
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.galdafen.droid.gifmaker.editPage.dragTrimHandles
import com.galdafen.droid.gifmaker.editPage.fingerDrag
import com.galdafen.droid.gifmaker.editPage.idle
import com.galdafen.droid.gifmaker.editPage.leave
import com.galdafen.droid.gifmaker.editPage.openEditorOn
import com.galdafen.droid.gifmaker.editPage.openFromSavedTab
import com.galdafen.droid.gifmaker.editPage.pickOption
import com.galdafen.droid.gifmaker.editPage.previewEditor
import com.galdafen.droid.gifmaker.fingerTap
import editoption.AlignMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditorFragmentTrimTest {
    @Before
    @After
    fun closeAndDelete() = resetProjectDatabase()

    private fun trimOf(activity: EditActivity) = activity.editorViewModel.trim.value.let { it.startIndex to it.endIndex }

    @Test
    fun previewEditorOpensOnViewModelTrimAndTrimPageSetsItsRange() {
        // The editor on three frames; the tool bar's Trim opens the preview editor on its Trim page.
        val controller = openEditorOn(List(3) { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888) })
        val activity = controller.get()
        pickOption(activity, AlignMode.TRIM)
        idle(500)
        val editor = previewEditor(activity)

        // The editor starts from the view model's trim, which covers all three frames.
        assertEquals(0 to 2, editor.editData.startIndex to editor.editData.endIndex)

        // The strip shows the frames in its window; the left handle dragged past the first frame
        // leaves frames 1..2 in it.
        val trimmer = (editor.childFragmentManager.findFragmentByTag("f0") as TrimRangeFragment).trimmerView
        assertEquals(0f to 1f, trimmer.slidingWindow.leftBarFraction to trimmer.slidingWindow.rightBarFraction)
        assertTrue(trimmer.imageList.childCount > 0)
        dragTrimHandles(trimmer, 0.4f, 0f)
        assertEquals(1 to 2, editor.editData.startIndex to editor.editData.endIndex)
        // The view model keeps its trim until the edits are confirmed; done keeps the range.
        assertEquals(0 to 2, trimOf(activity))
        fingerTap(editor.binding.toolbar.btnDone)
        idle(300)
        assertEquals(1 to 2, trimOf(activity))

        // Crop and Rotate, each opened twice and kept with done, keep the range, which the player
        // plays; the Trim page opens on it again.
        val player = activity.mediaPlayerController
        repeat(2) {
            for (option in listOf(AlignMode.CROP, AlignMode.ROTATE)) {
                pickOption(activity, option)
                idle(500)
                fingerTap(previewEditor(activity).binding.toolbar.btnDone)
                idle(300)
                assertEquals(1 to 2, trimOf(activity))
                assertEquals(1 to 2, (player.frameSource as TransformedFrameSource).getStartIndex() to player.sequencer.getTotalFrameCount())
            }
        }
        pickOption(activity, AlignMode.TRIM)
        idle(500)
        val again = previewEditor(activity)
        val reopened = (again.childFragmentManager.findFragmentByTag("f0") as TrimRangeFragment).trimmerView
        val range = reopened.getTrimData()!!
        assertEquals(1 to 2, range.trimStart to range.trimEnd)
        // Only the right handle dragged a little, staying in the last frame: the start stays.
        reopened.slidingWindow.let { window ->
            window.rightBarBounds.let { fingerDrag(window, it.centerX(), it.centerY(), -0.1f * reopened.imageList.width, 0f) }
        }
        assertEquals(1 to 2, again.editData.startIndex to again.editData.endIndex)
        fingerTap(again.binding.toolbar.btnDone)
        idle(300)
        assertEquals(1 to 2, trimOf(activity))
        assertEquals(1 to 2, (player.frameSource as TransformedFrameSource).getStartIndex() to player.sequencer.getTotalFrameCount())

        // The saved project keeps the range: the Saved tab opens the editor on it.
        leave(controller)
        assertEquals(1 to 2, trimOf(openFromSavedTab()))
    }
}
