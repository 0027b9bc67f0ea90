/*
 * Checks how Page, parsed from JSON with Gson, takes page numbers and a query map from the next
 * and previous links of a server list response.
 */
package com.evsatia.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.google.gson.Gson;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paged lists load more from the server's next link: its page number and its query. */
@RunWith(RobolectricTestRunner.class)
public class PageTest {

    private static Page<?> page(String json) {
        return new Gson().fromJson(json, Page.class);
    }

    @Test
    public void nextAndPreviousPagesComeFromTheirLinks() {
        // Both links carry a page parameter. The careers filter must come through unchanged in the
        // next link's query map.
        Page<?> middle = page("{\"count\":40,\"next\":\"http://127.0.0.1/api2/results/jobs/?careers=4&page=3\","
                + "\"previous\":\"http://127.0.0.1/api2/results/jobs/?careers=4&page=1\",\"results\":[]}");
        assertEquals(3, middle.getNextPage());
        assertEquals(1, middle.getPreviousPage());

        Map<String, String> query = middle.getNextPageQueryMap();
        assertEquals("4", query.get("careers"));
        // Values in the query map stay strings.
        assertEquals("3", query.get("page"));
    }

    @Test
    public void theLastPageHasNoNextPage() {
        // This response has no next link, and its previous link's page value is not a number.
        Page<?> last = page("{\"count\":2,\"next\":null,\"previous\":\"http://127.0.0.1/x/?page=abc\",\"results\":[]}");
        // Both cases give page 0 rather than failing, and the query map is null when there is no
        // next link.
        assertEquals(0, last.getNextPage());
        assertNull(last.getNextPageQueryMap());
        assertEquals(0, last.getPreviousPage());
    }
}
