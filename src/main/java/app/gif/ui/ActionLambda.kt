/*
 * Packs many unrelated one-argument callbacks into one class. The kind given at construction
 * selects a branch in invoke, which casts target and p1 to the types that branch expects and acts
 * on them. The branches cover showing subscription products, creating navigation observers,
 * launching AI generation, sharing an export, database and statement setup, UI adjustments and
 * appending to a list. Kinds 1, 4, 6 and 9 return a computed value and kind 18 returns a string;
 * every other path returns Unit.
 */
package app.gif.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.FragmentNavigator

import appcontext.AppContextHolder

import callback.SaveCallback

import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifGeneratorActivity
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifResultActivity
import com.galdafen.droid.gifmaker.aiGifGenerator.result.ResultLoader
import com.galdafen.droid.gifmaker.creategif.saved.SavedGifFragment
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.galdafen.droid.gifmaker.filePicker.FilePickerActivity
import com.galdafen.droid.gifmaker.subscription.data.PeriodCompat
import com.galdafen.droid.gifmaker.subscription.fragment.SubscriptionFragment
import com.google.android.gms.internal.ads.ShareSheet
import com.google.android.gms.internal.measurement.u1_2

import dbapi.Database

import dbholder.DatabaseHolder

import diskcache.DiskCache

import export.ExportSettings
import app.export.ShareOption

import frameexport.ExportRequest
import frameexport.FrameExporter
import frameexport.FrameInfo

import host.LayoutHost


import loading.LoadResult

import navigation.NavEntry

import observer.EntryObserver

import app.picker2.PickerFragment

import saving.MediaSaver

import app.gifmaker.share.ShareDataHolder as ShareRequest

import signal.ResultSignal
import signal.SignalSource

import sqlite.SqlStatement

import state.StateFactory

import storage.BoundQuery
import storage.DatabaseConfig
import storage.StatementWrapper
import storage.StorageDatabase

import task.QueryCallable

import theme.MediaTheme

import app.media2.VideoUtils

import viewroot.RootBinding

import viewtask.ViewTask

import viewutil.ViewActions

import java.util.ArrayList

/**
 * A single function object that runs one of several small callbacks, selected by [kind].
 */
