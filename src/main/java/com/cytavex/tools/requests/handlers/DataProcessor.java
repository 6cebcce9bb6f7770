/*
 * Empty abstract type that settings handlers return to process downloaded data.
 */
package com.cytavex.tools.requests.handlers;

public abstract class DataProcessor {
}
