package app.glide;

import M9.g_2;
import M9.n_2;

import P9.h_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Request manager that hands out GlideRequest builders, so every load chain keeps the typed
 * methods.
 */
public final class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, g_2 lifecycle, n_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public final GlideRequest loadString(String object) {
        return (GlideRequest) super.u(object);
    }

    @Override
    public final RequestBuilder a(Class resourceClass) {
        // Every builder made here is a GlideRequest; the casts in the other methods depend on
        // this.
        return new GlideRequest(d, this, resourceClass, e);
    }

    @Override
    public final RequestBuilder c() {
        return (GlideRequest) super.c();
    }

    @Override
    public final RequestBuilder e() {
        // Builds through a with Drawable.class rather than super, so the result is also a
        // GlideRequest.
        return (GlideRequest) a(Drawable.class);
    }

    @Override
    public final RequestBuilder n() {
        return (GlideRequest) super.n();
    }

    @Override
    public final RequestBuilder r(Uri object) {
        return (GlideRequest) super.r(object);
    }

    @Override
    public final RequestBuilder s(File object) {
        return (GlideRequest) super.s(object);
    }

    @Override
    public final RequestBuilder t(Integer object) {
        return (GlideRequest) super.t(object);
    }

    @Override
    public final RequestBuilder u(String object) {
        return (GlideRequest) super.u(object);
    }

    public final GlideRequest asDrawableRequest() {
        return (GlideRequest) super.c();
    }

    @Override
    public final void x(h_2 toSet) {
        // Stored options must be GlideRequestOptions; any other options are copied into a new
        // GlideRequestOptions first, so later typed chaining on them works.
        if (toSet instanceof GlideRequestOptions) {
            super.x(toSet);
        } else {
            super.x(new GlideRequestOptions().applyOptions(toSet));
        }
    }
}
