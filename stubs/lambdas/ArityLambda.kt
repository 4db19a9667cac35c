// Stand-in for kotlin.jvm.internal.Lambda under a third name: the same class as runtime.LambdaBase.
package lambdas

typealias ArityLambda = runtime.LambdaBase
