package refs

/**
 * A mutable int shared between a lambda and the code around it; count and value name the same
 * number.
 */
class LifecycleHolder(@JvmField var value: Int = 0) {
    var count: Int
        get() = value
        set(number) {
            value = number
        }
}
