/*
 * Implements Bounds by extending LocationImpl for the position and adding width and height itself,
 * reading and writing them through the reflective eGet and eSet with the Size features from
 * NotationPackage.
 */
package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.Bounds;
import com.ibm.xtools.notation.NotationPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * The implementation of the 'Bounds' class.
 */
public class BoundsImpl extends LocationImpl implements Bounds {

	protected BoundsImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getBounds();
	}

	/**
	 * eGet returns the int attribute boxed as an Integer, so it is cast and unboxed.
	 */
	public int getWidth() {
		return ((Integer) eGet(NotationPackage.eINSTANCE.getSize_Width(), true)).intValue();
	}

	public void setWidth(int value) {
		eSet(NotationPackage.eINSTANCE.getSize_Width(), new Integer(value));
	}

	public int getHeight() {
		return ((Integer) eGet(NotationPackage.eINSTANCE.getSize_Height(), true)).intValue();
	}

	public void setHeight(int value) {
		eSet(NotationPackage.eINSTANCE.getSize_Height(), new Integer(value));
	}
}
