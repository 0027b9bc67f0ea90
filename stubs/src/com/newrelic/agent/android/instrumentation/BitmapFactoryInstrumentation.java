// Stand-in for the New Relic Android agent's BitmapFactoryInstrumentation, which no registry here serves.
package com.newrelic.agent.android.instrumentation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

public final class BitmapFactoryInstrumentation {
    private BitmapFactoryInstrumentation() {
    }

    public static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        // No timing trace is recorded here, unlike the agent's version.
        return BitmapFactory.decodeStream(is, outPadding, opts);
    }
}
