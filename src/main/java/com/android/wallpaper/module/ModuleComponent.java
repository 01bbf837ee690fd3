package com.android.wallpaper.module;

/** What a module hands a context: its objects for that context. */
public interface ModuleComponent {
}
