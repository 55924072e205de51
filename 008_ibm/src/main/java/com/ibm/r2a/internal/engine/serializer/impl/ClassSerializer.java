/*
 * Writes a Class as its name and loads a class back from a name. It tries a list of class loaders
 * in the order they were added.
 */
package com.ibm.r2a.internal.engine.serializer.impl;

import com.ibm.r2a.internal.engine.serializer.ISerializer;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ClassSerializer implements ISerializer {

	public ClassSerializer() {
		// Field initializers run before this constructor body, so the list already exists here
		// even though it is declared below.
		loader.add(this.getClass().getClassLoader());
	}

	public void addClassLoader(ClassLoader aloader) {
		// The contains check keeps each loader in the list only once.
		if (!loader.contains(aloader))
			loader.add(aloader);
	}

	private List loader = new Vector();
	
	public Object createFromString(String string) {
		for (Iterator i = loader.iterator(); i.hasNext();) {
			ClassLoader loader = (ClassLoader) i.next();
			try {
				// The first loader that succeeds wins. Any exception is swallowed and the next
				// loader is tried, and the method returns null when none can load the name.
				return loader.loadClass(string);
			} catch (Exception e) {
				// ignore exception
			}
		}
		return null;
	}

	public String convertToString(Object object) {
		if (object instanceof Class)
			return ((Class) object).getName();
		throw new UnsupportedOperationException();
	}

}
