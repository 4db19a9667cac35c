package textmatch

/** What a [SpanMatcher] found for one span: its match flags (bit 4 set on an exact match). */
class MatchedSpan(var flags: Int)
