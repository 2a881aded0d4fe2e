/*
 * Plain holder that a parser fills one setter at a time. Setters store whatever they get, null and
 * empty strings included, and a field never set stays null.
 */
package com.drarivia.yz365.bean;

/** The AR plug-in entry of the plug-in update XML. */
public class ArPluginBean {
    private String title;
    private String version;
    private String description;
    private String url;
    private String ids;
    private String name;
    private String activity;
    private String uninstall;

    /**
     * Values are stored as given, with no trimming or checking.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setUninstall(String uninstall) {
        this.uninstall = uninstall;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Version is returned as the text that was set; nothing here parses or compares it.
     */
    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
