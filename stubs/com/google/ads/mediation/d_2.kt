// Stand-in for a minified mediation listener of the ads SDK (com.google.ads.mediation, not served
// here): the show and dismiss events of a full-screen ad go to [host], the screen that asked for it.
package com.google.ads.mediation

class d_2(@JvmField val host: Any)
