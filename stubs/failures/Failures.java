// Stand-in for Kotlin's kotlin.ResultKt.createFailure under a renamed name: the failed result
// value a continuation resumes with; hands on to Kotlin's own.
package failures;

import kotlin.ResultKt;

public final class Failures {
    private Failures() {
    }

    public static Object create(Throwable error) {
        return ResultKt.createFailure(error);
    }
}
