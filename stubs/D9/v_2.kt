// Stand-in for the minified model loader of Glide's model loading (ModelLoader): turns a model
// into the data Glide decodes. Its callers only build and return it, so it declares no members.
package D9

interface v_2
