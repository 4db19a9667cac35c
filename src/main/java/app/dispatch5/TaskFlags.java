/*
 * Two mutable flags; PublishTask sets done after publishing its result.
 */
package app.dispatch5;

public final class TaskFlags {
	public boolean ready;
	public boolean done;
}
