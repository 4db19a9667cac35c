// Stand-in for Lottie's LottieResult of a composition under a minified name: the real class.
package app.database

typealias CompositionResult = com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition>
