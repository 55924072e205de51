package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.Ratio;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation of the 'Ratio' class.
 */
public class RatioImpl extends EObjectImpl implements Ratio {

	protected RatioImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getRatio();
	}

	/**
	 * Every feature is kept in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public double getValue() {
		// The setting holds a boxed Double that this getter unboxes, so nothing but a Double may
		// be stored under this feature.
		return ((Double) eGet(NotationPackage.eINSTANCE.getRatio_Value(), true)).doubleValue();
	}

	public void setValue(double value) {
		eSet(NotationPackage.eINSTANCE.getRatio_Value(), new Double(value));
	}
}
