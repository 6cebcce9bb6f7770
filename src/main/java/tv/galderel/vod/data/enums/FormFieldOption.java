/*
 * Three levels for a form field: absent, optional or required.
 */
package tv.galderel.vod.data.enums;

public enum FormFieldOption {
    FFO_NONE,
    FFO_OPTIONAL,
    FFO_REQUIRED
}
