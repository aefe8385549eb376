package com.renledor.util;

/**
 * Stand-in, not the app's cipher: the build's server setting (R.string.server_url_enc_live) holds
 * the plain address of the replacement server on this machine, so this returns its argument
 * unchanged. No decoder is written here.
 */
public class XorCipher {

    public static String xorWithKey(String value) {
        return value;
    }
}
