// Stand-in for NewbieGuide's guide listener (obfuscated com.app.hubert.library.d, not served): told when a guide is shown (a) and removed (b).
package com.app.hubert.library;

public interface d {
    void a(b controller);

    void b(b controller);
}
