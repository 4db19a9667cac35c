// Stand-ins for an outside feedback library's reporting under minified names (app.report.*): a
// report and what sends it with a token, telling its callback how it went.
package app.report

import android.content.Context
import app.callback.ReportCallback
import app.token.AuthToken

class Report(@JvmField val text: String, @JvmField val extras: Map<String, String>)

fun interface Reporter {
    fun report(context: Context, token: AuthToken, report: Report, callback: ReportCallback)
}
