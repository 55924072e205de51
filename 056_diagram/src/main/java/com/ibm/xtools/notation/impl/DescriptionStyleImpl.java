package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.DescriptionStyle;
import com.ibm.xtools.notation.NotationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation of the 'DescriptionStyle' class.
 */
public class DescriptionStyleImpl extends EObjectImpl implements DescriptionStyle {

	protected DescriptionStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getDescriptionStyle();
	}

	/**
	 * Every feature is kept in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getDescription() {
		// With no static features, this call resolves through the class's feature list, so the
		// description lives in no field of this class.
		return (String) eGet(NotationPackage.eINSTANCE.getDescriptionStyle_Description(), true);
	}

	public void setDescription(String value) {
		eSet(NotationPackage.eINSTANCE.getDescriptionStyle_Description(), value);
	}
}
