/*
 * Stand-in for com.android.databinding.library.baseAdapters.DataBinderMapperImpl, the mapper that
 * data binding 3.x generates for its adapters library. The adapters library served here (1.3.1)
 * has no such class; the app's DataBinderMapperImpl names it as a dependency. The adapters have no
 * layouts, so this mapper maps none: every lookup answers null or 0 (inherited).
 */
package com.android.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
}
