/*
 * Reduces a map of keys to value lists into a map of keys to comma-joined strings.
 * JobFilter.toParams hands INSTANCE to a stream reduce, and each apply call adds one entry's key
 * to the shared HashMap and returns that same map.
 */
package com.evsatia.client.presentation.jobs.filters;

import com.annimon.stream.Stream;
import com.annimon.stream.function.BiFunction;
import com.annimon.stream.function.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FilterMapCollector implements BiFunction {

  public static final FilterMapCollector INSTANCE = new FilterMapCollector();

  private FilterMapCollector() {
  }

  // Puts the values of one key into the map as a comma-separated string.
  @Override public Object apply(final Object accumulated, final Object element) {
    final HashMap<String, String> acc = (HashMap<String, String>) accumulated;
    final Map.Entry<String, List<Object>> item = (Map.Entry<String, List<Object>>) element;
    // Values go through toString, so [3, 7] becomes "3,7" and a flag's Boolean true becomes
    // "true".
    acc.put(item.getKey(),
            Stream.of(item.getValue())
                        .map((Function<Object, String>) Object::toString)
                        .collect(com.annimon.stream.Collectors.joining(",")));
    return acc;
  }
}
