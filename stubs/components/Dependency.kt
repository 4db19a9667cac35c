// Stand-in for Firebase's component dependency (com.google.firebase.components.Dependency), not
// served here.
package components

/**
 * Has only required and optional; Firebase's Dependency also has set dependencies and an injection
 * kind.
 */
class Dependency private constructor(val anInterface: Class<*>, val type: Int) {
    val isRequired: Boolean get() = type == REQUIRED

    companion object {
        const val OPTIONAL = 0
        const val REQUIRED = 1

        @JvmStatic
        fun required(anInterface: Class<*>): Dependency = Dependency(anInterface, REQUIRED)

        @JvmStatic
        fun optional(anInterface: Class<*>): Dependency = Dependency(anInterface, OPTIONAL)
    }
}
