// Stand-in for the minified transition effect of androidx.fragment's DefaultSpecialEffectsController
// (TransitionEffect, internal there): the fragments it moves with the state each ends in, the
// transition framework [f] and the seek controller [q] of the running transition.
package androidx.fragment.app

class m_2(
    @JvmField val finalStates: List<FinalState>,
    @JvmField val f: C0_2,
    @JvmField var q: Any?,
) {
    /** A fragment of the effect and its view's end state: a View visibility, or [REMOVED]. */
    class FinalState(@JvmField val fragment: Fragment, @JvmField val visibility: Int)

    companion object {
        const val REMOVED = -1
    }

    /** Whether the effect runs for a popped back stack entry. */
    @JvmField var o: Boolean = false

    /** The shared element names of the exiting fragment mapped to those of the entering one. */
    @JvmField val n: androidx.collection.ArrayMap<String, String> = androidx.collection.ArrayMap()
}
