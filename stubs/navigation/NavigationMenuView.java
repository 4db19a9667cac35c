// Stand-in for Material's bottom navigation menu view under a minified name
// (navigation.NavigationMenuView): the real BottomNavigationMenuView, with its menu and presenter
// open to the click handler that runs a tapped item's action.
package navigation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.navigation.NavigationBarPresenter;

public class NavigationMenuView extends BottomNavigationMenuView {
    public NavigationBarPresenter presenter;

    public NavigationMenuView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setPresenter(@NonNull NavigationBarPresenter presenter) {
        super.setPresenter(presenter);
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public MenuBuilder getMenu() {
        return super.getMenu();
    }
}
