// Stand-in for Media3's DRM session error under another name: the same class as androidx.media3.exoplayer.drm.DrmSession.DrmSessionException.
package drm

typealias DrmSessionException = androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
