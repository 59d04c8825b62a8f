/* Stand-in for NiftyNotification's com.gitonway.lee.niftynotification.lib.Effects (not served):
 * the names of the show/hide effects the callers pick. */
package com.gitonway.lee.niftynotification.lib;

/**
 * Only two of the library's effects; its real constants also carry an effect class.
 */
public enum Effects {
    standard,
    slideOnTop
}
