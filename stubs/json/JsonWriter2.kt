// Stand-in for the renamed name json.JsonWriter2 of Gson's JsonWriter (served).
package json

typealias JsonWriter2 = com.google.gson.stream.JsonWriter
