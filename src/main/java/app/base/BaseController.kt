package app.base

import app.ui2.BaseFragment

/**
 * A [BaseFragment] subclass.
 */
class BaseController : BaseFragment() {

}
