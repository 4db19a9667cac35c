// Stand-in for androidx.datastore's ReplaceFileCorruptionHandler under another name: gives the
// data a store starts over with when its file cannot be read.
package serialization

class StoreSerializer(private val produceNewData: (Throwable) -> Any?) {
    fun handleCorruption(cause: Throwable): Any? = produceNewData(cause)
}
