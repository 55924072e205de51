/*
 * Declares lookup of stored objects of a class, either through a configuration or from a URL.
 */
package com.ibm.r2a.internal.engine.extension.persist;

import java.net.URL;

public abstract interface ILoader 
{
	public abstract Object[] getObjects(IIOConfiguration opts, Class class_to_find);
	public abstract Object getObjectRelated(URL url, Class class_type_to_find);
}
