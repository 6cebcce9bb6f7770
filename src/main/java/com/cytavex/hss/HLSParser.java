/*
 * Parses an HLS manifest, master or media, into the public lists playlists and segments and into
 * the drmHeaders map, which callers read after parse returns. parse splits the UTF-8 bytes into
 * lines and feeds each line to parseLine. A tag line either records data at once or sets
 * expectSegment or expectPlaylist, and the next non-tag line then becomes a segment or a variant
 * playlist built from the attributes saved from that tag. Relative URIs are resolved against the
 * manifest's directory, which the constructor fixes. No state is reset, so calling parse again
 * adds to the results of the earlier call.
 */
package com.cytavex.hss;

import android.net.Uri;
import android.text.TextUtils;

import com.cytavex.tools.security.utils.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

public class HLSParser {
	private String basePath = null;
	private boolean expectSegment = false;
	private boolean expectPlaylist = false;
	/**
	 * bandwidth, width and height hold the values of the last EXT-X-STREAM-INF tag until its URI
	 * line arrives.
	 */
	private long bandwidth = 0;
	private int width = 0;
	private int height = 0;
	private Uri baseUri = null;
	/**
	 * One numbering shared by EXT-X-MEDIA renditions and variant playlists, counted from 1 in
	 * document order. It becomes both globalIndex and qualityIndex.
	 */
	private int nextIndex = 1;

	public ArrayList<HSSDownloadPlaylist> playlists = new ArrayList<HSSDownloadPlaylist>();
	public ArrayList<HSSDownloadSegment> segments = new ArrayList<HSSDownloadSegment>();
	/**
	 * Keyed by the integers 2 and 3 used in parseLine: key 2 collects decoded binary headers, and
	 * key 3 collects key URIs stored as bytes.
	 */
	public HashMap<Integer,ArrayList<byte[]>> drmHeaders = new HashMap<Integer, ArrayList<byte[]>>();
	
	public HLSParser(String url) {
		baseUri = Uri.parse(url);
		basePath = baseUri.getPath();
		// check that the URL points to an HLS manifest
		if(basePath.indexOf(".m3u8") >= 0) {
			// strip filename to get base path
			basePath = basePath.substring(0, basePath.lastIndexOf('/') + 1);
		}
		else {
			throw new IllegalArgumentException("Manifest must have a .m3u8 in URL");
		}
	}
	
