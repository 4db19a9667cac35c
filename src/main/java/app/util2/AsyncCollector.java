/*
 * Acts as a suspend block that, run in a CoroutineScope, starts $block the way kotlinx async does
 * and records the resulting Deferred. create makes a fresh instance with the same captured values
 * plus the receiver scope, and invoke runs it at once. The body has no suspension point, so one
 * call both starts the child and records it.
 */
package app.util2;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DeferredCoroutine;
import kotlinx.coroutines.LazyDeferredCoroutine;

/**
 * Starts the block as a deferred coroutine in the receiving scope and collects it into the result list.
 */
public final class AsyncCollector extends SuspendLambda implements Function2 {
    /**
     * Receiver scope, set by create before invokeSuspend reads it.
     */
    public Object scope;
    public final CoroutineStart $start;
    public final CoroutineContext $context;
    public final SuspendLambda $block;
    public final List $results;

    public AsyncCollector(CoroutineContext coroutineContext, CoroutineStart start, Function2 function2, List list, Continuation continuation) {
        super(2, continuation);
        this.$context = coroutineContext;
        this.$start = start;
        this.$block = (SuspendLambda) function2;
        this.$results = list;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        AsyncCollector asyncCollector = new AsyncCollector(this.$context, this.$start, (Function2) this.$block, this.$results, continuation);
        asyncCollector.scope = object;
        return asyncCollector;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((AsyncCollector) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        DeferredCoroutine coroutine;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The child context adds $context on top of the scope's context, so elements in $context,
        // such as a dispatcher, override the scope's.
        CoroutineContext coroutineContext = CoroutineContextKt.newCoroutineContext((CoroutineScope) this.scope, this.$context);
        // A lazy start gets a LazyDeferredCoroutine that holds the block until it is started or
        // awaited. Other modes get an active DeferredCoroutine that $start launches now, according
        // to its mode.
        if (this.$start.isLazy()) {
            coroutine = new LazyDeferredCoroutine(coroutineContext, (Function2) this.$block);
        } else {
            coroutine = new DeferredCoroutine(coroutineContext, true);
        }
        this.$start.invoke((Function2) this.$block, coroutine, coroutine);
        // The value returned is List.add's boolean, not the Deferred; callers find the Deferred in
        // $results.
        return this.$results.add(coroutine);
    }
}
