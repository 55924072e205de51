package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.DrawerStyle;
import com.ibm.xtools.notation.NotationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation of the 'DrawerStyle' class.
 */
public class DrawerStyleImpl extends EObjectImpl implements DrawerStyle {

	protected DrawerStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getDrawerStyle();
	}

	/**
	 * Every feature is kept in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	/**
	 * Collapsed has no default literal in the package, so an unset value reads as the EBoolean
	 * default, false, and the unboxing here does not meet null.
	 */
	public boolean isCollapsed() {
		return ((Boolean) eGet(NotationPackage.eINSTANCE.getDrawerStyle_Collapsed(), true)).booleanValue();
	}

	public void setCollapsed(boolean value) {
		eSet(NotationPackage.eINSTANCE.getDrawerStyle_Collapsed(), (value ? Boolean.TRUE : Boolean.FALSE));
	}
}
