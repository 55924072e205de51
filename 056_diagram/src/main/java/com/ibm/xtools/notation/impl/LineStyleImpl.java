package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.LineStyle;
import com.ibm.xtools.notation.NotationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation of the 'LineStyle' class.
 */
public class LineStyleImpl extends EObjectImpl implements LineStyle {

	protected LineStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getLineStyle();
	}

	/**
	 * Every feature is kept in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	/**
	 * An unset line color reads as 0. ConnectorStyle and ShapeStyle inherit this feature in the
	 * model, so the same feature serves as their line color.
	 */
	public int getLineColor() {
		return ((Integer) eGet(NotationPackage.eINSTANCE.getLineStyle_LineColor(), true)).intValue();
	}

	public void setLineColor(int value) {
		eSet(NotationPackage.eINSTANCE.getLineStyle_LineColor(), new Integer(value));
	}
}
