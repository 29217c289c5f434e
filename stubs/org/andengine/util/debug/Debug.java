/* Stand-in for AndEngine, which no registry here serves: logs errors. */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {

    public static void e(final Throwable pThrowable) {
        Log.e("AndEngine", pThrowable.getMessage(), pThrowable);
    }
}
