/*
 * Four fixed reasons for a view covering an ad; their order sets the numbers the script gets.
 */
package tv.zenmetor.smartlib.ad;

/**
 * Why a view overlays the ad; the script receives the ordinal.
 */
public enum AdFriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
