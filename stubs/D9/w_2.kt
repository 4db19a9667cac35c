// Stand-in for the minified model loader factory of Glide's model loading (ModelLoaderFactory):
// builds its loader from the multi-model factory.
package D9

interface w_2 {
    fun C(multiFactory: C_2): v_2
}
