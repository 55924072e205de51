/*
 * Shares one ConfiguredSerializerHandler, created when this class initializes. The private
 * constructor prevents instances.
 */
package com.ibm.r2a.internal.engine.serializer.impl;

import com.ibm.r2a.internal.engine.serializer.ISerializerHandler;

public class UtilSerializer {
	private UtilSerializer() {
		super();
	}
	public static ISerializerHandler getISerializerHandler() {
		return handler;
	}
	private static ISerializerHandler handler = new ConfiguredSerializerHandler();
}
