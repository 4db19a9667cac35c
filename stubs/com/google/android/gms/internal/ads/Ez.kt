// Stand-in for a minified class of the ads SDK: the list of topics a topics request returned.
// Hands on to java.util.ArrayList.
package com.google.android.gms.internal.ads

class Ez(topics: Collection<Any?>) : ArrayList<Any?>(topics)
