/*
 * Keeps a map from class to serializer and finds a serializer for a class or instance by walking
 * that type's hierarchy. registerISerializer fills the map. Both getISerializer overloads resolve
 * through extractClass and throw UnsupportedOperationException when no type in the hierarchy is
 * registered.
 */
package com.ibm.r2a.internal.engine.serializer.impl;

import com.ibm.r2a.internal.engine.serializer.ISerializer;
import com.ibm.r2a.internal.engine.serializer.ISerializerHandler;

import java.util.HashMap;
import java.util.Map;

public class BaseSerializerHandler implements ISerializerHandler {
	/**
	 * Keys are Class objects and values are ISerializer instances.
	 */
	private Map map;

	public BaseSerializerHandler() {
		map = new HashMap();
	}

	public void registerISerializer(ISerializer serializer,Class type) {
		// Registering the same class again replaces the earlier serializer.
		map.put(type,serializer);
	}

	public ISerializer getISerializer(Object object) {
		// A null object fails here, because getClass is called on it.
		return this.getISerializer(object.getClass());
	}

	/**
	 * Looks up the exact class first, then its interfaces and superclasses, so a subclass
	 * instance finds the serializer registered for its nearest type.
	 */
	protected ISerializer extractClass(Class type) {
		if (type == null)
			return null;
		ISerializer serializer = (ISerializer)map.get(type);
		if (serializer != null)
			return serializer;
		Class[] interfaces = type.getInterfaces();
		for (int i = 0; i < interfaces.length; i++) {
			serializer = this.extractClass(interfaces[i]);
			if (serializer != null)
				return serializer;
		}
		// Interfaces are searched depth first before the superclass, so a match through an
		// interface wins over one through a superclass. getSuperclass returns null for Object and
		// for interfaces, which ends the recursion.
		return this.extractClass(type.getSuperclass());
	}

	public ISerializer getISerializer(Class type) {
		ISerializer serializer = this.extractClass(type);
		// The exception message is the name of the class that has no serializer.
		if (serializer == null)
			throw new UnsupportedOperationException(type.getName());
		return serializer;
	}

	protected Map getMap() {
		return map;
	}
}
