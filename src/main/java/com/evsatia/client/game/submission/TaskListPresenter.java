/*
 * An injectable mosby presenter for TaskView that adds no state or behaviour to what
 * MvpBasePresenter provides.
 */
package com.evsatia.client.game.submission;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import javax.inject.Inject;

/**
 * Presenter for the list of game tasks; the component provides it and nothing calls it yet.
 */
public class TaskListPresenter extends MvpBasePresenter<TaskView> {

    @Inject
    public TaskListPresenter() {
    }
}
