/*
 * Contract between the list screen and its presenter: two intent streams go in, and rendered view
 * states come out.
 */
package com.evsatia.client.presentation.applications.list;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface ApplicationListView extends MvpView {
    Observable<Object> loadIntent();

    Observable<Integer> clickIntent();


    void render(ApplicationListViewState data);

}
