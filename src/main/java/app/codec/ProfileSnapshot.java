/*
 * Holds a frozen copy of a ProfileDraft's eleven fields, so later writes to the draft do not reach
 * the snapshot.
 */
package app.codec;

public final class ProfileSnapshot {
    public final String title;
    public final String subtitle;
    public final String author;
    public final String publisher;
    public final ProfileFormat format;
    public final String language;
    public final Integer pageCount;
    public final Integer rating;
    public final Boolean enabled;
    public final Boolean visible;
    public final Boolean locked;

    /**
     * Only references are copied, so the snapshot and the draft share the same ProfileFormat
     * object; any field may be null.
     */
    public ProfileSnapshot(ProfileDraft draft) {
        this.title = draft.title;
        this.subtitle = draft.subtitle;
        this.author = draft.author;
        this.publisher = draft.publisher;
        this.format = draft.format;
        this.language = draft.language;
        this.pageCount = draft.pageCount;
        this.rating = draft.rating;
        this.enabled = draft.enabled;
        this.visible = draft.visible;
        this.locked = draft.locked;
    }
}
