// Stand-in for AppCompat's MenuPresenter.Callback under a minified name.
package menu

interface PresenterCallback {
    fun toggleMenuPanel(menu: MenuModel, allMenusAreClosing: Boolean)

    fun onOpenSubMenu(menu: MenuModel): Boolean
}
