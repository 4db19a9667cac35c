// Stand-in for Firebase's component description (com.google.firebase.components.Component), not
// served here: the interfaces a component provides, its dependencies and its factory.
package components

/**
 * Keeps only interfaces, dependencies, type and factory; Firebase's Component also carries an
 * instantiation mode and published events.
 */
class Component(
    val providedInterfaces: Set<Class<*>>,
    val dependencies: Set<Dependency>,
    val type: Int,
    val factory: ComponentFactory,
) {
    class Builder(anInterface: Class<*>) {
        private val providedInterfaces = linkedSetOf<Class<*>>(anInterface)
        private val dependencies = linkedSetOf<Dependency>()
        var factory: ComponentFactory? = null
        var type: Int = 0

        fun add(dependency: Dependency): Builder {
            require(dependency.anInterface !in providedInterfaces) { "Components are not allowed to depend on interfaces they themselves provide." }
            dependencies.add(dependency)
            return this
        }

        fun build(): Component {
            val componentFactory = checkNotNull(factory) { "Missing required property: factory." }
            return Component(providedInterfaces, dependencies, type, componentFactory)
        }
    }

    companion object {
        @JvmStatic
        fun builder(anInterface: Class<*>): Builder = Builder(anInterface)
    }
}
