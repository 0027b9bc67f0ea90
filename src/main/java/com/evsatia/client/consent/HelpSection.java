/*
 * Reads a JSON array of help sections from a stream into a list. The type token supplies the
 * generic list type, and the parse goes through the New Relic Gson wrapper.
 */
package com.evsatia.client.consent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

@Instrumented
public class HelpSection {
  public String title;
  public String helpText;
  public String description;

  /**
   * The text is decoded with the platform default charset. The stream is not closed here, so the
   * caller must close it.
   */
  public static List<HelpSection> fromInputStream(InputStream is) {
    return GsonInstrumentation.fromJson(new Gson(), new JsonReader(new InputStreamReader(is)), getTypeToken());
  }

  /**
   * The anonymous TypeToken subclass keeps List<HelpSection> past erasure, so Gson knows the
   * element type.
   */
  public static Type getTypeToken() {
    return new TypeToken<List<HelpSection>>() {}.getType();
  }
}
