/*
 * Deferred action over a LifecycleHolder that picks one of three endings by mode. Mode 1 publishes
 * an ExtractionData sized from the frame source's target size with the holder's folder path and
 * items, 0 calls close2, and any other value calls clear. Each branch dismisses the dialog only
 * when pendingDialog is null and ends by calling the lifecycle's c with the holder.
 */
package app.dispatch5;

import frames.FrameSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LifecycleAction implements Function0 {
	public final int mode;
	public final LifecycleHolder owner;

	public LifecycleAction(final LifecycleHolder arrayAdapter, final int mode) {
		this.mode = mode;
		this.owner = arrayAdapter;
	}

	@Override
	public final Object invoke() {
		switch (this.mode) {
			case 1: {
				final boolean b = this.owner.pendingDialog != null;
				final LifecycleHolder arrayAdapter = this.owner;
				final FrameSource frameSource = arrayAdapter.frameSource;
				// In mode 1 the dialog is dismissed before publishing; the other modes call the
				// listener first.
				if (!b) {
					arrayAdapter.dialog.dismiss();
				}
				arrayAdapter.listener.publish(new ExtractionData(frameSource.targetSize().getWidth(), frameSource.targetSize().getHeight(), arrayAdapter.folderPath, arrayAdapter.items));
				arrayAdapter.lifecycleOwner.getLifecycle().c(this.owner);
				return Unit.INSTANCE;
			}
			case 0: {
				this.owner.listener.close2();
				if (this.owner.pendingDialog == null) {
					this.owner.dialog.dismiss();
				}
				this.owner.lifecycleOwner.getLifecycle().c(this.owner);
				return Unit.INSTANCE;
			}
			default: {
				this.owner.listener.clear();
				if (this.owner.pendingDialog == null) {
					this.owner.dialog.dismiss();
				}
				this.owner.lifecycleOwner.getLifecycle().c(this.owner);
				return Unit.INSTANCE;
			}
		}
	}
}
