// Stand-in for belka's android-toggle-switch widget (not served): a row of labelled toggles, from
// XML or setLabels, of which exactly one is checked; a tap checks it and tells the listener its
// position.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.styles.AttributeIds;
import java.util.ArrayList;
import java.util.List;

public class ToggleSwitch extends LinearLayout {

    /** Told the position of the toggle the user checked. */
    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }

    private final List<TextView> toggles = new ArrayList<>();
    private OnToggleSwitchChangeListener listener;
    private int checkedPosition = -1;
    private int activeBgColor = Color.DKGRAY;
    private int activeTextColor = Color.WHITE;
    private int inactiveBgColor = Color.LTGRAY;
    private int inactiveTextColor = Color.BLACK;

    public ToggleSwitch(Context context) {
        this(context, null);
    }

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The labels set in XML, left, center and right, as the library reads them from its
        // styleable (the app's AttributeIds.attrIds: 12 textToggleLeft, 11 textToggleCenter,
        // 13 textToggleRight); a label left out makes no toggle.
        TypedArray options = context.obtainStyledAttributes(attrs, AttributeIds.attrIds);
        ArrayList<String> labels = new ArrayList<>();
        for (int index : new int[] {12, 11, 13}) {
            String label = options.getString(index);
            if (label != null) labels.add(label);
        }
        options.recycle();
        if (!labels.isEmpty()) setLabels(labels);
    }

    /** Replaces the toggles with one per label; none is checked until a position is set. */
    public void setLabels(ArrayList<String> labels) {
        removeAllViews();
        toggles.clear();
        checkedPosition = -1;
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView toggle = new TextView(getContext());
            toggle.setText(labels.get(i));
            toggle.setGravity(Gravity.CENTER);
            toggle.setOnClickListener(v -> {
                if (position == checkedPosition) return;
                setCheckedTogglePosition(position);
                if (listener != null) listener.onToggleSwitchChangeListener(position, true);
            });
            addView(toggle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            toggles.add(toggle);
        }
        refreshColors();
    }

    public int getCheckedTogglePosition() {
        return checkedPosition;
    }

    /** Checks the toggle at [position] without telling the listener. */
    public void setCheckedTogglePosition(int position) {
        checkedPosition = position;
        refreshColors();
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }

    public void setActiveBgColor(int color) {
        activeBgColor = color;
        refreshColors();
    }

    public void setActiveTextColor(int color) {
        activeTextColor = color;
        refreshColors();
    }

    public void setInactiveBgColor(int color) {
        inactiveBgColor = color;
        refreshColors();
    }

    public void setInactiveTextColor(int color) {
        inactiveTextColor = color;
        refreshColors();
    }

    private void refreshColors() {
        for (int i = 0; i < toggles.size(); i++) {
            boolean checked = i == checkedPosition;
            toggles.get(i).setBackgroundColor(checked ? activeBgColor : inactiveBgColor);
            toggles.get(i).setTextColor(checked ? activeTextColor : inactiveTextColor);
        }
    }
}
