package sticker.picker

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import appcontext.AppContextHolder
import com.galdafen.droid.gifmaker.editPage.sticker.api.ServerStickerInfo
import com.galdafen.droid.gifmaker.editPage.sticker.api.StickerApiCaller
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import localserver.ServerAddress
import netcall.NetworkCall
import okhttp3.ResponseBody
import pending.PendingRequest
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.concurrent.Executors

/**
 * The server's sticker catalogue for the sticker picker: the last answer is kept as JSON under
 * "server_sticker_info" in [preferences], and [pendingRequest] is the fetch under way, if any.
 * [kind] is the store's role code as its callers give it.
 */
class StickerServerStore(val kind: Int) {
    val preferences: SharedPreferences =
        AppContextHolder.getContext().getSharedPreferences("sticker_server_prefs", Context.MODE_PRIVATE)
    var pendingRequest: PendingRequest? = null

    /** Fetches the catalogue in the background, stores it and shows it on [sheet] while the request is active. */
    fun fetchServerStickers(sheet: StickerPickerSheet) {
        pendingRequest?.let { it.isActive = false; (it.call as NetworkCall).cancel() }
        val holder = arrayOfNulls<PendingRequest>(1)
        val work = executor.submit {
            val info = try {
                Retrofit.Builder()
                    .baseUrl(ServerAddress.baseUrl(AppContextHolder.getContext()) + "sticker/")
                    .addConverterFactory(MoshiConverters)
                    .build()
                    .create(StickerApiCaller::class.java)
                    .getStickerInfo()
                    .execute()
                    .body()
            } catch (e: Exception) {
                null
            }
            if (info != null) {
                preferences.edit().putString("server_sticker_info", Gson().toJson(info)).apply()
                Handler(Looper.getMainLooper()).post {
                    if (holder[0]?.isActive == true) sheet.bindStickerInfo(info)
                }
            }
        }
        holder[0] = PendingRequest(NetworkCall(work))
        pendingRequest = holder[0]
    }

    /** Reads the server's JSON answers with Moshi, by the names the API classes give their fields (@Json). */
    private object MoshiConverters : Converter.Factory() {
        private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
            body.use { moshi.adapter<Any?>(type).fromJson(it.source()) }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
