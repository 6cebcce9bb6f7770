/*
 * Static helpers around one shared Player, kept in the static field player. They handle
 * picture-in-picture, video quality, track menus, duration text and speed labels. A caller must
 * assign player first; each helper treats null as nothing to do. selectTrack and getTrackOptions
 * both replace the static selectedTracks map with a fresh one and fill it with the overrides they
 * pick or find, so the map holds only the latest call's result. enterPipIfPlaying calls
 * buildPipParams, which also hands the params to the activity.
 */
package app.player3;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.Rational;

import app.player.model.PlayerMetaData;
import app.player.model.TrackModel;

import com.pelmebex.player.services.PipReceiver;

import ai.ListUtils;
import f8.SwitchComposables;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import l6.ContextFactory;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;

import tv.cyvoro.vod.R;

import androidx.media3.common.Player;

import x7.ComposeUtilsKt;

public abstract class PlayerUtils {
    /**
     * Returned by isPipActive.
     */
    public static boolean pipActive;
    /**
     * While true, enterPipIfPlaying does nothing even if the player is playing.
     */
    public static boolean pipSuppressed;
    public static PlayerMetaData selectionListener;
    /**
     * Shared player read by every helper here and by SpeedAction; null until a caller sets it.
     */
    public static Player player = null;
    /**
     * Maps each TrackGroup to the TrackSelectionOverride last chosen or found for it. It is
     * recreated at the start of selectTrack and getTrackOptions.
     */
    public static HashMap selectedTracks = null;

    /**
     * Source rect hint for the PiP transition; starts empty and goes to every params builder.
     */
    public static Rect sourceRect = new Rect();

    /**
     * Enters picture-in-picture only when the device supports the feature, a player exists, it is
     * playing and pipSuppressed is false.
     */
    public static final void enterPipIfPlaying(Activity mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        if (mContext.getPackageManager().hasSystemFeature("android.software.picture_in_picture")) {
            Player player2 = player;
            if (player2 != null) {
                Player it = player2;
                // A paused player or a set pipSuppressed flag returns here; a null player skips
                // this check and is stopped by the next one.
                if (!it.isPlaying() || pipSuppressed) {
                    return;
                }
            }
            if (player2 != null) {
                PictureInPictureParams params = buildPipParams(mContext);
                // buildPipParams returns null below API 26 or without a player. The SDK check is
                // repeated because enterPip uses API 26 types.
                if (params != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PipApi.enterPip(mContext, params);
                }
            }
        }
    }

