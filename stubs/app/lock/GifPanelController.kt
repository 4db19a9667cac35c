// Stand-in for Kotlin reflection's StorageManager under a minified name, as the deserialization
// context is handed it.
package app.lock

interface GifPanelController
