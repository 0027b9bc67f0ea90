/*
 * Declares no lifecycle methods; both view fields are package-private and stay null until
 * something in this package sets them.
 */
package com.evsatia.client.presentation.jobs;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

/**
 * The fragment that PostGamesJobsFragment2$$ViewBinder fills: a tab strip over a pager. Nothing in the app opens it.
 */
public class PostGamesJobsFragment2 extends Fragment {
    TabLayout mTabs;
    ViewPager mPager;
}
