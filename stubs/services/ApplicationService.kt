// Stand-in for a minified location service, made for the application.
package services

import android.app.Application

class ApplicationService(@JvmField val application: Application)
