package androidx.work;

/**
 * Replacement for WorkManager: getInstance().beginWith(request).enqueue() enqueues the request,
 * and its worker runs once on a thread of its own.
 */
public class WorkManager {

    private static final WorkManager instance = new WorkManager();

    public static WorkManager getInstance() {
        return instance;
    }

    public WorkContinuation beginWith(OneTimeWorkRequest request) {
        return new WorkContinuation(request);
    }

    /**
     * The work continuation: enqueue() enqueues it.
     */
    public static class WorkContinuation {

        private final OneTimeWorkRequest request;

        WorkContinuation(OneTimeWorkRequest request) {
            this.request = request;
        }

        public void enqueue() {
            new Thread(() -> {
                try {
                    request.workerClass.getDeclaredConstructor().newInstance().doWork();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }).start();
        }
    }
}
