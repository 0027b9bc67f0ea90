/*
 * An expandable list group of TextParcel children that carries an int id alongside the title and
 * items.
 */
package com.evsatia.client.presentation.results;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class ResultGroup extends ExpandableGroup<TextParcel> {

    public int id;

    public ResultGroup(int id, String title, List<TextParcel> items) {
        super(title, items);
        this.id = id;
    }
}
