package com.ibm.etools.annotations.gen;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A doclet tag to be written into a Javadoc comment: its name and its attributes, kept in
 * the order they are set, rendered as <code>@name attr="value" ...</code>.
 */
public class Annotation {

	private final String name;

	private final Map attributes;

	/**
	 * @param name the tag name, without the leading '@'
	 * @param expectedAttributes how many attributes the tag is expected to carry
	 */
	public Annotation(String name, int expectedAttributes) {
		this.name = name;
		// Insertion order is kept for toString; the minimum of 1 keeps the capacity positive, e.g.
		// 3 expected gives 6.
		this.attributes = new LinkedHashMap(Math.max(expectedAttributes, 1) * 2);
	}

	/**
	 * @return the tag name, without the leading '@'
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets an attribute; a null value removes it.
	 * @param attribute the attribute name
	 * @param value its value
	 */
	public void setAttribute(String attribute, String value) {
		// Setting an attribute that exists keeps its original place in the order.
		if (value == null)
			attributes.remove(attribute);
		else
			attributes.put(attribute, value);
	}

	/**
	 * @param attribute the attribute name
	 * @return its value, or null when not set
	 */
	public String getAttribute(String attribute) {
		return (String) attributes.get(attribute);
	}

	/**
	 * @return the attribute names mapped to their values, in the order they were set
	 */
	public Map getAttributes() {
		// The live map is returned, so changes through it change the tag.
		return attributes;
	}

	/**
	 * @return the tag as it stands in a Javadoc comment
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("@").append(name); //$NON-NLS-1$
		for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			buffer.append(' ').append(entry.getKey()).append("=\"").append(entry.getValue()).append('"'); //$NON-NLS-1$
		}
		return buffer.toString();
	}
}
