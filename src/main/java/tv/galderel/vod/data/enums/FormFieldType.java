/*
 * Six kinds of field a form can ask for, from email to gender.
 */
package tv.galderel.vod.data.enums;

public enum FormFieldType {
    FFT_EMAIL,
    FFT_MOBILE,
    FFT_FULLNAME,
    FFT_ADDRESS,
    FFT_AGE,
    FFT_GENDER
}
