/*
 * Fixes JsonType's type argument to List<SurpriseText>, recorded in this class's generic
 * superclass.
 */
package wellevex.ui

import app.json.JsonType
import com.galdafen.droid.gifmaker.aiGifGenerator.data.SurpriseText

class SurpriseTextListType : JsonType<List<SurpriseText>>()
