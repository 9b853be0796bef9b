// Stand-in for Play Services' CancellationToken: task completes when the token is cancelled.
package tasks;

/**
 * Lacks the library's isCancellationRequested and onCanceledRequested.
 */
public final class CancellationToken {
    public final CompletableTask task = new CompletableTask();
}
