/*
 * Single-method test that ImageCompressor runs on each path before reading the file.
 */
package com.drarivia.yz365.utils.luban;

// Decides whether a path is compressed; rejected paths are handed back unchanged.
public interface CompressFilter {
    boolean apply(String path);
}
