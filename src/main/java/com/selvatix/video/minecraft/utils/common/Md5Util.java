package com.selvatix.video.minecraft.utils.common;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 digests for file and cache names, and the reversible encoding the account API applies to
 * phone numbers and passwords (Base64 of the UTF-8 text).
 */
public class Md5Util {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String md5(String text) {
        return md5(text, "UTF-8");
    }

    /**
     * Lower-case hex MD5 of the text in this charset; "" if the digest cannot be made.
     */
    public static String md5(String text, String charset) {
        try {
            // A null text or an unknown charset ends in the catch and gives "".
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // & 0xff makes each byte unsigned, so it prints as two hex digits, e.g. -1 as
                // "ff". The result is 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Encodes a phone number, account or password for the account API and for storing it.
     */
    public static String encode(String text) {
        // NO_WRAP gives one line with no line breaks and no trailing newline.
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /**
     * Gives back the text that encode made.
     */
    public static String decode(String text) {
        // Text that is not valid Base64 throws IllegalArgumentException.
        return new String(Base64.decode(text, Base64.NO_WRAP), UTF_8);
    }
}
