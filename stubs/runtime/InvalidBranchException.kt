// Stand-in for Kotlin's NoWhenBranchMatchedException under a minified name.
package runtime

class InvalidBranchException(val kind: Int) : RuntimeException("No branch matched (kind $kind)")
