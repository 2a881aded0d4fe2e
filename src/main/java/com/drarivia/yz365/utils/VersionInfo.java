package com.drarivia.yz365.utils;

/**
 * The app version entry of the update XML: release and beta version, download URL and notes, and
 * the update flag. The version doubles as the version name and the URL as the download URL.
 */
public class VersionInfo {
    private String version;
    private String versionBeta;
    private String url;
    private String urlBeta;
    private String description;
    private String descriptionBeta;
    private String flag;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionName() {
        return version;
    }

    public void setVersionName(String versionName) {
        this.version = versionName;
    }

    public String getBetaVersion() {
        return versionBeta;
    }

    public String getBetaVersionName() {
        return versionBeta;
    }

    public void setVersionBeta(String versionBeta) {
        this.versionBeta = versionBeta;
    }

    public String getUrl() {
        return url;
    }

    public String getDownloadUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBetaUrl() {
        return urlBeta;
    }

    public String getBetaDownloadUrl() {
        return urlBeta;
    }

    public void setUrlBeta(String urlBeta) {
        this.urlBeta = urlBeta;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBetaDescription() {
        return descriptionBeta;
    }

    public void setDescriptionBeta(String descriptionBeta) {
        this.descriptionBeta = descriptionBeta;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
