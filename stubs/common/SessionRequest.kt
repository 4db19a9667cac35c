// Stand-in for WorkManager's worker runner (androidx.work.impl.WorkerWrapper) as its failure
// callback reads it: the WorkManager configuration, whose tracer closes the worker's trace section,
// and the work the section was opened for (its hash is the section's cookie).
package common

import androidx.work.Configuration

class SessionRequest(val config: Configuration, val target: Any)