	private void parseLine(String line) throws IOException 
	{
        if(TextUtils.isEmpty(line)) return;

        // Only lines that start with #EXT are handled as tags. Unrecognized tags do nothing and
        // leave the expect flags set, so a segment URI can still follow several other tags after
        // its #EXTINF.
        if(line.startsWith("#EXT")) {
            if(line.startsWith("#EXT-X-DXDRMINFO:")) {
                HashMap<String, String> attrs = new HashMap<String, String>();
                if(parseAttributes(line, attrs)) {
                    if(null != attrs.get("HEADER")) {
                        // The HEADER value is Base64-decoded and appended to the list under key 2,
                        // which is created on first use.
                        byte[] headerBuffer = Base64.decode(attrs.get("HEADER"));
                        ArrayList<byte[]> headers = drmHeaders.get(2);
                        if(null == headers) {
                            headers = new ArrayList<byte[]>();
                            drmHeaders.put(2, headers);
                        }
                        headers.add(headerBuffer);
                    }
                }
            }
            else if(line.startsWith("#EXT-X-KEY:")) {
                HashMap<String, String> attrs = new HashMap<String, String>();
                if(parseAttributes(line, attrs)) {
                	String keyFormat = attrs.get("KEYFORMAT");
                	// KEYFORMAT is upper-cased before the comparison, so the match ignores case. A
                	// KEY line without KEYFORMAT falls to the else branch.
                	if (keyFormat != null && keyFormat.toUpperCase().contains("99D4007A-0283-4A8A-95F0-0578006354F0")) {
	                    String keyUrl = attrs.get("URI");
	                    final int index = keyUrl.indexOf("DRM-INFO=");
	                    if(index >= 0)
	                    {
	                    	// 9 is the length of "DRM-INFO=", so the Base64 payload runs from just
	                    	// after it to the end of the URI. It decodes to XML text in UTF-16.
	                    	byte[] uriBuf = Base64.decode(keyUrl.substring(index + 9));
	                    	String xml = new String(uriBuf, "UTF-16");
	                    	
	                    	final int beginTag = xml.indexOf("<Protection><ProtectionHeader SystemID=\"9a04f079-9840-4286-ab92-e65be0885f95\">");
	                    	final int endTag = xml.indexOf("</ProtectionHeader>", beginTag);
	                    	// endTag is searched from beginTag onward, so it must come after the
	                    	// opening tag. If either tag is absent, nothing is stored.
	                    	if(beginTag >= 0 && endTag >= 0)
	                    	{
	                    		// 78 is the length of the opening tag searched for above, so the
	                    		// substring is the header text up to "</ProtectionHeader>", re-encoded
	                    		// as Base64.
	                    		byte[] psshBox = Base64.decode(xml.substring(beginTag + 78, endTag).getBytes("UTF-8"));

		                        ArrayList<byte[]> headers = drmHeaders.get(2);
		                        if(null == headers) {
		                            headers = new ArrayList<byte[]>();
		                            drmHeaders.put(2, headers);
		                        }
		                        headers.add(psshBox);
	                    	}
	                    }
                	} else {
                		// other key formats: store the key URI
                        ArrayList<byte[]> headers = drmHeaders.get(3);
                        if(null == headers) {
                            headers = new ArrayList<byte[]>();
                            drmHeaders.put(3, headers);
                        }
                        // A KEY line without a URI attribute adds no entry.
                        String keyUrl = attrs.get("URI");
                        // A relative URI gets only basePath prepended, with no scheme or host, so
                        // "k.key" becomes "/a/b/k.key". startsWith("http") also matches https.
                        if(null != keyUrl && !keyUrl.startsWith("http")) {
                        	keyUrl = basePath + keyUrl;
                        }
                        // getBytes uses the platform default charset.
                        if(null != keyUrl) headers.add(keyUrl.getBytes());
                	}
                }
            }
            else if(line.startsWith("#EXTINF:")) { // media playlist segment
                expectSegment = true;
            } else if(line.startsWith("#EXT-X-STREAM-INF:")) { // variant stream of a master playlist
                expectPlaylist = true;
                // Resetting these here stops values from an earlier variant from carrying over
                // when this tag lacks BANDWIDTH or RESOLUTION.
                bandwidth = 0;
                width = 0;
                height = 0;
                HashMap<String, String> attrs = new HashMap<String, String>();
                if(parseAttributes(line, attrs)) {
                    String tmp = attrs.get("BANDWIDTH");
                    if(null != tmp) {
                        try {
                            bandwidth = Long.parseLong(tmp);
                        } catch (NumberFormatException e) {
                            bandwidth = 0;
                        }
                    }
                    tmp = attrs.get("RESOLUTION");
                    if(null != tmp) {
                        // RESOLUTION=1280x720 gives width 1280 and height 720. A value such as
                        // 1280 with no x sets width to 1280, then the missing second part throws
                        // and is ignored, which leaves height at 0.
                        String[] res = tmp.split("x");
                        try {
                            width = Integer.parseInt(res[0]);
                            height = Integer.parseInt(res[1]);
                        } catch (Exception e) {
                        }
                    }
                }
            } else if(line.startsWith("#EXT-X-MEDIA:")) { // alternate media rendition
                HashMap<String, String> attrs = new HashMap<String, String>();
                if(parseAttributes(line, attrs)) {
                	final String uri = attrs.get("URI");
                	if(null != uri) {
                        String url;
                        if(!uri.startsWith("http")) {
                        	url = baseUri.getScheme() + "://" + baseUri.getHost() + basePath + uri;
                        }
                        else {
                        	url = uri;
                        }
                        
                        final HSSDownloadPlaylist playlist = new HSSDownloadPlaylist();
                        playlist.download = true;
                        // Renditions get index -1 and download true. Only variants get a position
                        // in the list as their index.
                        playlist.index = -1;
                        playlist.globalIndex = playlist.qualityIndex = nextIndex;
                        playlist.type = attrs.get("TYPE");
                        playlist.url = url;
                        playlists.add(playlist);
                        nextIndex++;
                	}
                }
            }
        }
        else {
            // read URL
            if(expectSegment) {
                String url;
                if(!line.startsWith("http")) {
                	// A relative segment URL keeps only the path: seg1.ts becomes /a/b/seg1.ts.
                	url = basePath + line;
                }
                else url = line;
                
                // The segment's index is its position in segments, counted from 0.
                final HSSDownloadSegment segment = new HSSDownloadSegment(url, segments.size());
                segment.originalUri = line;
                segments.add(segment);
            }
            else if(expectPlaylist) {
                String url;
                if(!line.startsWith("http")) {
                    url = baseUri.getScheme() + "://" + baseUri.getHost() + basePath + line;
                }
                else {
                    url = line;
                }

                final HSSDownloadPlaylist playlist = new HSSDownloadPlaylist();
                // index is the position this playlist takes in playlists, and that count includes
                // earlier EXT-X-MEDIA entries.
                playlist.index = playlists.size();
                playlist.url = url;
                playlist.type = "video";
                playlist.bitrate = bandwidth;
                playlist.width = width;
                playlist.height = height;
                playlist.globalIndex = playlist.qualityIndex = nextIndex;
                playlists.add(playlist);
                nextIndex++;
            }
            
            // Any non-tag line clears both flags, so each tag claims at most one URI line.
            expectSegment = expectPlaylist = false;
        }
    }

	private boolean parseAttributes(String line, HashMap<String, String> attrs) {
		// Attributes start after the first colon. With no colon, s is 0 and the method returns
		// false without touching attrs.
		int s = line.indexOf(":") + 1;
		if(s > 0) {
			line = line.substring(s);
			// The text is split at every comma and each piece at its first =, so
			// BANDWIDTH=800000,RESOLUTION=640x360 maps BANDWIDTH to 800000 and RESOLUTION to
			// 640x360. Pieces with no =, or with = as the first character, are skipped.
			String[] kvs = line.trim().split(",");
			for(String s2 : kvs) {
				final int i = s2.indexOf("=");
				if(i > 0) {
					String v = s2.substring(i + 1);
					if(v.startsWith("\"")) {
						// A quoted value loses its first and last characters and is then
						// URL-decoded, so %2F becomes / and + becomes a space.
						v = URLDecoder.decode(v.substring(1, v.length() - 1));
					}
					attrs.put(s2.substring(0, i), v);
				}
			}
			return true;
		}
		return false;
	}

	public boolean parse(byte[] manifest) {
		ByteArrayInputStream is = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		
		try {
            String line = null;
            
			is = new ByteArrayInputStream(manifest);
			isr = new InputStreamReader(is, "UTF-8");
			br = new BufferedReader(isr);
			
			while((line = br.readLine()) != null) {
				parseLine(line);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		finally {
			if(br != null) {
				try { br.close(); } catch(Throwable t) { }
			}
			if(isr != null) {
				try { isr.close(); } catch(Throwable t) { }
			}
			if(is != null) {
				try { is.close(); } catch(Throwable t) { }
			}
		}
		
		return true;
	}
}
