package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.ItemSwitchBinding;

import com.galdafen.droid.gifmaker.R;

import com.galdafen.droid.gifmaker.customView.SizeChangeCallbackConstraintLayout;
import com.galdafen.droid.gifmaker.editPage.imagePlayer.view.ImagePlayerView;
import com.galdafen.droid.sticker.StickerView;

import viewbinding.ViewBinding;

/**
 * View binding for the editor layout.
 */
public final class EditorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TitledImageBinding bottomScaleLabel;
    public final RelativeLayout bottomNavigationBar;
    public final ImageView tvMainFrame;
    public final FrameLayout scaleFrame;
    public final FrameLayout scaleLeftFrame;
    public final FrameLayout scaleRightFrame;
    public final Guideline guideTop;
    public final FrameLayout scaleTopFrame;
    public final ImagePlayerView image;
    public final SizeChangeCallbackConstraintLayout labelPrice;
    public final ConstraintLayout layouts;
    public final FrameLayout scaleBottomFrame;
    public final Guideline guideEnd;
    public final LinearLayout rotationMirror;
    public final RecyclerView effectRecycler;
    public final StickerView stickerView;
    public final ItemSwitchBinding effectLayout;
    public final Guideline guideLeft;
    public final TitledImageBinding topScaleLabel;
    /** The editor's tool row, placed below toolBarGuideline. */
    public final ViewBinding controls;
    public final Guideline toolBarGuideline;
    /** The area an option page opens in (frame3), and the guideline it slides up on. */
    public final FrameLayout frame3;
    public final Guideline editOptionViewContainerGuideline;
    /** The blank area kept free under the share sheet (frame5), and the guideline it slides on. */
    public final FrameLayout frame5;
    public final Guideline shareBlankViewContainerGuideline;
    /** The share sheet's toggle icon, showing whether the sheet is open. */
    public final ImageView imageView;

    /**
     * Fields are assigned by position, not by parameter name: guideLeft goes to guideTop,
     * guideBottom to guideEnd, and guideRight to guideLeft. The drag frames go to the scale frames
     * in this order: red, orange, blue, yellow, green. Reordering arguments silently rewires the
     * views.
     */
    public EditorBinding(
            ConstraintLayout root,
            TitledImageBinding topLabel,
            RelativeLayout menu,
            ImageView photo,
            FrameLayout dragRed,
            FrameLayout dragOrange,
            FrameLayout dragBlue,
            Guideline guideLeft,
            FrameLayout dragYellow,
            ImagePlayerView imagePlayerView,
            SizeChangeCallbackConstraintLayout centerControls,
            ConstraintLayout pip,
            FrameLayout dragGreen,
            Guideline guideBottom,
            LinearLayout layoutWithMargin,
            RecyclerView recyclerInbox,
            StickerView stickerView,
            ItemSwitchBinding pipControls,
            Guideline guideRight,
            TitledImageBinding bottomLabel
    ) {
        this.rootView = root;
        this.topScaleLabel = topLabel;
        this.bottomNavigationBar = menu;
        this.tvMainFrame = photo;
        this.scaleFrame = dragRed;
        this.scaleLeftFrame = dragOrange;
        this.scaleRightFrame = dragBlue;
        this.guideTop = guideLeft;
        this.scaleTopFrame = dragYellow;
        this.image = imagePlayerView;
        this.labelPrice = centerControls;
        this.layouts = pip;
        this.scaleBottomFrame = dragGreen;
        this.guideEnd = guideBottom;
        this.rotationMirror = layoutWithMargin;
        this.effectRecycler = recyclerInbox;
        this.stickerView = stickerView;
        this.effectLayout = pipControls;
        this.guideLeft = guideRight;
        this.bottomScaleLabel = bottomLabel;
        View controlsRoot = root.findViewById(R.id.edit_controls);
        this.controls = () -> controlsRoot;
        this.toolBarGuideline = root.findViewById(R.id.tool_bar_guideline);
        this.frame3 = root.findViewById(R.id.edit_option_view_container);
        this.editOptionViewContainerGuideline = root.findViewById(R.id.edit_option_view_container_guideline);
        this.frame5 = root.findViewById(R.id.share_blank_view_container);
        this.shareBlankViewContainerGuideline = root.findViewById(R.id.share_blank_view_container_guideline);
        this.imageView = root.findViewById(R.id.share_sheet_toggle);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The preview container (bound from R.id.preview_container) that holds the player. */
    public SizeChangeCallbackConstraintLayout getPreviewContainer() {
        return labelPrice;
    }

    /** The whole editor content (the root), whose first layout the animations wait for. */
    public View getContentLayout() {
        return rootView;
    }

    /** The edit area under the preview (R.id.edit_layouts), moved while text is edited. */
    public ConstraintLayout getCustomLayout() {
        return layouts;
    }

    /** The preview, which takes the focus back from a text field. */
    public SizeChangeCallbackConstraintLayout getCustomSurface() {
        return labelPrice;
    }

    /** The frames timeline container (R.id.timeline_container), hidden under the colour picker. */
    public FrameLayout getFrameContainer() {
        return layouts.findViewById(R.id.timeline_container);
    }

    /** The frame player view (bound from R.id.image_player). */
    public ImagePlayerView getPlayerView() {
        return image;
    }

}
