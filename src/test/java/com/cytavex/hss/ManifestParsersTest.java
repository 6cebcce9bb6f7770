/*
 * Feeds hand-written manifests to HLSParser, and through a SAX parser from HSSXmlFactoryProvider
 * to SSMManifestHandler, then checks the parsed playlists, segments and DRM data. Relative URIs
 * resolve against the manifest URL given to each constructor. Segment and key URIs keep only the
 * path, while variant and rendition URLs keep the host.
 */
package com.cytavex.hss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.parsers.SAXParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The manifests a download is made from: HLS playlists (with their key and PSSH lines) and Smooth
 * Streaming manifests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ManifestParsersTest {

	private static final byte[] PSSH = {0, 0, 0, 32, 'p', 's', 's', 'h', 1, 2, 3};

	@Test
	public void hlsMediaPlaylistWithKeyAndPssh() {
		String playlist = "#EXTM3U\n"
				+ "#EXT-X-DXDRMINFO:HEADER=\"" + Base64.getEncoder().encodeToString(PSSH) + "\"\n"
				+ "#EXT-X-KEY:METHOD=AES-128,URI=\"keys/k1.bin\"\n"
				+ "#EXT-X-KEY:METHOD=AES-128,URI=\"https://keys.example/k2\"\n"
				+ "#EXTINF:10,\n"
				+ "seg1.ts\n"
				+ "#EXTINF:10,\n"
				+ "http://127.0.0.1/abs/seg2.ts\n"
				+ "stray.ts\n";
		HLSParser parser = new HLSParser("http://127.0.0.1/vod/movie/index.m3u8");

		assertTrue(parser.parse(playlist.getBytes(StandardCharsets.UTF_8)));

		// The parser keeps DRM data in an integer-keyed map. Entry 2 holds the Base64-decoded
		// header bytes and entry 3 the key URIs in the order they appear.
		assertArrayEquals(PSSH, parser.drmHeaders.get(2).get(0));
		// The relative key URI resolves against the playlist's directory, while the absolute one
		// is kept whole.
		assertEquals("/vod/movie/keys/k1.bin", new String(parser.drmHeaders.get(3).get(0)));
		assertEquals("https://keys.example/k2", new String(parser.drmHeaders.get(3).get(1)));
		// There are two segments, not three: stray.ts has no #EXTINF line before it and is not
		// taken as a segment.
		assertEquals(2, parser.segments.size());
		assertEquals("/vod/movie/seg1.ts", parser.segments.get(0).uri);
		// originalUri keeps the text as written in the playlist, before resolution.
		assertEquals("seg1.ts", parser.segments.get(0).originalUri);
		assertEquals("http://127.0.0.1/abs/seg2.ts", parser.segments.get(1).uri);
	}

	@Test
	public void hlsMasterPlaylistGivesVariantsAndRenditions() {
		String master = "#EXTM3U\n"
				+ "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",URI=\"audio/fr.m3u8\"\n"
				+ "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\n"
				+ "low/index.m3u8\n"
				+ "#EXT-X-STREAM-INF:BANDWIDTH=2400000\n"
				+ "http://127.0.0.1/hi/index.m3u8\n";
		HLSParser parser = new HLSParser("http://127.0.0.1/vod/master.m3u8");

		assertTrue(parser.parse(master.getBytes(StandardCharsets.UTF_8)));

		// The rendition from EXT-X-MEDIA comes first, with index -1, then the variants in playlist
		// order.
		assertEquals(3, parser.playlists.size());
		HSSDownloadPlaylist audio = parser.playlists.get(0);
		assertEquals("AUDIO", audio.type);
		assertEquals(-1, audio.index);
		assertEquals("http://127.0.0.1/vod/audio/fr.m3u8", audio.url);
		HSSDownloadPlaylist low = parser.playlists.get(1);
		assertEquals("http://127.0.0.1/vod/low/index.m3u8", low.url);
		assertEquals(800000, low.bitrate);
		assertEquals(640, low.width);
		assertEquals(360, low.height);
		HSSDownloadPlaylist high = parser.playlists.get(2);
		// Without a RESOLUTION attribute the width stays 0. globalIndex counts this third entry as
		// 3.
		assertEquals(0, high.width);
		assertEquals(3, high.globalIndex);
	}

	@Test
	public void hlsRequiresAnM3u8Url() {
		// The constructor must throw IllegalArgumentException for a .mpd URL. Falling through to
		// the AssertionError means it accepted that URL.
		try {
			new HLSParser("http://127.0.0.1/vod/manifest.mpd");
		} catch (IllegalArgumentException e) {
			return;
		}
		throw new AssertionError("accepted a non-HLS url");
	}

	@Test
	public void smoothStreamingManifest() throws Exception {
		// The protection header is UTF-16LE text, Base64-encoded inside the manifest, and the
		// handler must give back the decoded bytes.
		byte[] header = "<WRMHEADER>kid</WRMHEADER>".getBytes(StandardCharsets.UTF_16LE);
		String manifest = "<?xml version=\"1.0\"?>"
				+ "<SmoothStreamingMedia MajorVersion=\"2\" MinorVersion=\"0\" Duration=\"60000000\">"
				+ "<StreamIndex Type=\"video\" TimeScale=\"10000000\" Url=\"QualityLevels({bitrate})/Fragments(video={start time})\">"
				+ "<QualityLevel Index=\"0\" Bitrate=\"1000000\" MaxWidth=\"1280\" MaxHeight=\"720\"/>"
				+ "<QualityLevel Index=\"1\" Bitrate=\"500000\" MaxWidth=\"640\" MaxHeight=\"360\"/>"
				+ "<c t=\"0\" d=\"20000000\" r=\"2\"/><c d=\"10000000\"/>"
				+ "</StreamIndex>"
				+ "<StreamIndex Type=\"audio\" Url=\"QualityLevels({bitrate})/Fragments(audio={start time})\">"
				+ "<QualityLevel Index=\"0\" Bitrate=\"128000\"/><c t=\"0\" d=\"20000000\"/>"
				+ "</StreamIndex>"
				+ "<Protection><ProtectionHeader SystemID=\"9a04f079-9840-4286-ab92-e65be0885f95\">"
				+ Base64.getEncoder().encodeToString(header)
				+ "</ProtectionHeader></Protection>"
				+ "</SmoothStreamingMedia>";
		SSMManifestHandler handler = new SSMManifestHandler("http://127.0.0.1/vod/movie.ism/Manifest");
		SAXParser parser = HSSXmlFactoryProvider.getFactory().newSAXParser();

		parser.parse(new ByteArrayInputStream(manifest.getBytes(StandardCharsets.UTF_8)), handler);

		// There is one playlist per QualityLevel, in document order: two video and one audio.
		assertEquals(3, handler.allPlaylists.size());
		HSSDownloadPlaylist hd = handler.allPlaylists.get(0);
		assertEquals("video", hd.type);
		assertEquals(1280, hd.width);
		assertEquals(1000000, hd.bitrate);
		// With TimeScale 10000000, the element c t=0 d=20000000 r=2 gives two segments starting at
		// 0 and 20000000. The next c, with only d, starts at 40000000. That makes three segments:
		// the first two of 2000 and the last of 1000, which is d divided by TimeScale, in
		// milliseconds.
		assertEquals(3, hd.segments.size());
		// In the Url template, {bitrate} becomes 1000000 and {start time} becomes 20000000,
		// resolved against the manifest's directory.
		assertEquals("/vod/movie.ism/QualityLevels(1000000)/Fragments(video=20000000)", hd.segments.get(1).uri);
		assertEquals(2000, hd.segments.get(0).duration);
		assertEquals(1000, hd.segments.get(2).duration);
		// The second quality level shares the same timeline, so its third segment also starts at
		// 40000000, with its own bitrate.
		assertEquals("/vod/movie.ism/QualityLevels(500000)/Fragments(video=40000000)", handler.allPlaylists.get(1).segments.get(2).uri);
		assertEquals("audio", handler.allPlaylists.get(2).type);
		assertEquals(1, handler.allPlaylists.get(2).index);
		assertEquals("9a04f079-9840-4286-ab92-e65be0885f95", handler.systemId);
		assertArrayEquals(header, handler.protectionHeader);
	}
}
