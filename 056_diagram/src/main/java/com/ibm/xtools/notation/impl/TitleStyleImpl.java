package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.TitleStyle;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation of the 'TitleStyle' class.
 */
public class TitleStyleImpl extends EObjectImpl implements TitleStyle {

	protected TitleStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getTitleStyle();
	}

	/**
	 * Every feature is kept in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public boolean isShowTitle() {
		return ((Boolean) eGet(NotationPackage.eINSTANCE.getTitleStyle_ShowTitle(), true)).booleanValue();
	}

	public void setShowTitle(boolean value) {
		// The shared Boolean constants are stored, not new instances; the getter unboxes, so only
		// a Boolean may sit in this setting.
		eSet(NotationPackage.eINSTANCE.getTitleStyle_ShowTitle(), (value ? Boolean.TRUE : Boolean.FALSE));
	}
}
