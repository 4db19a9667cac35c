// Stand-in for the minified name tabs.TabSelectedListener of Material's TabLayout tab selection
// listener, as the editor pages implement it: told of the tab that was selected (a Java interface,
// so implementations may take the tab as nullable or not).
package tabs;

import com.google.android.material.tabs.TabLayout;

public interface TabSelectedListener {
    void onTabSelected(TabLayout.Tab tab);
}
