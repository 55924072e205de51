/*
 * Reads every number string as a Double and writes a Number through its own toString. For example,
 * Integer 5 is written as "5" and comes back as Double 5.0.
 */
package com.ibm.r2a.internal.engine.serializer.impl;

import com.ibm.r2a.internal.engine.serializer.ISerializer;

public class NumberSerializer implements ISerializer {

	public Object createFromString(String string) {
		return Double.valueOf(string);
	}

	public String convertToString(Object object) {
		return ((Number)object).toString();
	}
}
