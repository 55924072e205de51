package com.ibm.rational.jscrib.core;

import java.util.List;
import java.util.Map;

/**
 * An item of a report document: an element with attributes, text and child items.
 */
public interface IDItem {
	/** Tag of a text run. */
	public static final String TEXT = "TEXT";

	/**
	 * The tag, e.g. TEXT, SECTION or CELL.
	 */
	public String getElementName();
	public String getAttribute(String name);
	public void setAttribute(String name, String value);
	/** The attributes, in the order they were set. */
	public Map getAttributes();
	/**
	 * Child items in document order.
	 */
	public List getChildren();
	/**
	 * Appends the child after the existing children.
	 */
	public void addChild(IDItem child);
	/** The text of a text item, null otherwise. */
	public String getText();
}
