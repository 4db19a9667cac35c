/*
 * Runs Room round trips against the project database on worker threads. The first test saves a
 * draft, its source container and an FPS edit, reads each back by project id, then expects a
 * further read to fail after `onQueryFinished`. The second test closes the database, edits its
 * stored schema identity through raw SQLite and checks that reopening it through `AppDatabase`
 * throws.
 */
package com.galdafen.droid.gifmaker.data.projectDB

import app.data.dao.ProjectInfoDao
import app.fps.FpsData
import app.media3.MediaType2
import app.query2.SqlQuery
import editor.source.ImageData
import editor.source.SourceContainer
import editor.source.SourceData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import project.Draft
import project.EditKind
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    // The app's onCreate opens the one instance; a test must not get one left by an earlier test.
    @org.junit.Before
    @org.junit.After
    fun closeAndDelete() = resetProjectDatabase()

    @Test
    fun projectWithItsSourcesAndAnEditIsSavedAndReadBack() = onWorker {
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        val created = Date(1_700_000_000_000L)
        // `insertRow` gives the new project id, which links the later rows to this draft.
        val id = db.mainProjectDao.insertRow(Draft(null, MediaType2.GIF, "/p", "/p/in", 12.5f, 320, 240, created, created))!!
        val source = SourceData(listOf("content://a"), null, MediaType2.GIF, null,
            mutableListOf(ImageData("1", 1, true), ImageData("2", 2, false)), 12.5f, 2, null, null, null, null, true, false)
        db.sourceContainerDao.insertRow(SourceContainer(mutableListOf(source)).apply { currentIndex = 0; projectId = id })
        // The edit is written through the DAO that `getDao(EditKind.FPS)` returns and read back
        // through `fpsDao`, both against the `fps_data` table.
        db.getDao<FpsData>(EditKind.FPS).insertRow(FpsData(25f).apply { projectId = id })

        val draft = db.mainProjectDao.executeQuery(SqlQuery("SELECT * FROM project_info WHERE project_id = ?", 0).apply { bindArgs = arrayOf(id) })
        assertEquals(MediaType2.GIF, draft.inputType)
        assertEquals(created, draft.createdAt)
        val sources = db.sourceContainerDao.executeQuery(SqlQuery("SELECT * FROM source_container WHERE project_id = ?", 0).apply { bindArgs = arrayOf(id) })
        // A list is compared, so equality of the two `ImageData` entries and their flags is
        // checked too.
        assertEquals(listOf(source), sources.sourceList)
        val fps = db.fpsDao.executeQuery(SqlQuery("SELECT * FROM fps_data WHERE project_id = ?", 0).apply { bindArgs = arrayOf(id) })
        assertEquals(25f, fps.fps)
        assertEquals(id, fps.projectId)

        // After this call the test expects the same query to throw a NullPointerException rather
        // than return a row.
        db.fpsDao.onQueryFinished(fps)
        try {
            db.fpsDao.executeQuery(SqlQuery("SELECT * FROM fps_data WHERE project_id = ?", 0).apply { bindArgs = arrayOf(id) })
            fail("the deleted edit must be gone")
        } catch (expected: NullPointerException) {
        }
    }

    @Test
    fun databaseOfAnotherSchemaIsRefused() = onWorker {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getInstance(app).mainProjectDao
            .insertRow(Draft(null, MediaType2.PHOTO, "/q", "/q/in", 1f, 1, 1, Date(), Date()))
        // Clearing the singleton makes the next `getInstance` open the file on disk again, not
        // reuse the open instance.
        AppDatabase.instance!!.close()
        AppDatabase.instance = null
        // Flag 0 opens the file read-write with plain SQLite, outside Room's checks.
        android.database.sqlite.SQLiteDatabase.openDatabase(app.getDatabasePath("project_database").path, null, 0).use {
            it.execSQL("UPDATE room_master_table SET identity_hash = 'other' WHERE id = 42")
        }
        try {
            // Room compares the stored identity hash when it opens the database, so this query is
            // expected to throw before it runs.
            AppDatabase.getInstance(app).mainProjectDao
                .executeQuery(SqlQuery("SELECT * FROM project_info", 0))
            fail("a database of another schema must not be opened")
        } catch (e: IllegalStateException) {
            // The message must contain the string given here.
            assertTrue(e.message!!.contains("9af536edb23f4caf08c980325f9ecb8c"))
        }
    }
}
