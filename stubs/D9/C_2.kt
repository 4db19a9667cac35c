// Stand-in for the minified multi-model loader factory of Glide's model loading
// (MultiModelLoaderFactory): the loader for a model class and a data class.
package D9

interface C_2 {
    fun b(modelClass: Class<*>, dataClass: Class<*>): v_2
}
