/*
 * Adds a type, held as a free-form string, to the negatable value base. Reflective access maps
 * feature 0 to negated and feature 1 to type, and copy reproduces both on a new instance.
 */
package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTTypeValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class NXTTypeValueImpl extends NXTValueImpl implements NXTTypeValue
{

	protected static final String TYPE_EDEFAULT = null;

	/**
	 * Null is the default, so a null type counts as unset for eIsSet and is what eUnset restores.
	 */
	protected String type = TYPE_EDEFAULT;

	protected NXTTypeValueImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return DataPackage.eINSTANCE.getNXTTypeValue();
	}

	public String getType()
	{
		return type;
	}

	public void setType(String newType)
	{
		String oldType = type;
		type = newType;
		// Notifies even when the type is unchanged, since no comparison is made.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldType, type));
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return isNegated() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setNegated(((Boolean) newValue).booleanValue());
				return;
			case 1:
				setType((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setNegated(NEGATED_EDEFAULT);
				return;
			case 1:
				setType(TYPE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return negated != NEGATED_EDEFAULT;
			case 1:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		// For a type T this yields the parent's text followed by " (type: T)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

	@Override
	public NXTValue copy()
	{
		// The type string is shared with the copy; because strings are immutable, a later setType
		// on either object leaves the other unchanged.
		final NXTTypeValue copy = DataFactory.eINSTANCE.createNXTTypeValue();
		copy.setType( getType() );
		copy.setNegated( isNegated() );
		return copy;
	}

}
