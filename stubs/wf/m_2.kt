// Stand-in for the minified name wf.m of kotlin.jvm.internal.Lambda, the base of compiled lambda
// classes: records the arity and hands on to the real class.
package wf

abstract class m_2<R>(arity: Int) : kotlin.jvm.internal.Lambda<R>(arity)
