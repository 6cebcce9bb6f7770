/*
 * Declares callbacks to choose a module from offered ids, then initialize, query and close it.
 */
package com.cytavex.splayer;

public interface SPlayerModuleInitHandler {
	int getPreferedModule( int modules[]);

	int initModule( int moduleId, byte data[], long modData[] );

	int closeModule( int moduleId, long modData);

	Object getSpecificData(int moduleId, long modData, int what);
	
}
