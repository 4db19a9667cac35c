package editor

import android.content.Context
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.dispatch5.InputInfo
import app.media3.MediaType2
import app.trimmer.ScaleType
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditorFragmentTrimTest {
    @Test
    fun previewEditorOpensOnViewModelTrimAndTrimPageSetsItsRange() {
        // The editor opens on new media as the picker hands it over: ten 4x4 frames.
        val context = RuntimeEnvironment.getApplication() as Context
        val framesFolder = File(context.cacheDir, "project/frames").absolutePath
        val inputInfo = InputInfo(MediaType2.PHOTO, arrayListOf(), null, framesFolder, ArrayList((0 until 10).toList()),
            4, 4, 15f, null, null, null, null, null, true, false)
        val intent = Intent(context, EditActivity::class.java).putExtra("input_info", inputInfo)
        val activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        val viewModel = EditorViewModel.createEditorViewModel(activity)
        val editor = EditorFragment()
        editor.show(activity.supportFragmentManager, "editor")
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()

        // The editor starts from the view model's trim, which covers all ten frames.
        assertEquals(0, editor.editData.startIndex)
        assertEquals(9, editor.editData.endIndex)

        // The TRIM page opens first; its strip reports a window over frames 2..5.
        val trimPage = editor.childFragmentManager.findFragmentByTag("f0") as TrimRangeFragment
        trimPage.trimmerView.onTrimDataChangeListener!!.onPositionChanged(ScaleType(0, 2, 2, 0, 5, 5))

        assertEquals(2, editor.editData.startIndex)
        assertEquals(5, editor.editData.endIndex)
        // The view model keeps its trim until the edits are confirmed.
        assertEquals(0, viewModel.trim.value.startIndex)
        assertEquals(9, viewModel.trim.value.endIndex)
    }
}
