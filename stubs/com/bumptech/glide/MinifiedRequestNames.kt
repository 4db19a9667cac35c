// Stand-in for the minified member names of Glide's RequestManager and RequestBuilder as Kotlin
// callers reach them on the real classes: each hands on to Glide's own method (named in its
// comment). The builders come back without their resource type, as the callers chain them.
@file:Suppress("UNCHECKED_CAST")

package com.bumptech.glide

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.ViewTarget

/** asBitmap(). */
fun RequestManager.c(): RequestBuilder<Bitmap> = asBitmap()

/** clear(view). */
fun RequestManager.p(view: View) = clear(view)

private fun RequestBuilder<*>.typed(): RequestBuilder<Any?> = this as RequestBuilder<Any?>

/** load(Object). */
fun RequestBuilder<*>.Q(model: Any?): RequestBuilder<*> = typed().load(model)

/** load(Integer): a drawable resource (an untyped caller's value must be an Int). */
fun RequestBuilder<*>.N(resourceId: Any?): RequestBuilder<*> = typed().load(resourceId as Int?)

/** transition(options). */
fun RequestBuilder<*>.d0(options: TransitionOptions<*, *>): RequestBuilder<*> =
    typed().transition(options as TransitionOptions<*, in Any?>)

/** diskCacheStrategy(strategy). */
fun RequestBuilder<*>.V(strategy: DiskCacheStrategy): RequestBuilder<*> = typed().diskCacheStrategy(strategy)

/** diskCacheStrategy(strategy), under the name of the request options' own setter. */
fun RequestBuilder<*>.f(strategy: DiskCacheStrategy): RequestBuilder<*> = typed().diskCacheStrategy(strategy)

/** skipMemoryCache(skip). */
fun RequestBuilder<*>.c0(skip: Boolean): RequestBuilder<*> = typed().skipMemoryCache(skip)

/** skipMemoryCache(skip), under the name of the request options' own setter. */
fun RequestBuilder<*>.x(skip: Boolean): RequestBuilder<*> = typed().skipMemoryCache(skip)

/** into(view). */
fun RequestBuilder<*>.K(view: ImageView): ViewTarget<ImageView, *> = typed().into(view)
