// Stand-in for the ads SDK's minified loaded rewarded ad (the ads SDK is not served here). The ads
// stand-ins load nothing, so no instance is ever made; callers only name the type.
package com.google.android.gms.internal.ads

abstract class K7
