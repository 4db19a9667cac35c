/*
 * Coroutine body for the closing path of an ExtractionTask: it calls close2 on the session's
 * listener and then dismisses the session's worker, returning Unit without suspending. create
 * binds the captured session to each new continuation, and invoke runs it straight away.
 */
package app.dispatch5;

import app.gif.trim.ExtractionTask;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShutdownTask extends SuspendLambda implements Function2<Object, Object, Object> {
	public final ExtractionTask session;

	public ShutdownTask(final ExtractionTask extractionTask2,
	                    final Continuation continuation) {
		super(2, continuation);
		this.session = extractionTask2;
	}

	@Override
	public final Continuation create(final Object obj, final Continuation continuation) {
		return new ShutdownTask(this.session, continuation);
	}

	@Override
	public final Object invoke(final Object obj, final Object obj2) {
		return ((ShutdownTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(final Object object) {
		final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(object);
		// The listener is closed before the worker goes, so if close2 throws, the worker stays
		// undismissed.
		this.session.listener.close2();
		this.session.worker.dismiss();
		return Unit.INSTANCE;
	}
}
