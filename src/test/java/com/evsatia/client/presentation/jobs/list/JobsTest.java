package com.evsatia.client.presentation.jobs.list;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.career.Job;
import com.evsatia.client.presentation.jobs.filters.JobFilter;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The jobs list: the server's jobs in the chosen city come back, and tapping a job's heart
 * favourites it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends StandInServerTest {

    @Test
    public void theJobsOfACityLoadAndTappingOneFavouritesIt() {
        StandInApp.signIn();
        PublishSubject<Job> taps = PublishSubject.create();
        JobsViewState[] shown = new JobsViewState[1];
        BaseApplication.component.jobsPresenter().attachView(new JobsView() {
            @Override public Observable<List<JobFilter>> loadJobsIntent() { return Observable.just(Collections.singletonList(JobFilter.city(2))); }
            @Override public Observable<Job> jobClickIntent() { return taps; }
            @Override public Observable<String> loadNextPageIntent() { return Observable.never(); }
            @Override public void render(JobsViewState state) { shown[0] = state; }
        });

        runUntil(() -> shown[0] != null && !shown[0].filterLoading && shown[0].jobs != null);
        assertEquals(Arrays.asList("Data Analyst II", "Registered Nurse"),
                shown[0].jobs.stream().map(job -> job.title).collect(Collectors.toList()));

        Job nurse = shown[0].jobs.get(1);
        taps.onNext(nurse);
        runUntil(() -> shown[0].jobs.get(1).favorited);
        assertTrue(shown[0].jobs.get(1).favorited);
    }
}
