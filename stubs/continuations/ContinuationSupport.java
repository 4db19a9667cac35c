// Stand-in for Kotlin's kotlin.coroutines.intrinsics.intercepted under a renamed name: the
// continuation as its dispatcher wraps it; hands on to Kotlin's own.
package continuations;

import coroutine.context.Continuation;
import coroutine.internal.Continuations;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ContinuationSupport {
    private ContinuationSupport() {
    }

    public static Continuation<Object> intercepted(kotlin.coroutines.Continuation<Object> call) {
        return Continuations.toOwn(IntrinsicsKt.intercepted(call));
    }
}
