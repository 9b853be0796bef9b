// Stand-in for Play Services' task implementation: a lock, the listener queue, whether it is
// complete, its result (or exception); a listener that is added runs once the task is complete.
package tasks;

import java.util.ArrayDeque;

/**
 * Unlike Play Services, a second completion is silently ignored instead of throwing, and getResult
 * returns null before completion or after failure instead of throwing.
 */
public final class CompletableTask extends Task {
    public final Object lock = new Object();
    public final ListenerQueue listenerQueue = new ListenerQueue();
    public boolean complete;
    public Object result;
    public Exception exception;

    public CompletableTask addOnCompleteListener(OnCompleteListener listener) {
        listenerQueue.add(listener);
        synchronized (lock) {
            if (!complete) {
                return this;
            }
        }
        // Listeners run on the calling thread, not Play Services' default main thread.
        listenerQueue.flush(this);
        return this;
    }

    public void setResult(Object result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    private void complete(Object result, Exception exception) {
        synchronized (lock) {
            if (complete) {
                return;
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
        }
        listenerQueue.flush(this);
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public static final class ListenerQueue {
        private final ArrayDeque<OnCompleteListener> listeners = new ArrayDeque<>();

        public void add(OnCompleteListener listener) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        // Runs, once each, the listeners waiting for the task.
        public void flush(Task task) {
            while (true) {
                OnCompleteListener listener;
                synchronized (listeners) {
                    listener = listeners.poll();
                }
                if (listener == null) {
                    return;
                }
                listener.onComplete(task);
            }
        }
    }
}
