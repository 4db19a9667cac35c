// Stand-in for Material's bottom navigation item view under a minified name
// (navigation.NavigationItemView): the real BottomNavigationItemView; a tapped item always has its
// menu item.
package navigation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;

public class NavigationItemView extends BottomNavigationItemView {
    public NavigationItemView(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MenuItemImpl getItemData() {
        return super.getItemData();
    }
}
