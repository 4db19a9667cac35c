package app.docsync.local

/** Why a query target is kept: a listen, or a refill after existence filters mismatched. */
enum class QueryPurpose { LISTEN, EXISTENCE_FILTER_MISMATCH, LIMBO_RESOLUTION }
