// Stand-in for Kotlin's kotlin.Result.Companion under a renamed name: builds the success and
// failure values a continuation resumes with; hands on to Kotlin's own.
package results;

import kotlin.ResultKt;

public final class ResultBoxFactory {
    public Object success(Object value) {
        return value;
    }

    public Object failure(Throwable error) {
        return ResultKt.createFailure(error);
    }
}
