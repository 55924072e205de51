/*
 * Value made of a list of values; getValues has no setter.
 */
package com.ibm.rational.test.ct.core.model.data;

import org.eclipse.emf.common.util.EList;

public interface NXTSetValue extends NXTValue
{
	EList getValues();
}
