/*
 * Contract for turning an object into a string and rebuilding an object from that string.
 */
package com.ibm.r2a.internal.engine.serializer;

public interface ISerializer {
	
	public Object createFromString(String string);
	
	public String convertToString(Object object);
	
}
