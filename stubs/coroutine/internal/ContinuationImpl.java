// Stand-in for Kotlin's kotlin.coroutines.jvm.internal.ContinuationImpl (the saved state of one
// suspend function) under a renamed package; hands on to it and also serves as the app's own
// coroutine.context.Continuation.
package coroutine.internal;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl
        implements coroutine.context.Continuation<Object> {

    /** completion: a Kotlin Continuation or a coroutine.context.Continuation. */
    public ContinuationImpl(Object completion) {
        super(Continuations.toKotlin(completion));
    }
}
