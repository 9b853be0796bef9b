// Stand-in for Play Services' task implementation: a lock, the listener queue b, c once complete,
// the result e (or the exception f); l adds a listener, run once the task is complete.
package a4;

import java.util.ArrayDeque;

import tasks.OnCompleteListener;
import tasks.Task;

public final class x_2 extends Task {
    public final Object a = new Object();
    public final Queue b = new Queue();
    public boolean c;
    public Object e;
    public Exception f;

    public x_2 l(OnCompleteListener listener) {
        b.add(listener);
        synchronized (a) {
            if (!c) {
                return this;
            }
        }
        b.b(this);
        return this;
    }

    public void setResult(Object result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    private void complete(Object result, Exception exception) {
        synchronized (a) {
            if (c) {
                return;
            }
            c = true;
            e = result;
            f = exception;
        }
        b.b(this);
    }

    @Override
    public boolean isSuccessful() {
        synchronized (a) {
            return c && f == null;
        }
    }

    @Override
    public Object getResult() {
        synchronized (a) {
            return e;
        }
    }

    @Override
    public Exception getException() {
        synchronized (a) {
            return f;
        }
    }

    public static final class Queue {
        private final ArrayDeque<OnCompleteListener> listeners = new ArrayDeque<>();

        public void add(OnCompleteListener listener) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        // Runs, once each, the listeners waiting for the task.
        public void b(Task task) {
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
