// Stand-in for the logging library behind logging.core.Logger, which no registry here serves.
// Only the member the app calls: log(String), written to the Android log.
package logging.core;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void log(String message) {
        Log.i("Logger", String.valueOf(message));
    }
}
