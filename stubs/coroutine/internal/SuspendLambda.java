// Stand-in for Kotlin's kotlin.coroutines.jvm.internal.SuspendLambda (the body of a suspending
// lambda) under a renamed package; hands on to it, with create taking the app's own
// coroutine.context.Continuation.
package coroutine.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements coroutine.context.Continuation<Object> {

    /** completion: a Kotlin Continuation or a coroutine.context.Continuation. */
    public SuspendLambda(int arity, Object completion) {
        super(arity, Continuations.toKotlin(completion));
    }

    /** A fresh instance for [value] that resumes [completion] when done. */
    public abstract coroutine.context.Continuation create(Object value, coroutine.context.Continuation completion);

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Object) Continuations.toKotlin(create(value, Continuations.toOwn(completion)));
    }
}
