/*
 * Holds a configuration element together with two separate lists, one of child wizard elements and
 * one of test pattern elements, both filled only through the add and remove methods.
 */
package com.ibm.rational.test.ct.generation.ui.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;

public abstract class WizardElement {
	private List children;
	private List elements = new ArrayList();
	private IConfigurationElement config;
	public WizardElement(IConfigurationElement config) {
		children = new ArrayList();
		this.config = config;
	}
	/**
	 * Returns a new array each call, so changing it leaves the list untouched.
	 */
	public Object[] getChildren() {
		return children.toArray();
	}
	public Object[] getElements() {
		return elements.toArray();
	}
	public void addElement(TestPatternElement e) {
		elements.add(e);
	}
	/**
	 * Removes only the first equal entry; an absent element changes nothing.
	 */
	public void removeElement(TestPatternElement e) {
		elements.remove(e);
	}
	public void addChildren(WizardElement obj) {
		children.add(obj);
	}
	public void removeChildren(WizardElement obj) {
		children.remove(obj);
	}
	public IConfigurationElement getConfigurationElement() {
		return config;
	}
}
