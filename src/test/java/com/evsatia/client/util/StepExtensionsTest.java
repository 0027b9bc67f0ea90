/*
 * Checks getFirstIncompleteStep, which returns from a list of application steps the first one, in
 * list order, whose status is not started or in progress.
 */
package com.evsatia.client.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.evsatia.client.model.application.Step;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** An application card acts on its first step that is not started or in progress. */
public class StepExtensionsTest {

    private static Step step(String status) {
        Step step = new Step();
        step.status = status;
        return step;
    }

    @Test
    public void theFirstOpenStepIsTheNextAction() {
        Step done = step("COM"), notStarted = step("NOS"), inProgress = step("INP");
        // notStarted comes before inProgress, so list order decides, not status. assertSame checks
        // that the very same object is returned.
        assertSame(notStarted, StepExtensionsKt.getFirstIncompleteStep(Arrays.asList(done, notStarted, inProgress)));
        assertSame(inProgress, StepExtensionsKt.getFirstIncompleteStep(Arrays.asList(done, inProgress)));
        // A list of completed steps only, or an empty list, gives null.
        assertNull(StepExtensionsKt.getFirstIncompleteStep(Arrays.asList(done, step("COM"))));
        assertNull(StepExtensionsKt.getFirstIncompleteStep(Collections.<Step>emptyList()));
    }
}
