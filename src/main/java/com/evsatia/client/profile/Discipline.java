/*
 * A Serializable data holder pairing a discipline id with its name.
 */
package com.evsatia.client.profile;

import java.io.Serializable;

public class Discipline implements Serializable {
    public int id;
    public String name;
}
