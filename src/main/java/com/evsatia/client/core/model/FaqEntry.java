package com.evsatia.client.core.model;

import java.util.List;

/**
 * Represents an entry in the FAQ
 */
public class FaqEntry {

    private static final String TAG = "FAQ";

    /**
     * Plain data holder; fields stay null until they are assigned.
     */
    public String questionText;

    public String answerText;

    public List<String> questionTags;
}
