/*
 * Subclasses Glide's RequestOptions so every option call returns a GlideRequestOptions, by calling
 * the superclass method and casting the result. GlideRequests.setRequestOptions wraps any plain
 * RequestOptions in this type through applyOptions, so a manager's default options are of this
 * class. downsample goes through set rather than straight to the superclass, so set's override
 * also governs downsample.
 */
package app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {

    @Override
    public final RequestOptions transform(Transformation<Bitmap> transformation) {
        // A transformation set here is required.
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public final RequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    /**
     * A typed form of apply for a concrete RequestOptions, used by GlideRequests on a fresh
     * instance. Only values that are set in options overwrite those already here.
     */
    public final GlideRequestOptions applyOptions(RequestOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public final RequestOptions apply(BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public final RequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public final RequestOptions decode(Class<?> c) {
        return (GlideRequestOptions) super.decode(c);
    }

    @Override
    public final RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final RequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public final RequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public final RequestOptions downsample(DownsampleStrategy strategy) {
        // Stores the strategy under the fixed option key DownsampleStrategy.OPTION through set, so it
        // passes through this class's own override.
        return (GlideRequestOptions) set(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final RequestOptions lock() {
        // Locks and returns this itself, not a copy.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    public final RequestOptions fitCenter() {
        // Scales the image to fit inside the target, keeping its aspect ratio, with no cropping.
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public final RequestOptions optionalCenterCrop() {
        // The optional forms apply only to resource types that have a matching transformation and
        // do not fail for other types.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final RequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final RequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public final RequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public final RequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public final RequestOptions set(Option option, Object value) {
        // downsample also goes through this method.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public final RequestOptions signature(Key key) {
        // The key becomes part of the cache key, so a new key misses entries cached under the old
        // one.
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public final RequestOptions onlyRetrieveFromCache(boolean z) {
        // With true, a load whose result is not already cached fails instead of fetching.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(z);
    }

    @Override
    public final RequestOptions theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }
}
