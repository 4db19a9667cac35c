package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import app.view.binding.ItemSwitchBinding;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.galdafen.droid.gifmaker.R;
import com.galdafen.droid.gifmaker.settings.SettingsItemView;

/**
 * View binding of the settings screen (layout activity_settings): the toolbar (icon and title),
 * the twelve rows, the auto-save switch and the gallery order toggle.
 */
public final class CreditLimitDialog implements ViewBinding {
    public final ViewGroup rootView;
    public final ItemSwitchBinding toolbar;
    public final SettingsItemView firstItem, secondItem, thirdItem, fourthItem, fifthItem, sixthItem,
            seventhItem, eighthItem, ninthItem, tenthItem, eleventhItem, twelfthItem;
    public final SwitchCompat autoSaveSwitch;
    public final ToggleSwitch galleryOrderToggle;

    private CreditLimitDialog(ViewGroup rootView) {
        this.rootView = rootView;
        ViewGroup toolbarRoot = find(rootView, R.id.settings_toolbar);
        toolbar = new ItemSwitchBinding(toolbarRoot, find(rootView, R.id.settings_toolbar_title), null, null,
                find(rootView, R.id.settings_toolbar_icon), 0);
        firstItem = find(rootView, R.id.settings_first_item);
        secondItem = find(rootView, R.id.settings_second_item);
        thirdItem = find(rootView, R.id.settings_third_item);
        fourthItem = find(rootView, R.id.settings_fourth_item);
        fifthItem = find(rootView, R.id.settings_fifth_item);
        sixthItem = find(rootView, R.id.settings_sixth_item);
        seventhItem = find(rootView, R.id.settings_seventh_item);
        eighthItem = find(rootView, R.id.settings_eighth_item);
        ninthItem = find(rootView, R.id.settings_ninth_item);
        tenthItem = find(rootView, R.id.settings_tenth_item);
        eleventhItem = find(rootView, R.id.settings_eleventh_item);
        twelfthItem = find(rootView, R.id.settings_twelfth_item);
        autoSaveSwitch = find(rootView, R.id.settings_auto_save_switch);
        galleryOrderToggle = find(rootView, R.id.settings_gallery_order_toggle);
    }

    // Throws naming the id when the layout lacks a view the binding needs.
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    @NonNull
    public static CreditLimitDialog inflate(@NonNull LayoutInflater inflater) {
        return new CreditLimitDialog((ViewGroup) inflater.inflate(R.layout.activity_settings, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
