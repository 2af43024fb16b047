/*
 * A single-method callback that receives a response as an untyped Object.
 */
package com.cytalin.mfqd.model.network.netcore;

public interface ResponseListener {
    void onResponse(Object object);
}
