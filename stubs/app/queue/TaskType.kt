// Stand-in for a minified library enum (the timer ids of Firestore's async queue, not served here)
// under another name: which kind of delayed task a scheduled run is.
package app.queue

enum class TaskType {
    INDEX_BACKFILL,
    GARBAGE_COLLECTION
}
