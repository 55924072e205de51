/*
 * Contract for registering serializers by type and finding the serializer for a given object or
 * class.
 */
package com.ibm.r2a.internal.engine.serializer;

public interface ISerializerHandler {

	public void registerISerializer(ISerializer serializer,Class type);

	public ISerializer getISerializer(Object object);

	public ISerializer getISerializer(Class type);
	
}
