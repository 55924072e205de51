/*
 * Maps classes to folder segments and objects to file names for storage URIs.
 */
package com.ibm.r2a.internal.engine.extension.persist;

public abstract interface IFileExtension 
{

	public abstract String getExtension(Class clazz);

	public abstract String getName(Object obj);

}
