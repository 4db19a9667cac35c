/*
 * Suspend lambda of two arguments bound to a MeasurementBase owner. create builds a new instance
 * with the same owner and keeps its first argument as the scope. invoke casts its arguments to
 * CoroutineScope and Continuation and goes through create before running the body, so each run
 * starts on a fresh instance.
 */
package app.ads;

import coroutine.context.Continuation;
import coroutine.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JoinAudienceLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final MeasurementBase owner;

    public JoinAudienceLambda(MeasurementBase owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        JoinAudienceLambda joinAudienceLambda = new JoinAudienceLambda(this.owner, completion);
        joinAudienceLambda.scope = value;
        return joinAudienceLambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((JoinAudienceLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in on resume is rethrown here, before the scope is read.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        throw null;
    }
}
