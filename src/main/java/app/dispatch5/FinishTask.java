/*
 * Coroutine body capturing one EditHost that closes the host's listener through close2 and then
 * dismisses the host's dialog only when pendingDialog is null. create rebinds the captured host to
 * a new continuation, and invoke runs it straight away, so the work happens in one pass without
 * suspending. It follows the same steps as CancelTask and differs only in which listener method is
 * called.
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

public final class FinishTask extends SuspendLambda implements Function2<Object, Object, Object> {
	public final EditHost target;

	public FinishTask(final EditHost extractionTask2, final Continuation continuation) {
		super(2, continuation);
		this.target = extractionTask2;
	}

	@Override
	public final Continuation create(final Object object, final Continuation continuation) {
		return new FinishTask(this.target, continuation);
	}

	@Override
	public final Object invoke(final Object object, final Object o) {
		return ((FinishTask) create((CoroutineScope) object, (Continuation) o)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(final Object o) {
		final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(o);
		this.target.listener.close2();
		if (this.target.pendingDialog == null) {
			this.target.dialog.dismiss();
		}
		return Unit.INSTANCE;
	}
}
