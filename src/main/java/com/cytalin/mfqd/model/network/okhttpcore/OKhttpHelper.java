/*
 * Static string helpers that append name/value pairs to a URL as a query and take the last path
 * segment of a URL.
 */
package com.cytalin.mfqd.model.network.okhttpcore;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.List;

public class OKhttpHelper {
	/**
	 * Returns the text after the last slash, e.g. "a/b/c.png" gives "c.png"; a trailing slash
	 * gives "" and a string with no slash gives null.
	 */
	public static String getFileName(String s) {
		int i = s.lastIndexOf("/");
		if (i != -1) {
			i = i + 1;
			return s.substring(i, s.length());
		}
		return null;
	}

	/**
	 * 拼接字符串
	 */
	public static String getMosaicParameter(String url, List<NameValuePair> params) {
		// A null or empty url gives ""; "x?a=1" becomes "x?a=1&" followed by the pairs, otherwise
		// "?" is appended first.
		if (TextUtils.isEmpty(url))return  "";
		if (url.contains("?")) {
			url += "&";
		} else {
			url += "?";
		}
		url += getCommonFieldString(params);
		return url;
	}

	private static String getCommonFieldString(List<NameValuePair> commonParms) {
		StringBuffer sw = new StringBuffer();

		try {
			// Values are UTF-8 encoded but names are appended as they are; an exception, such as a
			// null value or list, stops the loop and returns what has been built so far.
			for (int i = 0; i < commonParms.size(); i++) {
				if (i > 0)
					sw.append("&");
				sw.append(commonParms.get(i).getName());
				sw.append('=');
				sw.append(URLEncoder.encode(commonParms.get(i).getValue(),
						"utf-8"));
			}
		} catch (Exception e) {
		}

		return sw.toString();
	}

}
