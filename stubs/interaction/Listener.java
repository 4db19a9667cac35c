// Stand-in for View.OnLongClickListener under a renamed name; hands on to it.
package interaction;

import android.view.View;

public interface Listener extends View.OnLongClickListener {
}
