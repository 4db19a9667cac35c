// Stand-in for Guava's SequentialExecutor.WorkerRunningState under a renamed name: where the
// executor's single worker stands.
package concurrent;

public enum WorkerState {
    IDLE,
    QUEUING,
    QUEUED,
    RUNNING
}
