/*
 * Holds an amount of money as a float and formats it for the device's default locale, choosing a
 * currency from a table of language and country rules. A static block fills currencyEntries, which
 * maps locales to currency keys, and currencies, which maps each key to a display locale, a
 * conversion rate, a symbol-position flag and three icon resources. Every formatting and icon call
 * resolves the default locale again through findCurrencyCode and currentCurrency, so a locale
 * change takes effect on the next call. The stored amount is in the unit whose rate is 1 and is
 * multiplied by the rate only when shown.
 */
package com.evsatia.client.game.model;

import com.evsatia.client.R;
import android.support.v4.util.Pair;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Money {

    /**
     * Display settings for one currency: the locale handed to NumberFormat, the rate multiplied
     * into the amount, and whether the symbol comes first.
     */
    private static class CurrencyInfo {
        public Locale locale;
        public boolean prefixed;
        public float rate;
        public int largeIconRes;
        public int mediumIconRes;
        public int smallIconRes;

        public CurrencyInfo(Locale locale, float rate, boolean prefixed, int largeIconRes, int mediumIconRes, int smallIconRes) {
            this.locale = locale;
            this.prefixed = prefixed;
            this.rate = rate;
            this.largeIconRes = largeIconRes;
            this.mediumIconRes = mediumIconRes;
            this.smallIconRes = smallIconRes;
        }
    }

    // { language, country } (null matches any) mapped to a currency key
    private static final List<Pair<String[], String>> currencyEntries = new ArrayList<>();
    /**
     * Currency key to its settings; every key named in currencyEntries, and the USD fallback, has
     * an entry here.
     */
    private static final Map<String, CurrencyInfo> currencies = new HashMap<>();

    /**
     * Amount before any rate is applied; setAmount and add change it in place.
     */
    private float amount;

    static {
        // Both static fields are declared above this block, so they already exist when it runs.
        // Order matters because findCurrencyCode takes the first match, so pt/BR must come before
        // the pt catch-all to yield REAL.
        Money.addEntry("en", null, "USD");
        Money.addEntry("es", "ES", "EURO");
        Money.addEntry("fr", null, "EURO");
        Money.addEntry("pt", "BR", "REAL");
        Money.addEntry("nl", null, "EURO");
        Money.addEntry("de", null, "EURO");
        Money.addEntry("pt", null, "EURO");
        Money.addEntry("zh", null, "YEN_CH");
        Money.addEntry("ja", null, "YEN_JP");
        Money.addEntry("vi", null, "DONG");
        Money.addEntry("nl", null, "EURO");
        Money.addEntry("ge", null, "EURO");
        Money.addEntry("mn", null, "TUGHRIK");
        Money.addEntry("tr", null, "LIRA");
        Money.addEntry("it", null, "EURO");
        Money.addEntry("el", null, "EURO");
        Money.addEntry("ar", null, "RIYAL");
        Money.addEntry("in", null, "RUPIAH");
        Money.addEntry("zh", "HK", "YEN_CH");
        Money.addEntry("pl", null, "Z\u0141OTY");
        Money.addEntry("th", null, "BATH");
        Money.addEntry("ko", null, "WON");
        Money.addEntry("sv", null, "KRONA");
        Money.addEntry("hu", null, "FORINT");
        Money.addEntry("ro", null, "LEU");
        Money.addEntry("ru", null, "RUBLE");
        Money.addEntry("da", null, "KRONE");
        Money.addEntry("uk", null, "HRYVNIA");
        Money.addEntry("fi", null, "EURO");

        // Drawable resource ids of the large, medium and small currency icons
        currencies.put("EURO", new CurrencyInfo(Locale.GERMANY, 1.0f, false, R.drawable.instruct_money_eur, R.drawable.ic_money_eur, R.drawable.big_money_eur) );
        currencies.put("USD", new CurrencyInfo(Locale.US, 1.0f, true, R.drawable.instruct_money_usd, R.drawable.ic_money_usd, R.drawable.big_money_usd) );
        // findLocaleForCountry runs at class load, and a code that no available locale reports as
        // its country falls back to the default locale at that moment.
        currencies.put("REAL", new CurrencyInfo(findLocaleForCountry("BR"), 3.0f, true, R.drawable.instruct_money_brl, R.drawable.ic_money_brl, R.drawable.big_money_brl) );
        currencies.put("YEN_CH", new CurrencyInfo(Locale.CHINA, 6.0f, true, R.drawable.instruct_money_cny, R.drawable.ic_money_cny, R.drawable.big_money_cny) );
        currencies.put("YEN_JP", new CurrencyInfo(Locale.JAPAN, 100.0f, true, R.drawable.instruct_money_jpy, R.drawable.ic_money_jpy, R.drawable.big_money_jpy) );
        currencies.put("DONG", new CurrencyInfo(findLocaleForCountry("VN"), 20000.0f, true, R.drawable.instruct_money_vnd, R.drawable.ic_money_vnd, R.drawable.big_money_vnd) );
        currencies.put("LIRA", new CurrencyInfo(findLocaleForCountry("TR"), 3.0f, true, R.drawable.instruct_money_try, R.drawable.ic_money_try, R.drawable.big_money_try) );
        currencies.put("RUPIAH", new CurrencyInfo(findLocaleForCountry("IN"), 10000.0f, true, R.drawable.instruct_money_idr, R.drawable.ic_money_idr, R.drawable.big_money_idr) );
        currencies.put("RIYAL", new CurrencyInfo(findLocaleForCountry("SA"), 4.0f, false, R.drawable.instruct_money_sar, R.drawable.ic_money_sar, R.drawable.big_money_sar) );
        currencies.put("Z\u0141OTY", new CurrencyInfo(findLocaleForCountry("PL"), 3.0f, false, R.drawable.instruct_money_pln, R.drawable.ic_money_pln, R.drawable.big_money_pln) );
        currencies.put("BATH", new CurrencyInfo(findLocaleForCountry("TH"), 30.0f, false, R.drawable.instruct_money_thb, R.drawable.ic_money_thb, R.drawable.big_money_thb) );
        currencies.put("WON", new CurrencyInfo(findLocaleForCountry("KO"), 1000.0f, false, R.drawable.instruct_money_krw, R.drawable.ic_money_krw, R.drawable.big_money_krw) );
        currencies.put("FORINT", new CurrencyInfo(findLocaleForCountry("HU"), 300.0f, false, R.drawable.instruct_money_huf, R.drawable.ic_money_huf, R.drawable.big_money_huf) );
        currencies.put("KRONA", new CurrencyInfo(findLocaleForCountry("SV_SE"), 10.0f, false, R.drawable.instruct_money_sek, R.drawable.ic_money_sek, R.drawable.big_money_sek) );
        currencies.put("LEU", new CurrencyInfo(findLocaleForCountry("RO"), 4.0f, false, R.drawable.instruct_money_ron, R.drawable.ic_money_ron, R.drawable.big_money_ron) );
        currencies.put("RUBLE", new CurrencyInfo(findLocaleForCountry("RU"), 80.0f, false, R.drawable.instruct_money_rub, R.drawable.ic_money_rub, R.drawable.big_money_rub) );
        currencies.put("KRONE", new CurrencyInfo(findLocaleForCountry("DA"), 6.0f, false, R.drawable.instruct_money_dkk, R.drawable.ic_money_dkk, R.drawable.big_money_dkk) );
        currencies.put("HRYVNIA", new CurrencyInfo(findLocaleForCountry("UK"), 30.0f, false, R.drawable.instruct_money_uah, R.drawable.ic_money_uah, R.drawable.big_money_uah) );
        currencies.put("TUGHRIK", new CurrencyInfo(findLocaleForCountry("MN"), 2500.0f, false, R.drawable.instruct_money_mnt, R.drawable.ic_money_mnt, R.drawable.big_money_mnt) );
    }

    public static String getSymbol2(){
        // Symbol of the currency NumberFormat assigns to the table locale, so it follows the
        // locale rather than the key.
        return NumberFormat.getCurrencyInstance(Money.currentCurrency().locale).getCurrency().getSymbol();
    }

    public Money() {
        this(0.0f);
    }

    public Money(float amount) {
        this.amount = amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void add(Money money) {
        // Changes this object only; the argument keeps its amount.
        amount += money.amount;
    }

    public String format2() {
        CurrencyInfo info = currentCurrency();

        NumberFormat format = NumberFormat.getCurrencyInstance(info.locale);
        // Formats the converted value; for example, 0.5 under a locale mapped to YEN_JP is
        // formatted as 50 with the Japan locale.
        String formatted = format.format(getLocalValue());

        // When this symbol text appears, it is moved to the end after a space and its final dot is
        // dropped.
        if ( formatted.contains("\u0631.\u0633.") ) {
            return formatted.replace("\u0631.\u0633.", "") + " \u0631.\u0633";
        }

        return formatted;
    }

    public float getLocalValue() {
        // Example: 2.0 with a rate of 3 gives 6.0; because the rate is read on every call, the
        // same amount shows differently under different default locales.
        return amount * currentCurrency().rate;
    }

    public float getAmount() {
        return amount;
    }

    public static boolean isSymbolPrefixed() {
        return currentCurrency().prefixed;
    }

    private static void addEntry(String language, String country, String currency) {
        currencyEntries.add(new Pair<>(new String[] { language, country }, currency));
    }

    private static String findCurrencyCode(Locale locale) {

        for ( Pair<String[], String> entry : currencyEntries ) {

            String language = entry.first[0];
            String country = entry.first[1];

            boolean languageMatches = locale.getLanguage().equals(language);
            boolean countryMatches = locale.getCountry().equals(country);

            // A null language or country in an entry matches anything, while a locale with an
            // empty country matches only entries whose country is null. Example: pt_PT fails the
            // pt/BR entry and matches pt/null, giving EURO.
            if ( (languageMatches || language == null) && (countryMatches || country == null) )
                    return entry.second;
        }

        // Locales matching no entry get USD.
        return "USD";

    }

    private static CurrencyInfo currentCurrency() {
        String currencyCode = findCurrencyCode(Locale.getDefault());
        return currencies.get(currencyCode);
    }

    public String formatTrimmed() {
        String format = format2();
        // Text with the checked sign or a leading R$ drops every ,00, while other text drops only
        // the first .00; for example, $1,000.00 becomes $1,000.
        if (format.contains("\u20ac") || format.startsWith("R$")) {
            format = format.replace(",00", "");
        } else {
            format = format.replaceFirst("\\.00", "");
        }
        return format;
    }

    private static Locale findLocaleForCountry(String countryCode) {
        Locale defaultReturn = Locale.getDefault();

        // The first available locale whose country equals the code exactly is returned, with a
        // case-sensitive comparison.
        for ( Locale l : Locale.getAvailableLocales() ) {
            if ( l.getCountry().equals(countryCode) ) return l;
        }

        return defaultReturn;
    }

    public static float getRate() {
        return currentCurrency().rate;
    }

    public static int getSmallIconRes() {
        return currentCurrency().smallIconRes;
    }

    public static int getMediumIconRes() {
        return currentCurrency().mediumIconRes;
    }

    public static int getLargeIconRes() {
        return currentCurrency().largeIconRes;
    }
}
