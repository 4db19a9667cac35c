/*
 * Checks the SQL text, the placeholders and the arguments that the query clause classes produce.
 * It also checks that clauses written to a Parcel come back equal through their CREATOR objects.
 * In selectionSql each value becomes "?" and its text goes into selectionArgs, while sql writes
 * values inline. A where clause puts its chained clauses after their chain word, in parentheses.
 * SelectBuilder, WhereClauseBuilder and OrderByBuilder are tested through the clauses they build.
 */
package com.galdafen.droid.common.database.query

import android.os.Parcel
import app.orderby.OrderByBuilder
import app.query.id.SelectIdColumn
import app.query3.SelectBuilder
import app.sqlfilter.WhereClauseBuilder
import com.galdafen.droid.common.database.query.clause.params.chain.Chain
import com.galdafen.droid.common.database.query.clause.params.column.Column
import com.galdafen.droid.common.database.query.clause.params.comparison.NumberComparison
import com.galdafen.droid.common.database.query.clause.params.comparison.StringComparison
import com.galdafen.droid.common.database.query.clause.params.function.Function
import com.galdafen.droid.common.database.query.clause.params.value.ListBooleanValue
import com.galdafen.droid.common.database.query.clause.params.value.ListNumberValue
import com.galdafen.droid.common.database.query.clause.params.value.NumberValue
import com.galdafen.droid.common.database.query.clause.params.value.StringValue
import com.galdafen.droid.common.database.query.clause.order.OrderByClause
import com.galdafen.droid.common.database.query.clause.where.WhereClause
import com.galdafen.droid.common.database.query.clause.params.operator.Operator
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
        // Column names in functions are trimmed, so " size " gives AVG(size). The blank alias of
        // COUNT adds no AS part, and a Column alias is written as "AS n".
        assertEquals("SELECT _id, name AS n, AVG(size) AS s, COUNT(_id)", clause.sql)
    }

    @Test
    fun listBooleanValueGivesOnePlaceholderAndOneArgumentPerElement() {
        val value = ListBooleanValue(listOf(true, false, true), "(", ")")
        assertEquals("(?, ?, ?)", value.selectionSql)
        // Each boolean is bound as "1" or "0" behind its placeholder, while the inline sql form
        // spells TRUE and FALSE. The given prefix and suffix wrap both forms.
        assertEquals(listOf("1", "0", "1"), value.selectionArgs)
        assertEquals("(TRUE, FALSE, TRUE)", value.sql)
    }

    @Test
    fun selectClauseComesBackFromAParcelWithTheSameSql() {
        val clause = SelectClause(listOf(Column("date_added", "d"), Function(Function.Type.MAX, "width")))
        val parcel = Parcel.obtain()
        clause.writeToParcel(parcel, 0)
        // Rewinds the parcel before reading, as in each parcel test here.
        parcel.setDataPosition(0)
        val read = SelectClause.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // The clause is compared for equality first and then by its SQL, so both the column list
        // and how it is written survive the parcel.
        assertEquals(clause, read)
        assertEquals("SELECT date_added AS d, MAX(width)", read.sql)
    }

    @Test
    fun listNumberValueKeepsEachNumberTypeThroughAParcel() {
        // Mixing Long, Double and Int checks that each element keeps its own number type. The null
        // prefix puts nothing before the first placeholder.
        val value = ListNumberValue(listOf(3L, 2.5, 7), null, ")")
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = ListNumberValue.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(listOf(3L, 2.5, 7), read.value)
        // Each argument is its number's text, so 2.5 stays "2.5" and 3L becomes "3".
        assertEquals(listOf("3", "2.5", "7"), read.selectionArgs)
        // Only the suffix ")" is added, because the prefix is null.
        assertEquals("?, ?, ?)", read.selectionSql)
    }

    @Test
    fun idSelectorAddsOnlyTheIdColumnToTheSelect() {
        val builder = SelectBuilder()
        // SelectIdColumn.INSTANCE is invoked on the builder like a function. The rendered select
        // shows that it adds only the _id column.
        SelectIdColumn.INSTANCE(builder)
        assertEquals("SELECT _id", builder.build().sql)
    }

    @Test
    fun whereClauseChainsAStringAndANumberComparisonWithTheirValuesAsArguments() {
        // This chained clause compares _size with 0 and carries Chain.OR, the word placed between
        // it and the clause that holds it.
        val size = WhereClause(Column("_size"), Chain.OR, NumberComparison(Operator.EQUAL, NumberValue(0L)), emptyList())
        val clause = WhereClause(Column("mime_type"), Chain.NONE, StringComparison(Operator.EQUAL, StringValue("image/gif")), listOf(size))
        // The chained clause follows its parent after OR, in parentheses. Its argument comes after
        // the parent's, in the same order as the placeholders.
        assertEquals("mime_type = ? OR (_size = ?)", clause.selectionSql)
        assertEquals(listOf("image/gif", "0"), clause.selectionArgs)
    }

    @Test
    fun containsBindsTheValueBetweenWildcards() {
        // The apostrophe needs no escaping, because the value is bound as an argument and never
        // written into the SQL.
        val clause = WhereClauseBuilder("title", Chain.NONE) { contains("cat's") }.build()
        // contains renders as LIKE with a single placeholder. The % wildcards are added to the
        // argument, not to the SQL.
        assertEquals("title LIKE ?", clause.selectionSql)
        assertEquals(listOf("%cat's%"), clause.selectionArgs)
    }

    @Test
    fun orderByGivesTheColumnThenItsDirection() {
        // With no direction set, the clause renders as ASC.
        assertEquals("title ASC", OrderByBuilder("title").build().sql)
        // Calling desc() in the builder block switches the clause to DESC.
        assertEquals("date_modified DESC", OrderByBuilder("date_modified") { desc() }.build().sql)
    }

    @Test
    fun chainedOrderByColumnsFollowTheFirstAfterAParcel() {
        val clause = OrderByBuilder("date_modified") {
            desc()
            // chain gathers further order clauses, each with its own direction, written after the
            // first one and separated by a comma.
            chain += OrderByBuilder("_display_name").build()
        }.build()
        val parcel = Parcel.obtain()
        clause.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = OrderByClause.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // The chained column and its direction come back after the parcel, so the chain is part of
        // what is written.
        assertEquals("date_modified DESC, _display_name ASC", read.sql)
    }
}
