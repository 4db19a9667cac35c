/*
 * Holds a topics list and an encrypted topics list, which is always empty. Equality and hashing
 * ignore the order of elements.
 */
package app.topics

import com.google.android.gms.internal.ads.Ez
import java.util.HashSet
import java.util.Objects

class TopicsResponse(
    topics: Ez,
) {
    val topics: List<*>
    val encryptedTopics: List<*>

    init {
        // The constructor argument is stored directly as the topics list.
        this.topics = topics
        // Nothing else sets encrypted topics, so they stay empty for every instance.
        this.encryptedTopics = emptyList<Any>()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TopicsResponse) {
            return false
        }
        val otherResponse = other
        // Compares sizes plus sets. For example, [a, a, b] equals [b, a, b] because both have
        // three elements and the set {a, b}, but [a, b] does not equal [a, a, b].
        return (topics.size == otherResponse.topics.size
                && encryptedTopics.size == otherResponse.encryptedTopics.size
                && HashSet(topics) == HashSet(otherResponse.topics)
                && HashSet(encryptedTopics) == HashSet(otherResponse.encryptedTopics))
    }

    override fun hashCode(): Int {
        // Hashes the element sets, so responses that compare equal hash the same regardless of order.
        return Objects.hash(HashSet(topics), HashSet(encryptedTopics))
    }

    override fun toString(): String {
        // Example output: GetTopicsResponse: Topics=[x, y], EncryptedTopics=[].
        return "GetTopicsResponse: Topics=$topics, EncryptedTopics=$encryptedTopics"
    }
}
