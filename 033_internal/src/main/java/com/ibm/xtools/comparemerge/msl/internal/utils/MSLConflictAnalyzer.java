/*
 * Adds nothing to the extensible conflict analyzer and inherits all of its behavior unchanged.
 */
package com.ibm.xtools.comparemerge.msl.internal.utils;

import com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer.ExtensibleConflictAnalyzer;

public class MSLConflictAnalyzer
		extends ExtensibleConflictAnalyzer
{}
