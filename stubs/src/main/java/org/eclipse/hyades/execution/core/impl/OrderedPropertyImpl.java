/*
 * Stand-in for the Hyades/TPTP ordered property (org.eclipse.hyades.execution.core.impl.OrderedPropertyImpl).
 */
package org.eclipse.hyades.execution.core.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.hyades.execution.core.IOrderedProperty;

/**
 * A named environment entry made of ordered values.
 */
public class OrderedPropertyImpl implements IOrderedProperty {

	private String name;
	private final List values = new ArrayList();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void appendValue(String value) {
		if (value != null && value.length() > 0)
			values.add(value);
	}

	public String getValue() {
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < values.size(); i++) {
			if (i > 0)
				joined.append(File.pathSeparatorChar);
			joined.append(values.get(i));
		}
		return joined.toString();
	}
}
