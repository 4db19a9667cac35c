// Stand-ins for an outside query's roles under minified names (app.query.*): a runner that steps
// through its queries, and a query whose value reaches its callback as a ScaleType.
package app.query

class QueryRunner(private val steps: List<Runnable>) {
    private var next = 0

    companion object {
        /** Runs [runner]'s next step, if any is left. */
        @JvmStatic
        fun advance(runner: QueryRunner) {
            if (runner.next < runner.steps.size) runner.steps[runner.next++].run()
        }
    }
}

/** How a loaded item is scaled into its view, by name. */
enum class ScaleType {
    FIT, FILL, CENTER;

    companion object {
        /** The scale type named [value] (any case), FIT for an unknown name. */
        @JvmStatic
        fun from(value: String?): ScaleType = entries.firstOrNull { it.name.equals(value, true) } ?: FIT
    }
}

fun interface ScaleCallback {
    fun deliver(type: ScaleType)
}

class ItemQuery(@JvmField val value: String?, @JvmField val callback: ScaleCallback)
