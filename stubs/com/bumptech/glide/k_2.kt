// Stand-in for the minified name k of Glide's RequestBuilder: the real request builder (a subclass
// built as RequestManager.as(Class) builds one), with the members its callers reach under their
// minified names handing on to Glide's own.
package com.bumptech.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import java.util.concurrent.Executor

@Suppress("UNCHECKED_CAST")
class k_2<T>(glide: Glide, requestManager: RequestManager, transcodeClass: Class<T>, context: Context) :
    RequestBuilder<T>(glide, requestManager, transcodeClass, context) {

    /** diskCacheStrategy(strategy). */
    fun f(strategy: DiskCacheStrategy): k_2<T> = diskCacheStrategy(strategy) as k_2<T>

    /** dontAnimate(). */
    fun g(): k_2<T> = dontAnimate() as k_2<T>

    /** dontTransform(). */
    fun h(): k_2<T> = dontTransform() as k_2<T>

    /** skipMemoryCache(skip). */
    fun x(skip: Boolean): k_2<T> = skipMemoryCache(skip) as k_2<T>

    /** addListener(listener). */
    fun D(listener: RequestListener<T>?): k_2<T> = addListener(listener) as k_2<T>

    /** apply(options). */
    fun E_4(options: BaseRequestOptions<*>): k_2<T> = apply(options) as k_2<T>

    /** load(Integer): a drawable resource. */
    fun N(resourceId: Int?): k_2<T> = load(resourceId) as k_2<T>

    /** load(Object). */
    fun O(model: Any?): k_2<T> = load(model) as k_2<T>

    /** transition(options). */
    fun S(options: TransitionOptions<*, in T>): k_2<T> = transition(options) as k_2<T>

    /** into(view). */
    fun K(view: ImageView?): ViewTarget<ImageView, T> = into(view!!)

    /** into(target, listener, options, executor): this load with [options] (this builder's own when they are it), into [target]. */
    fun <Y : Target<T>> J(target: Y, listener: RequestListener<T>?, options: BaseRequestOptions<*>, executor: Executor): Y =
        (if (options === this) this else apply(options)).into(target, listener, executor)

    /** dontAnimate(), as the typed request names it. */
    fun W(): k_2<T> = dontAnimate() as k_2<T>

    /** diskCacheStrategy(strategy), as the typed request names it. */
    fun V(strategy: DiskCacheStrategy): k_2<T> = diskCacheStrategy(strategy) as k_2<T>

    /** skipMemoryCache(skip), as the typed request names it. */
    fun c0(skip: Boolean): k_2<T> = skipMemoryCache(skip) as k_2<T>

    /** centerCrop(), as the typed request names it. */
    fun Z(): k_2<T> = centerCrop() as k_2<T>

    /** apply(options), as the typed request names it. */
    fun U(options: BaseRequestOptions<*>): k_2<T> = apply(options) as k_2<T>
}
