// Stand-in for the minified animation effect of androidx.fragment's DefaultSpecialEffectsController
// (AnimationEffect, internal there): its animation info [c], whose operation [Info.a] is told
// through c(effect) once this effect has ended (Operation.completeEffect).
package androidx.fragment.app

class e_2(@JvmField val c: Info) {

    init {
        c.a.effects.add(this)
    }

    /** The animation info of one operation. */
    class Info(@JvmField val a: Operation)

    /** An operation that completes once all its effects have ended. */
    class Operation(private val onComplete: Runnable) {
        @JvmField val effects = mutableListOf<e_2>()

        /** Ends [effect]; the last one to end completes the operation. */
        fun c(effect: e_2) {
            if (effects.remove(effect) && effects.isEmpty()) {
                onComplete.run()
            }
        }
    }
}
