/*
 * A SAX handler that turns a streaming manifest into download playlists. A StreamIndex element
 * starts a stream, each QualityLevel inside it adds one playlist whose URL is built from the
 * manifest's directory, and each c element appends chunk start times and durations. When the
 * StreamIndex closes, every playlist of that stream gets one segment per chunk and is appended to
 * allPlaylists. ProtectionHeader supplies systemId and the Base64-decoded header bytes. State
 * carries between callbacks, so one handler parses one document from start to end.
 */
package com.cytavex.hss;

import android.net.Uri;

import com.cytavex.tools.security.utils.Base64;

import java.io.IOException;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SSM manifest handler
 */
public class SSMManifestHandler extends DefaultHandler {

	/**
	 * Buffer used while parsing
	 */
	private StringBuilder textBuffer = new StringBuilder();
	/**
	 * Current chunk time in manifest
	 */
	private long chunkTime = 0;

	/**
	 * Stream url
	 */
	private String streamUrl = null;
	/**
	 * Stream type
	 */
	private String streamType = null;
	/**
	 * URL template
	 */
	private String urlTemplate = null;

	/**
	 * Chunks start time
	 */
	private ArrayList<Long> chunkStarts = null;
	/**
	 * Chunks duration
	 */
	private ArrayList<Long> chunkDurations = null;
	/**
	 * Playlist
	 */
	private ArrayList<HSSDownloadPlaylist> playlists = null;

	/**
	 * Base path for manifest
	 */
	private String basePath = null;

	/**
	 * Index of the stream
	 */
	private int streamIndex = 0;
	/**
	 * Quality index in playlist
	 */
	private int qualityIndex = 0;

	/**
	 * Timescale for the movies
	 */
	private int timescale = 10000000; // in 100ns (default)
	
	/**
	 * Width of any kind of stream
	 */
	private int width = 0;
	
	/**
	 * Height of any kind of stream
	 */
	private int height = 0;

	/**
	 * Global index
	 */
	private int globalIndex = 1;

	/**
	 * All playlists gathered by parsing
	 */
	public ArrayList<HSSDownloadPlaylist> allPlaylists = new ArrayList<HSSDownloadPlaylist>();

	/**
	 * SystemId of the protection header
	 */
	public String systemId;
	/**
	 * Decoded protection header
	 */
	public byte[] protectionHeader;


	/**
	 * SSMManifestHandler constructor given a manifest url
	 * 
	 * @param manifestUrl : the manifest url
	 */
	public SSMManifestHandler(String manifestUrl) {
		super();

		// Keeps only the URL path up to and including its last slash, so /video/a.ism/Manifest
		// gives /video/a.ism/; scheme and host are dropped.
		basePath = Uri.parse(manifestUrl).getPath();
		if (basePath.lastIndexOf('/') < 0) {
			// A path with no slash at all is rejected with an AssertionError.
			throw new AssertionError("Manifest must have a .ism in URL");
		}
		basePath = basePath.substring(0, basePath.lastIndexOf('/') + 1);
	}

	/**
	 * End parsing of element
	 * @param uri uri (see SAX parser specifications)
	 * @param localName localName (see SAX parser specifications)
	 * @param qName qName (see SAX parser specifications)
	 */
	@Override
	public void endElement(String uri, String localName, String qName) {

		if (localName.equalsIgnoreCase("StreamIndex")) {

			// Counts closed streams, so the first stream's playlists get index 0 and the next
			// stream's get 1.
			streamIndex++;

			// add chunks to playlists
			if ((playlists != null) && (chunkStarts != null)) {
				for (HSSDownloadPlaylist playlist : playlists) {

					playlist.timescale = timescale;

					// Segment numbering restarts at 0 for each playlist, so all quality levels of
					// a stream share the same chunk indexes.
					int index = 0;
					for (Long startTime : chunkStarts) {

						// replace start time in url
						String url = playlist.url.replace("{start%20time}", String.valueOf(startTime));

						// create segment and add it to playlist
						HSSDownloadSegment segment = new HSSDownloadSegment(url, index++);

						// original uri too
						segment.originalUri = playlist.originalUrl.replace("{start%20time}", String.valueOf(startTime));

						// A non-positive timescale skips setting the duration, which also avoids
						// dividing by zero.
						if (timescale > 0) {
							// Converts to milliseconds: d=20000000 at the default timescale
							// 10000000 gives 20000000*1000/10000000 = 2000 ms. index was already
							// incremented above, hence index - 1.
							segment.duration = (chunkDurations.get(index - 1)) * 1000 / timescale;
						}

						playlist.addSegment(segment);

					}

				}

				// gather playlists
				allPlaylists.addAll(playlists);

			}

		}else if (localName.equalsIgnoreCase("ProtectionHeader")) {
			try {
				// textBuffer holds only this element's text, since startElement cleared it and
				// characters() appended to it.
				protectionHeader = Base64.decode(textBuffer.toString());
			} catch (IOException e) {
				// A decoding failure only prints the trace, and protectionHeader keeps its
				// previous value.
				e.printStackTrace();
			}
        }
	}

