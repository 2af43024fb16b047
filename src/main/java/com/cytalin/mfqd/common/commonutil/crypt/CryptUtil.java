/*
 * Static helpers for AES-128 in CBC mode with PKCS5 padding, Base64 string wrapping and SHA-256
 * hex digests. aesEncrypt draws a fresh random IV and returns only the ciphertext. decodeString
 * expects its Base64 input to start with a 16-byte IV followed by ciphertext, and passes both to
 * aesDecrypt. Caught failures are not reported: the byte methods return null, decodeString returns
 * an empty string and hash returns null.
 */
package com.cytalin.mfqd.common.commonutil.crypt;

import android.util.Base64;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Description: 加密解密
 */
public final class CryptUtil {

    private static final String ENCODING = "UTF-8";

    private static final String SHA1 = "SHA-1";

    private static final String SHA256 = "SHA-256";

    private static final String MD5 = "MD5";

    private CryptUtil() {

    }

    /**
     * AES/CBC/PKCS5Padding模式的加密
     *
     * @return 经过CBC的PKCS5Padding模式加密后的字节数组
     */
    public static byte[] aesEncrypt(byte[] dataToEncrypt, byte[] encryptKeyBytes) {
        try {
            // The method only proceeds with non-empty data and a key of exactly 16 bytes, which is
            // AES-128; any other input falls through to return null.
            if (dataToEncrypt != null && encryptKeyBytes != null && dataToEncrypt.length > 0 &&
                    encryptKeyBytes.length == 16) {

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

                SecretKeySpec secretKey = new SecretKeySpec(encryptKeyBytes, "AES");

                // The IV is one cipher block of random bytes, so encrypting the same data twice
                // gives different output; the IV is not included in the returned array.
                byte[] ivBytes = new byte[cipher.getBlockSize()];
                new SecureRandom().nextBytes(ivBytes);
                IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);

                cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);

                // PKCS5 padding always adds 1 to 16 bytes, so the output is a multiple of 16: 20
                // input bytes give 32, and exactly 16 give 32.
                return cipher.doFinal(dataToEncrypt);
            }
        } catch (NoSuchAlgorithmException e) {
        } catch (NoSuchPaddingException e) {
        } catch (BadPaddingException e) {
        } catch (InvalidKeyException e) {
        } catch (IllegalBlockSizeException e) {
        } catch (InvalidAlgorithmParameterException e) {
        }
        return null;
    }

    /**
     * AES/CBC/PKCS5Padding模式的解密
     *
     * @return 经过CBC的PKCS5Padding模式解密后的字节数组
     */
    public static byte[] aesDecrypt(byte[] ivSpecBytes, byte[] dataToDecrypt, byte[] encryptKeyBytes) {
        try {
            if (dataToDecrypt != null && encryptKeyBytes != null && dataToDecrypt.length > 0 &&
                    encryptKeyBytes.length == 16) {
                // Java的AES/CBC/PKCS5Padding相当于openssl的AES-128-CBC
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

                SecretKeySpec secretKey = new SecretKeySpec(encryptKeyBytes, "AES");

                IvParameterSpec ivParameterSpec = new IvParameterSpec(ivSpecBytes);

                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);

                // A wrong key or corrupted ciphertext usually ends in BadPaddingException, which
                // is caught so the method returns null.
                return cipher.doFinal(dataToDecrypt);
            }
        } catch (NoSuchAlgorithmException e) {
        } catch (NoSuchPaddingException e) {
        } catch (InvalidKeyException e) {
        } catch (BadPaddingException e) {
        } catch (IllegalBlockSizeException e) {
        } catch (InvalidAlgorithmParameterException e) {
        }

        return null;
    }

    public static String decodeString(String data, String key) {
        try {
            byte[] decode = Base64.decode(data, Base64.NO_WRAP);

            // For example, 48 decoded bytes split into a 16-byte IV and 32 bytes of ciphertext.
            // Fewer than 16 bytes makes the length negative, which throws, is caught, and leads to
            // the empty-string return.
            byte[] iv = new byte[16];
            byte[] msg = new byte[decode.length - 16];


            System.arraycopy(decode, 0, iv, 0, 16);
            System.arraycopy(decode, 16, msg, 0, decode.length - 16);


            // key.getBytes() and new String use the platform default charset, and the key must
            // encode to 16 bytes or aesDecrypt returns null.
            byte[] result = aesDecrypt(iv, msg, key.getBytes());
            if (result != null) {
                return new String(result);
            }
        } catch (Exception ex) {
        }

        return "";
    }

    public static String encodeString(String text, String key) {
        // The key is prepended to the text before encrypting, and the Base64 result holds only the
        // ciphertext, not the random IV.
        return Base64.encodeToString(aesEncrypt(key.concat(text).getBytes(), key.getBytes()), Base64.NO_WRAP);
    }

    public static String sha256(String message) {
        return hash(message, SHA256);
    }

    private static String hash(String message, String algorithm) {
        String hash = null;
        try {

            // Any failure, including a null message or an unknown algorithm name, is caught and
            // leaves hash null.
            byte[] bytes = message.getBytes(ENCODING);
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(bytes, 0, bytes.length);
            hash = convertToHex(digest.digest());

        } catch (Exception e) {
        }

        return hash;
    }

    private static String convertToHex(byte[] bytes) {
        // Signum 1 reads the digest as a non-negative number, and a width of twice the byte count
        // keeps leading zeros: a 32-byte SHA-256 digest uses format %064x, giving 64 hex
        // characters.
        BigInteger bi = new BigInteger(1, bytes);
        final String format = "%0" + (bytes.length << 1) + "x";
        return String.format(Locale.US, format, bi);
    }

}
