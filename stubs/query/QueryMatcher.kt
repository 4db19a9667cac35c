// Stand-in for Firestore's query matching (core.Query.matches), not served here: a document
// matches when it exists and every equality filter holds.
package query

import model.DocType
import model.MutableDoc

class QueryMatcher(val filters: Map<String, Any?>) {
    fun matches(doc: MutableDoc): Boolean =
        doc.type == DocType.FOUND_DOCUMENT && filters.all { (field, value) -> doc.data[field] == value }
}
