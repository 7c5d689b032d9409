package app.reader.hilt;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Daemon threads for the reader's page rendering, numbered in creation order. */
public final class WorkerThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "reader-render-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
