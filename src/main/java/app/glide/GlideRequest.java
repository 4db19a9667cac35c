package app.glide;

import G9.n_2;

import P9.g_2;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.talletia.cloudgyf.ui.adapter.GyfAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import java.io.File;

import x9.h_2;
import x9.k_2;
import x9.p_2;

import z9.m_2;

/**
 * Typed builder: each override narrows the return to GlideRequest so chained calls keep this type.
 */
public final class GlideRequest extends RequestBuilder {

	public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	@Override
	public final P9.a_2 A(p_2 transformation) {
		// Calls B with true, bypassing super.A.
		return (GlideRequest) B(transformation, true);
	}

	@Override
	public final P9.a_2 C() {
		return (GlideRequest) super.C();
	}

	@Override
	public final RequestBuilder D(g_2 listener) {
		return (GlideRequest) super.D(listener);
	}

	@Override
	public final RequestBuilder E_4(P9.a_2 options) {
		return (GlideRequest) super.E_4(options);
	}

	@Override
	public final RequestBuilder H_3() {
		return (GlideRequest) super.H_3();
	}

	@Override
	public final RequestBuilder I(RequestBuilder request) {
		return (GlideRequest) super.I(request);
	}

	@Override
	public final RequestBuilder L(Uri uri) {
		return (GlideRequest) super.L(uri);
	}

	@Override
	public final RequestBuilder M(File file) {
		// File, Object and String models all go through Q, the shared model setter.
		return (GlideRequest) Q(file);
	}

	@Override
	public final RequestBuilder N(Integer integer) {
		return (GlideRequest) super.N(integer);
	}

	@Override
	public final RequestBuilder O(Object o) {
		return (GlideRequest) Q(o);
	}

	@Override
	public final RequestBuilder P(String s) {
		return (GlideRequest) Q(s);
	}

	@Override
	public final RequestBuilder R() {
		return (GlideRequest) super.R();
	}

	@Override
	public final RequestBuilder S(TransitionOptions transition) {
		return (GlideRequest) super.S(transition);
	}

	/**
	 * Named wrappers below delegate to the same super methods as the short overrides, so both
	 * forms act alike.
	 */
	public final GlideRequest withListener(g_2 listener) {
		return (GlideRequest) super.D(listener);
	}

	public final GlideRequest applyOptions(P9.a_2 options) {
		return (GlideRequest) super.E_4(options);
	}

	public final GlideRequest transform(m_2 toTransform) {
		return (GlideRequest) super.f(toTransform);
	}

	public final GlideRequest applyPreset() {
		return (GlideRequest) super.g();
	}

	// A null model clears the fallback request; otherwise a cleared clone of this request loads it
	public final GlideRequest signature(Comparable toTransform) {
		if (toTransform == null) {
			return (GlideRequest) super.I(null);
		}
		// Clones via H_3 first so this builder is untouched, clears the clone's own fallback with
		// I(null) so requests cannot nest, resets it with R, sets the model with Q, then attaches
		// it as this request's fallback.
		return (GlideRequest) super.I((GlideRequest) ((GlideRequest) ((GlideRequest) ((GlideRequest) super.H_3()).I(null)).R()).Q(toTransform));
	}

	public final GlideRequest loadUri(Uri toTransform) {
		return (GlideRequest) super.L(toTransform);
	}

	public final GlideRequest placeholder() {
		// Loads a fixed resource id; it must match a drawable in the app's generated resources.
		return (GlideRequest) super.N(2131231110);
	}

	@Override
	public final P9.a_2 a(P9.a_2 options) {
		return (GlideRequest) super.E_4(options);
	}

	public final GlideRequest overrideSize(int width, int height) {
		return (GlideRequest) super.q(width, height);
	}

	public final GlideRequest withKey(h_2 key) {
		return (GlideRequest) super.w(key);
	}

	@Override
	public final P9.a_2 c_3() {
		// c_3 and clone both map to H_3, so copies are made the same way.
		return (GlideRequest) super.H_3();
	}

	public final GlideRequest onlyRetrieveFromCache(boolean toTransform) {
		return (GlideRequest) super.x(toTransform);
	}

	@Override
	public final Object clone() {
		return (GlideRequest) super.H_3();
	}

	@Override
	public final P9.a_2 d(Class c) {
		return (GlideRequest) super.d(c);
	}

	public final GlideRequest transitionOptions(TransitionOptions toTransform) {
		return (GlideRequest) super.S(toTransform);
	}

	@Override
	public final P9.a_2 e() {
		return (GlideRequest) super.e();
	}

	@Override
	public final P9.a_2 f(m_2 strategy) {
		return (GlideRequest) super.f(strategy);
	}

	@Override
	public final P9.a_2 g() {
		return (GlideRequest) super.g();
	}

	@Override
	public final P9.a_2 h() {
		return (GlideRequest) super.h();
	}

	@Override
	public final P9.a_2 i(n_2 strategy) {
		// Same fixed-key path as in GlideRequestOptions: the strategy is stored under n_2.g.
		return (GlideRequest) v(n_2.g, strategy);
	}

	@Override
	public final P9.a_2 l() {
		// Sets U and returns this without a copy, so it changes this builder.
		U = true;
		return this;
	}

	@Override
	public final P9.a_2 m() {
		return (GlideRequest) super.m();
	}

	@Override
	public final P9.a_2 n() {
		return (GlideRequest) super.n();
	}

	@Override
	public final P9.a_2 o() {
		return (GlideRequest) super.o();
	}

	@Override
	public final P9.a_2 q(int width, int height) {
		return (GlideRequest) super.q(width, height);
	}

	@Override
	public final P9.a_2 r(GyfAdapter.CustomColorDrawable drawable) {
		return (GlideRequest) super.r(drawable);
	}

	@Override
	public final P9.a_2 s(Priority priority) {
		return (GlideRequest) super.s(priority);
	}

	@Override
	public final P9.a_2 v(k_2 option, Object value) {
		return (GlideRequest) super.v(option, value);
	}

	@Override
	public final P9.a_2 w(h_2 key) {
		return (GlideRequest) super.w(key);
	}

	@Override
	public final P9.a_2 x(boolean z) {
		return (GlideRequest) super.x(z);
	}

	@Override
	public final P9.a_2 y(Resources.Theme theme) {
		return (GlideRequest) super.y(theme);
	}
}
