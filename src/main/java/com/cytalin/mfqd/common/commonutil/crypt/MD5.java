/*
 * Computes an MD5 digest and returns it as 32 lowercase hex characters. The String overload
 * encodes with the platform default charset and then delegates to the byte overload.
 */
package com.cytalin.mfqd.common.commonutil.crypt;

import java.security.MessageDigest;

/**
 * Description:MD5摘要
 */


public class MD5 {
    public static String getMD5(String content) {
        return getMD5(content.getBytes());
    }

    public static String getMD5(byte[] source) {
        String s = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source);
            byte digest[] = md.digest();

            StringBuilder sbResult = new StringBuilder(2 * digest.length);
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xff turns the signed byte into 0 to 255; values below 16 get a
                // leading zero, so 0x0a becomes "0a" and every byte gives two characters.
                int iNum = digest[i] & 0xff;
                if (iNum < 0x10) {
                    sbResult.append("0");
                }
                sbResult.append(Integer.toHexString(iNum));
            }
            s = sbResult.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return s;
    }


}
