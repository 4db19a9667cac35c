package project

/** The kind of project data a DAO stores; the same constants as [EditKind]. */
typealias ProjectDataType = EditKind
