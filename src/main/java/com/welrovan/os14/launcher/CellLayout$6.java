package com.welrovan.os14.launcher;

/** The cell layout's callback that takes its search ring off (RemoveComponentShortcutsRunnable 0); this$0 is the layout. */
final class CellLayout$6 {
    final CellLayout this$0;

    CellLayout$6(CellLayout layout) {
        this.this$0 = layout;
    }
}
