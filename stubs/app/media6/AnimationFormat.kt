// Stand-in for Lottie's FileExtension (com.airbnb.lottie.network.FileExtension) under a minified
// name: the real enum of downloaded animation formats (JSON, ZIP, GZIP).
package app.media6

typealias AnimationFormat = com.airbnb.lottie.network.FileExtension
