// Stand-in for Google Play services' task (Task with its completion source): holds its result or exception
// and calls the success listeners with the result.
package c.c.b.b.l;

import java.util.ArrayList;
import java.util.List;

public class r<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<c_2> listeners = new ArrayList<>();

    /** Adds a success listener: called at once if the task has succeeded, else when it succeeds. */
    public r<T> a(c_2 listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        if (exception == null) {
            listener.a(result);
        }
        return this;
    }

    /** Fails the task. */
    public void d(Exception exception) {
        complete(null, exception);
    }

    /** Succeeds the task with the result. */
    public void e(T result) {
        complete(result, null);
    }

    private void complete(T result, Exception exception) {
        List<c_2> waiting;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        if (exception == null) {
            for (c_2 listener : waiting) {
                listener.a(result);
            }
        }
    }
}
