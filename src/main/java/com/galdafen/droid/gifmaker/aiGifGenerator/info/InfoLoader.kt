package com.galdafen.droid.gifmaker.aiGifGenerator.info

import android.content.Context
import android.os.Handler
import android.os.Looper
import appcontext.AppContextHolder
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifGeneratorActivity
import com.galdafen.droid.gifmaker.aiGifGenerator.data.KeywordInfo
import com.galdafen.droid.gifmaker.aiGifGenerator.data.SurpriseText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import localserver.ServerAddress

/**
 * Fetches the AI GIF screen's keyword info and surprise prompts from the app's server (its "ai-gif/"
 * service at the server setting, [ServerAddress]) in the background, and keeps the last answers in
 * the screen's preferences ("key_keyword_info", "key_surprise_texts"), where the screen reads them.
 * A failed fetch keeps what was stored before; after [shutDown] no answer is stored.
 */
class InfoLoader {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "InfoLoader").apply { isDaemon = true } }

    @Volatile
    private var shutDown = false

    /** Fetches the keyword info and stores it; [onStored] then runs on the main thread. */
    fun loadKeywordInfo(onStored: Runnable?) {
        fetch("keyword_info") { json ->
            val info = Gson().fromJson(json, KeywordInfo::class.java) ?: return@fetch
            store("key_keyword_info", Gson().toJson(info))
            onStored?.let { Handler(Looper.getMainLooper()).post(it) }
        }
    }

    /** Fetches the surprise prompts and stores them; an empty list keeps the earlier ones. */
    fun loadSurpriseTexts() {
        fetch("surprise_texts") { json ->
            val texts: List<SurpriseText>? = Gson().fromJson(json, object : TypeToken<List<SurpriseText>>() {}.type)
            if (texts.isNullOrEmpty()) return@fetch
            store("key_surprise_texts", Gson().toJson(texts))
        }
    }

    /** Stops the loads under way; their answers are dropped. */
    fun shutDown() {
        shutDown = true
        executor.shutdownNow()
    }

    private fun fetch(path: String, onAnswer: (String) -> Unit) {
        if (shutDown) return
        val baseUrl = ServerAddress.baseUrl(AppContextHolder.getContext()) + "ai-gif/"
        executor.execute {
            try {
                val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
                try {
                    connection.connectTimeout = 15_000
                    connection.readTimeout = 30_000
                    if (connection.responseCode in 200..299) {
                        val json = connection.inputStream.bufferedReader().use { it.readText() }
                        if (!shutDown) onAnswer(json)
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                // No answer: what was stored before stays.
            }
        }
    }

    private fun store(key: String, json: String) {
        if (shutDown) return
        AppContextHolder.getContext()
            .getSharedPreferences(AiGifGeneratorActivity.PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(key, json).apply()
    }
}
