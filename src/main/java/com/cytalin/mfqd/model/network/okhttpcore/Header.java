/*
 * A header as a name/value pair; it adds nothing to NameValuePair.
 */
package com.cytalin.mfqd.model.network.okhttpcore;

public class Header extends NameValuePair {
	public Header(String key, String value) {
		super(key, value);
	}
}
