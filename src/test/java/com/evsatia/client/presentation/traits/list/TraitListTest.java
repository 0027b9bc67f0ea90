package com.evsatia.client.presentation.traits.list;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.util.Pair;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.presentation.results.ResultGroup;
import com.evsatia.client.presentation.results.TextParcel;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The trait report: the user's traits come from the server, and opening a trait loads the careers
 * that it scores.
 */
@RunWith(RobolectricTestRunner.class)
public class TraitListTest extends StandInServerTest {

    @Test
    public void theTraitsLoadAndOpeningOneLoadsItsCareers() {
        StandInApp.signIn();
        PublishSubject<Integer> traitClicks = PublishSubject.create();
        TraitListViewState[] shown = new TraitListViewState[1];
        BaseApplication.component.traitListPresenter().attachView(new TraitListView() {
            @Override public Observable<Integer> traitClicks() { return traitClicks; }
            @Override public Observable<Pair<ResultGroup, TextParcel>> selections() { return Observable.never(); }
            @Override public void render(TraitListViewState state) { shown[0] = state; }
            @Override public Observable<TraitToggle> filterSelections() { return Observable.never(); }
            @Override public Observable<Object> loadRetries() { return Observable.just(1); }
        });

        runUntil(() -> shown[0] != null && shown[0].traits != null && !shown[0].traits.isEmpty());
        int planning = shown[0].traits.get(0).id;
        assertEquals(11, planning);

        traitClicks.onNext(planning);
        runUntil(() -> shown[0].careersByTrait != null && shown[0].careersByTrait.containsKey(planning));
        assertTrue(shown[0].expandedTraits.get(planning));
        assertFalse(shown[0].careersByTrait.get(planning).isEmpty());
    }
}
