// Stand-in for Media3's unsupported DRM error under another name: the same class as androidx.media3.exoplayer.drm.UnsupportedDrmException.
package drm

typealias DrmKeysException = androidx.media3.exoplayer.drm.UnsupportedDrmException
