// Stand-in for a lambda base class under another name: the same class as runtime.LambdaBase.
package lambdas

typealias ArityFunction = runtime.LambdaBase
