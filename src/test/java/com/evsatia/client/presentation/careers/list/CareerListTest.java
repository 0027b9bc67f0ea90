package com.evsatia.client.presentation.careers.list;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.career.Career;
import com.evsatia.client.presentation.results.ResultGroup;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The career matches: the server's careers, best first, load as the top three, with a filter for
 * each category in the order first seen after the two fixed ones, and picking a category shows
 * only its careers.
 */
@RunWith(RobolectricTestRunner.class)
public class CareerListTest extends StandInServerTest {

    private static List<String> names(List<Career> careers) {
        return careers.stream().map(career -> career.name).collect(Collectors.toList());
    }

    @Test
    public void theTopMatchesLoadAndACategoryFilterShowsOnlyItsCareers() {
        StandInApp.signIn();
        PublishSubject<ResultGroup> filterPicks = PublishSubject.create();
        CareerListModel[] shown = new CareerListModel[1];
        CareerListPresenter careers = BaseApplication.component.careerListPresenter();
        careers.attachView(new CareerListView() {
            @Override public Observable<ResultGroup> filterSelections() { return filterPicks; }
            @Override public Observable<Selection> selections() { return Observable.never(); }
            @Override public Observable<Object> retryIntents() { return Observable.just(1); }
            @Override public void render(CareerListModel model) { shown[0] = model; }
        });

        runUntil(() -> shown[0] != null && shown[0].jobs != null && shown[0].filters != null);
        assertEquals(Arrays.asList("Data Analyst", "Software Engineer", "Product Manager"), names(shown[0].jobs));
        List<ResultGroup> filters = shown[0].filters;
        assertEquals(R.string.all_my_careers, filters.get(0).id);
        assertEquals(Arrays.asList("Technology", "Business", "Healthcare"),
                filters.subList(2, filters.size()).stream().map(ResultGroup::getTitle).collect(Collectors.toList()));

        filterPicks.onNext(filters.get(3));
        runUntil(() -> !shown[0].loading && "Business".equals(shown[0].title));
        assertEquals(Arrays.asList("Product Manager", "Sales Representative"), names(shown[0].jobs));
    }
}
