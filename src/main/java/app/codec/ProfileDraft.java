/*
 * A mutable set of profile fields, all nullable, that ProfileSnapshot copies into final fields.
 */
package app.codec;

public final class ProfileDraft {
    public String title;
    public String subtitle;
    public String author;
    public String publisher;
    public ProfileFormat format;
    public String language;
    public Integer pageCount;
    public Integer rating;
    public Boolean enabled;
    public Boolean visible;
    public Boolean locked;
}
