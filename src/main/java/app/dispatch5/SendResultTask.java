/*
 * Coroutine body that finishes an ExtractionTask run. Unless the BundleWrapper reports canceled,
 * it publishes an ExtractionData built from the session's frameDepth, frameStencil and input
 * frames folder path together with the captured items. In every case it then dismisses the
 * session's worker. create rebinds the three captured values to a new continuation, and invoke
 * runs that copy at once.
 */
package app.dispatch5;

import app.gif.trim.ExtractionTask;
import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import state.BundleWrapper;

public final class SendResultTask extends SuspendLambda implements Function2<Object, Object, Object> {
	public final BundleWrapper host;
	public final ExtractionTask session;
	public final ArrayList items;

	public SendResultTask(final BundleWrapper coroutineRegistration, final ExtractionTask extractionTask2,
	                      final ArrayList list,
	                      final Continuation continuation) {
		super(2, continuation);
		this.host = coroutineRegistration;
		this.session = extractionTask2;
		this.items = list;
	}

	@Override
	public final Continuation create(final Object obj, final Continuation continuation) {
		return new SendResultTask(this.host, this.session, this.items, continuation);
	}

	@Override
	public final Object invoke(final Object obj, final Object obj2) {
		return ((SendResultTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(final Object object) {
		final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(object);
		// A canceled host skips only the publish; the worker is still dismissed below, so both
		// paths end the same way.
		if (!this.host.canceled) {
			this.session.listener.publish(new ExtractionData(this.session.frameDepth, this.session.frameStencil, this.session.inputFramesFolderPath, this.items));
		}
		this.session.worker.dismiss();
		return Unit.INSTANCE;
	}
}
