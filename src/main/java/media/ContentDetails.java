/*
 * Immutable record of one content item's display and sharing data: title, slug, description, image
 * and thumbnail URLs, a category, the content and share URLs, and an age rating.
 */
package media;

import model.Category;
import model.DefaultCategory;

public final class ContentDetails {
    public final String title;
    public final String slug;
    public final String description;
    public final String imageUrl;
    public final Category category;
    public final String thumbnailUrl;
    public final String url;
    public final String shareUrl;
    public final int ageRating;

    /**
     * The constructor takes a DefaultCategory but stores it in a field typed Category, so readers
     * see it only through Category.
     */
    public ContentDetails(String title, String slug, String description, String imageUrl, DefaultCategory category, String thumbnailUrl, String url, String shareUrl, int ageRating) {
        this.title = title;
        this.slug = slug;
        this.description = description;
        this.imageUrl = imageUrl;
        this.category = category;
        this.thumbnailUrl = thumbnailUrl;
        this.url = url;
        this.shareUrl = shareUrl;
        this.ageRating = ageRating;
    }
}
