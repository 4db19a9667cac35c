package common

/**
 * A task of one kind, as the toast helper's supplier builds it (kind 7, kept lazily as the
 * toast delay task); [kind] says which work it stands for.
 */
class Task(val kind: Int) {
    override fun toString(): String = "Task(kind=$kind)"
}
