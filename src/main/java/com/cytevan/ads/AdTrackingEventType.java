package com.cytevan.ads;

/**
 * Ad event types for tracking purpose.
 */
public enum AdTrackingEventType {
    CreativeView,
    Start,
    FirstQuartile,
    Midpoint,
    ThirdQuartile,
    Complete,
    Mute,
    Unmute,
    Pause,
    Rewind,
    Resume,
    Fullscreen,
    ExitFullscreen,
    Skip,
    Progress;
}
