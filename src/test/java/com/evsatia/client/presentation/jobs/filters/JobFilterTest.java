package com.evsatia.client.presentation.jobs.filters;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

/** The chosen job filters become the jobs search's query: one parameter a key, values joined by commas. */
public class JobFilterTest {

    @Test
    public void filtersOfOneKeyJoinAndEachFlagStandsAlone() {
        HashMap<String, String> params = JobFilter.toParams(Arrays.asList(
                JobFilter.city(3), JobFilter.city(7),
                JobFilter.careers("nursing"),
                JobFilter.flag("favorited"), JobFilter.flag("applied"),
                JobFilter.keyword("night")));

        assertEquals("3,7", params.get("cities"));
        assertEquals("nursing", params.get("careers"));
        assertEquals("true", params.get("favorited"));
        assertEquals("true", params.get("applied"));
        assertEquals("night", params.get("keyword"));
        assertEquals(5, params.size());
    }
}
