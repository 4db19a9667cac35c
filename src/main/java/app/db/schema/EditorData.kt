/*
 * Holds an EditorViewModel together with a project data list whose elements may be null.
 */
package app.db.schema

import com.galdafen.droid.gifmaker.editPage.EditorViewModel

class EditorData(
    val editorViewModel: EditorViewModel,
    val projectDataList: List<Any?>
)
