package com.ibm.xtools.notation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;

/**
 * A view of the notation model: a shape, a connector or a diagram, showing a semantic element.
 */
public interface View extends EModelElement {

	/**
	 * The 'visible' attribute.
	 */
	boolean isVisible();

	/**
	 * Sets the 'visible' attribute.
	 */
	void setVisible(boolean value);

	/**
	 * The 'type' attribute.
	 */
	String getType();

	/**
	 * Sets the 'type' attribute.
	 */
	void setType(String value);

	/**
	 * The 'element' reference.
	 */
	EObject getElement();

	/**
	 * Sets the 'element' reference.
	 */
	void setElement(EObject value);

	/**
	 * The 'children' reference.
	 */
	EList getChildren();

	/**
	 * The 'styles' reference.
	 */
	EList getStyles();

	/**
	 * The 'sourceEdges' reference.
	 */
	EList getSourceEdges();

	/**
	 * The 'targetEdges' reference.
	 */
	EList getTargetEdges();

	/**
	 * The diagram that holds this view (the view itself for a diagram), or null.
	 */
	Diagram getDiagram();

	/**
	 * The first style of this view that is an instance of the given style class, or null.
	 */
	Style getStyle(EClass eClass);
}
