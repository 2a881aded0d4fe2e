// Stand-in for ImageSelector's image folder entry (obfuscated com.donkingliang.imageselector.entry.a_2, not served).
package com.donkingliang.imageselector.entry;

public class a_2 {
    private final String name;

    public a_2(String name) {
        this.name = name;
    }

    public String a() {
        return name;
    }
}
