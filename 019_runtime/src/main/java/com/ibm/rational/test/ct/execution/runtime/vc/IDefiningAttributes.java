/*
 * Describes an object by class name and an Attribute list that can be filled one at a time or in
 * bulk, and cleared. It can build an object, is comparable so sorted sets can order it, and can be
 * cloned.
 */
package com.ibm.rational.test.ct.execution.runtime.vc;

import com.ibm.rational.test.ct.execution.runtime.vc.manager.Attribute;

import java.util.ArrayList;

public interface IDefiningAttributes
    extends Comparable, Cloneable
{

    public abstract ArrayList getAttributes();

    public abstract String getClassName();

    public abstract void addAttribute(Attribute attribute);

    public abstract void addAttributes(ArrayList arraylist);

	public abstract Object createObject();

	public abstract IDefiningAttributesManager getManager();
	

	public abstract Object clone() throws CloneNotSupportedException;

	public abstract void clearAttributes();

}
