package androidx.work;

/**
 * Replacement for WorkManager's worker: doWork() is the work, run off the main thread.
 */
public abstract class Worker {

    public abstract void doWork();
}
