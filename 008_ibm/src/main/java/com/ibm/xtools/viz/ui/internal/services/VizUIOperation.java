/*
 * Base for the viz UI provider operations; every subclass must define its own equality and
 * hashing.
 */
package com.ibm.xtools.viz.ui.internal.services;

import com.ibm.xtools.common.core.service.IOperation;

/**
 * Base operation class
 */
public abstract class VizUIOperation
	implements IOperation {

	public abstract int hashCode();

	public abstract boolean equals(Object other);	
}