    /**
     * Pins the video track whose height is the given height. If no track matches exactly, it falls back to
     * the tallest track below it. If no track is lower either, it changes nothing.
     */
    public static final void selectTrack(Context mContext, int height) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        // Reset before the scan, so an early exit leaves an empty map rather than entries from an
        // earlier call.
        selectedTracks = new HashMap();
        Player player2 = player;
        Tracks currentTrackGroups;
        if (player2 != null && (currentTrackGroups = player2.getCurrentTracks()) != null) {
            Player player3 = player;
            if ((player3 != null ? player3.getTrackSelectionParameters() : null) != null) {
                currentTrackGroups.getGroups().size();
                int size = currentTrackGroups.getGroups().size();
                TrackSelectionParameters.Builder trackSelectionParametersBuilder = null;
                Integer num = null;
                Integer num2 = null;
                // Walks every group but acts only on video groups. The first exact height match
                // applies its override and returns, which ends the whole method.
                for (int i2 = 0; i2 < size; i2++) {
                    Tracks.Group trackGroup = (Tracks.Group) currentTrackGroups.getGroups().get(i2);
                    TrackGroup mediaTrackGroup = trackGroup.getMediaTrackGroup();
                    Intrinsics.checkNotNullExpressionValue(mediaTrackGroup, "getMediaTrackGroup(...)");
                    if (trackGroup.getType() == C.TRACK_TYPE_VIDEO) {
                        int i3 = trackGroup.length;
                        // Cleared for each video group so a fallback index from an earlier group
                        // never points into this one.
                        num2 = null;
                        for (int i4 = 0; i4 < i3; i4++) {
                            Format trackFormat = trackGroup.getTrackFormat(i4);
                            Intrinsics.checkNotNullExpressionValue(trackFormat, "getTrackFormat(...)");
                            int i5 = trackFormat.height;
                            // Exact match example: a request for 720 with tracks 1080, 720 and 480
                            // hits index 1 and applies it without looking at 480.
                            if (i5 == height) {
                                Player player4 = player;
                                if (player4 != null) {
                                    TrackSelectionParameters currentParameters = player4.getTrackSelectionParameters();
                                    if (currentParameters != null) {
                                        // The builder starts from the player's current parameters,
                                        // so other selection settings are kept.
                                        trackSelectionParametersBuilder = currentParameters.buildUpon();
                                    }
                                }
                                TrackSelectionOverride trackSelectionOverride = new TrackSelectionOverride(mediaTrackGroup, i4);
                                if (trackSelectionParametersBuilder != null) {
                                    // Video is enabled again, then any older video override is
                                    // cleared, so this one is the only video override.
                                    trackSelectionParametersBuilder.setTrackTypeDisabled(trackGroup.getType(), false);
                                }
                                HashMap hashMap2 = selectedTracks;
                                if (hashMap2 != null) {
                                    hashMap2.put(mediaTrackGroup, trackSelectionOverride);
                                }
                                if (trackSelectionParametersBuilder != null) {
                                    trackSelectionParametersBuilder.clearOverridesOfType(trackGroup.getType());
                                }
                                if (trackSelectionParametersBuilder != null) {
                                    trackSelectionParametersBuilder.addOverride(trackSelectionOverride);
                                }
                                if (trackSelectionParametersBuilder != null) {
                                    Player player5 = player;
                                    if (player5 != null) {
                                        TrackSelectionParameters build = trackSelectionParametersBuilder.build();
                                        player5.setTrackSelectionParameters(build);
                                    }
                                }
                                return;
                            }
                            // remember the tallest track below the requested height as a fallback
                            if (i5 < height && (num == null || i5 > num.intValue())) {
                                // Example: a request for 1000 with tracks 1080, 720 and 480 leaves
                                // index 1 (720) as the fallback, because 480 is lower than 720.
                                num2 = Integer.valueOf(i4);
                                num = Integer.valueOf(i5);
                            }
                        }
                        // This fallback runs per video group after its scan. num is not reset
                        // between groups, so a later group sees the earlier best height.
                        if (num2 != null) {
                            Player player6 = player;
                            TrackSelectionParameters parameters;
                            TrackSelectionParameters.Builder builder;
                            // A null player or null parameters leave builder null. Then only
                            // selectedTracks is updated and nothing reaches the player.
                            if (player6 != null && (parameters = player6.getTrackSelectionParameters()) != null) {
                                builder = parameters.buildUpon();
                            } else {
                                builder = null;
                            }
                            TrackSelectionOverride trackSelectionOverride2 = new TrackSelectionOverride(mediaTrackGroup, num2.intValue());
                            if (builder != null) {
                                builder.setTrackTypeDisabled(trackGroup.getType(), false);
                            }
                            HashMap hashMap3 = selectedTracks;
                            if (hashMap3 != null) {
                                hashMap3.put(mediaTrackGroup, trackSelectionOverride2);
                            }
                            if (builder != null) {
                                builder.clearOverridesOfType(trackGroup.getType());
                            }
                            if (builder != null) {
                                builder.addOverride(trackSelectionOverride2);
                            }
                            if (builder != null) {
                                Player player7 = player;
                                if (player7 != null) {
                                    TrackSelectionParameters build2 = builder.build();
                                    player7.setTrackSelectionParameters(build2);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds PiP params with a 16:9 aspect ratio, the shared source rect hint and one play/pause
     * remote action. It sets them on the hosting activity if one is found and returns them. It
     * returns null below API 26 or without a player.
     */
    public static final PictureInPictureParams buildPipParams(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        Player player2 = player;
        if (player2 == null) {
            return null;
        }
        Player playerControl = player2;
        playerControl.isPlaying();
        // The icon and request code follow the current play state. Playing gives the pause icon
        // and code 1001; paused gives the play icon and 1000. The different codes keep the two
        // pending intents distinct.
        int iconRes = playerControl.isPlaying() ? R.drawable.ic_pause_svg : R.drawable.ic_play_svg;
        int requestCode = playerControl.isPlaying() ? 1001 : 1000;
        Intent intent = new Intent(mContext, PipReceiver.class);
        // The receiver gets this action string. FLAG_UPDATE_CURRENT updates a matching existing
        // pending intent, and FLAG_IMMUTABLE stops others from filling in the intent.
        intent.setAction("1");
        PictureInPictureParams.Builder builder = PipApi.newPipParamsBuilder().setSourceRectHint(sourceRect).setAspectRatio(new Rational(16, 9));
        PipApi.clearPipActions();
        PictureInPictureParams build = builder.setActions(ComposeUtilsKt.singletonList(PipApi.createRemoteAction(
                Icon.createWithResource(mContext, iconRes),
                mContext.getString(R.string.str_play_pause),
                mContext.getString(R.string.str_play_pause),
                PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)))).build();
        // Setting the params on the activity lets the system show the action for the current state
        // without another enterPictureInPictureMode call.
        Activity activity = ContextFactory.getActivity(mContext);
        if (activity != null) {
            activity.setPictureInPictureParams(build);
        }
        return build;
    }

    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss from one hour up; sub-second remainders are
     * dropped. Example: 3,725,000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds, so
     * 01:02:05; 65,000 ms gives 01:05.
     */
    public static final String formatDuration(long j) {
        try {
            long j2 = j / 1000;
            long j3 = java.util.concurrent.TimeUnit.HOURS.toSeconds(1L);
            int i = (int) (j2 / j3);
            long j4 = j2 % j3;
            long j5 = java.util.concurrent.TimeUnit.MINUTES.toSeconds(1L);
            int i2 = (int) (j4 / j5);
            // Seconds are the total modulo 60, which equals the remainder left after the minutes
            // step.
            int i3 = (int) (j2 % j5);
            if (i == 0) {
                String format = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i2), Integer.valueOf(i3)}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                return format;
            }
            String format2 = String.format(Locale.US, "%02d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, 3));
            Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
            return format2;
        } catch (Exception unused) {
            return "00:00";
        }
    }

    /**
     * Maps the player's exact speed to a label: 0.5x, 1x, 1.5x or 2x. Any other speed, or a
     * missing player, gives 1x. SpeedAction parses the same labels back into speeds.
     */
    public static final String playbackSpeedLabel() {
        String speedLabel = "1x";
        Player player2 = player;
        if (player2 != null) {
            PlaybackParameters playbackParameters = player2.getPlaybackParameters();
            Intrinsics.checkNotNullExpressionValue(playbackParameters, "getPlaybackParameters(...)");
            float f = playbackParameters.speed;
            if (f == 0.5f) {
                speedLabel = "0.5x";
            } else if (f != 1.0f) {
                if (f == 1.5f) {
                    speedLabel = "1.5x";
                } else if (f == 2.0f) {
                    speedLabel = "2x";
                }
            }
        }
        return speedLabel;
    }

    /**
     * Lists the tracks of type trackType as TrackModel entries and marks the ones that match the current
     * overrides. Returns null when there is no player, no track groups or no selection parameters.
     */
    public static final ArrayList getTrackOptions(Context mContext, int trackType) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        // Reset here too, so after this call the shared map holds only overrides found in this
        // scan.
        selectedTracks = new HashMap();
        ArrayList newList = new ArrayList();
        Player player2 = player;
        Tracks trackGroupList = player2 != null ? player2.getCurrentTracks() : null;
        if (trackGroupList == null) {
            return null;
        }
        Player player3 = player;
        if ((player3 != null ? player3.getTrackSelectionParameters() : null) == null) {
            return null;
        }
        trackGroupList.getGroups().size();
        int size = trackGroupList.getGroups().size();
        for (int i2 = 0; i2 < size; i2++) {
            Tracks.Group trackGroup = (Tracks.Group) trackGroupList.getGroups().get(i2);
            TrackGroup mediaTrackGroup = trackGroup.getMediaTrackGroup();
            Intrinsics.checkNotNullExpressionValue(mediaTrackGroup, "getMediaTrackGroup(...)");
            // Only groups of the requested type add entries. Each track in them becomes one
            // TrackModel carrying its group and track indexes.
            if (trackGroup.getType() == trackType) {
                int i3 = trackGroup.length;
                for (int i4 = 0; i4 < i3; i4++) {
                    Format trackFormat = trackGroup.getTrackFormat(i4);
                    Intrinsics.checkNotNullExpressionValue(trackFormat, "getTrackFormat(...)");
                    TrackModel trackModel = new TrackModel();
                    trackModel.setTrackGroup(mediaTrackGroup);
                    trackModel.setTrackIndex(i4);
                    trackModel.setGroupIndex(i2);
                    trackModel.setTrackType(trackGroup.getType());
                    trackModel.setIsDefault((trackFormat.selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0);
                    // Video entries are named from their height through SwitchComposables, other
                    // types from their Format.
                    if (trackGroup.getType() == C.TRACK_TYPE_VIDEO) {
                        int i5 = trackFormat.height;
                        trackModel.setName(SwitchComposables.getResolutionName(i5));
                        trackModel.setSubName(SwitchComposables.getResolutionSubName(i5));
                    } else {
                        trackModel.setName(SwitchComposables.getFormatName(trackFormat));
                    }
                    Intrinsics.checkNotNull(trackModel.getName());
                    trackGroup.isSupported();
                    trackGroup.isTrackSupported(i4);
                    Player player4 = player;
                    TrackSelectionParameters trackSelectionParameters;
                    ImmutableMap immutableMap;
                    if (player4 != null && (trackSelectionParameters = player4.getTrackSelectionParameters()) != null) {
                        immutableMap = trackSelectionParameters.overrides;
                    } else {
                        immutableMap = null;
                    }
                    // Looks up any override on this group in the player's current parameters. Only
                    // its first track index counts when deciding what is selected.
                    TrackSelectionOverride currentOverride = immutableMap != null ? (TrackSelectionOverride) immutableMap.get(mediaTrackGroup) : null;
                    ImmutableList trackIndices;
                    Integer num;
                    if (currentOverride != null && (trackIndices = currentOverride.trackIndices) != null) {
                        num = (Integer) ListUtils.firstOrNull(trackIndices);
                    } else {
                        num = null;
                    }
                    // A track is marked selected only if both its group and the track are
                    // supported and it is the override's first index. Example: an override on
                    // indexes 2 and 3 marks only track 2.
                    if (trackGroup.isSupported() && trackGroup.isTrackSupported(i4) && num != null && num.intValue() == i4) {
                        trackModel.markSelected();
                        TrackSelectionOverride trackSelectionOverride = new TrackSelectionOverride(mediaTrackGroup, i4);
                        HashMap hashMap = selectedTracks;
                        if (hashMap != null) {
                            hashMap.put(mediaTrackGroup, trackSelectionOverride);
                        }
                    }
                    String name = trackModel.getName();
                    // Entries with a null, empty or unknown name are left out of the list, even if
                    // their override was already put into selectedTracks.
                    if (name != null && name.length() != 0 && !Intrinsics.areEqual(trackModel.getName(), "unknown")) {
                        newList.add(trackModel);
                    }
                }
            }
        }
        // Builds the extra entry with indexes -1 and no group. It is named only for audio, video
        // and text.
        TrackModel trackModel2 = new TrackModel();
        trackModel2.setTrackGroup(null);
        trackModel2.setGroupIndex(-1);
        trackModel2.setTrackIndex(-1);
        trackModel2.setTrackType(trackType);
        if (trackType == C.TRACK_TYPE_AUDIO) {
            trackModel2.setName(mContext.getResources().getString(R.string.str_auto));
        } else if (trackType == C.TRACK_TYPE_VIDEO) {
            trackModel2.setName(mContext.getResources().getString(R.string.str_auto));
        } else if (trackType == C.TRACK_TYPE_TEXT) {
            trackModel2.setName(mContext.getResources().getString(R.string.str_disable));
        }
        HashMap hashMap2 = selectedTracks;
        // The extra entry is marked selected when the scan put no override into the map.
        if (hashMap2 != null && hashMap2.size() == 0) {
            trackModel2.markSelected();
        }
        // Inserted at position 0 only for text and video, and only when the list has at least one
        // real entry; audio never gets it.
        if (!newList.isEmpty() && (trackType == C.TRACK_TYPE_TEXT || trackType == C.TRACK_TYPE_VIDEO)) {
            newList.add(0, trackModel2);
        }
        newList.size();
        // Returns an empty list, not null, when groups exist but none of them match trackType.
        return newList;
    }

    public static final boolean isPipActive() {
        return pipActive;
    }
}
