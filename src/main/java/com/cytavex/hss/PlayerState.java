/*
 * Lists the states a player can be in, and toString() gives each one a lowercase label.
 */
package com.cytavex.hss;

/**
 * The player state on HSS
 */
public enum PlayerState {
	/**
	 * Uninitialized
	 */
	UNINITIALIZED, 
	/**
	 * Initialized
	 */
	INITIALIZED, 
	/**
	 * Error
	 */
	ERROR, 
	/**
	 * Opening
	 */
	OPENING, 
	/**
	 * Opened
	 */
	OPEN, 
	/**
	 * Completed
	 */
	COMPLETED, 
	/**
	 * Playing
	 */
	PLAYING, 
	/**
	 * Seeking
	 */
	SEEKING, 
	/**
	 * Buffering
	 */
	BUFFERING;

	/**
	 * Return the string corresponding to the state
	 */
	@Override
	public String toString() {
		// Each label is the constant name in lowercase, except OPEN, which reads "opened".
		switch (this) {
		case UNINITIALIZED:
			return "uninitialized";
		case INITIALIZED:
			return "initialized";
		case ERROR:
			return "error";
		case OPENING:
			return "opening";
		case OPEN:
			return "opened";
		case COMPLETED:
			return "completed";
		case PLAYING:
			return "playing";
		case SEEKING:
			return "seeking";
		case BUFFERING:
			return "buffering";
		}
		// Never reached for the listed constants; Java needs a return after a switch that has no
		// default.
		return "";
	}
}
