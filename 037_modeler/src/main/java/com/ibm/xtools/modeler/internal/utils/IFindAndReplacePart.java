/*
 * Contract a find-and-replace part implements: set search options or mode, clear it, and add found
 * element batches.
 */
package com.ibm.xtools.modeler.internal.utils;

public interface IFindAndReplacePart {

	void initializeReplacePart(String findValue, String replaceValue,boolean caseSensitive, boolean wholeWord);

	void setReplaceMode(boolean replay_mode);

	void initialize(String findString);

	void clear();
	
	void add(FoundElements foundElements);
}
