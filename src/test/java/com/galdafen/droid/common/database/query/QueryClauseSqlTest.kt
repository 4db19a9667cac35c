package com.galdafen.droid.common.database.query

import android.os.Parcel
import app.query.id.SelectIdColumn
import app.query3.SelectBuilder
import com.galdafen.droid.common.database.query.clause.params.column.Column
import com.galdafen.droid.common.database.query.clause.params.function.Function
import com.galdafen.droid.common.database.query.clause.params.value.ListBooleanValue
import com.galdafen.droid.common.database.query.clause.params.value.ListNumberValue
import com.galdafen.droid.common.database.query.clause.select.SelectClause
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QueryClauseSqlTest {

    @Test
    fun selectClauseListsColumnsAliasesAndFunctionsInOrder() {
        val clause = SelectClause(
            listOf(Column("_id"), Column("name", "n"), Function(Function.Type.AVERAGE, " size ", "s"), Function(Function.Type.COUNT, "_id", " "))
        )
        assertEquals("SELECT _id, name AS n, AVG(size) AS s, COUNT(_id)", clause.sql)
    }

    @Test
    fun listBooleanValueGivesOnePlaceholderAndOneArgumentPerElement() {
        val value = ListBooleanValue(listOf(true, false, true), "(", ")")
        assertEquals("(?, ?, ?)", value.selectionSql)
        assertEquals(listOf("1", "0", "1"), value.selectionArgs)
        assertEquals("(TRUE, FALSE, TRUE)", value.sql)
    }

    @Test
    fun selectClauseComesBackFromAParcelWithTheSameSql() {
        val clause = SelectClause(listOf(Column("date_added", "d"), Function(Function.Type.MAX, "width")))
        val parcel = Parcel.obtain()
        clause.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = SelectClause.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(clause, read)
        assertEquals("SELECT date_added AS d, MAX(width)", read.sql)
    }

    @Test
    fun listNumberValueKeepsEachNumberTypeThroughAParcel() {
        val value = ListNumberValue(listOf(3L, 2.5, 7), null, ")")
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = ListNumberValue.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(listOf(3L, 2.5, 7), read.value)
        assertEquals(listOf("3", "2.5", "7"), read.selectionArgs)
        assertEquals("?, ?, ?)", read.selectionSql)
    }

    @Test
    fun idSelectorAddsOnlyTheIdColumnToTheSelect() {
        val builder = SelectBuilder()
        SelectIdColumn.INSTANCE(builder)
        assertEquals("SELECT _id", builder.build().sql)
    }
}
