/*
 * Holds one update description filled by UpdateChecker: version name, version code kept as text,
 * download url and release notes. Release notes start as an empty string, while the other fields
 * stay null until set.
 */
package unnamed;

public class UpdateInfo {
    private String releaseNotes = "";
    private String url;
    private String versionCode;
    private String versionName;

    public String getVersionName() {
        return this.versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReleaseNotes() {
        return this.releaseNotes;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }
}