	/**
	 * Start parsing of element
	 * @param uri uri (see SAX parser specifications)
	 * @param localName local name (see SAX parser specifications)
	 * @param qName qName (see SAX parser specifications)
	 * @param attributes attributes (see SAX parser specifications) (J2SE)
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {

		// clear buffer
		textBuffer.delete(0, textBuffer.length());

		if (localName.equalsIgnoreCase("c")) {

			// get repeat count (if not there, one time)
			long repeatCount = 0;
			if (attributes.getValue("r") != null) {
				repeatCount = Long.parseLong(attributes.getValue("r"));
			}

			// get start time
			long startTime = 0;
			if (attributes.getValue("t") != null) {
				startTime = Long.parseLong(attributes.getValue("t"));
			}

			// get duration
			long duration = 0;
			if (attributes.getValue("d") != null) {
				duration = Long.parseLong(attributes.getValue("d"));
			}

			// pump chunk starts and durations r times (at least once)
			long count = repeatCount;
			// Always adds at least one chunk: r absent or 0 gives one entry and r=3 gives three.
			// With no t, d=20000000 and chunkTime 0, r=3 yields starts 0, 20000000 and 40000000.
			do {
				// A t of 0 is handled like a missing t, so the running chunkTime is kept.
				if (startTime != 0) {
					chunkTime = startTime;
				}
				chunkStarts.add(chunkTime);
				chunkDurations.add(duration);
				chunkTime += duration;
				count--;
				// Clearing startTime makes each repeat follow on from the previous chunk instead
				// of reusing t.
				startTime = 0;
			} while (count > 0);

		} else if (localName.equalsIgnoreCase("StreamIndex")) {

			// clear stream data
			streamUrl = null;
			streamType = null;

			// get stream url and type
			streamUrl = attributes.getValue("Url").replace(" ", "%20");
			// Spaces become %20, so a {start time} placeholder turns into the {start%20time} that
			// endElement replaces.
			streamType = attributes.getValue("Type");

			// quality index
			qualityIndex = 0;

			// get time scale
			String sTimescale = attributes.getValue("TimeScale");
			if (sTimescale != null) {
				try {
					// An unparsable TimeScale keeps the current value, which also carries over
					// from earlier streams.
					timescale = Integer.parseInt(sTimescale);
				} catch (Exception e) {
					// ignore error
				}
			}

			// compute url
			urlTemplate = String.format("%s%s", basePath, streamUrl);

			// playlist
			playlists = new ArrayList<HSSDownloadPlaylist>();
			// chunks
			chunkStarts = new ArrayList<Long>();
			// Fresh lists for each stream; playlists already moved into allPlaylists are
			// unaffected.
			chunkDurations = new ArrayList<Long>();

			// start time
			chunkTime = 0;

		} else if (localName.equalsIgnoreCase("QualityLevel")) {

			// bitrate
			String sBitrate = attributes.getValue("Bitrate");

			// url
			String url = urlTemplate.replace("{bitrate}", sBitrate);

			// current playlist
			HSSDownloadPlaylist playlist = new HSSDownloadPlaylist();
			
			String widthS;
			String heightS;
			
			// Reset for each QualityLevel, so a level without sizes reports 0 rather than the
			// previous level's values.
			width = 0;
			height = 0;

			// set params
			widthS = attributes.getValue("Width");
			// Width falls back to MaxWidth, and height likewise falls back to MaxHeight.
			if (widthS == null) {
				widthS = attributes.getValue("MaxWidth");
			}
			heightS = attributes.getValue("Height");
			if (heightS == null) {
				heightS = attributes.getValue("MaxHeight");
			}

			if (widthS != null) {
				try {
					width = Integer.parseInt(widthS);
				} catch (Exception e) {
				// ignore
				}
			}
			if (heightS != null) {
				try {
					height = Integer.parseInt(heightS);
				} catch (Exception e) {
				// ignore
				}
			}

			if (sBitrate != null) {
				playlist.bitrate = Long.parseLong(sBitrate);
			}
			playlist.url = url;
			// originalUrl is the stream URL without basePath, while url carries the basePath
			// prefix.
			playlist.originalUrl = streamUrl.replace("{bitrate}", sBitrate);
			playlist.index = streamIndex;
			// qualityIndex counts from 0 within each stream; globalIndex counts from 1 across the
			// whole manifest.
			playlist.qualityIndex = qualityIndex++;

			playlist.globalIndex = globalIndex++;

			playlist.type = streamType;
			
			playlist.width = width;
			playlist.height = height;

			// add playlist to stream
			playlists.add(playlist);
		}else if (localName.equalsIgnoreCase("ProtectionHeader")){
			// Only SystemID is read here; the header bytes arrive as element text and are decoded
			// in endElement.
			systemId = attributes.getValue("SystemID");
		
		}

	}

	/**
	 * Add to buffer
	 * @param ch ch (see SAX parser specifications)
	 * @param off off (see SAX parser specifications)
	 * @param len len (see SAX parser specifications)
	 */
	@Override
	public void characters(char[] ch, int off, int len) {
		// SAX may split one element's text across several calls, so the pieces are appended and
		// read only at the end tag.
		textBuffer.append(ch, off, len);
	}

}
