// Stand-in for bootstrap.context.setup.Bootstrapper, a library of unknown origin that no registry
// here serves. The app calls install from attachBaseContext; what the library set up there is not
// known, so this stand-in installs nothing.
package bootstrap.context.setup;

import android.content.Context;

public final class Bootstrapper {
    private Bootstrapper() {
    }

    public static void install(Context context) {
    }
}
