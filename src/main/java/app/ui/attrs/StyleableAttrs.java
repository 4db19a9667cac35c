/*
 * Holds five attribute id arrays, each mixing literal ids with app R.attr ids; attrsPrimary and
 * attrsQuinary share one literal, and attrsQuaternary holds a single id.
 */
package app.ui.attrs;

import com.galdafen.droid.gifmaker.R;

public abstract class StyleableAttrs {
    public static final int[] attrsPrimary = {16842960, R.attr.destination, R.attr.enterAnim, R.attr.exitAnim, R.attr.launchSingleTop, R.attr.popEnterAnim, R.attr.popExitAnim, R.attr.popUpTo, R.attr.popUpToInclusive, R.attr.popUpToSaveState, R.attr.restoreState};
    public static final int[] attrsSecondary = {16842755, 16843245, R.attr.argType, R.attr.nullable};
    public static final int[] attrsTertiary = {16844014, R.attr.action, R.attr.mimeType, R.attr.uri};
    public static final int[] attrsQuaternary = {R.attr.startDestination};
    public static final int[] attrsQuinary = {16842753, 16842960, R.attr.route};
}
