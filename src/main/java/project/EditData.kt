package project

/** A piece of project data that the editor changes: one kind of edit of one project. */
open class EditData(
    editKind: EditKind,
    projectId: Long? = null,
) : ScheduleEntry(editKind, projectId) {
    /** The state the editor keeps with this data; copies carry it over, equality ignores it. */
    var editState: Any? = null
}
