/*
 * An immutable pair of untyped references; callers must cast activity and previewRequest to the
 * types they expect.
 */
package host;

/** What the picker page's sections reach through their activity: the activity and its preview request. */
public final class PickerHost {
    public final Object activity;
    public final Object previewRequest;

    public PickerHost(Object activity, Object previewRequest) {
        this.activity = activity;
        this.previewRequest = previewRequest;
    }
}
