// Stand-in for Play Services' Task: the result of work that completes later.
package tasks;

/**
 * Not generic and lacks isComplete, unlike the library's Task.
 */
public abstract class Task {
    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();
}
