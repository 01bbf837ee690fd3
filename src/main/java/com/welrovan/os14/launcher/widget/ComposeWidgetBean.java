/*
 * Holds one fixed style; its name is the key the widget stores for each item and matches again
 * when it starts.
 */
package com.welrovan.os14.launcher.widget;

/**
 * One style of the compose widget: its plate colour, and whether it shows a picked photo.
 */
public final class ComposeWidgetBean {
    public final String name;
    public final int color;
    public final boolean photo;

    public ComposeWidgetBean(String name, int color, boolean photo) {
        this.name = name;
        this.color = color;
        this.photo = photo;
    }
}
