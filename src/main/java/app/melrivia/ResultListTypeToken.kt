package app.melrivia

import com.tenor.android.core.model.impl.Result
import reflect.TypeReference

/**
 * Type token for deserializing an [ArrayList] of tenor [Result] items with Gson.
 */
class ResultListTypeToken : TypeReference<ArrayList<Result>>()
