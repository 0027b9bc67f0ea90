/*
 * Serializable type with no fields, used here for a question set's "actions" value.
 */
package com.evsatia.client.model.video;

import java.io.Serializable;

public class EmptyModel implements Serializable {

    private static final long serialVersionUID = -3374871161139665424L;
}
