// Stand-in for Play Services' OnCompleteListener.
package tasks;

/**
 * Not generic, unlike the library's interface.
 */
public interface OnCompleteListener {
    void onComplete(Task task);
}
