// Stand-in for the ads service's event parcel, the type AdCallback.onEvent receives (the ads
// service's callback interface under the app's repackaged name). The ad stand-ins load nothing and
// send no events, so it carries no fields.
package app.ads2

class AdEventParcel
