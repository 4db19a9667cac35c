package app.query2

import app.query2.f_2
import app.query2.g_2
import android.util.JsonWriter
import java.io.IOException

class SqlQuery : g_2, tb.e_2 {

    @JvmField
    var sql: String? = null

    override fun a(): Int {
        return 0
    }

    constructor(sql: String?, variant: Int) {
        if (variant == 2) {
            this.sql = sql
        } else {
            this.sql = sql
        }
    }

    constructor()

    fun build(): A0.a_2 {
        // A null sql is rejected with IllegalArgumentException before any A0.a_2 is built.
        require(sql != null) {
            "Product type must be set"
        }
        return A0.a_2(this)
    }

    override fun getSql(): String? {
        return sql
    }

    override fun i(statement: f_2) {}

    @Throws(IOException::class)
    override fun h(writer: JsonWriter) {
        writer.name("params").beginObject()
        val sql = this.sql
        if (sql != null) {
            // The field is written only when sql is not null; otherwise the params object stays
            // empty.
            writer.name("error_description").value(sql)
        }
        writer.endObject()
    }
}
