/*
 * When invoked, passes its stored index to the owner's dialog through setProgress2 and returns
 * Unit; it changes nothing else.
 */
package app.dispatch5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectItemAction implements Function0 {
	public final LifecycleHolder owner;
	public final int index;

	public SelectItemAction(final LifecycleHolder arrayAdapter, final int index1) {
		this.owner = arrayAdapter;
		this.index = index1;
	}

	@Override
	public final Object invoke() {
		this.owner.dialog.setProgress2(this.index);
		return Unit.INSTANCE;
	}
}
