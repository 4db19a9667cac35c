package insets;

import android.os.Build;
import android.view.View;

import androidx.core.graphics.Insets;

import V.C0_2;
import V.i_2;

import java.util.Objects;

public class InsetsCompat
{
    public static final C0_2 CONSUMED_INSETS = ((Build.VERSION.SDK_INT >= 34 ? new Insets34Impl() :
                                                 Build.VERSION.SDK_INT >= 31 ? new Insets31Impl() :
                                                 Build.VERSION.SDK_INT >= 30 ? new Insets30Impl() :
                                                 Build.VERSION.SDK_INT >= 29 ? new Insets29Impl() :
                                                 new InsetsBaseImpl())).build().a.getInsets().a.getStableInsets().a.getSafeInsets();
    public final C0_2 insets;
    
    public InsetsCompat(C0_2 windowInsetsCompat)
    { this.insets = windowInsetsCompat; }

    public void applyToView(View view) {}

    public C0_2 inset(int left,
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

    public Insets getWaterfallInsets()
    { return getSystemInsets(); }

    public Insets getTappableElementInsets()
    { return getSystemInsets(); }

    public Insets getMandatoryInsets()
    { return getSystemInsets(); }

    public C0_2 getInsets() {return this.insets;}

    public C0_2 getStableInsets() {return this.insets;}

    public C0_2 getSafeInsets() {return this.insets;}

    public i_2 getDisplayCutout()
    { return null; }

    public void setConsumed(C0_2 windowInsetsCompat) {}

    public void setInsets(Insets insets) {}

    public void setInsetsArray(Insets[] insets) {}

    public void setVisibility(int visibility) {}

    @Override
    public int hashCode()
    {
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
