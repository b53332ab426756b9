package unnamed;

/**
 * Progress of a background task, reported on the main thread.
 */
public interface TaskCallback<T> {

    void onStart();

    void onSuccess(T result);

    /**
     * A failure arrives as an Error, not an Exception.
     */
    void onError(Error error);

    void onComplete();
}
