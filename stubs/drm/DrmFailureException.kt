// Stand-in for Media3's missing DRM scheme data error under another name: the same class as androidx.media3.exoplayer.drm.DefaultDrmSessionManager.MissingSchemeDataException.
package drm

typealias DrmFailureException = androidx.media3.exoplayer.drm.DefaultDrmSessionManager.MissingSchemeDataException
