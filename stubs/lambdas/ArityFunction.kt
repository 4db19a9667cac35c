// Stand-in for kotlin.jvm.internal.Lambda under another name: the same base as runtime.LambdaBase.
package lambdas

typealias ArityFunction = runtime.LambdaBase
