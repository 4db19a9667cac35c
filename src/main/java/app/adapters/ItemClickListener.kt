/*
 * Dispatches single clicks from several screens, chosen by id, casting host and arg to what each
 * case expects. Id 0 toggles selection of the current frame in an EditFragment, and id 1 applies a
 * FrameTrimFragment's crop range. Id 2 launches the picker or activity for a create option and
 * logs the choice. Any other id runs an edit option from the menu. The two adapter-backed cases
 * read the holder position at click time and return early when the holder has none.
 */
package app.adapters

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.create.CreateOption
import holders.MultiLayoutViewHolder as CreateOptionHolder
import app.dispatch.DispatchTask
import app.editor.clicks.ClickDebounce
import app.media2.ClickListener
import editoption.AlignMode as EditOption
import app.gifmaker.editor.FrameUpdateType
import app.holders.BooleanHolder
import app.media.MediaType
import app.menu.MenuFragment
import app.menu.MenuItemHolder
import app.menu.OptionTask as TaskRunnable
import app.trim.FrameTrimFragment
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifGeneratorActivity
import com.galdafen.droid.gifmaker.application.MyApplication
import com.galdafen.droid.gifmaker.creategif.fragment.CreateFragment
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.galdafen.droid.gifmaker.filePicker.FilePickerActivity
import com.galdafen.droid.gifmaker.filePicker.momento.MomentsActivity
import com.google.firebase.analytics.FirebaseAnalytics

class ItemClickListener(val id:Int, val host:Any, val arg:Any): ClickListener() {
    override fun onSingleClick(v: View) {
        when(id){
            0 -> {
                // The flag becomes the opposite of the view's current selection, and the view is
                // set to match, so the two agree after every click.
                host as BooleanHolder
                host.value = !v.isSelected
                v.isSelected = host.value
                arg as EditFragment
                val frames = arg.activeFrameFragment
                if (frames != null) {
                    val index = arg.selectedIndex
                    val selected = host.value
                    // The same flag is written to the frame item and to its image in the source
                    // container, keeping both in step.
                    val item = frames.frameItems[index]
                    item.selected = selected
                    frames.containerHolder.container().sources[item.srcIndex].setImageSelected(item.identifier, selected)
                }
                // The UI is refreshed and the DispatchTask is posted even when there is no active
                // frame fragment.
                arg.updateUi()
                arg.binding.frameNumberText.post(DispatchTask(17, arg, host))
            }
            1 -> {
                host as FrameTrimFragment
                // The source data keeps only the range from cropStart to cropEnd; then the
                // callback refreshes the frame at the position passed in arg.
                host.sourceData?.keepRange(host.cropStart, host.cropEnd)
                host.trimCallback?.let { callback ->
                    val position = arg as Int
                    callback.notifyFrameUpdated(false, position, FrameUpdateType.INVALID)
                    callback.adapter.notifyItemChanged(position)
                }
                host.dismiss()
            }
            2 -> {
                val position = (host as CreateOptionHolder).adapterPosition
                // A holder without a position is being removed or re-laid out, so the click is
                // ignored.
                if (position == RecyclerView.NO_POSITION) return
                val subArg = (arg as adapters.MultiViewAdapter).secondary as CreateFragment
                // The option's key is read before the launch so the select_item event below can
                // log it as input.
                val content = CreateFragment.getOption(position).key
                subArg.selectedPosition = position
                var intent: Intent? = null
                when(CreateFragment.getOption(position)){
                    CreateOption.PHOTO -> intent = FilePickerActivity.createIntent(subArg.requireContext(), MediaType.PHOTO, 200, true, null, null, null, true, true)
                    CreateOption.VIDEO -> intent = FilePickerActivity.createIntent(subArg.requireContext(), MediaType.VIDEO, 1, true, null, null, null, true, false)
                    // GIF and compress build identical picker intents and differ only in the key
                    // that is logged.
                    CreateOption.GIF -> intent = FilePickerActivity.createIntent(subArg.requireContext(), MediaType.GIF, 1, true, null, null, null, false, false)
                    CreateOption.AI_GIF_GENERATOR -> intent = Intent(subArg.requireContext(), AiGifGeneratorActivity::class.java)
                    // Loop GIF starts the camera directly with request code 1001 and leaves intent
                    // null, so the launch below is skipped. Without a camera app nothing opens,
                    // but the click is still logged.
                    CreateOption.LOOP_GIF -> {
                        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                        // Ensure that there's a camera activity to handle the intent
                        if (takeVideoIntent.resolveActivity(subArg.requireContext().packageManager) != null) {
                            subArg.startActivityForResult(takeVideoIntent, 1001)
                        }
                    }
                    CreateOption.MOMENTS -> intent = Intent(subArg.requireContext(), MomentsActivity::class.java)
                    CreateOption.COMPRESS_GIF -> intent = FilePickerActivity.createIntent(subArg.requireContext(), MediaType.GIF, 1, true, null, null, null, false, false)
                    else -> {}
                }
                // All other launches share request code 1000, separate from the camera's 1001.
                intent?.let { subArg.startActivityForResult(it, 1000) }
                val analytics = FirebaseAnalytics.getInstance(MyApplication.getAppContext())
                analytics.logEvent("select_item", Bundle().apply { putString("input", content) })
            }

            else->{
                val position = (host as MenuItemHolder).bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val callback = ((arg as MultiViewAdapter).items as MenuFragment).callback
                if (callback != null) {
                    // The adapter position indexes EditOption.values() directly, so the menu order
                    // must match the enum's declaration order.
                    val option = EditOption.values()[position]
                    val activity = callback as EditActivity
                    val task = TaskRunnable(10, option, activity)
                    // Ignore clicks that follow the last one within 700 ms
                    val now = System.currentTimeMillis()
                    val last = ClickDebounce.lastClickTime
                    // Clicks at 1000 and 1500 ms run only the first, while one at 1800 runs
                    // because 800 > 700; a click exactly 700 ms later is ignored. The time is kept
                    // in ClickDebounce, so the debounce covers every menu item.
                    if (last == null || now - last > 700L) {
                        ClickDebounce.lastClickTime = now
                        task.invoke()
                    }
                }
            }
        }
    }
}
