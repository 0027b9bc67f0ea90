package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

/**
 * The mapper the data binding compiler generates for the adapters library: the library has no
 * layouts of its own, so every lookup finds nothing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
