/*
 * Parses a string into a DOM Document and writes a Document back to a string, both through
 * NodeUtil. convertToString rejects anything that is not a Document.
 */
package com.ibm.r2a.internal.engine.serializer.impl;

import com.ibm.r2a.internal.engine.serializer.ISerializer;
import com.ibm.r2a.internal.util.xml.impl.NodeUtil;

import org.w3c.dom.Document;

public class DocumentSerializer implements ISerializer {

	public Object createFromString(String string) {
		return NodeUtil.getDocument(string);
	}

	public String convertToString(Object object) {
		if (object instanceof Document)
			return NodeUtil.getStringSerialization((Document)object);
		throw new UnsupportedOperationException();
	}
}
