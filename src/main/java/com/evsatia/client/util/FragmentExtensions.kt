package com.evsatia.client.util

import android.support.v4.app.Fragment
import android.view.View

/**
 * The fragment's root view; support Fragment 28 has no requireView, which the screens call.
 * Throws while the fragment has no view, as requireView does.
 */
fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
