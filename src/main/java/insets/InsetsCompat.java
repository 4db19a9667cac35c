/*
 * Wraps a WindowInsetsCompat and gives default answers that subclasses can override: mostly no
 * insets, not consumed, and every type visible. Equality and hashing are built from the same five
 * accessor results rather than from the stored insets, so they stay consistent with each other and
 * with any overrides.
 */
package insets;

import android.os.Build;
import android.view.View;

import androidx.core.graphics.Insets;

import androidx.core.view.WindowInsetsCompat;
import V.i_2;

import java.util.Objects;

public class InsetsCompat
{
    /**
     * Picks the builder by SDK level from the highest threshold down. On API 32 the 34 check fails
     * and Insets31Impl is used, and anything below 29 falls through to InsetsBaseImpl. The built
     * value then passes through a chain of accessors, once, when the class is initialized.
     */
    public static final WindowInsetsCompat CONSUMED_INSETS = ((Build.VERSION.SDK_INT >= 34 ? new Insets34Impl() :
                                                 Build.VERSION.SDK_INT >= 31 ? new Insets31Impl() :
                                                 Build.VERSION.SDK_INT >= 30 ? new Insets30Impl() :
                                                 Build.VERSION.SDK_INT >= 29 ? new Insets29Impl() :
                                                 new InsetsBaseImpl())).build().a.getInsets().a.getStableInsets().a.getSafeInsets();
    public final WindowInsetsCompat insets;
    
    public InsetsCompat(WindowInsetsCompat windowInsetsCompat)
    { this.insets = windowInsetsCompat; }

    public void applyToView(View view) {}

    /**
     * Ignores all four amounts and returns the shared CONSUMED_INSETS value.
     */
    public WindowInsetsCompat inset(int left,
                      int top,
                      int right,
                      int bottom)
    { return CONSUMED_INSETS; }

    public boolean isConsumed()
    { return false; }

    public boolean isVisibleType(int type)
    { return true; }

    public boolean hasInsets() {return false;}

    public Insets getInsetsForType(int type)
    { return Insets.NONE; }

    public Insets getSystemInsets()
    { return Insets.NONE; }

    public Insets getSystemGestureInsets()
    { return Insets.NONE; }

    /**
     * Waterfall, tappable and mandatory insets all fall back to getSystemInsets, so overriding
     * that one method changes all three.
     */
    public Insets getWaterfallInsets()
    { return getSystemInsets(); }

    public Insets getTappableElementInsets()
    { return getSystemInsets(); }

    public Insets getMandatoryInsets()
    { return getSystemInsets(); }

    public WindowInsetsCompat getInsets() {return this.insets;}

    public WindowInsetsCompat getStableInsets() {return this.insets;}

    public WindowInsetsCompat getSafeInsets() {return this.insets;}

    public i_2 getDisplayCutout()
    { return null; }

    public void setConsumed(WindowInsetsCompat windowInsetsCompat) {}

    public void setInsets(Insets insets) {}

    public void setInsetsArray(Insets[] insets) {}

    public void setVisibility(int visibility) {}

    @Override
    public int hashCode()
    {
        // Uses the same five values as equals, including the cutout, which may be null;
        // Objects.hash accepts null.
        return Objects.hash(Boolean.valueOf(hasInsets()),
                            Boolean.valueOf(isConsumed()),
                            getSystemInsets(),
                            getSystemGestureInsets(),
                            getDisplayCutout());
    }

    @Override
    public boolean equals(Object object)
    {
        if(this == object) return true;
        else if(!(object instanceof InsetsCompat)) return false;
        InsetsCompat insets = (InsetsCompat) object;
        return hasInsets() == insets.hasInsets() &&
               isConsumed() == insets.isConsumed() &&
               Objects.equals(getSystemInsets(), insets.getSystemInsets()) &&
               Objects.equals(getSystemGestureInsets(), insets.getSystemGestureInsets()) &&
               Objects.equals(getDisplayCutout(), insets.getDisplayCutout());
    }
}
