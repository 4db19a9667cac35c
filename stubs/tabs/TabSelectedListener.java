// Stand-in for the minified name tabs.TabSelectedListener of Material's
// TabLayout.OnTabSelectedListener, as the editor pages implement it: they react to the tab that is
// selected only (a tab being left or selected again changes nothing on those pages). A Java
// interface, so implementations may take the tab as nullable or not.
package tabs;

import com.google.android.material.tabs.TabLayout;

public interface TabSelectedListener extends TabLayout.OnTabSelectedListener {
    @Override
    void onTabSelected(TabLayout.Tab tab);

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
    }
}