class ActionLambda(
	private val kind: Int,
	private val target: Any?
) : Function1<Any?, Any?> {

	/**
	 * The source argument is ignored; kind 11 is fixed, so invoking this instance completes the
	 * signal with null whatever is passed.
	 */
	constructor(signal: ResultSignal, source: SignalSource) : this(11, signal as Any)

	override fun invoke(p1: Any?): Any? {
		when (kind) {
			// Shows the loaded products once both nested pairs and the product list are present.
			0 -> {
				val f = target as SubscriptionFragment<*>
				// Expected shape: Pair(Pair(Pair(displayList, secondList), tokenList), period); a
				// null secondList or tokenList is shown as an empty list.
				val data = p1 as Pair<*, *>

				val skuToPriceInfo = data.first as Pair<*, *>?
				if (skuToPriceInfo != null) {
					val skuToPriceMap = skuToPriceInfo.first as Pair<*, *>?
					if (skuToPriceMap != null) {
						val dispList = skuToPriceMap.first as List<*>?
						if (dispList != null) {
							val doDisp = skuToPriceMap.second as List<*>?
							val offerTokenMap = skuToPriceInfo.second as List<*>?
							val dispToken = offerTokenMap ?: emptyList<Any?>()

							// Stored on the fragment before showProducts, which then receives the
							// same value from the fragment field.
							f.periodCompat = data.second as PeriodCompat?

							f.showProducts(
								dispList,
								doDisp ?: emptyList<Any?>(),
								dispToken,
								f.periodCompat
							)
						}
					}
				}
			}

			1 -> {
				val navigator = target as FragmentNavigator
				val navTarget = p1 as NavEntry
				return EntryObserver(0, navigator, navTarget)
			}

			2 -> {
				val activity = target as AiGifGeneratorActivity
				// Runs only when p1 is true; false does nothing.
				if (p1 as Boolean) {
					val currentCount = activity.aiGifPrefs.getInt("generation_count", 0)
					// Adds one to the stored count, for example 3 becomes 4, and applies the
					// change asynchronously.
					activity.aiGifPrefs.edit().putInt("generation_count", currentCount + 1).apply()
					// The usage-limit view is hidden while isGenerationAllowed is true and shown
					// otherwise, after the count has been incremented.
					activity.binding.usageLimitView.visibility = if (activity.isGenerationAllowed) View.GONE else View.VISIBLE
					val styleKeyword = activity.getInputText()
					val style = activity.artStyleKeyword
					val keywordList = activity.selectedKeywords
					val intent = Intent(activity, AiGifResultActivity::class.java).apply {
						putExtra("text", styleKeyword)
						putExtra("style", style)
						putParcelableArrayListExtra("keywords", keywordList?.let { ArrayList(it) })
					}

					// Request code 1001 identifies this launch when the result comes back to the
					// activity.
					activity.startActivityForResult(intent, 1001)

					activity.isLoggedInLiveData.setValue(false)
				}
			}

			// Saves, copies to the clipboard or shares the exported file.
			3 -> {
				val session = target as ShareSheet
				val activity = session.a as EditActivity
				// A null request skips every share action.
				val request = p1 as ShareRequest?

				request?.let {
					val share = it.shareOption
					val file = it.file

					if (share == ShareOption.SAVE) {
						// Saving takes its format from the last export settings held by the
						// target.
						val m = session.lastSettings as ExportSettings
						MediaSaver.save(activity, file, m.format, session.saveCallback as SaveCallback?)
					} else if (share == ShareOption.COPY) {
						val uri = FileProvider.getUriForFile(
							activity,
							"com.example.droid.gifmaker.fileProvider", file
						)
						val cm =
							(activity.getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager?
						val m = session.lastSettings as ExportSettings

						// The clip label is the format's name and its content is the provider URI
						// of the exported file.
						val clip = ClipData.newRawUri(m.format.formatName, uri)
						// A missing clipboard service produces the failure message and leaves the
						// clipboard unchanged.
						val toastResId =
							if (cm != null) {
								cm.setPrimaryClip(clip)
								R.string.file_copy_success
							} else {
								R.string.file_copy_failed
							}

						val message = activity.getString(toastResId)
						// The previous shared toast is cancelled first, so only the newest message
						// is visible.
						VideoUtils.toast?.cancel()
						VideoUtils.toast = Toast.makeText(
							AppContextHolder.appContext(),
							message,
							Toast.LENGTH_SHORT
						)
						VideoUtils.toast!!.show()

					} else {
						val packageName = share.packageName
						try {
							val displayName = session.sharedFileName()
							val desFile = FileProvider
								.getUriForFile(
									activity,
									"com.example.droid.gifmaker.fileProvider", file
								)
								.buildUpon()
								.appendQueryParameter("displayName", displayName)
								.build()
							val shareIntent = Intent()
							shareIntent.action = Intent.ACTION_SEND
							shareIntent.type = session.mimeType()
							shareIntent.putExtra(Intent.EXTRA_STREAM, desFile)
							shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

							// Without a package the send intent is not limited to one app; with
							// one it goes only to that package.
							if (packageName != null) {
								shareIntent.setPackage(packageName)
							}
							activity.startActivity(shareIntent)
						} catch (ex: Exception) {
							val string = activity.getString(R.string.failed_to_share)

							VideoUtils.toast?.cancel()

							VideoUtils.toast = Toast.makeText(
								AppContextHolder.appContext(),
								string,
								Toast.LENGTH_SHORT
							)
							VideoUtils.toast!!.show()
						}
					}
				}
			}

			4 -> {
				val callable = target as QueryCallable
				// Returns whatever the callable returns, so this kind passes the query result back
				// to the caller.
				return callable.call()
			}

			5 -> {
				val holder = target as DatabaseHolder
				val db = p1 as Database
				holder.database = db
			}

			6 -> {
				val c = target as StorageDatabase
				val s = p1 as DatabaseConfig
				return c.createHelper(s)
			}

			7 -> {
				val delegate = target as ActionLambda
				val s = p1 as SqlStatement
				// Wraps the raw statement and passes it to the nested lambda; that lambda's result
				// is dropped and Unit is returned.
				delegate.invoke(StatementWrapper(s))
			}

			// Binds every query argument (1-based) to the statement according to its type.
			8 -> {
				val target = target as BoundQuery
				val target2 = p1 as SqlStatement

				var i = 1
				val l3 = target.argumentCount
				// With zero arguments nothing is bound. Otherwise indices run from 1 through
				// argumentCount inclusive; for example, a count of 2 binds index 1, then index 2,
				// then stops. Type codes outside 1 to 5 leave their index unbound.
				if (1 <= l3) {
					while (true) {
						when (target.argumentTypes[i]) {
							1 -> {
								target2.bindNull(i)
							}

							2 -> {
								target2.bindLong(i, target.longArguments[i])
							}

							3 -> {
								target2.bindDouble(i, target.doubleArguments[i])
							}

							4 -> {
								val str = target.stringArguments[i]
								if (str == null) {
									// A text or blob slot whose type code says it holds a value
									// but whose array entry is null stops binding with
									// IllegalArgumentException.
									throw IllegalArgumentException(
										"Required value was null."
									)
								}
								target2.bindText(i, str)
							}

							5 -> {
								val bArr = target.blobArguments[i]
								if (bArr == null) {
									throw IllegalArgumentException(
										"Required value was null."
									)
								}
								// The blob overload takes the index first, like the other binders.
								target2.bindBlob(i, bArr)
							}
						}

						if (i == l3) {
							break
						} else {
							i++
						}
					}
				}
			}

			9 -> {
				val target = target as ResultLoader
				val target2 = p1 as LoadResult
				return ResultLoader.handleResult(target, target2)
			}

			10 -> {
				val target = target as MutableLiveData<Any?>

				// Passes a newly created state to the target LiveData through this helper.
				u1_2.U(target, StateFactory.create())
			}

			11 -> {
				val c = target as ResultSignal
				c.complete(null)
			}

			12 -> {
				val fragment = target as SavedGifFragment
				@Suppress("UNCHECKED_CAST")
				val projectList = p1 as List<Nothing>
				// An empty list shows the hint to create a GIF in the loading text, but the empty
				// list is still submitted to the adapter.
				if (projectList.isEmpty()) {
					fragment.binding.tvLoading.text =
						fragment.resources.getString(R.string.no_gifs_here_press_to_create)
				}

				val adapter = fragment.adapter
				adapter.submitList(projectList)
			}

			13 -> {
				val target = target as DiskCache

				// Only marks the cache as having write errors.
				target.hasWriteErrors = true
			}

			14 -> {
				val fragment = target as FilePickerActivity
				val bundleBuilder: Bundle = p1 as Bundle
				// Adds the picker view model to the caller's bundle under the key
				// extra_picker_data.
				bundleBuilder.putParcelable("extra_picker_data", fragment.pickerViewModel)
			}

			15 -> {
				val target: Fragment = target as PickerFragment<*>
				val target1 = p1 as MediaTheme
				// Item spacing and grid spacing both come from the same dimension resource.
				target1.itemSpacing = VideoUtils.getResDimension(target.requireContext(), R.dimen.space_6)
				target1.gridSpacing = VideoUtils.getResDimension(target.requireContext(), R.dimen.space_6)
				target1.itemHeight = VideoUtils.getResDimension(target.requireContext(), R.dimen.height_80)
				target1.cornerRadius = VideoUtils.getResDimension(
					target.requireContext(),
					R.dimen.element_selection_bounding_box_corner_radius
				)

			}
			16 -> {
				val target = target as FrameExporter
				val target2 = p1 as FrameInfo?

				val target3 = target2
				// A null frame info, export source, frame list or callback each end the call
				// quietly without notifying the callback.
				if (target3 == null) {
					return Unit
				}

				val target4 = target.exportSource
				if (target4 == null) {
					return Unit
				}

				val target5 = target.frameList
				if (target5 == null) {
					return Unit
				}

				val target6 = target.callback
				if (target6 == null) {
					return Unit
				}
				val folderPath = target3.frameFolderPath
				val frameIds = target3.frameIds

				val outputWidth = target3.outputWidth
				val outputHeight = target3.outputHeight
				val imageResizeSize = target.imageResizeSize

				val imageQuality = target.imageQuality
				val imageOutputFormat = target.imageOutputFormat
				val imageScaleType = target.imageScaleType
				val imageSaveToInternal = target.imageSaveToInternal
				// Combines the frame info's folder, ids and output size with the exporter's
				// resize, quality, format, scale and storage settings.
				val result = ExportRequest(
					target4,
					target5,
					folderPath,
					frameIds,
					outputWidth,
					outputHeight,
					imageResizeSize,
					imageQuality,
					imageOutputFormat,
					imageScaleType,
					imageSaveToInternal
				)
				target6.onResult(result)
			}
			17 -> {
				val target = target as EditActivity
				val share = p1 as Boolean
				// When p1 is true the share sheet opens first and the loading state is cleared
				// afterwards; false does nothing.
				if(share){
					target.openShareSheet(true)
					target.loadingState.setValue(false)
				}
			}
			// String form of an element inside a collection's toString, guarding against self-reference.
			18 -> {
				val b = target as AbstractCollection<*>
				// For example, a collection that contains itself prints "(this Collection)" for
				// that element instead of recursing.
				return (if (p1 === b) "(this Collection)" else p1.toString())
			}

			19 -> {
				val target = target as LayoutHost
				val target2 = p1 as RootBinding
				val parent: ViewParent? = target2.root.parent
				val viewGroup =
					if ((parent is ViewGroup)) parent else null
				// The task runs on the root's parent when that parent is a ViewGroup, with task
				// kind 1; otherwise kind 2 runs on the root view itself.
				if ((viewGroup != null)) {
					ViewActions.schedule(
						viewGroup,
						ViewTask(
							1,
							viewGroup,
							target
						)
					)
				} else {
					val root: View = target2.root
					ViewActions.schedule(root, ViewTask(2, root, target))
				}
			}

			else -> {
				// Every kind not listed above, including negative ones, appends the string
				// argument to the target list.
				val list = target as ArrayList<String?>
				val s = p1 as String
				list.add(s)
			}
		}
		return Unit
	}


}
