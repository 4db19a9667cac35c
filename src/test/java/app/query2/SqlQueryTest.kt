/*
 * Checks the JSON an SqlQuery writes and its build rule. A query with SQL writes it under params
 * as "error_description", a default query writes empty params, and building without SQL throws.
 */
package app.query2

import android.util.JsonWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.StringWriter

@RunWith(RobolectricTestRunner::class)
class SqlQueryTest {

    /**
     * Wraps the query's output in an enclosing object, so the string compared is a complete JSON
     * document.
     */
    private fun json(query: SqlQuery): String {
        val out = StringWriter()
        JsonWriter(out).use { writer ->
            writer.beginObject()
            query.h(writer)
            writer.endObject()
        }
        return out.toString()
    }

    @Test
    fun sqlIsWrittenAsAParamOnlyWhenSetAndBuildingNeedsIt() {
        assertEquals("{\"params\":{\"error_description\":\"SELECT 1\"}}", json(SqlQuery("SELECT 1", 0)))
        assertEquals("{\"params\":{}}", json(SqlQuery()))
        // Building a query with no SQL fails with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { SqlQuery().build() }
    }
}
