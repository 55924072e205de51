/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.core.ui.extensions.util;

/**
 * A choice of a pop-up menu of a page tree: its type, e.g. <code>add</code> or <code>delete</code>.
 */
public class PopupEvent {

	private final String type;

	public PopupEvent(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
