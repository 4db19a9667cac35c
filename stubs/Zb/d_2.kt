// Stand-in for a minified object of Play services' dependency graph built from the application.
package Zb

import android.app.Application

class d_2(@JvmField val application: Application)
