package logging

import android.util.Log

/** The logger of the in-app update client: lines under [tag], with printf-style arguments. */
class CoreLogger(@JvmField val tag: String) {
    fun info(format: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.INFO)) Log.i("PlayCore", format(tag, format, args))
    }

    companion object {
        @JvmStatic
        fun format(tag: String, format: String, args: Array<out Any?>): String =
            "UID: [${android.os.Process.myUid()}]  PID: [${android.os.Process.myPid()}] $tag : " + String.format(format, *args)
    }
}
