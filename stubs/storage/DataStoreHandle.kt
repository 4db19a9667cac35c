// Stand-in for androidx.datastore's preference DataStore under another name: one store per
// file, the file produced on first use and required to be a ".preferences_pb" file.
package storage

import coroutine.WorkScope
import serialization.StoreSerializer
import java.io.File

class DataStoreHandle(
    val corruptionHandler: StoreSerializer?,
    val migrations: List<Any?>,
    val scope: WorkScope,
    private val produceFile: () -> Any?,
) {
    val file: File by lazy {
        val file = produceFile() as File
        check(file.extension == "preferences_pb") {
            "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
        }
        file
    }
}
