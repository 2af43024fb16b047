/*
 * Stand-in for the HT ad SDK's InitListener (com.cytalin.ex, not served): callback of HTInit.Init; status 0 means initialised.
 */
package com.cytalin.ex.listener;

public interface InitListener {
    void onInit(int status, String msg);
}
