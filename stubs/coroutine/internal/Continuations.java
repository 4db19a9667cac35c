// Part of the stand-ins for Kotlin's coroutine internals under renamed packages (coroutine.internal,
// coroutineimpl): turns the app's own coroutine.context.Continuation into Kotlin's Continuation, so
// the renamed state machines run on Kotlin's real machinery.
package coroutine.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class Continuations {
    private Continuations() {
    }

    /** The completion as Kotlin's Continuation: itself when it is one, else a forwarding view. */
    @SuppressWarnings("unchecked")
    public static Continuation<Object> toKotlin(final Object completion) {
        if (completion == null || completion instanceof Continuation) {
            return (Continuation<Object>) completion;
        }
        final coroutine.context.Continuation<Object> own = (coroutine.context.Continuation<Object>) completion;
        return new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return own.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                own.resumeWith(result);
            }
        };
    }

    /** The completion as the app's coroutine.context.Continuation: itself when it is one, else a forwarding view. */
    @SuppressWarnings("unchecked")
    public static coroutine.context.Continuation<Object> toOwn(final Object completion) {
        if (completion == null || completion instanceof coroutine.context.Continuation) {
            return (coroutine.context.Continuation<Object>) completion;
        }
        final Continuation<Object> kotlin = (Continuation<Object>) completion;
        return new coroutine.context.Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return kotlin.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                kotlin.resumeWith(result);
            }
        };
    }
}
