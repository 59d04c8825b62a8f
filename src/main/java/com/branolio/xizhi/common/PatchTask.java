/*
 * Stores a Context given at construction and a class-name tag; it defines no operations.
 */
package com.branolio.xizhi.common;

import android.content.Context;

public class PatchTask {

    private static final String TAG = PatchTask.class.getSimpleName();
    private Context context;

    public PatchTask(Context context) {
        this.context = context;
    }
}
