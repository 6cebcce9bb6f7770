/*
 * Mutable, serializable record of one native library, filled through setters while its metadata is
 * read and its file is fetched. The constructor sets only the id; the strings stay null, the flags
 * false and the numbers 0 until they are set.
 */
package com.cytavex.hss.data;

import java.io.Serializable;

/**
 * A native library the HSSLibraryManager fetches: id, type (2: kept in the CryptoManager, 98: a
 * bundle of shared objects), name, MD5, download URL and local path, and its download state.
 */
public class Lib implements Serializable {

	/**
	 * A fixed id keeps serialized records readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private int type;
	private boolean encrypted;
	private String name;
	private String md5;
	private String url;
	private boolean alwaysSameUrl;
	private String path;
	/**
	 * Download state; it stays false until a caller sets it.
	 */
	private boolean retrieved;
	private long startTime;
	private String[] sobNames;

	public Lib(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean hasAlwaysSameUrl() {
		return alwaysSameUrl;
	}

	public void setHasAlwaysSameUrl(boolean alwaysSameUrl) {
		this.alwaysSameUrl = alwaysSameUrl;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isRetrieved() {
		return retrieved;
	}

	public void setRetrieved(boolean retrieved) {
		this.retrieved = retrieved;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/** Names of the shared objects of a bundle (type 98), null for others. */
	public String[] getSobNames() {
		return sobNames;
	}
}
