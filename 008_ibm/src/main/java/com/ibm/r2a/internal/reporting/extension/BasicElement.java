/*
 * Wraps one plugin configuration element and keeps two separate, initially empty lists of other
 * elements: children and elements. Both lists allow duplicates and keep insertion order.
 */
package com.ibm.r2a.internal.reporting.extension;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;

public class BasicElement {

	private List children;
	
	private List elements = new LinkedList();
	
	private IConfigurationElement config;

	public BasicElement(IConfigurationElement configurationElement) {
		super();
		
		this.children = new LinkedList();
		
		this.config = configurationElement;
	}

	/**
	 * Returns the live list rather than a copy, so changes made by callers show up in this
	 * element.
	 */
	public List getChildren() {
		return children;
	}

	public List getElements() {
		return elements;
	}

	public void addElement(BasicElement element) {
		elements.add(element);
	}

	/**
	 * Removes only the first entry equal to the argument; does nothing if none matches.
	 */
	public void removeElement(BasicElement element) {
		elements.remove(element);
	}

	public void addChildren(BasicElement element) {
		children.add(element);
	}

	public void removeChildren(BasicElement element) {
		children.remove(element);
	}

	public IConfigurationElement getConfigurationElement() {
		return config;
	}

}
