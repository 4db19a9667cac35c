// Stand-in for the minified safe-parcelable request of Play services: the platform Parcelable.
package Lb

typealias m_2 = android.os.Parcelable
