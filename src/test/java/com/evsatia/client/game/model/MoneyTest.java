/*
 * Checks Money's conversion rate, symbol placement and trimmed formatting. All of these are read
 * from the JVM default locale when called, so each test calls Locale.setDefault first.
 */
package com.evsatia.client.game.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

/** The money games pay in the player's currency: the language and country pick it, at its rate. */
public class MoneyTest {

    /**
     * JUnit makes a new instance for each test, so this holds the locale from before the test and
     * restoreLocale puts it back afterwards.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void currencyFollowsLanguageAndCountry() {
        Locale.setDefault(new Locale("pt", "BR"));
        assertEquals(7.5f, new Money(2.5f).getLocalValue(), 0.0001f);
        assertTrue(Money.isSymbolPrefixed());

        Locale.setDefault(new Locale("pt", "PT"));
        // pt-PT keeps a rate of 1.0 while pt-BR does not, so the country, not only the language,
        // selects the currency.
        assertEquals(1.0f, Money.getRate(), 0f);
        assertFalse(Money.isSymbolPrefixed());

        Locale.setDefault(new Locale("es", "MX"));
        assertEquals(1.0f, Money.getRate(), 0f);
        assertTrue(Money.isSymbolPrefixed());
    }

    @Test
    public void wholeAmountsDropTheirCents() {
        Locale.setDefault(Locale.US);
        assertEquals("$5", new Money(5f).formatTrimmed());
        // A fractional amount keeps two decimals, giving 5.50 rather than 5.5.
        assertEquals("$5.50", new Money(5.5f).formatTrimmed());
    }
}
