/*
 * Declares a Dagger subcomponent that injects the members of a
 * VideoQualityCheckPermissionFragment, constructed through its nested AndroidInjector.Builder
 * subclass.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.results.VideoQualityCheckPermissionFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface ResultsDetailSubcomponent
        extends AndroidInjector<VideoQualityCheckPermissionFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<VideoQualityCheckPermissionFragment> {}
}
