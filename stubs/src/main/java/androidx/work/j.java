package androidx.work;

/**
 * Replacement for WorkManager's one-time work request: the worker class to run once.
 */
public class j {

    final Class<? extends Worker> workerClass;

    private j(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
    }

    public static class a_2 {

        private final Class<? extends Worker> workerClass;

        public a_2(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        public j e() {
            return new j(workerClass);
        }
    }
}
