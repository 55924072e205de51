/*
 * Builds an object from a set of defining attributes.
 */
package com.ibm.rational.test.ct.execution.runtime.vc;

public interface IDefiningAttributesObjectFactory
{
	public abstract Object createObject(IDefiningAttributes da);
}
