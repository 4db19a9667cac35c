package converters

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Stores dates as text in the project table and reads them back. */
object DateConverter {
    /** The one text form of stored dates; writers set its time zone before each use. */
    @JvmField
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.US)

    /** The date of [value], or null when there is none or it is not in the stored form. */
    @JvmStatic
    fun toDate(value: String?): Date? {
        if (value == null) return null
        return synchronized(format) {
            format.timeZone = TimeZone.getDefault()
            try {
                format.parse(value)
            } catch (e: ParseException) {
                null
            }
        }
    }
}
