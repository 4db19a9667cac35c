/*
 * Runs the draft clean-up worker over three saved projects and checks which frame files it removes
 * and which sources it marks as deleted. Frames go only when the project was last modified more
 * than a week ago and the source was built as deletable; newer projects and non-deletable sources
 * keep their files. Database work runs inside onWorker, and the project database is reset before
 * and after each test. saveProject writes one file per frame id, so listing a folder shows what
 * the worker removed.
 */
package com.galdafen.droid.gifmaker.application

import com.galdafen.droid.gifmaker.editPage.runDraftWorker
import com.galdafen.droid.gifmaker.data.projectDB.onWorker
import com.galdafen.droid.gifmaker.data.projectDB.resetProjectDatabase
import app.media3.MediaType2
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase
import editor.source.ImageData
import editor.source.SourceContainer
import editor.source.SourceData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import project.Draft
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LeastUsedDraftHandlingWorkerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun closeAndDelete() = resetProjectDatabase()

    /**
     * One ImageData per id, named by that id.
     */
    private fun images(vararg ids: Int) = ids.map { ImageData(it.toString(), it, false) }

    /**
     * The deletable argument is passed into the SourceData. The same ids fill both image lists,
     * and the source URI is just a label built from the array.
     */
    private fun source(deletable: Boolean, vararg ids: Int) = SourceData(listOf("content://$ids"), null, MediaType2.VIDEO,
        images(*ids), images(*ids).toMutableList(), 10f, ids.size, null, null, null, null, deletable, false)

    /** Saves a project modified [modified] with [sources]; returns its frames folder holding a file per frame id. */
    private fun saveProject(name: String, modified: Date, vararg sources: SourceData): File {
        // The frames folder is "<name>/in" inside the app's files folder, and its parent is stored
        // as the project folder.
        val folder = File(app.filesDir, "$name/in").apply { mkdirs() }
        // Only initialImages are written, as one file per frame, named by the frame id.
        sources.flatMap { it.initialImages!! }.forEach { File(folder, it.imageId.toString()).writeText("frame") }
        val db = AppDatabase.getInstance(app)
        // Both date arguments get the same value, so whichever one the worker reads, the project
        // has the given age.
        val id = db.mainProjectDao.insertRow(Draft(null, MediaType2.VIDEO, folder.parent, folder.path, 10f, 2, 2, modified, modified))!!
        // currentIndex and projectId are set after construction, which links the container to the
        // project row just inserted.
        db.sourceContainerDao.insertRow(SourceContainer(sources.toMutableList()).apply { currentIndex = 0; projectId = id })
        return folder
    }

    /**
     * The names are frame ids, sorted so the comparison does not depend on the order files are
     * listed in.
     */
    private fun frames(folder: File) = folder.list()!!.map { it.toInt() }.sorted()

    @Test
    fun framesOfDeletableSourcesOfDraftsUntouchedForAWeekAreDeleted() {
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        lateinit var old: File
        lateinit var recent: File
        lateinit var kept: File
        onWorker {
            // Eight days old: the deletable source (frames 1 and 2) loses its files, and the
            // non-deletable one (frame 3) keeps its file.
            old = saveProject("old", Date(now - 8 * day), source(true, 1, 2), source(false, 3))
            // Six days old is under a week, so even this deletable source keeps frames 4 and 5.
            recent = saveProject("recent", Date(now - 6 * day), source(true, 4, 5))
            // Thirty days old, but its only source is not deletable, so frame 6 stays.
            kept = saveProject("kept", Date(now - 30 * day), source(false, 6))
        }

        // The worker runs once, after all three projects are saved.
        runDraftWorker()

        assertEquals(listOf(3), frames(old))
        assertEquals(listOf(4, 5), frames(recent))
        assertEquals(listOf(6), frames(kept))
        onWorker {
            val saved = AppDatabase.getInstance(app).mainProjectDao.getAllMainProject()
                .associate { it.projectData.inputFramesFolderPath to it.sourceContainer.sourceList.map { s -> s.isFrameDeleted } }
            // isFrameDeleted is read per source, in order. Only old's first source is marked true,
            // matching the files removed above.
            assertEquals(mapOf(old.path to listOf(true, false), recent.path to listOf(false), kept.path to listOf(false)), saved)
        }
    }
}
