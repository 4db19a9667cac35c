package editor

import android.graphics.Bitmap
import com.galdafen.droid.gifmaker.editPage.dragTrimHandles
import com.galdafen.droid.gifmaker.editPage.idle
import com.galdafen.droid.gifmaker.editPage.openEditorOn
import com.galdafen.droid.gifmaker.editPage.pickOption
import com.galdafen.droid.gifmaker.fingerTap
import editoption.AlignMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditorFragmentTrimTest {
    @Test
    fun previewEditorOpensOnViewModelTrimAndTrimPageSetsItsRange() {
        // The editor on ten frames; the tool bar's Trim opens the preview editor on its Trim page.
        val activity = openEditorOn(List(10) { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888) }).get()
        val viewModel = activity.editorViewModel
        pickOption(activity, AlignMode.TRIM)
        idle(500)
        val editor = activity.supportFragmentManager.fragments.filterIsInstance<EditorFragment>().single()

        // The editor starts from the view model's trim, which covers all ten frames.
        assertEquals(0 to 9, editor.editData.startIndex to editor.editData.endIndex)

        // The strip shows the frames in its window; each handle dragged a quarter of the strip
        // inwards leaves frames 2..7 in it.
        val trimmer = (editor.childFragmentManager.findFragmentByTag("f0") as TrimRangeFragment).trimmerView
        assertEquals(0f to 1f, trimmer.slidingWindow.leftBarFraction to trimmer.slidingWindow.rightBarFraction)
        assertTrue(trimmer.imageList.childCount > 0)
        dragTrimHandles(trimmer, 0.25f, 0.25f)
        assertEquals(2 to 7, editor.editData.startIndex to editor.editData.endIndex)
        // The view model keeps its trim until the edits are confirmed; done keeps the range.
        assertEquals(0 to 9, viewModel.trim.value.startIndex to viewModel.trim.value.endIndex)
        fingerTap(editor.binding.toolbar.btnDone)
        idle(300)
        assertEquals(2 to 7, viewModel.trim.value.startIndex to viewModel.trim.value.endIndex)
    }
}
