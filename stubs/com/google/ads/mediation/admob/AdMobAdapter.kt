// Stand-in for the Play ads SDK's AdMob mediation adapter (not served): its class name keys the
// network extras of an ad request.
package com.google.ads.mediation.admob

class AdMobAdapter
