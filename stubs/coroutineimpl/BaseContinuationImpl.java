// Stand-in for Kotlin's kotlin.coroutines.jvm.internal.ContinuationImpl (the saved state of one
// suspend function) under a renamed package; one role with coroutine.internal.ContinuationImpl.
package coroutineimpl;

public abstract class BaseContinuationImpl extends coroutine.internal.ContinuationImpl {

    public BaseContinuationImpl(Object completion) {
        super(completion);
    }
}
