// Stand-in for the New Relic Android agent's tracing.Trace, which no registry here serves.
// Only the type is used (a field set through TraceFieldInterface).
package com.newrelic.agent.android.tracing;

/**
 * Empty here, unlike the agent's Trace, which holds timing fields.
 */
public class Trace {
}
