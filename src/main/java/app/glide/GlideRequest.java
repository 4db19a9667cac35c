/*
 * Subclasses Glide's RequestBuilder so every chained call hands back a GlideRequest. Each override
 * calls the superclass method and casts the result. The casts hold because those methods return
 * this builder or a clone of it, and a Java clone keeps the runtime class. Extra methods with
 * app-specific names wrap common settings such as disk cache strategy, centre crop, size override,
 * signature key and cache-only loading, so callers keep the GlideRequest type without casting.
 * Instances come from GlideRequests.as, which ties each one to that manager.
 */
package app.glide;

import com.galdafen.droid.gifmaker.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public final class GlideRequest extends RequestBuilder {

	/**
	 * transcodeClass is the resource type the request delivers, for example Bitmap, Drawable or
	 * GifDrawable.
	 */
	public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	@Override
	public final BaseRequestOptions transform(Transformation transformation) {
		// A transformation set here is required.
		return (GlideRequest) super.transform(transformation);
	}

	@Override
	public final BaseRequestOptions dontTransform() {
		return (GlideRequest) super.dontTransform();
	}

	@Override
	public final RequestBuilder listener(RequestListener listener) {
		// In Glide this replaces any listeners set before rather than adding to them.
		return (GlideRequest) super.listener(listener);
	}

	@Override
	public final RequestBuilder apply(BaseRequestOptions options) {
		return (GlideRequest) super.apply(options);
	}

	@Override
	public final RequestBuilder error(RequestBuilder request) {
		return (GlideRequest) super.error(request);
	}

	@Override
	public final RequestBuilder load(Uri uri) {
		return (GlideRequest) super.load(uri);
	}

	@Override
	public final RequestBuilder load(File file) {
		// File, Object and String models all go through the shared model setter.
		return (GlideRequest) super.load(file);
	}

	@Override
	public final RequestBuilder load(Integer integer) {
		return (GlideRequest) super.load(integer);
	}

	@Override
	public final RequestBuilder load(Object o) {
		return (GlideRequest) super.load(o);
	}

	@Override
	public final RequestBuilder load(String s) {
		return (GlideRequest) super.load(s);
	}

	@Override
	public final RequestBuilder transition(TransitionOptions transition) {
		return (GlideRequest) super.transition(transition);
	}

	/**
	 * Same as listener, but declared to return GlideRequest, so a chain can go on without a cast.
	 */
	public final GlideRequest withListener(RequestListener listener) {
		return (GlideRequest) super.listener(listener);
	}

	public final GlideRequest applyOptions(BaseRequestOptions options) {
		return (GlideRequest) super.apply(options);
	}

	/**
	 * Sets the disk cache strategy, not a transformation. Overload resolution picks this method
	 * only for a DiskCacheStrategy argument.
	 */
	public final GlideRequest transform(DiskCacheStrategy toTransform) {
		return (GlideRequest) super.diskCacheStrategy(toTransform);
	}

	/**
	 * Applies centre crop only: the image is scaled to fill the target and the overflow is
	 * cropped.
	 */
	public final GlideRequest applyPreset() {
		return (GlideRequest) super.centerCrop();
	}

	// A null model clears the fallback request; otherwise a cleared clone of this request loads it
	public final GlideRequest signature(Comparable toTransform) {
		// The fallback is a clone of this request with its own fallback and thumbnail cleared, so
		// requests cannot nest, loading the new model.
		return (GlideRequest) super.error(toTransform);
	}

	public final GlideRequest loadUri(Uri toTransform) {
		return (GlideRequest) super.load(toTransform);
	}

	/**
	 * Sets the bundled glide_placeholder drawable as the model itself through load(Integer),
	 * replacing any model set before. It does not set an image to show while another model loads.
	 */
	public final GlideRequest placeholder() {
		return (GlideRequest) super.load(R.drawable.glide_placeholder);
	}

	/**
	 * Width and height are in pixels, and the image is sized to them instead of to the target
	 * view.
	 */
	public final GlideRequest overrideSize(int width, int height) {
		return (GlideRequest) super.override(width, height);
	}

	/**
	 * The key becomes part of the cache key, so changing it makes Glide miss entries cached under
	 * the old key.
	 */
	public final GlideRequest withKey(Key key) {
		return (GlideRequest) super.signature(key);
	}

	/**
	 * With true, a model that is not already cached makes the load fail instead of being fetched.
	 */
	public final GlideRequest onlyRetrieveFromCache(boolean toTransform) {
		return (GlideRequest) super.onlyRetrieveFromCache(toTransform);
	}

	@Override
	public final GlideRequest clone() {
		// The copy carries the same model and options, and changes made to it afterwards do not
		// reach this builder.
		return (GlideRequest) super.clone();
	}

	@Override
	public final BaseRequestOptions decode(Class c) {
		return (GlideRequest) super.decode(c);
	}

	public final GlideRequest transitionOptions(TransitionOptions toTransform) {
		// Same as transition, but declared to return GlideRequest.
		return (GlideRequest) super.transition(toTransform);
	}

	@Override
	public final BaseRequestOptions centerInside() {
		return (GlideRequest) super.centerInside();
	}

	@Override
	public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
		return (GlideRequest) super.diskCacheStrategy(strategy);
	}

	@Override
	public final BaseRequestOptions centerCrop() {
		return (GlideRequest) super.centerCrop();
	}

	@Override
	public final BaseRequestOptions circleCrop() {
		return (GlideRequest) super.circleCrop();
	}

	@Override
	public final BaseRequestOptions downsample(DownsampleStrategy strategy) {
		// Same fixed-key path as in GlideRequestOptions: the strategy is stored under DownsampleStrategy.OPTION.
		return (GlideRequest) set(DownsampleStrategy.OPTION, strategy);
	}

	@Override
	public final BaseRequestOptions lock() {
		// Locks and returns this without a copy, so it changes this builder.
		return (GlideRequest) super.lock();
	}

	@Override
	public final BaseRequestOptions fitCenter() {
		return (GlideRequest) super.fitCenter();
	}

	@Override
	public final BaseRequestOptions optionalCenterCrop() {
		return (GlideRequest) super.optionalCenterCrop();
	}

	@Override
	public final BaseRequestOptions optionalFitCenter() {
		return (GlideRequest) super.optionalFitCenter();
	}

	@Override
	public final BaseRequestOptions override(int width, int height) {
		return (GlideRequest) super.override(width, height);
	}

	@Override
	public final BaseRequestOptions placeholder(Drawable drawable) {
		return (GlideRequest) super.placeholder(drawable);
	}

	@Override
	public final BaseRequestOptions priority(Priority priority) {
		return (GlideRequest) super.priority(priority);
	}

	@Override
	public final BaseRequestOptions set(Option option, Object value) {
		return (GlideRequest) super.set(option, value);
	}

	@Override
	public final BaseRequestOptions signature(Key key) {
		return (GlideRequest) super.signature(key);
	}

	@Override
	public final BaseRequestOptions theme(Resources.Theme theme) {
		return (GlideRequest) super.theme(theme);
	}
}
