package com.ibm.r2a.saber.internal.engine.util;

import java.util.Collections;
import java.util.Iterator;

/**
 * Constants shared by the engine.
 */
public interface JCSConstants {

	/** An iterator over nothing. */
	Iterator EMPTY_ITERATOR = Collections.EMPTY_LIST.iterator();

	/** Name of the pseudo field that stands for the elements of an array. */
	String ARRAY_COMPONENT_NAME = "[]"; //$NON-NLS-1$
}
