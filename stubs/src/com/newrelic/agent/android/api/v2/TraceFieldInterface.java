// Stand-in for the New Relic Android agent's api.v2.TraceFieldInterface, which no registry here serves.
package com.newrelic.agent.android.api.v2;

import com.newrelic.agent.android.tracing.Trace;

public interface TraceFieldInterface {
    void _nr_setTrace(Trace trace);
}
