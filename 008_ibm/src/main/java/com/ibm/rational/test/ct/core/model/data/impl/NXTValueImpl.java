/*
 * Abstract base for the value kinds, holding a negation flag as feature 0. The value classes built
 * on it keep id 0 for negated and number their own features from 1. Ids not matched by a switch
 * fall through to the dynamic handlers.
 */
package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTValue;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class NXTValueImpl extends EObjectImpl implements NXTValue
{

	protected static final boolean NEGATED_EDEFAULT = false;

	/**
	 * Defaults to false, so eIsSet reports the flag as set only when it is true.
	 */
	protected boolean negated = NEGATED_EDEFAULT;

	protected NXTValueImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return DataPackage.eINSTANCE.getNXTValue();
	}

	public boolean isNegated()
	{
		return negated;
	}

	public void setNegated(boolean newNegated)
	{
		boolean oldNegated = negated;
		negated = newNegated;
		// Notifies on every call, even when the flag does not change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldNegated, negated));
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return isNegated() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				// Expects a non-null Boolean; eUnset is the way to return the flag to false.
				setNegated(((Boolean) newValue).booleanValue());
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
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (negated: ");
		// Subclasses append their own parenthesised part after this one.
		result.append(negated);
		result.append(')');
		return result.toString();
	}

} //NXTValueImpl
