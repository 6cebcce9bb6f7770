/*
 * Serializable record of one stored entry: its name, two random file names and a save counter.
 * Each field is set and read through plain accessors with no checks.
 */
package com.cytavex.tools.security;

import java.io.Serializable;

/**
 * One entry of the CryptoManager: its name and the random names of the two files that hold its
 * encrypted copies, with the number of saves that picks the current copy.
 */
public class CryptedFile implements Serializable {

	/**
	 * A fixed version lets serialized entries load as long as the fields keep their form.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private String randomName1;
	private String randomName2;
	/**
	 * Starts at 0 for a new entry; only setSaveCount changes it here.
	 */
	private int saveCount = 0;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRandomName1() {
		return randomName1;
	}

	public void setRandomName1(String randomName1) {
		this.randomName1 = randomName1;
	}

	public String getRandomName2() {
		return randomName2;
	}

	public void setRandomName2(String randomName2) {
		this.randomName2 = randomName2;
	}

	public int getSaveCount() {
		return saveCount;
	}

	public void setSaveCount(int saveCount) {
		this.saveCount = saveCount;
	}
}
