/*
 * Function objects that read a value by calling resolve on a ValueSource; the three shared
 * instances differ only by id, and every id takes the same path.
 */
package app.gif.ui

import valuesource.ValueSource

class ReceiverGetter private constructor(private val id: Int) : Function1<ValueSource, Any?> {

    override fun invoke(receiver: ValueSource): Any? = when (id) {
        0 -> receiver.resolve()
        1 -> receiver.resolve()
        else -> receiver.resolve()
    }

    companion object {
        val PROPERTY_ZERO   = ReceiverGetter(0)
        val PROPERTY_ONE    = ReceiverGetter(1)
        val PROPERTY_TWO    = ReceiverGetter(2)
    }
}
