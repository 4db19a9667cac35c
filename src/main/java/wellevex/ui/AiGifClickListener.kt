/*
 * Handles taps on the AI GIF generator screen, where the `action` code passed at construction
 * picks the behaviour. Action 0 runs generation: it resets a temp folder, checks the subscription,
 * runs a local banned-word check and a connectivity check, then makes a server moderation call.
 * Actions 1 and 2 clear the prompt or open the exit dialog. Actions 3 and 4 bind a keyword picker
 * into the open bottom sheet. Any other code fills the prompt with the next surprise text. All
 * state lives on the activity (`selectedKeywords`, `isSearching`, `bottomSheet`, its preferences),
 * so one listener instance can be reused across taps.
 */
package wellevex.ui

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifGeneratorActivity
import com.galdafen.droid.gifmaker.aiGifGenerator.data.Keyword
import com.galdafen.droid.gifmaker.aiGifGenerator.data.SurpriseText
import com.galdafen.droid.gifmaker.aiGifGenerator.promptFilter.openAI.ModerationRequest
import com.galdafen.droid.gifmaker.aiGifGenerator.promptFilter.openAI.OpenAIApi
import com.galdafen.droid.gifmaker.application.MyApplication
import com.galdafen.droid.gifmaker.subscription.data.SubscriptionInput
import com.google.android.gms.internal.measurement.D1_2
import com.google.gson.Gson
import app.dispatch3.FailureCallback
import app.dialog.ProgressDialog
import app.media2.VideoUtils
import app.resources.SuccessCallback
import app.sync.RetrofitBuilder
import alert.AlertDialogBuilder
import app.content.BottomSheetContent
import converter.JsonConverterFactory
import moderation.ContentWordLists
import network.ModerationCallback
import java.io.File
import java.util.Locale
import localserver.ServerAddress

