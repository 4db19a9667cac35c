// Stand-in for Gson's com.google.gson.annotations.SerializedName under a minified name: the JSON name
// of a field. Hands on to the real annotation.
package te

typealias b_2 = com.google.gson.annotations.SerializedName
