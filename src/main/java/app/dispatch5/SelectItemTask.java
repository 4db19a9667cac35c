/*
 * Coroutine body that forwards a captured position to the EditHost's dialog through setProgress2
 * and returns Unit without suspending. create copies both the host and the position into an
 * instance bound to the new continuation, so each run reports the value it was built with, and
 * invoke runs that copy at once. SelectItemAction does the same for a LifecycleHolder as a plain
 * Function0.
 */
package app.dispatch5;

import app.tasks3.EditHost;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SelectItemTask extends SuspendLambda implements Function2<Object, Object, Object> {
	public final EditHost target;
	public final int position;

	public SelectItemTask(final EditHost extractionTask2, final int n,
	                      final Continuation continuation) {
		super(2, continuation);
		this.target = extractionTask2;
		this.position = n;
	}

	@Override
	public final Continuation create(final Object object, final Continuation continuation) {
		return new SelectItemTask(this.target, this.position, continuation);
	}

	@Override
	public final Object invoke(final Object object, final Object o) {
		return ((SelectItemTask) create((CoroutineScope) object, (Continuation) o)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(final Object object) {
		final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(object);
		this.target.dialog.setProgress2(this.position);
		return Unit.INSTANCE;
	}
}
