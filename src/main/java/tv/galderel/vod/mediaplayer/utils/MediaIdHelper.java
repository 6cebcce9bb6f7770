/*
 * Builds and parses hierarchical media ids of the form "cat1/cat2|leaf": categories are joined by
 * '/' and an optional leaf id follows a single '|'. The parsers split on the first '|' and on '/'.
 */
package tv.galderel.vod.mediaplayer.utils;

import androidx.annotation.NonNull;

public class MediaIdHelper {

    /**
     * For example, createMediaId("7", "a", "b") gives "a/b|7", and a null leafId gives just "a/b".
     * A null category passes validation and is appended as the text "null".
     */
    public static String createMediaId(String leafId, String... categories) {
        StringBuilder sb = new StringBuilder();

        if (categories != null) {
            for (int i = 0; i < categories.length; i++) {
                if (!isValidCategory(categories[i])) {
                    throw new IllegalArgumentException("Invalid category: "
                        + categories[i]);
                }
                sb.append(categories[i]);
                if (i < categories.length - 1) {
                    sb.append('/');
                }
            }
        }

        if (leafId != null) {
            sb.append('|').append(leafId);
        }
        return sb.toString();
    }

    /**
     * Returns the second segment only when there are exactly two categories; for example,
     * "__BY_PLAYLIST__/main-42|main-42" gives "main-42".
     */
    public static String getCategoryLeaf(@NonNull String mediaId) {
        String[] categories = getCategories(mediaId);
        if (categories.length == 2) {
            return categories[1];
        } else {
            return null;
        }
    }

    /**
     * Returns everything after the first '|', which may itself contain further '|' characters, or
     * null when there is none.
     */
    public static String getLeafId(@NonNull String mediaId) {
        int pos = mediaId.indexOf('|');
        if (pos >= 0) {
            return mediaId.substring(pos + 1);
        }
        return null;
    }

    @NonNull
    public static String[] getCategories(@NonNull String mediaId) {
        int pos = mediaId.indexOf('|');
        String categoryPath;
        if (pos >= 0) {
            categoryPath = mediaId.substring(0, pos);
        } else {
            categoryPath = mediaId;
        }
        // split treats its argument as a regex (here a plain '/') and drops trailing empty
        // strings; a path with no '/' yields one element.
        return categoryPath.split(String.valueOf('/'));
    }

    public static boolean isCategoryOnly(@NonNull String mediaId) {
        // Elements in category only does not contain |<leaf_id>
        return mediaId.indexOf('|') < 0;
    }

    private static boolean isValidCategory(String category) {
        return category == null || (
            category.indexOf('/') < 0
            && category.indexOf('|') < 0
        );
    }
}
