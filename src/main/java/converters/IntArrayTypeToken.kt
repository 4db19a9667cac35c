package converters

import com.google.gson.reflect.TypeToken

/** The type of a stored colour array, for decoding it from JSON. */
class IntArrayTypeToken : TypeToken<Array<Int>?>()
