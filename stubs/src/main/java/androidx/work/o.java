package androidx.work;

/**
 * Replacement for WorkManager: a().a(request).a() enqueues the request, and its worker runs once
 * on a thread of its own.
 */
public class o {

    private static final o instance = new o();

    public static o a() {
        return instance;
    }

    public b_2 a(j request) {
        return new b_2(request);
    }

    /**
     * The work continuation: a() enqueues it.
     */
    public static class b_2 {

        private final j request;

        b_2(j request) {
            this.request = request;
        }

        public void a() {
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
