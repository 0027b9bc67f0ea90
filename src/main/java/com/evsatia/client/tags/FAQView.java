/*
 * View contract for the FAQ screen: it receives question groups as a list of lists, one inner list
 * per tag, and a flag to show or hide loading.
 */
package com.evsatia.client.tags;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.evsatia.client.core.model.FaqEntry;

import java.util.List;

public interface FAQView extends MvpView {

    void showQuestionGroups(List<List<FaqEntry>> questionGroups);
    void setLoading(boolean isLoading);
}
