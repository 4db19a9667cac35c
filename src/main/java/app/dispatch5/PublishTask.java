/*
 * Coroutine body that delivers an extraction result to an EditHost's listener. It builds an
 * ExtractionData from the frame source's target width and height, the host's folder path and the
 * captured item list, and publishes it. It then marks the shared TaskFlags as done and dismisses
 * the dialog when no pendingDialog is set. create rebinds all three captured values to a new
 * continuation, and the body never suspends.
 */
package app.dispatch5;

import app.tasks3.EditHost;
import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PublishTask extends SuspendLambda implements Function2<Object, Object, Object> {
	public final EditHost target;
	public final ArrayList items;
	public final TaskFlags request;

	public PublishTask(final EditHost extractionTask2, final ArrayList list,
	                   final TaskFlags successRequest,
	                   final Continuation continuation) {
		super(2, continuation);
		this.target = extractionTask2;
		this.items = list;
		this.request = successRequest;
	}

	@Override
	public final Continuation create(final Object object, final Continuation continuation) {
		return new PublishTask(this.target, this.items, this.request, continuation);
	}

	@Override
	public final Object invoke(final Object object, final Object o) {
		return ((PublishTask) create((CoroutineScope) object, (Continuation) o)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(final Object o) {
		final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(o);
		this.target.listener.publish(new ExtractionData(this.target.frameSource.targetSize().getWidth(), this.target.frameSource.targetSize().getHeight(), this.target.folderPath, this.items));
		// Set only after publish returns, so a true done means the data was handed over; a throw
		// from publish leaves it false.
		this.request.done = true;
		if (this.target.pendingDialog == null) {
			this.target.dialog.dismiss();
		}
		return Unit.INSTANCE;
	}
}
