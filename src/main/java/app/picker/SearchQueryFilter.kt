/*
 * Builder callback that turns a search query into a title match, chosen by id. Ids 0, 2 and 4 add
 * a contains condition with the query text to a where-clause builder. Ids 1 and 3, and any other
 * id, add a where on the "title" field of a media request builder, passing a new instance with id
 * 0, 2 or 4 as its clause. The argument must match the id and the query must be a SearchQuery, or
 * the casts throw ClassCastException.
 */
package app.picker

import app.picker.parcel.MediaRequestBuilder
import app.sqlfilter.WhereClauseBuilder
import com.galdafen.droid.picker.ui.fragment.collection.data.MediaQuery

class SearchQueryFilter(private val query: MediaQuery, val id:Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (id) {
            0->{
                val builder = p1 as WhereClauseBuilder
                builder.contains(value = (this.query as MediaQuery.SearchQuery<*>).query)
            }
            1->{
                val builder = p1 as MediaRequestBuilder
                // For example, id 1 yields a title clause whose body is SearchQueryFilter(query,
                // 0), which then adds contains(query text).
                builder.where(field = "title", whereClauseBuilder = SearchQueryFilter(query=this.query, 0))

            }
            2->{
                val builder = p1 as WhereClauseBuilder
                builder.contains(value = (this.query as MediaQuery.SearchQuery<*>).query)
            }
            3->{
                val builder = p1 as MediaRequestBuilder
                builder.where(field = "title", whereClauseBuilder = SearchQueryFilter(query=this.query, 2))

            }
            4->{
                val builder = p1 as WhereClauseBuilder
                builder.contains(value = (this.query as MediaQuery.SearchQuery<*>).query)
            }
            else->{
                val builder = p1 as MediaRequestBuilder
                builder.where(field = "title", whereClauseBuilder = SearchQueryFilter(query=this.query, 4))

            }
        }
    }


}
