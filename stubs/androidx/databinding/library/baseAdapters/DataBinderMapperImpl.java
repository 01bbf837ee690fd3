package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/** Stand-in for the androidx.databinding runtime's base-adapters mapper: it owns no layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
