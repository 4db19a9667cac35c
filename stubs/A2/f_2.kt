// Stand-in for the minified Kotlin closing helper: closes a resource after a use block, keeping
// the block's own failure as the one thrown.
package A2

object f_2 {
    /**
     * Closes [resource]. With no [cause] a failure to close is thrown; with a cause (the block
     * failed) a failure to close is added to it as suppressed, so the caller rethrows the cause.
     */
    @JvmStatic
    fun d(resource: AutoCloseable?, cause: Throwable?) {
        if (resource == null) return
        if (cause == null) {
            resource.close()
        } else {
            try {
                resource.close()
            } catch (closeFailure: Throwable) {
                cause.addSuppressed(closeFailure)
            }
        }
    }
}
