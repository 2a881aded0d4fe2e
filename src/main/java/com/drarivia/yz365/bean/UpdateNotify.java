/*
 * Holds four independent strings, each set and read on its own. The version is text, so comparing
 * versions needs parsing; for example, "1.10" sorts before "1.9" as plain strings. The flag is
 * also a string, not a boolean.
 */
package com.drarivia.yz365.bean;

/** The update notice of the notice XML. */
public class UpdateNotify {
    private String title;
    private String version;
    private String description;
    private String flag;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getFlag() {
        return flag;
    }
}
