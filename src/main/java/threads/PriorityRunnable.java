package threads;

final class PriorityRunnable implements Runnable {

    private final Runnable delegate;

    public PriorityRunnable(Runnable delegate, int priority) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        // The delegate always runs at priority 0, the default Android thread priority.
        android.os.Process.setThreadPriority(0);
        delegate.run();
    }
}
