/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.core.ui.util;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * Makes the SWT widgets of the data tooling pages.
 */
public class RSCCoreUIWidgetFactory {

	public Button createButton(Composite parent, int style) {
		return new Button(parent, style);
	}

	public Combo createCombo(Composite parent, int style) {
		return new Combo(parent, style);
	}

	public Composite createComposite(Composite parent, int style) {
		return new Composite(parent, style);
	}

	public Group createGroup(Composite parent, int style) {
		return new Group(parent, style);
	}

	public Label createLabel(Composite parent, int style) {
		return new Label(parent, style);
	}

	public Text createText(Composite parent, int style) {
		return new Text(parent, style);
	}

	public Tree createTree(Composite parent, int style) {
		return new Tree(parent, style);
	}
}
