/*
 * Checks that ProjectIdDeleteStatement, given a kind number, deletes the rows whose project_id
 * equals the entity's project id. It deletes them only from the table of that kind and returns the
 * number of rows removed. Each test starts from two in-memory tables that each hold project ids 7,
 * 7 and 8.
 */
package app.data.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import app.db.schema.StickerData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stickers.CanvasEffect
import trim.GridState

@RunWith(RobolectricTestRunner::class)
class ProjectIdDeleteStatementTest {

    private lateinit var connection: SQLiteConnection

    @Before
    fun open() {
        // ":memory:" gives each test its own empty database, which close() discards afterwards.
        connection = AndroidSQLiteDriver().open(":memory:")
        for (table in listOf("trim", "sticker")) {
            connection.execSQL("CREATE TABLE `$table` (`project_id` INTEGER)")
            connection.execSQL("INSERT INTO `$table` (`project_id`) VALUES (7), (7), (8)")
        }
    }

    @After
    fun close() = connection.close()

    /**
     * The ids are read back sorted, so the lists compared below do not depend on row order.
     */
    private fun projectIds(table: String): List<Long> {
        val statement = connection.prepare("SELECT `project_id` FROM `$table` ORDER BY 1")
        return statement.use { buildList { while (it.step()) add(it.getLong(0)) } }
    }

    /**
     * The grid values do not matter here; only projectId is set, and it is set after construction.
     */
    private fun trim(projectId: Long?) = GridState(0, 0, 0, 1, 1, 1).also { it.projectId = projectId }

    @Test
    fun deletesOnlyTheRowsOfTheEntitysProjectFromItsKindsTable() {
        // Kind 8 with a trim entity of project 7 removes both 7 rows from trim (2 deleted) and
        // leaves the sticker table untouched.
        assertEquals(2, ProjectIdDeleteStatement(8).handle(connection, trim(7L)))
        assertEquals(listOf(8L), projectIds("trim"))
        assertEquals(listOf(7L, 7L, 8L), projectIds("sticker"))
    }

    @Test
    fun aMissingProjectIdDeletesNothing() {
        // With no project id, no row is deleted and trim keeps all three rows.
        assertEquals(0, ProjectIdDeleteStatement(8).handle(connection, trim(null)))
        assertEquals(listOf(7L, 7L, 8L), projectIds("trim"))
    }

    @Test
    fun idsPastTheEditorTablesDeleteStickerRows() {
        val stickers = StickerData(emptyList(), CanvasEffect()).also { it.projectId = 8L }
        // Kind 12 with sticker data of project 8 removes the single 8 row from sticker; trim keeps
        // all of its rows.
        assertEquals(1, ProjectIdDeleteStatement(12).handle(connection, stickers))
        assertEquals(listOf(7L, 7L), projectIds("sticker"))
        assertEquals(listOf(7L, 7L, 8L), projectIds("trim"))
    }
}
