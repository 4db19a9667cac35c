// Stand-in for the job that listens to one work spec's constraints (a kotlinx.coroutines.Job)
// under a renamed name; cancel stops the listening.
package tasks;

import kotlinx.coroutines.Job;

public final class TaskJob {
    public final Job job;

    public TaskJob(Job job) {
        this.job = job;
    }

    public void cancel() {
        job.cancel(null);
    }
}
