package textmatch

/** Decides whether text[start, end) matches, noting the kind of match in [dest]'s flags. */
interface SpanMatcher {
    /** True to go on looking (no match here), false when [source] matched and [dest] was marked. */
    fun filter(source: CharSequence, start: Int, end: Int, dest: MatchedSpan): Boolean
}
