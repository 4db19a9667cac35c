// Stand-in for an outside auth library's token request under a minified name
// (app.session.TokenCallback): the task that yields the token.
package app.session

import app.token.AuthToken
import com.google.android.gms.tasks.Task

class TokenCallback(@JvmField val task: Task<AuthToken>)
