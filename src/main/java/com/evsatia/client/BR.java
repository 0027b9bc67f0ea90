/*
 * Integer ids of the binding variables; 0 (_all) marks a change to every property, and the others
 * each name one variable.
 */
package com.evsatia.client;

/**
 * Ids of the data binding variables, as the data binding compiler would generate them; the values
 * are the ones the bindings pass to notifyPropertyChanged.
 */
public class BR {
    public static final int _all = 0;
    public static final int videoQualityViewModel = 1;
    public static final int registrationData = 2;
    public static final int viewModel = 3;
    public static final int audioCheckViewModel = 4;
}
