/*
 * Carries ten public string fields, set all at once by the constructor in the order of its
 * parameters; Activity_TopMain reads AppConfig.aboutInfo.logo as an image URI.
 */
package app.model;

public class AboutItem {
    public String name, logo, version, author, contact, email, website, desc, developed, privacy;

    public AboutItem(String name, String logo, String version, String author, String contact, String email,
                     String website, String desc, String developed, String privacy) {
        this.name = name;
        this.logo = logo;
        this.version = version;
        this.author = author;
        this.contact = contact;
        this.email = email;
        this.website = website;
        this.desc = desc;
        this.developed = developed;
        this.privacy = privacy;
    }
}
