// Stand-in for com.tenor.android.core.model.impl.Result of Tenor's Android SDK (not served here): one
// GIF of a Tenor response, kept by Gson as the SDK keeps it; only its id is read here.
package com.tenor.android.core.model.impl

import java.io.Serializable

open class Result(val id: String? = null) : Serializable
