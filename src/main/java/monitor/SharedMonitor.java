package monitor;

/** An object whose monitor several threads share; PickerCallbacks.syncOnMonitor waits for its holder to leave. */
public final class SharedMonitor {
}
