package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.Size;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation of the 'Size' class.
 */
public class SizeImpl extends EObjectImpl implements Size {

	protected SizeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getSize();
	}

	/**
	 * Every feature is kept in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public int getWidth() {
		// Width and height are stored as boxed Integers, and the getters unbox them, so only an
		// Integer may be stored in either feature.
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
