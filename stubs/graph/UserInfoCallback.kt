// Stand-in for a sign-in SDK's user info request callback under a minified name.
package graph

import errors.SdkException
import org.json.JSONObject

interface UserInfoCallback {
    fun onSuccess(json: JSONObject?)

    fun onFailure(error: SdkException?)
}
