package app.glide;

import G9.n_2;

import P9.h_2;

import android.content.res.Resources;

import com.talletia.cloudgyf.ui.adapter.GyfAdapter;
import com.bumptech.glide.Priority;

import x9.k_2;
import x9.p_2;

import z9.m_2;

/**
 * Overrides each chained option method only to narrow the return type to GlideRequestOptions, so
 * callers can keep chaining without casts.
 */
public final class GlideRequestOptions extends h_2 {

    @Override
    public final P9.a_2 A(p_2 transformation) {
        // Routes through B with true instead of super.A, passing that flag explicitly.
        return (GlideRequestOptions) B(transformation, true);
    }

    @Override
    public final P9.a_2 C() {
        return (GlideRequestOptions) super.C();
    }

    public final GlideRequestOptions applyOptions(h_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final P9.a_2 a(P9.a_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final P9.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final P9.a_2 c_3() {
        return (GlideRequestOptions) super.c_3();
    }

    @Override
    public final Object clone() {
        // clone delegates to c_3, so both give the same copy.
        return (GlideRequestOptions) super.c_3();
    }

    @Override
    public final P9.a_2 d(Class c) {
        return (GlideRequestOptions) super.d(c);
    }

    @Override
    public final P9.a_2 f(m_2 strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @Override
    public final P9.a_2 g() {
        return (GlideRequestOptions) super.g();
    }

    @Override
    public final P9.a_2 h() {
        return (GlideRequestOptions) super.h();
    }

    @Override
    public final P9.a_2 i(n_2 strategy) {
        // Stores the strategy under the fixed option key n_2.g through v, so it passes through
        // this class's own override.
        return (GlideRequestOptions) v(n_2.g, strategy);
    }

    @Override
    public final P9.a_2 l() {
        // Sets U directly and returns this instead of calling super.
        U = true;
        return this;
    }

    @Override
    public final P9.a_2 m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public final P9.a_2 n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public final P9.a_2 o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public final P9.a_2 q(int width, int height) {
        return (GlideRequestOptions) super.q(width, height);
    }

    @Override
    public final P9.a_2 r(GyfAdapter.CustomColorDrawable drawable) {
        return (GlideRequestOptions) super.r(drawable);
    }

    @Override
    public final P9.a_2 s(Priority priority) {
        return (GlideRequestOptions) super.s(priority);
    }

    @Override
    public final P9.a_2 v(k_2 option, Object value) {
        return (GlideRequestOptions) super.v(option, value);
    }

    @Override
    public final P9.a_2 w(x9.h_2 key) {
        return (GlideRequestOptions) super.w(key);
    }

    @Override
    public final P9.a_2 x(boolean z) {
        return (GlideRequestOptions) super.x(z);
    }

    @Override
    public final P9.a_2 y(Resources.Theme theme) {
        return (GlideRequestOptions) super.y(theme);
    }
}
