/*
 * Generic holder whose only member is the public field data, of type T.
 */
package com.evsatia.client.i.models;

public class DataHolder<T> {
    public T data;
}
