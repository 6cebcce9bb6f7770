package com.cytavex.hss;

/**
 * Interface of a runnable with a parameter on HSS
 *
 */
public interface ParameterRunnable {
	/**
	 * This function is called on a ParameterRunnable
	 * @param arg the parameter
	 */
	public void run2(Object arg);
}
