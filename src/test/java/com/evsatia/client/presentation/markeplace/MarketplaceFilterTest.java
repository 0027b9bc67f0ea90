package com.evsatia.client.presentation.markeplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.evsatia.client.profile.City;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The marketplace filter picked in the location search travels to the marketplace list in a
 * Parcel, where it becomes the matches query.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceFilterTest {

    @Test
    public void aFilterCrossesScreensWhole() {
        City dublin = new City(7, "Dublin", "Leinster", "Ireland", "Dublin, Ireland");
        MarketplaceFilter filter = new MarketplaceFilter("IE", false, null, null, null, "7",
                Collections.singletonList(dublin), null);

        Parcel parcel = Parcel.obtain();
        filter.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MarketplaceFilter copy = new MarketplaceFilter(parcel);
        parcel.recycle();

        assertEquals(filter, copy);
        assertEquals("Dublin", copy.getListOfCities().get(0).getName());
        assertNull(copy.getListOfCountries());
        assertEquals("7", copy.getQueryParams().get(SearchScope.CITY.getLabel()));
        assertEquals(false, copy.getQueryParams().get(SearchScope.DEFAULT.name()));
    }

    @Test
    public void theDefaultFilterAsksForNothing() {
        assertEquals(0, new MarketplaceFilter().getQueryParams().size());
    }
}
