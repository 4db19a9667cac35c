/*
 * Data class pairing a Draft with its SourceContainer, giving value equality and copy.
 */
package app.db.schema

import editor.source.SourceContainer
import project.Draft

data class ProjectAndSourceData(
    val projectData: Draft,
    val sourceContainer: SourceContainer
)
