/*
 * A DefaultItemAnimator that turns off change animations in its constructor while keeping the
 * default add, remove and move animations.
 */
package app.ui.recycler;

import androidx.recyclerview.widget.DefaultItemAnimator;

public final class NoAnimationItemAnimator extends DefaultItemAnimator {
    public NoAnimationItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
