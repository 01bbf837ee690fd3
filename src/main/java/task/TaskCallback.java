package task;

/** The end of a task: success or the error that stopped it. */
public interface TaskCallback {
    void onSuccess();

    void onError(Throwable error);
}
