package app.json

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A type for JSON decoding that keeps its type arguments: given directly, or taken from the type
 * argument of a subclass such as `class Names : JsonType<List<String>>()`.
 */
open class JsonType<T> {
    val type: Type

    constructor(type: Type) {
        this.type = type
    }

    protected constructor() {
        val superclass = javaClass.genericSuperclass
        require(superclass is ParameterizedType) { "A JsonType subclass must give its type argument" }
        type = superclass.actualTypeArguments[0]
    }
}
