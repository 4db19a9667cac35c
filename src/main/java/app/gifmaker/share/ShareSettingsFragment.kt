package app.gifmaker.share

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.ShareSettingsBinding
import app.export.ExportFormat
import app.export.ExportQuality
import app.export.MaxFileSize
import app.export.RepeatMode
import app.export.ShareOption
import app.export.ShareSettingsData
import app.export.TextEntry
import com.galdafen.droid.gifmaker.R
import formatting.repeatLabel

/**
 * The share settings dialog: the export format first, then the choices that depend on it (dither,
 * repeat, quality) and the file size limit. Its close button and its share button
 * (ShareButtonClickListener) end it; sharing goes through [listener], the host it is attached to.
 * The share option arrives as its ordinal under "share_option_key".
 */
class ShareSettingsFragment : DialogFragment() {

    lateinit var binding: ShareSettingsBinding

    /** The host that shares with the chosen settings; null while detached. */
    var listener: Any? = null

    lateinit var shareOption: ShareOption

    /** The formats the app can write: GIF only (it has no video encoder). */
    val exportFormats: List<ExportFormat> = listOf(ExportFormat.GIF)

    var currentExportFormat: ExportFormat = exportFormats[0]

    /** The repeat choices of [currentExportFormat]; set by [initSettingsData]. */
    var repeats: List<RepeatMode> = emptyList()

    val exportQualities: List<ExportQuality> = ExportQuality.entries

    /** The settings as chosen so far, made anew for each format by [initSettingsData]. */
    lateinit var currentSettingsData: ShareSettingsData

    /** 1 when the file is made to fit [selectedSize], 0 for no size limit. */
    var type = 0

    private val sizeOptions: List<TextEntry> = MaxFileSize.entries.map {
        // Sizes below one megabyte are labelled in kilobytes.
        TextEntry(it.valueInMB, if (it.valueInMB < 1f) "${(it.valueInMB * 1000).toInt()} KB" else "${it.valueInMB.toInt()} MB")
    }

    /** The chosen size limit, read when [type] is 1. */
    var selectedSize: TextEntry? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareOption = ShareOption.entries[requireArguments().getInt("share_option_key")]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShareSettingsBinding.inflate(inflater, container, false)
        binding.formatToggle.title.setText(R.string.share_settings_format)
        binding.startHandle.title.setText(R.string.share_settings_dither)
        binding.endMarker.title.setText(R.string.repeat_title)
        binding.startMarker.title.setText(R.string.share_settings_quality)
        binding.sizeToggle.title.setText(R.string.share_settings_size)

        binding.formatToggle.toggleSwitch.apply {
            setLabels(ArrayList(exportFormats.map { it.formatName }))
            checkedTogglePosition = exportFormats.indexOf(currentExportFormat)
            setOnToggleSwitchChangeListener(ExportSwitchListener(this@ShareSettingsFragment, 0))
        }
        initSettingsData()
        setupOptimizeToggle()
        setupRepeatToggle()
        setupQualityToggle()
        setupSizeToggle()

        binding.closeButton.setOnClickListener(ShareButtonClickListener(this, 0))
        binding.shareButton.setOnClickListener(ShareButtonClickListener(this, 1))
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Starts the settings of [currentExportFormat] afresh: its repeat choices (a GIF loops forever
     * or 5 to 15 times, a video plays 1 to 5 times), the first repeat and quality, dither on.
     */
    fun initSettingsData() {
        repeats = when (currentExportFormat) {
            ExportFormat.MP4 -> listOf(RepeatMode._1, RepeatMode._2, RepeatMode._3, RepeatMode._5)
            else -> listOf(RepeatMode.Forever, RepeatMode._5, RepeatMode._10, RepeatMode._15)
        }
        currentSettingsData = ShareSettingsData(currentExportFormat, repeats[0], exportQualities[0])
    }

    /** The dither choice, shown for a GIF only: a video has no palette to dither to. */
    fun setupOptimizeToggle() {
        binding.startHandle.root.visibility = if (currentExportFormat == ExportFormat.GIF) View.VISIBLE else View.GONE
        binding.startHandle.toggleSwitch.apply {
            setLabels(arrayListOf(getString(R.string.share_settings_dither_on), getString(R.string.share_settings_dither_off)))
            checkedTogglePosition = if (currentSettingsData.isDitherEnabled) 0 else 1
            setOnToggleSwitchChangeListener(ExportSwitchListener(this@ShareSettingsFragment, 2))
        }
    }

    fun setupRepeatToggle() {
        binding.endMarker.toggleSwitch.apply {
            setLabels(ArrayList(repeats.map { it.repeatLabel(currentExportFormat) }))
            checkedTogglePosition = repeats.indexOf(currentSettingsData.repeat)
            setOnToggleSwitchChangeListener(ExportSwitchListener(this@ShareSettingsFragment, 1))
        }
    }

    fun setupQualityToggle() {
        binding.startMarker.toggleSwitch.apply {
            setLabels(ArrayList(exportQualities.map { it.name }))
            checkedTogglePosition = exportQualities.indexOf(currentSettingsData.exportQuality)
            setOnToggleSwitchChangeListener(ExportSwitchListener(this@ShareSettingsFragment, 3))
        }
    }

    /** No limit first, then the sizes; picking a size sets [type] 1 and [selectedSize]. */
    private fun setupSizeToggle() {
        binding.sizeToggle.toggleSwitch.apply {
            setLabels(ArrayList(listOf(getString(R.string.share_settings_no_limit)) + sizeOptions.map { it.text }))
            checkedTogglePosition = if (type == 1) sizeOptions.indexOf(selectedSize) + 1 else 0
            setOnToggleSwitchChangeListener { position, _ ->
                type = if (position == 0) 0 else 1
                selectedSize = if (position == 0) null else sizeOptions[position - 1]
            }
        }
    }
}
