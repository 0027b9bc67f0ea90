package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.results.VideoQualityCheckPermissionFragment;
import dagger.android.AndroidInjector;

/**
 * Injects VideoQualityCheckPermissionFragment; the type argument, not the name, picks the
 * fragment.
 */
public interface ResultsDetailSubcomponent
        extends AndroidInjector<VideoQualityCheckPermissionFragment> {
    interface Builder extends AndroidInjector.Factory<VideoQualityCheckPermissionFragment> {}
}
