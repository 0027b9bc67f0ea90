/*
 * Mosby presenter for a TaskView, built by the injector from a SessionManager, GameManager and
 * KeyValueStore; saveResult takes a game key string and the GameData produced by a task.
 */
package com.evsatia.client.game.submission;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.game.GameData;
import com.evsatia.client.game.GameManager;
import com.evsatia.client.util.KeyValueStore;
import javax.inject.Inject;

public class TaskPresenter extends MvpBasePresenter<TaskView> {

    @Inject
    public TaskPresenter(
            SessionManager sessionManager, GameManager gameManager, KeyValueStore keyValueStore
    ) {

    }

    public void saveResult(String gameVar, GameData data) {

    }
}
