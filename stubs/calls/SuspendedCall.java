// Stand-in for Kotlin's continuation of a suspended call under a renamed name; hands on to
// kotlin.coroutines.Continuation.
package calls;

public interface SuspendedCall extends kotlin.coroutines.Continuation<Object> {
}
