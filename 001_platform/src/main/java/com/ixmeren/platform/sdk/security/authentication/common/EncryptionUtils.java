/*
 * Turns a data string and a shared secret into a 32-character lowercase hex MD5 digest: getMac
 * sums the data's char codes into decimal text, appends the secret, hashes the bytes and
 * hex-encodes the 16-byte result. The private helpers run in that order and share nothing but the
 * logger. Each step catches and logs its own exceptions, so a failure yields a fallback value
 * instead of an exception.
 */
package com.ixmeren.platform.sdk.security.authentication.common;

import com.ixmeren.platform.framework.logger.SDKLogger;

import java.security.MessageDigest;

/**
 * Provides some simple encryption tools for the authentication component.
 */
public class EncryptionUtils
{
    private static final SDKLogger LOG = SDKLogger.getInstance(EncryptionUtils.class);

    /**
     * Computes an MD5 MAC over the character sum of the data and the shared
     * secret. Returns null if the secret is null, blank or the default value.
     */
    public static String getMac(String data, String sharedSecret)
    {
        String methodSignature = "getMac(String data, String sharedSecret)";
        LOG.info(methodSignature, "Start getMac");
        LOG.debug(methodSignature, "This is the data: " + data);
        String browserMac = null;
        // A null, empty or literal "SECRET" value ends the call with null before any hashing.
        if (sharedSecret == null || sharedSecret.equals("") || sharedSecret.equals("SECRET")) {
            LOG.error(methodSignature,
                    "<error>Shared secret was either null, blank or default value.</error>");
            return null;
        }
        try {
            // Only the sum enters the hash, so "AB" and "BA" give the same MAC; for "AB" the
            // hashed text is "131" followed by the secret.
            String dataValue = calculateAsciiValue(data);
            String encrypt = dataValue + sharedSecret;
            browserMac = calculateHash(encrypt);
        } catch (Exception e) {
            // Any failure in the try leaves browserMac null for the caller.
            LOG.error(methodSignature, "IxmeRen API - generateMac");
            LOG.error(methodSignature, null, e);
        }
        LOG.info(methodSignature, browserMac);
        LOG.info(methodSignature, "End generateMac");
        return browserMac;
    }

    private static String calculateAsciiValue(String data)
    {
        String methodSignature = "calculateAsciiValue(String data)";
        LOG.info(methodSignature, "Start calculateAsciiValue");
        LOG.info(methodSignature, data);

        int dataValue = 0;
        try {
            // Each UTF-16 char is added to an int, which wraps on very long input; null data
            // throws inside the try and "0" is returned.
            for (int datIdx = 0; datIdx < data.length(); datIdx++) {
                char datChar = data.charAt(datIdx);
                dataValue = dataValue + (int)datChar;
            }
        } catch (Exception e) {
            LOG.error(methodSignature, "IxmeRen API - calculateAsciiValue");
            LOG.error(methodSignature, null, e);
        }

        String asciiValue = dataValue + "";
        LOG.info(methodSignature, asciiValue);
        LOG.info(methodSignature, "End calculateAsciiValue");
        return asciiValue;
    }

    private static String calculateHash(String encrypt)
    {
        String methodSignature = "calculateHash(String encrypt)";
        LOG.info(methodSignature, "Start calculateHash");

        byte[] bytes = null;
        // getBytes() uses the JVM default charset, so non-ASCII secrets can hash differently where
        // that default differs.
        bytes = encrypt.getBytes();

        return calculateHash(bytes);
    }

    private static String calculateHash(byte[] encrypt)
    {
        String methodSignature = "calculateHash(String encrypt)";
        LOG.info(methodSignature, "Start calculateHash");

        byte[] md5Hash = new byte[16]; // an MD5 hash is 128 bits
        // (16 bytes) long
        String md5HashHex = null;
        try {
            //
            // Use the MD5 algorithm to compute the hash on the byte[].
            //
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Without an MD5 provider the catch below runs and null is returned.
            md5Hash = md.digest(encrypt); // md5Hash is still in binary
            // (byte) format
            md5HashHex = convertBaToHex(md5Hash);
        } catch (Exception e) {
            LOG.error(methodSignature, "IxmeRen API - calculateHash");
            LOG.error(methodSignature, null, e);
        }

        LOG.info(methodSignature, md5HashHex);
        LOG.info(methodSignature, "End calculateHash");

        return md5HashHex;
    }

    private static String convertBaToHex(byte[] data)
    {
        String methodSignature = "convertBaToHex(byte[] data)";
        LOG.info(methodSignature, "Start convertBaToHex");

        StringBuffer result = null;
        try {
            result = new StringBuffer();
            String tmpStr = "";
            int tmp = 0;
            for (int i = 0; i < data.length; i++) {
                tmp = data[i];
                // Java bytes are signed, so negatives are moved into 0..255; -1 becomes 255,
                // printed "ff".
                if (tmp < 0) tmp = 256 + tmp;
                tmpStr = Integer.toHexString(tmp);
                // Pads to two digits per byte, so 10 gives "0a".
                if (tmpStr.length() == 1) tmpStr = "0" + tmpStr;
                result.append(tmpStr);
            }
        } catch (Exception e) {
            LOG.error(methodSignature, "IxmeRen API - convertBaToHex");
            LOG.error(methodSignature, null, e);
        }

        // result exists before the loop can fail, so a null array yields an empty string.
        String hex = result.toString();
        LOG.info(methodSignature, hex);
        LOG.info(methodSignature, "End convertBaToHex");

        return hex;
    }
}
