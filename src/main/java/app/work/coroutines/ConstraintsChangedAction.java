/*
 * A coroutine body that logs a debug message naming the captured Lifecycle when constraints
 * change, then finishes with Unit without suspending.
 */
package app.work.coroutines;

import app.sync.Lifecycle;
import kotlinx.coroutines.CoroutineScope;
import coroutine.context.Continuation;
import coroutineimpl.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import androidx.work.Logger;

public final class ConstraintsChangedAction extends ContinuationImpl implements Function2<Object, Object, Object> {
    public final Lifecycle $constraints;

    public ConstraintsChangedAction(Lifecycle lifecycle, Continuation continuation) {
        super(2, continuation);
        this.$constraints = lifecycle;
    }

    /**
     * Returns a fresh instance bound to the same Lifecycle and the given continuation, so each
     * launch gets its own state.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConstraintsChangedAction(this.$constraints, continuation);
    }

    /**
     * Builds a new instance for the scope and continuation, then runs it at once with Unit as the
     * resumed value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConstraintsChangedAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the incoming result holds a failure, so the log line runs
        // only on success.
        ResultKt.throwOnFailure(obj);
        Logger.get().debug(ShareSettingsFragment.TAG, "Constraints changed for " + this.$constraints);
        return Unit.INSTANCE;
    }
}
