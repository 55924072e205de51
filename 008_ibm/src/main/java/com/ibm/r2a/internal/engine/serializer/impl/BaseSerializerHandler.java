package com.ibm.r2a.internal.engine.serializer.impl;

import com.ibm.r2a.internal.engine.serializer.ISerializer;
import com.ibm.r2a.internal.engine.serializer.ISerializerHandler;

import java.util.HashMap;
import java.util.Map;

public class BaseSerializerHandler implements ISerializerHandler {
	private Map map;

	public BaseSerializerHandler() {
		map = new HashMap();
	}

	public void registerISerializer(ISerializer serializer,Class type) {
		map.put(type,serializer);
	}

	public ISerializer getISerializer(Object object) {
		return this.getISerializer(object.getClass());
	}

	/**
	 * Looks up the exact class only: superclasses and interfaces are not searched, so a subclass
	 * instance finds nothing.
	 */
	protected ISerializer extractClass(Class type) {
		return (ISerializer)map.get(type);
	}

	/**
	 * Throws UnsupportedOperationException naming the class when none is registered, instead of
	 * returning null.
	 */
	public ISerializer getISerializer(Class type) {
		ISerializer serializer = this.extractClass(type);
		if (serializer == null)
			throw new UnsupportedOperationException(type.getName());
		return serializer;
	}

	protected Map getMap() {
		return map;
	}
}
