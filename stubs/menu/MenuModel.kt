// Stand-in for AppCompat's MenuBuilder under a minified name: hands on to the served class.
package menu

typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder
