// Stand-in for Kotlin's kotlin.coroutines.jvm.internal.SuspendLambda (the body of a suspending
// lambda of two arguments) under a renamed package; one role with coroutine.internal.SuspendLambda.
package coroutineimpl;

public abstract class ContinuationImpl extends coroutine.internal.SuspendLambda {

    public ContinuationImpl(int arity, Object completion) {
        super(arity, completion);
    }
}
