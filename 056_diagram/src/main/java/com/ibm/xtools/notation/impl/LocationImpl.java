package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.Location;
import com.ibm.xtools.notation.NotationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation of the 'Location' class.
 */
public class LocationImpl extends EObjectImpl implements Location {

	protected LocationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getLocation();
	}

	/**
	 * Every feature is kept in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	/**
	 * Unset coordinates read as 0, and negative values are accepted. Bounds takes Location as a
	 * model supertype, so these same x and y features hold a bounds' position.
	 */
	public int getX() {
		return ((Integer) eGet(NotationPackage.eINSTANCE.getLocation_X(), true)).intValue();
	}

	public void setX(int value) {
		eSet(NotationPackage.eINSTANCE.getLocation_X(), new Integer(value));
	}

	public int getY() {
		return ((Integer) eGet(NotationPackage.eINSTANCE.getLocation_Y(), true)).intValue();
	}

	public void setY(int value) {
		eSet(NotationPackage.eINSTANCE.getLocation_Y(), new Integer(value));
	}
}
