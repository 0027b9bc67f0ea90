/*
 * Holds a required, non-null type tag plus up to two optional untyped values.
 */
package com.evsatia.client.presentation;

public class TypedValue2
{
  public Object type;
  private Object first;
  private Object second;

  public TypedValue2(Object type)
  {
    this(type, null, null);
  }

  public TypedValue2(Object type, Object first)
  {
    this(type, first, null);
  }

  public TypedValue2(Object type, Object first, Object second)
  {
    if (type == null) throw new IllegalArgumentException("Type cannot be null");
    this.type = type;
    this.first = first;
    this.second = second;
  }

  /**
   * Unchecked: the caller's target type decides the cast, so a mismatch throws ClassCastException
   * where the result is assigned. A null value comes back as null.
   */
  @SuppressWarnings("unchecked")
  public <T> T getFirst()
  {
    return (T) first;
  }

  @SuppressWarnings("unchecked")
  public <T> T getSecond()
  {
    return (T) second;
  }
}
