/*
 * Subclasses Glide's RequestManager so the requests it starts are GlideRequest builders. as
 * creates a GlideRequest directly, and the inherited asX and load paths are built on as, so their
 * results can be cast to GlideRequest. setRequestOptions makes sure the manager's default options
 * are a GlideRequestOptions.
 */
package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public final class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Same as load(String), but declared to return GlideRequest, so callers need no cast.
     */
    public final GlideRequest loadString(String object) {
        return (GlideRequest) super.load(object);
    }

    @Override
    public final RequestBuilder as(Class resourceClass) {
        // Hands the builder this manager along with its glide and context, so each request is tied
        // to this manager's lifecycle.
        return new GlideRequest(glide, this, resourceClass, context);
    }

    @Override
    public final RequestBuilder asBitmap() {
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable() {
        // Builds through as with Drawable.class rather than super, so the result is also a
        // GlideRequest.
        return (GlideRequest) as(Drawable.class);
    }

    @Override
    public final RequestBuilder asGif() {
        return (GlideRequest) super.asGif();
    }

    @Override
    public final RequestBuilder load(Uri object) {
        return (GlideRequest) super.load(object);
    }

    @Override
    public final RequestBuilder load(File object) {
        return (GlideRequest) super.load(object);
    }

    @Override
    public final RequestBuilder load(Integer object) {
        return (GlideRequest) super.load(object);
    }

    @Override
    public final RequestBuilder load(String object) {
        return (GlideRequest) super.load(object);
    }

    public final GlideRequest asDrawableRequest() {
        // A typed form of asDrawable that returns GlideRequest.
        return (GlideRequest) asDrawable();
    }

    @Override
    public final void setRequestOptions(RequestOptions toSet) {
        // A GlideRequestOptions is passed on as it is; any other RequestOptions is first copied
        // onto a new GlideRequestOptions through applyOptions.
        if (toSet instanceof GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideRequestOptions().applyOptions(toSet));
        }
    }
}
