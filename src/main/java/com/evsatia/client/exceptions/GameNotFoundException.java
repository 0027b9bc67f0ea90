/*
 * EvsatiaException subtype with only the default constructor, so it has no message and error code
 * 0.
 */
package com.evsatia.client.exceptions;

public class GameNotFoundException extends EvsatiaException {
}
