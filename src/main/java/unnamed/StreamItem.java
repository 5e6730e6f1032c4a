/*
 * Immutable holder whose six fields are set once in the constructor. Several getters read the same
 * field under different names: type, host and title each have aliases, and getName returns the
 * quality. getInfo joins site and host, and date and size are always empty.
 */
package unnamed;

/**
 * One found source: debrid type ("RD", "AD", "No Real-Debrid"), the site it was found on, the
 * hoster, its title (file name), quality and link. The movie and show source lists hold these.
 */
public class StreamItem {
    private final String type;
    private final String site;
    private final String host;
    private final String title;
    private final String quality;
    private final String url;

    public StreamItem(String type, String site, String host, String title, String quality, String url) {
        this.type = type;
        this.site = site;
        this.host = host;
        this.title = title;
        this.quality = quality;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getDebridType() {
        return type;
    }

    public String getHost() {
        return host;
    }

    public String getVideoInfo() {
        return host;
    }

    public String getTitle() {
        return title;
    }

    public String getFilename() {
        return title;
    }

    public String getFileName() {
        return title;
    }

    public String getQuality() {
        return quality;
    }

    // The "sortbyquality" setting sorts with the name comparators, so the name is the quality.
    public String getName() {
        return quality;
    }

    public String getUrl() {
        return url;
    }

    public String getInfo() {
        // Example: site "A" and host "B" give "A | B".
        return site + " | " + host;
    }

    public String getDate() {
        // Always empty, so callers that show or sort by date or size all see "".
        return "";
    }

    public String getSize() {
        return "";
    }
}
