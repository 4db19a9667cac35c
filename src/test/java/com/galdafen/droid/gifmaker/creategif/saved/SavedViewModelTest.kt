/*
 * Saves three drafts through the Room DAOs on a worker thread and attaches a source container to
 * two of them. It then observes `SavedViewModel.allProjectAndSourceData` until a list arrives. The
 * test checks that the list holds every project, ordered by modified time with the newest first,
 * each paired with its own sources.
 */
package com.galdafen.droid.gifmaker.creategif.saved

import com.galdafen.droid.gifmaker.data.projectDB.onWorker
import com.galdafen.droid.gifmaker.data.projectDB.resetProjectDatabase
import android.os.Looper
import androidx.lifecycle.Observer
import app.db.schema.ProjectAndSourceData
import app.media3.MediaType2
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase
import editor.source.ImageData
import editor.source.SourceContainer
import editor.source.SourceData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import project.Draft
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SavedViewModelTest {
    @Before
    @After
    fun closeAndDelete() = resetProjectDatabase()

    /**
     * `SourceData` equality is what the final source comparison relies on, so both containers are
     * built from values kept in the test.
     */
    private fun source(uri: String) = SourceData(listOf(uri), null, MediaType2.GIF, null,
        mutableListOf(ImageData("1", 1, true)), 10f, 1, null, null, null, null, true, false)

    @Test
    fun savedListHoldsEveryProjectWithItsSourcesNewestFirst() {
        val app = RuntimeEnvironment.getApplication()
        val ids = LongArray(3)
        val sourceA = source("content://a")
        val sourceC = source("content://c")
        onWorker {
            val db = AppDatabase.getInstance(app)
            fun save(folder: String, modified: Long) = db.mainProjectDao.insertRow(
                Draft(null, MediaType2.GIF, folder, "$folder/in", 10f, 320, 240, Date(1_000L), Date(modified)))!!
            // Modified times 2000, 9000 and 5000 make the expected order /b, /c, /a.
            ids[0] = save("/a", 2_000L)
            ids[1] = save("/b", 9_000L)
            ids[2] = save("/c", 5_000L)
            db.sourceContainerDao.insertRow(SourceContainer(mutableListOf(sourceA)).apply { projectId = ids[0] })
            // /b gets no container, which tests a project with no saved sources.
            db.sourceContainerDao.insertRow(SourceContainer(mutableListOf(sourceC)).apply { projectId = ids[2] })
        }

        val viewModel = SavedViewModel(AppDatabase.getInstance(app))
        var list: List<ProjectAndSourceData>? = null
        @Suppress("UNCHECKED_CAST")
        val observer = Observer<Any?> { list = it as List<ProjectAndSourceData>? }
        val live = viewModel.allProjectAndSourceData
        // The list stays null until the first emission, so the loop polls it, for up to 10 s.
        live.observeForever(observer)
        val deadline = System.currentTimeMillis() + 10_000
        while (list == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Idling the main looper delivers any value posted from Room's background query.
            shadowOf(Looper.getMainLooper()).idle()
        }
        live.removeObserver(observer)

        assertNotNull("the saved list never arrived", list)
        val saved = list!!
        assertEquals(listOf(ids[1], ids[2], ids[0]), saved.map { it.projectData.projectId })
        assertEquals(listOf("/b", "/c", "/a"), saved.map { it.projectData.projectFolder })
        assertEquals(listOf(Date(9_000L), Date(5_000L), Date(2_000L)), saved.map { it.projectData.modifiedAt })
        // The project saved without a container still comes back with an empty source list, not a
        // missing one.
        assertEquals(listOf(emptyList(), listOf(sourceC), listOf(sourceA)), saved.map { it.sourceContainer.sourceList })
        assertEquals(ids[2], saved[1].sourceContainer.projectId)
    }
}
