/*
 * Declares an empty public class with no fields or methods.
 */
package com.evsatia.client.ui.sharing;

public class SharingPlaceholder {
}
