/*
 * Has no fields, so Gson drops any content found under the actions key.
 */
package com.evsatia.client.model.application;

import java.io.Serializable;

public class Actions implements Serializable
{

    private final static long serialVersionUID = -1842542985969147346L;

}
