package com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Represents an editor in a cell of a tree.
 *  
 */
public abstract class AbstractEditor {

	// The SWT Control implementing the editor
	private Control control = null;
	
	/*
	 * Abstract method to do Set Focus
	 */
	protected abstract void doSetFocus();

	/*
	 * Abstract method to do Get Value
	 */
	protected abstract Object doGetValue();

	/*
	 * Abstract method to do Create Control
	 */
	protected abstract Control createControl(Composite parent);

	/**
	 * Creates the editor and its control in the given parent.
	 */
	protected AbstractEditor(Composite parent) {
		// Calls the overridable create() while the subclass's own field initialisers have not yet
		// run.
		create(parent);
	}
	/**
	 * Creates the control of this cell 
	 */
	public void create(Composite parent) {
		// The new control always starts hidden.
		control = createControl(parent);
		deactivate();
	}

	/**
	 * Hides the control of this editor.
	 */
	public void deactivate() {
		if (control != null && !control.isDisposed()) {
			control.setVisible(false);
		}
	}

	/**
	 * Disposes the editor
	 */
	public void dispose() {
		if (control != null && !control.isDisposed())
			control.dispose();
		// Cleared after disposal, so isActivated() returns false afterwards.
		control = null;
	}

	/**
	 * Returns the control for this editor
	 */
	public Control getControl() {
		return control;
	}

	public void setFocus() {
		doSetFocus();
	}

	/**
	 * Returns whether the control exists and is visible.
	 */
	public boolean isActivated() {
		return (control != null) && control.isVisible();
	}

	/**
	 * Invoked to tell the editor that it lost focus.. 
	 */
	protected void focusLost() {
		// Hides the control only if it is currently visible.
		if (isActivated()) {
			deactivate();

		}
	}

};
