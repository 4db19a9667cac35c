/*
 * Holds the seven views of the media preview layout, found once so that callers need no id lookups
 * later. inflate creates the layout and hands its root to bind. bind casts the root to FrameLayout
 * and fetches the six children by id through BindingViews.required, in the order the constructor
 * takes them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.galdafen.droid.common.widget.blurview.BlurView;
import com.galdafen.droid.gifmaker.R;

/**
 * View binding for the media preview (layout fragment_simple_media_preview): the blurred overlay
 * behind it, the image preview, the card holding a video's picture or an audio file's thumbnail,
 * and the playback controls.
 */
public final class SimpleMediaPreviewBinding implements k2.a_2 {
    public final FrameLayout rootLayout;
    public final BlurView overlayView;
    public final ImageView previewView;
    public final CardView audioVideoCardView;
    public final ImageView audioThumbnailImageView;
    /**
     * videoView holds the PlayerView bound to media_preview_video, and playerView holds the
     * PlayerControlView bound to media_preview_controls.
     */
    public final PlayerView videoView;
    public final PlayerControlView playerView;

    public SimpleMediaPreviewBinding(FrameLayout rootLayout, BlurView overlayView, ImageView previewView,
            CardView audioVideoCardView, ImageView audioThumbnailImageView, PlayerView videoView,
            PlayerControlView playerView) {
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
        this.previewView = previewView;
        this.audioVideoCardView = audioVideoCardView;
        this.audioThumbnailImageView = audioThumbnailImageView;
        this.videoView = videoView;
        this.playerView = playerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static SimpleMediaPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params from it; attaching is done by hand
        // below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_simple_media_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimpleMediaPreviewBinding bind(View root) {
        // Each required call gets its view type from the constructor parameter it fills, so the
        // order of ids here must match the parameter order.
        return new SimpleMediaPreviewBinding((FrameLayout) root,
                BindingViews.required(root, R.id.media_preview_overlay),
                BindingViews.required(root, R.id.media_preview_image),
                BindingViews.required(root, R.id.media_preview_card),
                BindingViews.required(root, R.id.media_preview_audio_thumbnail),
                BindingViews.required(root, R.id.media_preview_video),
                BindingViews.required(root, R.id.media_preview_controls));
    }
}
