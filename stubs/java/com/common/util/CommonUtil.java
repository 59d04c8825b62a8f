/* Stand-in for the maker's helper library com.common.util (not served): keeps the application
   context and the debug flag that the other helpers of the package read. */
package com.common.util;

import android.content.Context;

public class CommonUtil {

    private static final CommonUtil INSTANCE = new CommonUtil();

    private Context context;
    private boolean debug;

    private CommonUtil() {
    }

    public static CommonUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean isDebug) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.debug = isDebug;
        Logger.setLogEnabled(isDebug);
    }

    /** 应用上下文，未初始化时为 null */
    Context getContext() {
        return context;
    }
}
