// Stand-in for the ads SDK's AdRequest (com.google.android.gms.ads.AdRequest, not served here) under
// a minified name: the request an ad load is made with; [requestKind] is the request type code its
// builder was made for.
package adrequest

class LoadRequest internal constructor(val requestKind: Int)
