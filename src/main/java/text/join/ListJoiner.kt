/*
 * Collects values as strings and joins them with separator in toString; append and add behave the
 * same.
 */
package text.join

class ListJoiner(separator: String) {

    val separator: CharSequence = separator

    val items = ArrayList<String>()

    fun append(value: Any) {

        items.add(value.toString())
    }

    override fun toString(): String {

        // Example: with separator ", ", add(1) and then add("b") give "1, b".
        return items.joinToString(separator)
    }

    fun add(value: Any) {

        items.add(value.toString())
    }
}
