/*
 * Listener that receives a new integer status on each change.
 */
package com.branolio.xizhi.callback;

public interface IntCallback {

    void onStatusChanged(int status);

}
