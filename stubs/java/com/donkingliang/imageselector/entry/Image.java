// Stand-in for ImageSelector's Image entry (com.donkingliang.imageselector.entry.Image, not served): one gallery image.
package com.donkingliang.imageselector.entry;

public class Image {
    private final String path;
    private final long time;
    private final String name;

    public Image(String path, long time, String name) {
        this.path = path;
        this.time = time;
        this.name = name;
    }

    public String a() {
        return path;
    }

    public String getPath() {
        return path;
    }
}
