/*
 * Adds a description, a fill colour and a line colour to the font style of its superclass, each
 * read and written through EMF's reflective eGet and eSet. The feature is taken from the notation
 * package, so the values live in the settings EMF keeps, not in fields of this class.
 */
package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.ShapeStyle;

import org.eclipse.emf.ecore.EClass;

/**
 * The implementation of the 'ShapeStyle' class.
 */
public class ShapeStyleImpl extends FontStyleImpl implements ShapeStyle {

	protected ShapeStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getShapeStyle();
	}

	public String getDescription() {
		return (String) eGet(NotationPackage.eINSTANCE.getDescriptionStyle_Description(), true);
	}

	public void setDescription(String value) {
		eSet(NotationPackage.eINSTANCE.getDescriptionStyle_Description(), value);
	}

	public int getFillColor() {
		// The colour comes back boxed as an Integer and is unboxed here; setFillColor boxes it
		// again on the way in.
		return ((Integer) eGet(NotationPackage.eINSTANCE.getFillStyle_FillColor(), true)).intValue();
	}

	public void setFillColor(int value) {
		eSet(NotationPackage.eINSTANCE.getFillStyle_FillColor(), new Integer(value));
	}

	public int getLineColor() {
		return ((Integer) eGet(NotationPackage.eINSTANCE.getLineStyle_LineColor(), true)).intValue();
	}

	public void setLineColor(int value) {
		eSet(NotationPackage.eINSTANCE.getLineStyle_LineColor(), new Integer(value));
	}
}
