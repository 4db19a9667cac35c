// Stand-in for androidx.viewbinding.ViewBinding of androidx.databinding:viewbinding, which the
// registry used here does not serve: the type every generated view binding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {

    /** The outermost view of the bound layout. */
    @NonNull
    View getRoot();
}
