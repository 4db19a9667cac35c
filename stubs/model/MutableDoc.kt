// Stand-in for Firestore's mutable document (model.MutableDocument), not served here: a key, its
// type, version and fields.
package model

class MutableDoc(val key: DocumentKey) {
    var type: DocType = DocType.INVALID
        private set
    var version: Version = Version.NONE
        private set
    var data: Map<String, Any?> = emptyMap()
        private set
    var hasCommittedMutations: Boolean = false
        private set

    /**
     * Unlike Firestore's MutableDocument, which resets its state to synced here and in
     * convertToNoDocument, this stub leaves hasCommittedMutations as it was.
     */
    fun convertToFoundDocument(version: Version, data: Map<String, Any?>): MutableDoc {
        this.version = version
        this.type = DocType.FOUND_DOCUMENT
        this.data = data
        return this
    }

    fun convertToNoDocument(version: Version): MutableDoc {
        this.version = version
        this.type = DocType.NO_DOCUMENT
        this.data = emptyMap()
        return this
    }

    fun setHasCommittedMutations(): MutableDoc {
        hasCommittedMutations = true
        return this
    }

    fun mutableCopy(): MutableDoc = MutableDoc(key).also {
        it.type = type
        it.version = version
        it.data = data
        it.hasCommittedMutations = hasCommittedMutations
    }

    override fun toString(): String = "Document{key=$key, version=$version, type=$type, data=$data}"
}
