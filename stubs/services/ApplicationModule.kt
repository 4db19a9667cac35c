// Stand-in for a minified dependency module holding the application.
package services

import android.app.Application

class ApplicationModule(@JvmField val application: Application)
