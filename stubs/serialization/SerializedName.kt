// Stand-in for Gson's com.google.gson.annotations.SerializedName under a shortened package: the JSON name
// of a field in the AI GIF data classes; hands on to the real annotation.
package serialization

typealias SerializedName = com.google.gson.annotations.SerializedName
