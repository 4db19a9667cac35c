// Stand-in for Gson's com.google.gson.reflect.TypeToken under a minified name: the full generic type
// a subclass names (TypeReference<ArrayList<Result>>()), or a type given outright, for Gson to read into.
package reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class TypeReference<T> {
    private val type: Type

    /** Takes the type argument that the anonymous or named subclass gives. */
    protected constructor() {
        val superclass = javaClass.genericSuperclass
        require(superclass is ParameterizedType) { "TypeReference needs a type argument" }
        type = superclass.actualTypeArguments[0]
    }

    constructor(type: Type) {
        this.type = type
    }

    fun getType(): Type = type
}
