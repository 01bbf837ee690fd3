package com.android.wallpaper;

import androidx.databinding.DataBinderMapper;

/** This module's binding mapper, named by the app's mapper; it owns no bound layouts yet. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
