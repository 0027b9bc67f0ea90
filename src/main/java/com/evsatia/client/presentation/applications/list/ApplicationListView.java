package com.evsatia.client.presentation.applications.list;

import library.mvp.view.base.BaseView;

import io.reactivex.Observable;

/**
 * Contract between fragment and presenter: two intent streams go in and render calls come out.
 */
public interface ApplicationListView extends BaseView {
    Observable<Object> loadIntent();

    Observable<Integer> clickIntent();


    void render(ApplicationListViewState data);

}
