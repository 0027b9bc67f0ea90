/*
 * Loads FAQ entries for its view and groups them by tag before showing them. One theme slug skips
 * the network and shows a single group that holds one empty FaqEntry. Every other theme fetches
 * the list through the API, wrapped as a Bolts task, and the view is told loading is true first
 * and false once the list arrives or the request fails.
 */
package com.evsatia.client.tags;

import android.content.res.Resources;

import bolts.Continuation;
import bolts.Task;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.evsatia.client.core.model.FaqEntry;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.support.api.RetrofitToTask;
import com.evsatia.client.ui.theming.ThemeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.inject.Inject;

public class FAQPresenter extends MvpBasePresenter<FAQView> {

    private ApiManager api;

    @Inject
    public FAQPresenter(ApiManager api) {
        this.api = api;
    }

    public void loadQuestionGroups(Resources resources) {

        // The slug comes from the current theme settings. For this one value no request is made,
        // and loading is set to false at once.
        if("unilever".equals(ThemeManager.getSettings().settings.slug)) {
            FaqEntry e = new FaqEntry();
            getView().setLoading(false);
            getView().showQuestionGroups(Collections.singletonList(Collections.singletonList(e)));
        }
        else {
            getView().setLoading(true);
            // onSuccess runs only when the fetch succeeds. A fault skips it and goes straight to
            // the continueWith below.
            RetrofitToTask
                    .toTask(api.getEvsatiaApi().getFaqs())
                    .onSuccess(new Continuation<List<FaqEntry>, Object>() {
                        @Override
                        public Object then(Task<List<FaqEntry>> task) throws Exception {

                            List<FaqEntry> entries = task.getResult();
                            List<List<FaqEntry>> groups = new ArrayList<List<FaqEntry>>();

                            // Maps each tag to its group list, while groups holds the same lists
                            // in the order their tags first appear. An entry with several tags
                            // lands in each of those groups: entry A tagged x,y and entry B tagged
                            // y give [[A],[A,B]].
                            Map<String, List<FaqEntry>> tagGroups = new HashMap<String, List<FaqEntry>>();

                            for (FaqEntry e : entries) {
                                for (String tag : e.questionTags) {
                                    List<FaqEntry> group = tagGroups.get(tag);
                                    // The first time a tag is seen, its list is created and stored
                                    // in both collections, so later adds through the map also show
                                    // up in groups.
                                    if (group == null) {
                                        group = new ArrayList<FaqEntry>();
                                        tagGroups.put(tag, group);
                                        groups.add(group);
                                    }

                                    group.add(e);
                                }
                            }

                            getView().setLoading(false);
                            getView().showQuestionGroups(groups);

                            return null;
                        }
                    })
                    .continueWith(new Continuation<Object, Object>() {
                        @Override
                        public Object then(Task<Object> task) throws Exception {
                            // A fault in either the fetch or the grouping step only clears the
                            // loading state; the view is given no groups.
                            if (task.isFaulted()) {
                                getView().setLoading(false);
                            }
                            return null;
                        }
                    });
        }
    }
}
