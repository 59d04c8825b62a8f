/* Stand-in for the MVP library com.jude.beam (not served): Beam.init keeps the application context for the pages and models. */
package com.jude.beam;

import android.content.Context;

public final class Beam {
    private static Context appContext;

    private Beam() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static Context getContext() {
        return appContext;
    }
}
