package preview;

import android.widget.CompoundButton;

/**
 * Shows the colour-all-icons state, read off the view's thread by MultiTypeCallback.onSuccess or
 * DispatchHolder.onSuccess (mode 15), on their PreviewController's switch.
 */
public final class ApplyStateRunnable implements Runnable {
    public final Object callbackHolder;
    public final boolean enabled;

    public ApplyStateRunnable(Object callbackHolder, boolean enabled) {
        this.callbackHolder = callbackHolder;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        ((CompoundButton) controller().rootView).setChecked(enabled);
    }

    /**
     * The holder keeps the controller in its public field: target on MultiTypeCallback, host on
     * DispatchHolder. Both are merged classes the build leaves out until they compile, so the field
     * is read by name rather than through their types.
     */
    private PreviewController controller() {
        Class<?> type = callbackHolder.getClass();
        try {
            try {
                return (PreviewController) type.getField("target").get(callbackHolder);
            } catch (NoSuchFieldException e) {
                return (PreviewController) type.getField("host").get(callbackHolder);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no PreviewController on " + type.getName(), e);
        }
    }
}
