package com.evsatia.client.game.submission;

import com.hannesdorfmann.mosby.mvp.g_2;

/**
 * View side of TaskPresenter; adds no methods of its own to g_2.
 */
public interface TaskView extends g_2 {

}
