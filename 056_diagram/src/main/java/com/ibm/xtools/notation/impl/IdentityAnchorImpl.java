package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.IdentityAnchor;
import com.ibm.xtools.notation.NotationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation of the 'IdentityAnchor' class.
 */
public class IdentityAnchorImpl extends EObjectImpl implements IdentityAnchor {

	protected IdentityAnchorImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getIdentityAnchor();
	}

	/**
	 * Every feature is kept in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	/**
	 * The id has no default literal, so this returns null until set; nothing here checks that ids
	 * are unique or non-empty.
	 */
	public String getId() {
		return (String) eGet(NotationPackage.eINSTANCE.getIdentityAnchor_Id(), true);
	}

	public void setId(String value) {
		eSet(NotationPackage.eINSTANCE.getIdentityAnchor_Id(), value);
	}
}
