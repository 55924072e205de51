package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.FillStyle;
import com.ibm.xtools.notation.NotationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation of the 'FillStyle' class.
 */
public class FillStyleImpl extends EObjectImpl implements FillStyle {

	protected FillStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getFillStyle();
	}

	/**
	 * Every feature is kept in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	/**
	 * An unset fill color reads as the package's default literal, 16777215, not as 0.
	 */
	public int getFillColor() {
		return ((Integer) eGet(NotationPackage.eINSTANCE.getFillStyle_FillColor(), true)).intValue();
	}

	/**
	 * Any int is stored as given, with no range check.
	 */
	public void setFillColor(int value) {
		eSet(NotationPackage.eINSTANCE.getFillStyle_FillColor(), new Integer(value));
	}
}
