package com.ibm.r2a.internal.engine;

import org.eclipse.emf.ecore.EObject;

/**
 * Holds one named parameter as an EMF object, pairing an untyped Object value with a Class for its
 * type and a String array of allowed values.
 */
public interface IProblemParameter extends EObject{
	public String getName();
	public void setName(String name);
	public String getDescription();
	public void setDescription(String description);
	public Class getType();
	public void setType(Class type);
	public Object getValue();
	public void setValue(Object value);
	public String[] getAllowed();
	public void setAllowed(String[] allowed);
}
