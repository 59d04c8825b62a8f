/*
 * Listener handed a loaded result that is typed only as Object.
 */
package com.branolio.xizhi.callback;

public interface ObjectCallback {

    void onLoaded(Object object);
    
}
