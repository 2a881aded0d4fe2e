// Stand-in for RePlugin's host options (obfuscated com.qihoo360.replugin.g, not served): three switches the host sets before attaching.
package com.qihoo360.replugin;

public class g {
    private boolean a;
    private boolean b;
    private boolean c;

    public void a(boolean value) {
        a = value;
    }

    public void b(boolean value) {
        b = value;
    }

    public void c(boolean value) {
        c = value;
    }
}
