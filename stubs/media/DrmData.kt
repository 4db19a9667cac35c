// Stand-in for Media3's DRM init data under another name: the same class as androidx.media3.common.DrmInitData.
package media

typealias DrmData = androidx.media3.common.DrmInitData
