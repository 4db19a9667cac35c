/*
 * Configures the Tenor client once from the host application. It builds an ApiService for
 * IApiClient, sets the key from the app's string resources and passes both to ApiClient.init.
 */
package com.talletia.cloudgyf.ui

import android.app.Application
import com.talletia.cloudgyf.R
import com.tenor.android.core.network.ApiClient
import com.tenor.android.core.network.ApiService
import com.tenor.android.core.network.IApiClient

internal object TenorApplication {
    fun onCreate(application: Application) {
        val builder = ApiService.Builder(application, IApiClient::class.java)
        builder.apiKey(application.resources.getString(R.string.tenor_api_key))
        ApiClient.init(application, builder)
    }
}
