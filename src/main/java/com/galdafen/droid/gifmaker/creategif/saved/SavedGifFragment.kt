/*
 * Lists saved projects from the view model's live data and restores one project's media in two
 * phases driven by shared index state. processGifList stores the project's sources, collects local
 * files that are gone but still have a download URL, and sets both indexes to 0. If any files are
 * missing, downloadMissingFile and advanceDownload fetch them one by one through currentPairIndex.
 * Then startGifDownload and advanceGif walk gifList through currentGifIndex, launching a load
 * coroutine at each step and a release coroutine after the last one. The same dialog and item pass
 * through every step, so processGifList has to run first.
 */
package com.galdafen.droid.gifmaker.creategif.saved

import alert.AlertBuilder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.net.toFile
import androidx.lifecycle.lifecycleScope
import app.callbacks.MediaPermissionHelper
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditActivity
import app.creategif.load.MissingFileListener
import downloads.FragmentHelper as Downloader
import app.gif.ui.ActionLambda
import editor.source.SourceData as GifSourceData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import load.ConfirmAdvanceListener
import app.creategif.load.LoadMediaCoroutine
import app.creategif.load.ReleaseDatabaseCoroutine
import app.creategif.load.SavedGifAdapter
import app.creategif.load.SavedGifProvider
import app.media6.MultiRoleDelegate
import metadata.MetadataHolder as RequestHolder
import observer.ObserverWrapper
import app.gifmaker.font.ProgressReporter
import app.dialog.ProgressDialog
import app.db.schema.ProjectAndSourceData as SavedGifItem
import app.ui2.BaseFragment
import app.binding.SavedGifListBinding as SavedGifBinding

class SavedGifFragment : BaseFragment() {

    var progressPermission: MediaPermissionHelper? = null

    /**
     * Pairs of download URL and target file still to fetch; null when nothing is missing.
     */
    var pendingFiles: ArrayList<Pair<String, File>>? = null

    /**
     * When true, reaching the last missing file shows a confirmation instead of going straight to
     * the load phase.
     */
    var confirmOnLast = false

    var gifList: ArrayList<GifSourceData>? = null

    var isLoaded = false

    /**
     * The three lazies share one provider type and differ by index: 0 is cast to SavedViewModel, 1
     * to the binding, 2 to the adapter.
     */
    val viewModelLazy: Lazy<Any> = lazy(SavedGifProvider(this, 0))

    val bindingLazy: Lazy<Any> = lazy(SavedGifProvider(this, 1))

    val adapterLazy: Lazy<Any> = lazy(SavedGifProvider(this, 2))

    /**
     * Both indexes stay -1 until processGifList sets them to 0.
     */
    var currentPairIndex = -1

    var currentGifIndex = -1

    val binding: SavedGifBinding
        get() = bindingLazy.value as SavedGifBinding

    val adapter: SavedGifAdapter
        get() = adapterLazy.value as SavedGifAdapter

    fun downloadMissingFile(savedGifItem: SavedGifItem, dialogue: ProgressDialog) {
        // Needs pendingFiles filled and currentPairIndex in range, or this throws.
        val pair = pendingFiles!![currentPairIndex]
        val url = pair.first
        val file = pair.second
        // Filled in once the request is built so the cancel action can reach it
        val requestHolder = RequestHolder(0)
        dialogue.onCancel = MultiRoleDelegate(26, requestHolder)
        dialogue.setSmallActionVisibility(true)
        dialogue.setProgressValue(0)
        dialogue.setImageVisibility(true)
        dialogue.setSecondButtonEnabled(true)
        dialogue.setMessage(getString(R.string.downloading_missing_file))
        if (pendingFiles!!.size > 1) {
            // With several files, a counter replaces the generic message: at index 1 of 3 it shows
            // 2 and 3.
            dialogue.setMessage(getString(R.string.downloading_file_count, currentPairIndex + 1, pendingFiles!!.size))
        }
        dialogue.show()
        // Targets the file's own parent folder and name, the path that the source's file uri
        // refers to.
        val request = Downloader.download(url, file.parent, file.name).build()
        request.onProgress = ProgressReporter(dialogue, 2)
        request.onCancel = ProgressReporter(dialogue, 3)
        request.start(MissingFileListener(this, dialogue, savedGifItem, 18))
        requestHolder.request = request
    }

