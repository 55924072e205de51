package com.ibm.rational.jscrib.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A document item. The known tags of a report are SECTION (attribute title),
 * TITLE (level), PARAGRAPH, TEXT, LINK (target), IMAGE (src, alt), TABLE,
 * ROW, CELL (colspan), LIST and ITEM; every item may name a "style".
 */
public class DItem implements IDItem {

	private final String elementName;
	/**
	 * Keeps attributes in the order they were first set.
	 */
	private final Map attributes = new LinkedHashMap();
	private final List children = new ArrayList();
	private String text;
	private DItem parent;
	private IDStyle style;

	public DItem(String elementName) {
		this.elementName = elementName;
	}

	public String getElementName() {
		return elementName;
	}

	public String getAttribute(String name) {
		return (String) attributes.get(name);
	}

	/**
	 * Null removes the attribute, so the map never holds null values.
	 */
	public void setAttribute(String name, String value) {
		if (value == null)
			attributes.remove(name);
		else
			attributes.put(name, value);
	}

	public Map getAttributes() {
		// The live map: changes to it change this item.
		return attributes;
	}

	public List getChildren() {
		// The live list. Adding to it directly does not set the child's parent.
		return children;
	}

	public void addChild(IDItem child) {
		children.add(child);
		adopt(child);
	}

	private void adopt(IDItem child) {
		// Items of other IDItem classes are added but get no parent link.
		if (child instanceof DItem)
			((DItem) child).parent = this;
	}

	/**
	 * The item this one was added to, or null.
	 */
	public DItem getParent() {
		return parent;
	}

	/**
	 * The last child, or null.
	 */
	public IDItem getLastChild() {
		return children.isEmpty() ? null : (IDItem) children.get(children.size() - 1);
	}

	/**
	 * Inserts the child before the given one (at the end when it is not a child).
	 */
	public void insertChild(IDItem child, IDItem before) {
		// indexOf compares by equals; a null or unknown before appends the child.
		int index = children.indexOf(before);
		if (index < 0)
			children.add(child);
		else
			children.add(index, child);
		adopt(child);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * The style given to this item as an object, or null (items read back from
	 * XML only name their style, in the "style" attribute).
	 */
	public IDStyle getStyle() {
		return style;
	}

	/**
	 * Gives this item a style; its id goes to the "style" attribute.
	 */
	public void setStyle(IDStyle style) {
		this.style = style;
		// The id is copied now, so a later setID on the style does not reach this attribute.
		setAttribute("style", style == null ? null : style.getID());
	}

	/**
	 * Names the style of this item by id.
	 */
	public void setStyle(String styleId) {
		// Cleared so getStyle never returns an object that disagrees with the named id.
		style = null;
		setAttribute("style", styleId);
	}

	/**
	 * Adds a text run to this item and returns it.
	 */
	public DText addText(String value) {
		DText t = new DText(value);
		addChild(t);
		return t;
	}
}
