/*
 * Stand-in for the R8-made companion of ExoPlayer's AnalyticsListener that holds its default
 * methods' bodies (AnalyticsListener$-CC): the decompiled listeners of tv/galderel/vod/exoplayer
 * call it where their overrides call the default. Those defaults do nothing, so neither do these.
 */
package com.google.android.exoplayer2.analytics;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;

public final class a_2 {

    public static void A(AnalyticsListener listener, EventTime eventTime) {
    }

    public static void B(AnalyticsListener listener, EventTime eventTime, Surface surface) {
    }

    public static void C(AnalyticsListener listener, EventTime eventTime, int i) {
    }

    public static void E(AnalyticsListener listener, EventTime eventTime) {
    }

    public static void F(AnalyticsListener listener, EventTime eventTime, boolean z) {
    }

    public static void G(AnalyticsListener listener, EventTime eventTime, int i, int i2) {
    }

    public static void H(AnalyticsListener listener, EventTime eventTime, int i) {
    }

    public static void I(AnalyticsListener listener, EventTime eventTime, TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
    }

    public static void J(AnalyticsListener listener, EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    public static void a(AnalyticsListener listener, EventTime eventTime, int i) {
    }

    public static void b(AnalyticsListener listener, EventTime eventTime, int i, long j, long j2) {
    }

    public static void c(AnalyticsListener listener, EventTime eventTime, int i, long j, long j2) {
    }

    public static void d(AnalyticsListener listener, EventTime eventTime, int i, DecoderCounters decoderCounters) {
    }

    public static void e(AnalyticsListener listener, EventTime eventTime, int i, DecoderCounters decoderCounters) {
    }

    public static void f(AnalyticsListener listener, EventTime eventTime, int i, String str, long j) {
    }

    public static void g(AnalyticsListener listener, EventTime eventTime, int i, Format format) {
    }

    public static void i(AnalyticsListener listener, EventTime eventTime) {
    }

    public static void j(AnalyticsListener listener, EventTime eventTime) {
    }

    public static void k(AnalyticsListener listener, EventTime eventTime) {
    }

    public static void l(AnalyticsListener listener, EventTime eventTime, Exception e) {
    }

    public static void m(AnalyticsListener listener, EventTime eventTime) {
    }

    public static void n(AnalyticsListener listener, EventTime eventTime, int i, long j) {
    }

    public static void o(AnalyticsListener listener, EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    public static void p(AnalyticsListener listener, EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    public static void q(AnalyticsListener listener, EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
    }

    public static void r(AnalyticsListener listener, EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    public static void s(AnalyticsListener listener, EventTime eventTime, boolean z) {
    }

    public static void t(AnalyticsListener listener, EventTime eventTime) {
    }

    public static void u(AnalyticsListener listener, EventTime eventTime) {
    }

    public static void v(AnalyticsListener listener, EventTime eventTime, Metadata metadata) {
    }

    public static void w(AnalyticsListener listener, EventTime eventTime, PlaybackParameters playbackParameters) {
    }

    public static void z(AnalyticsListener listener, EventTime eventTime, int i) {
    }
}
