// Stand-in for AppCompat's MenuItemImpl under a minified name: hands on to the served class.
package menu

typealias MenuItemModel = androidx.appcompat.view.menu.MenuItemImpl
