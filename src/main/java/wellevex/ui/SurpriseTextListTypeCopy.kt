/*
 * Uses the same type argument as SurpriseTextListType, List<SurpriseText>, in a separate class.
 */
package wellevex.ui

import app.json.JsonType
import com.galdafen.droid.gifmaker.aiGifGenerator.data.SurpriseText

class SurpriseTextListTypeCopy : JsonType<List<SurpriseText>>()
