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
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The preview container (bound from R.id.preview_container) that holds the player. */
    public SizeChangeCallbackConstraintLayout getPreviewContainer() {
        return labelPrice;
    }

    /** The frame player view (bound from R.id.image_player). */
    public ImagePlayerView getPlayerView() {
        return image;
    }

}
