package com.evsatia.client.game.submission;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * View side of TaskPresenter; adds no methods of its own to MvpView.
 */
public interface TaskView extends MvpView {

}