class AiGifClickListener(
    val activity: AiGifGeneratorActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val generatorActivity = activity
        when (action) {
            0 -> {
                // The TempData/AIGifCreator folder under the app's external files directory is
                // created if missing. It is then emptied on every action-0 tap, before the
                // subscription check, so even a refused attempt clears it.
                val cachePath =
                    File(activity.getExternalFilesDir(null), "TempData")
                if (!cachePath.exists()) {
                    cachePath.mkdirs()
                }

                val gifPath = File(cachePath, "AIGifCreator")
                if (!gifPath.exists()) {
                    gifPath.mkdirs()
                }
                VideoUtils.clearDirectory(gifPath)
                // Users who may not generate go to the subscription branch below. When neither
                // prompt text nor any selected keyword exists, the tap does nothing beyond
                // clearing the folder.
                if (activity.isGenerationAllowed()) {
                    if (activity.getInputText() != null || activity.selectedKeywords.isNotEmpty()) {
                        val text =
                            activity.getInputText()
                        // Null text means a keyword-only prompt, which skips the word check.
                        // Otherwise the text is lowercased with `Locale.ROOT` and every non-word
                        // character except apostrophes and hyphens becomes a space, so "don't" and
                        // "x-ray" stay single tokens. For example, "Hi,There" splits into "hi" and
                        // "there". A token matches if it is in `bannedWords` or its stem is in
                        // `bannedStems`.
                        val inappropriateWords: List<String> = if (text == null) {
                            emptyList()
                        } else {
                            // Blank out punctuation except apostrophes and hyphens, then match words and their stems
                            val normalized = Regex("[\\W&&[^'-]]").replace(text.lowercase(Locale.ROOT), " ")
                            val words = Regex("\\s+").split(normalized)
                            val stems = words.map { ContentWordLists.stemmer.stem(it) }
                            // A `LinkedHashSet` drops repeated matches and keeps first-seen order,
                            // so each offending word is listed once, in prompt order.
                            val matches = LinkedHashSet<String>()
                            words.forEachIndexed { index, word ->
                                if (ContentWordLists.bannedWords.contains(word) ||
                                    ContentWordLists.bannedStems.contains(stems[index])
                                ) {
                                    matches.add(word)
                                }
                            }
                            matches.toList()
                        }
                        if (inappropriateWords.isNotEmpty()) {
                            // Builds the label, a colon, the words joined by ", " and a closing
                            // period. For matches [a, b] the result is label + ": a, b.".
                            var message = activity.getString(R.string.inappropriate_words_found) + ": "
                            inappropriateWords.forEachIndexed { index, word ->
                                message += if (index == 0) word else ", $word"
                                if (index == inappropriateWords.lastIndex) { // Check if it's the last item
                                    message += "."
                                }
                            }

                            // A flagged prompt only shows this alert; no progress dialog or
                            // network request follows.
                            AlertDialogBuilder(activity, 0).apply {
                                setTitle(R.string.inappropriate_prompt)
                                params.message = message
                                setPositiveButton(activity.getString(R.string.ok_button)) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                show()
                            }
                        } else {
                            // Offline means there is no active network or the network is neither
                            // connected nor connecting. A `NullPointerException` while reading the
                            // state also counts as offline, instead of crashing the tap.
                            val isConnected = try {
                                val connMgr =
                                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                val networkInfo =
                                    connMgr.activeNetworkInfo
                                networkInfo != null && networkInfo.isConnectedOrConnecting
                            } catch (e: NullPointerException) {
                                e.printStackTrace()
                                false
                            }
                            if (isConnected) {
                                // The progress dialog is shown before the request goes out, so it
                                // covers the whole moderation round trip. Both callbacks receive
                                // it.
                                val progressDialog =
                                    ProgressDialog(activity, null)
                                (progressDialog.binding.container as android.widget.TextView).text = ""
                                progressDialog.setShowPercent(false)
                                progressDialog.setSubtitleVisible(false)
                                progressDialog.show()

                                val onSuccess =
                                    SuccessCallback(
                                        progressDialog,
                                        activity,
                                        text,
                                        1
                                    )
                                val onError = FailureCallback(
                                    text,
                                    activity,
                                    progressDialog,
                                    1
                                )
                                // A new API client is built on every tap, pointed at the local
                                // server's base address plus "openai/v1/", with a JSON converter.
                                RetrofitBuilder(16)
                                    .apply {
                                        baseUrl(ServerAddress.baseUrl(activity) + "openai/v1/")
                                        converterFactories.add(JsonConverterFactory.create())
                                    }
                                    .build()
                                    .create(OpenAIApi::class.java)
                                    .apply {
                                        // Only typed text goes through server moderation. A
                                        // keyword-only prompt skips the request and calls the
                                        // success callback directly with false.
                                        if (text != null) {
                                            this.checkModeration(
                                                ModerationRequest(
                                                    text
                                                )
                                            ).enqueue(
                                                ModerationCallback(
                                                    8,
                                                    onSuccess,
                                                    onError
                                                )
                                            )
                                        } else {
                                            onSuccess.invoke(false)
                                        }
                                    }
                            } else {
                                // The shared `VideoUtils.toast` is cancelled before being
                                // replaced, so repeated offline taps swap the message instead of
                                // queueing several toasts.
                                val message = activity.getString(R.string.toast_no_internet)
                                VideoUtils
                                    .toast?.cancel()
                                VideoUtils
                                    .toast =
                                    Toast.makeText(MyApplication.appContext, message, Toast.LENGTH_SHORT)
                                VideoUtils
                                    .toast!!.show()
                            }
                        }
                    }
                } else {
                    // The `isSearching` flag stops repeated taps from launching the subscription
                    // screen more than once. It is set only after the launch, and nothing here
                    // resets it.
                    if (!generatorActivity.isSearching) {
                        generatorActivity.subscriptionLauncher.launch(
                            SubscriptionInput(
                                SubscriptionInput.PopBackDestination.LAST_SCREEN,
                                true
                            )
                        )
                        D1_2.p(
                            activity,
                            R.anim.anim_slide_out_right,
                            R.anim.anim_slide_in_left
                        )
                        generatorActivity.isSearching = true
                    }
                }
            }

            1 -> {
                activity.setInputText(null)
            }

            2 -> {
                activity.showExitDialog()
            }

            3 -> {
                // Action 3 first hides the soft keyboard for whichever view has focus, if any.
                activity.currentFocus?.let {
                    val imm =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(it.windowToken, 0)
                }
                // Content is bound only while the bottom sheet is open, and a new
                // `BottomSheetContent` replaces the old one on each tap.
                if (!activity.bottomSheet.closed) {
                    // Selecting a keyword adds it and its chip only if it is not already selected,
                    // so duplicates never appear. Deselecting removes the chip view and the
                    // keyword. Either way the generate button is refreshed, because its state
                    // depends on the selection.
                    val onKeywordActionClick: (Keyword, Boolean) -> Unit =
                        { keyword, isSelect ->
                            activity.currentFocus?.let {
                                val imm =
                                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.hideSoftInputFromWindow(
                                    it.windowToken,
                                    InputMethodManager.HIDE_NOT_ALWAYS
                                )
                            }
                            if (isSelect) {
                                if (!activity.selectedKeywords.contains(keyword)) {
                                    activity.selectedKeywords.add(keyword)
                                    activity.addKeywordChip(keyword)
                                }
                            } else {
                                activity.binding.chipGroup
                                    .removeView(keyword.view)
                                activity.selectedKeywords.remove(keyword)
                            }
                            activity.updateGenerateButton()
                        }
                    val bottomSheetContent =
                        BottomSheetContent(
                            activity,
                            onKeywordActionClick
                        )
                    activity.bottomSheet.bindBottomSheetContent(
                        bottomSheetContent
                    )
                }
            }

            4 -> {
                if (!activity.bottomSheet.closed) {
                    // Unlike action 3, this passes the current selection to the sheet and does not
                    // hide the keyboard; the callback otherwise follows the same add/remove rules.
                    val selectedKeywordList =
                        activity.selectedKeywords
                    val onKeywordActionClick: (Keyword, Boolean) -> Unit =
                        { keyword, isSelect ->
                            if (isSelect) {
                                if (!activity.selectedKeywords.contains(keyword)) {
                                    activity.selectedKeywords.add(keyword)
                                    activity.addKeywordChip(keyword)
                                }
                            } else {
                                activity.binding.chipGroup
                                    .removeView(keyword.view)
                                activity.selectedKeywords.remove(keyword)
                            }
                            activity.updateGenerateButton()
                        }
                    val bottomSheetContent =
                        BottomSheetContent(
                            activity,
                            selectedKeywordList,
                            onKeywordActionClick
                        )
                    activity.bottomSheet.bindBottomSheetContent(
                        bottomSheetContent
                    )
                }
            }

            else -> {
                val preferences = activity.preferenceStore.sharedPreferences
                // A missing preference gives a null string, and `Gson.fromJson` then returns null,
                // which triggers the fallback to the bundled raw resource.
                val savedTexts = preferences.getString("key_surprise_texts", null)
                var surpriseTexts: List<SurpriseText>? =
                    Gson().fromJson(savedTexts, SurpriseTextListType().type)
                if (surpriseTexts == null) {
                    // Fall back to the bundled list
                    val json = MyApplication.appContext.resources
                        .openRawResource(R.raw.surprise_texts)
                        .bufferedReader()
                        .use { it.readText() }
                    val defaultTexts: List<SurpriseText> =
                        Gson().fromJson(json, SurpriseTextListTypeCopy().type)
                    surpriseTexts = defaultTexts
                }
                val names = ArrayList<String>()
                for (surprise in surpriseTexts) {
                    names.add(surprise.name)
                }
                var surpriseText: String? = null
                if (names.isNotEmpty()) {
                    // Rotation picks the index after the saved one, or 0 when none is saved, and
                    // wraps to 0 past the end. With 3 names and a saved index of 2, next is 3,
                    // which wraps to 0. A saved index beyond a shorter list also wraps to 0.
                    val lastIndex: Int? = if (preferences.contains("last_used_surprise_text_index")) {
                        preferences.getInt("last_used_surprise_text_index", 0)
                    } else {
                        null
                    }
                    val nextIndex = if (lastIndex != null) lastIndex + 1 else 0
                    // Wrap around to the first text after the last one
                    val index = if (nextIndex < names.size) nextIndex else 0
                    // The chosen index is stored before use, so the next tap continues from it.
                    preferences.edit().putInt("last_used_surprise_text_index", index).apply()
                    surpriseText = names[index]
                }
                // With an empty list, no index is saved and the prompt is left unchanged.
                if (surpriseText != null) {
                    activity.setInputText(surpriseText)
                }
            }
        }
    }
}
