/*
 * Shows a two-column grid of create options built from parallel title, description and image
 * resource arrays, and opens EditActivity with an input descriptor once a media query is ready.
 * The query can arrive in three ways: through onResult from the VideoPicker, as a result with
 * request code 1000 carrying "processing_data", or as a camera video (code 1001). A camera video
 * is first shown in a VideoPreviewFragment and handed to the picker when onVideoPicked is called.
 * selectedPosition picks the media type through toMediaType, and both it and the pending camera
 * URI are kept in the saved-state bundle. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.galdafen.droid.gifmaker.creategif.fragment

import adapters.MultiViewAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseFragment
import app.binding.ListBinding
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.creategif.CreateViewModel
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.google.android.gms.internal.measurement.D1_2
import app.grid.GridSpacingItemDecoration
import input.createInputInfo
import app.obdelia.DialogCallback
import app.obdelia.VideoPreviewFragment
import items.GifItem
import app.media3.MediaType2
import app.playback.PlaybackDirection
import app.dispatch5.ItemQuery
import app.dispatch5.ResultCallback
import processing.VideoPicker
import app.media2.VideoUtils

class CreateFragment : BaseFragment(), ResultCallback, DialogCallback {

    /**
     * The picker's result goes straight to startEditor, which uses whatever selectedPosition holds
     * at that moment.
     */
    override fun onResult(processingData: ItemQuery) {
        startEditor(processingData)
    }

    lateinit var gifItemNames: ArrayList<String>
    lateinit var gifItemDescriptions: ArrayList<String>

    private var binding: ListBinding? = null

    /**
     * -1 means no option has been chosen, and toMediaType maps it to UNDEFINED; the value is
     * restored in onCreate after recreation.
     */
    var selectedPosition: Int = -1

    /**
     * The picker reports back through onResult because its callback is set to this fragment.
     */
    private val mediaLoader = VideoPicker(null, this, 1).apply {
        callback = this@CreateFragment
    }

    // ================= PROCESS =================

    private fun startEditor(processingData: ItemQuery) {

        // For example, position 6 gives LOOP_GIF, which also sets LOOP as the playback direction
        // below. Position 3 gives AI_GIF_GENERATOR, the only type that turns metadata off.
        val inputType = toMediaType(selectedPosition)

        val inputInfo = createInputInfo(
            type = inputType,
            info = processingData,
            direction = if (inputType == MediaType2.LOOP_GIF) PlaybackDirection.LOOP else null,
            metadata = inputType != MediaType2.AI_GIF_GENERATOR
        )

        val intent = Intent(requireContext(), EditActivity::class.java)
        intent.putExtra("input_info", inputInfo)
        // The flag is true only for COMPRESS_GIF, which is position 5.
        intent.putExtra("gif_compress", inputType == MediaType2.COMPRESS_GIF)
        startActivity(intent)
    }

    /**
     * Set when the camera returns a video and saved across recreation, so the preview dialog can
     * still have it processed after the fragment is rebuilt.
     */
    private var pendingVideoUri: Uri? = null

    /**
     * Does nothing while no camera video is pending; otherwise the URI goes to the picker, whose
     * callback is this fragment.
     */
    override fun onVideoPicked() {
        mediaLoader.let { m ->
            pendingVideoUri?.let { uri ->
                m.processVideo(uri)
            }
        }
    }

    // ================= CAMERA SUPPORT =================

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 1000 returns a ready ItemQuery. A missing extra is ignored instead of starting
        // the editor without input.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            val processingData = data.getParcelableExtra<ItemQuery>("processing_data")
            processingData?.let { startEditor(it) }
        }

        // Request 1001 is a camera capture. The URI is stored before the preview opens so that
        // onVideoPicked can reach it later.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {

            data?.data?.let { uri ->
                pendingVideoUri = uri

                val dialog = VideoPreviewFragment()
                val args = Bundle()
                args.putParcelable("uri", uri)
                // The preview always opens as LOOP_GIF, whatever selectedPosition holds.
                args.putParcelable("input_type", MediaType2.LOOP_GIF)
                args.putBoolean("dismissOnRecreation", false)
                dialog.arguments = args
                dialog.show(childFragmentManager, null)
            }
        }
    }

    // ================= ACTIVITY RECREATION =================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on recreation; on first creation selectedPosition stays -1 and pendingVideoUri
        // stays null.
        savedInstanceState?.let {
            selectedPosition = it.getInt("item_click_position")
            pendingVideoUri = it.getParcelable<Uri>("camera_video_uri")
        }
    }

    // ================= CREATE VIEW =================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The title, description and image arrays are read by the same index, so they must list
        // the options in the same order; the loop length comes from the titles.
        gifItemNames = ArrayList(resources.getStringArray(R.array.gifMakerTitles).toList())
        gifItemDescriptions = ArrayList(resources.getStringArray(R.array.gifMakerDescriptions).toList())

        val untypedArray = context?.resources?.obtainTypedArray(R.array.gifMakerImages)

        val viewModel = ViewModelProvider(this).get(CreateViewModel::class.java)

        val view = inflater.inflate(R.layout.fragment_users, container, false)
        // A missing list view fails immediately, with its resource name in the message.
        val recycler = D1_2.f(R.id.create_options_list, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.create_options_list)
            )
        // The inflated root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        binding = ListBinding(root, recycler, 3)

        binding!!.recycler.layoutManager = GridLayoutManager(context, 2).also {
            it.orientation = GridLayoutManager.VERTICAL
        }

        // The 12 dp spacing is converted to pixels to match the two-column grid.
        binding!!.recycler.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                VideoUtils.dpToPxInt(requireContext(), 12),
                true
            )
        )

        val itemList = ArrayList<GifItem>()

        for (i in gifItemNames.indices) {
            val name = gifItemNames[i]
            val description = gifItemDescriptions[i]
            // 0 is returned when the entry at i holds no resource.
            val image = untypedArray!!.getResourceId(i, 0)
            itemList.add(GifItem(image, name, description))
        }

        // Without a context the recycler is left with no adapter.
        binding!!.recycler.adapter =
            context?.let {
                MultiViewAdapter(
                    it,
                    itemList,
                    this
                )
            }

        // Recycled only after the loop, since the loop reads image IDs from it.
        untypedArray?.recycle()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment instance lives
        // on.
        binding = null
    }

    // ================= TOOLBAR =================

    override fun onResume() {
        super.onResume()

        // Makes the activity's toolbar icon clickable again, since GifFragment turns clicks off on
        // its first tab.
        requireActivity().findViewById<ImageView>(R.id.img_right_side).isClickable = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read in onCreate.
        outState.putInt("item_click_position", selectedPosition)
        outState.putParcelable("camera_video_uri", pendingVideoUri)
        super.onSaveInstanceState(outState)
    }

    companion object {

        /**
         * Positions 0 to 6 follow the grid order; any other value, including -1, becomes
         * UNDEFINED.
         */
        fun toMediaType(position: Int): MediaType2 = when (position) {

            0 -> MediaType2.VIDEO
            1 -> MediaType2.PHOTO
            2 -> MediaType2.GIF
            3 -> MediaType2.AI_GIF_GENERATOR
            4 -> MediaType2.MOMENTS
            5 -> MediaType2.COMPRESS_GIF
            6 -> MediaType2.LOOP_GIF

            else -> MediaType2.UNDEFINED
        }

        /** The create option shown at [position] of the grid (the same order as [toMediaType]). */
        fun getOption(position: Int): app.create.CreateOption = app.create.CreateOption.values()[position]
    }
}