    fun startGifDownload(savedGifItem: SavedGifItem, dialogue: ProgressDialog) {
        val project = savedGifItem.projectData
        val totalSize = gifList!!.size
        dialogue.setSmallActionVisibility(true)
        dialogue.setProgressValue(0)
        dialogue.setImageVisibility(true)
        // Unlike the missing-file step, the second button is disabled during this phase.
        dialogue.setSecondButtonEnabled(false)
        dialogue.setMessage(getString(R.string.initiating_reinstalls))
        if (totalSize > 1) {
            // currentGifIndex is zero-based, so the second of four items reads 2 and 4.
            dialogue.setMessage(getString(R.string.downloading_item, currentGifIndex + 1, totalSize))
        }
        dialogue.show()
        // Runs on IO in the view's lifecycle scope, so the work is cancelled if the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(
            Dispatchers.IO,
            block = LoadMediaCoroutine(this, project, dialogue, savedGifItem)
        )
    }

    fun openProjectEditor(projectId: Long?) {
        val context = requireActivity()
        val intent = Intent(requireContext(), EditActivity::class.java)
        intent.putExtra("project_id", projectId)
        context.startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reading binding here creates it through bindingLazy.
        binding.tvLoading.text = resources.getString(R.string.loading)
        binding.recyclerView.setHasFixedSize(true)
        val recyclerView = binding.recyclerView
        val tvLoading = binding.tvLoading
        recyclerView.setEmptyView(tvLoading)
        (adapterLazy.value as SavedGifAdapter).exportFragment = this
        (adapterLazy.value as SavedGifAdapter).deleteFragment = this
        // The adapter receives this fragment for its export and delete roles before it is
        // attached.
        binding.recyclerView.adapter = adapterLazy.value as SavedGifAdapter
        val allProjectAndSourceData = (viewModelLazy.value as SavedViewModel).allProjectAndSourceData
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        allProjectAndSourceData.observe(viewLifecycleOwner, ObserverWrapper(ActionLambda(12, this), 0.toShort()))
        progressPermission = MediaPermissionHelper(null, this, true, 1)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (requireActivity().findViewById<View>(R.id.image5) as ImageView).isClickable = true
    }

    companion object {
        @JvmStatic
        fun advanceDownload(dialog: ProgressDialog, fragment: SavedGifFragment, item: SavedGifItem) {
            // With three pending files, indexes 0 and 1 each move on to the next download; at 2,
            // the last index, the flow leaves the download phase.
            val index = fragment.currentPairIndex
            val files = fragment.pendingFiles!!
            if (index == files.lastIndex) {
                // The alert cannot be cancelled, so the only way on is the continue button, which
                // gets the same dialog, fragment and item.
                if (fragment.confirmOnLast) {
                    dialog.dismiss()
                    val builder = AlertBuilder(fragment.requireContext())
                    val params = builder.params
                    params.message = params.context.getText(R.string.missing_files_ready)
                    params.cancelable = false
                    builder.setPositiveButton(R.string.continue_action, ConfirmAdvanceListener(dialog, fragment, item)).show()
                    return
                }
                fragment.startGifDownload(item, dialog)
                return
            }
            fragment.currentPairIndex++
            fragment.downloadMissingFile(item, dialog)
        }

        @JvmStatic
        fun advanceGif(dialog: ProgressDialog, fragment: SavedGifFragment, item: SavedGifItem) {
            // After the last source, release work runs on IO instead of another load; otherwise
            // the index moves on and the next load starts.
            if (fragment.currentGifIndex == fragment.gifList!!.lastIndex) {
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = ReleaseDatabaseCoroutine(dialog, fragment, item)
                )
                return
            }
            fragment.currentGifIndex++
            fragment.startGifDownload(item, dialog)
        }

        @JvmStatic
        fun processGifList(
            fragment: SavedGifFragment,
            list: ArrayList<GifSourceData>,
            item: SavedGifItem,
            dialog: ProgressDialog
        ) {
            // Each call resets the shared state so that indexes or pending files from a previous
            // run do not carry over.
            fragment.gifList = list
            fragment.currentGifIndex = 0
            fragment.isLoaded = false
            // Local files that no longer exist but still have a download URL
            val found = ArrayList<Pair<String, File>>()
            for (source in list) {
                // Only sources whose remote list lines up one-to-one with the local uris are
                // checked, because the two are paired by position.
                if (source.remoteUris != null && source.uris.size == source.remoteUris!!.size) {
                    val iterator = source.uris.iterator()
                    var index = 0
                    while (iterator.hasNext()) {
                        val nextIndex = index + 1
                        val uri = Uri.parse(iterator.next() as String)
                        // Only file uris map to a File, since androidx toFile throws for other
                        // schemes; other uris are skipped.
                        if (uri.scheme == "file") {
                            val file = uri.toFile()
                            val url = source.remoteUris!![index] as String?
                            if (!file.exists() && url != null) {
                                found.add(Pair(url, file))
                            }
                        }
                        index = nextIndex
                    }
                }
            }
            // An empty result is stored as null, so the check below goes straight to the load
            // phase.
            val missingFiles = if (found.isEmpty()) null else found
            fragment.pendingFiles = missingFiles
            fragment.currentPairIndex = 0
            fragment.confirmOnLast = false
            if (missingFiles != null) {
                fragment.downloadMissingFile(item, dialog)
                return
            }
            fragment.startGifDownload(item, dialog)
        }
    }
}
