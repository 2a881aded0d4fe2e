/*
 * Hashes a file's content, or its path when no such file exists, into a lowercase MD5 hex string.
 */
package com.drarivia.yz365.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileHashUtils {
    // Hex MD5 of the file's bytes; of its path for a photo not on this phone (a server URL), so each
    // keeps its own row; "" when it cannot be read.
    public static String computeMd5(File file) {
        // The path's bytes use the platform default charset.
        try (InputStream in = file.exists() ? new FileInputStream(file) : new java.io.ByteArrayInputStream(file.getPath().getBytes())) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                md.update(buf, 0, n);
            }
            // %032x left-pads with zeros, so a digest with leading zero bytes still gives 32
            // characters; signum 1 keeps the number positive.
            return String.format("%032x", new BigInteger(1, md.digest()));
        } catch (Exception e) {
            return "";
        }
    }
}
