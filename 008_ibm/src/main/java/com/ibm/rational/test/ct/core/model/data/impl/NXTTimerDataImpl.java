/*
 * Holds the timer value owned by one piece of data and keeps both ends of each relationship
 * consistent. Feature 0 is the containing valued element, feature 1 is the data column, which
 * keeps a back reference at its own feature 5, and feature 2 is the contained NXTTimerValue.
 * Changes to the value go through setValue: it detaches the old value, attaches the new one and
 * updates the field, collecting the notifications into one chain that is dispatched at the end.
 * The inverse add and remove methods are the entry points the other ends call when they change a
 * link.
 */
package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTDataColumn;
import com.ibm.rational.test.ct.core.model.data.NXTTimerData;
import com.ibm.rational.test.ct.core.model.data.NXTTimerValue;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class NXTTimerDataImpl extends NXTDataImpl implements NXTTimerData
{

	/**
	 * Contained value; null means none, which is the state clearValues restores.
	 */
	protected NXTTimerValue value = null;
	
	protected NXTTimerDataImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return DataPackage.eINSTANCE.getNXTTimerData();
	}
	
	public NXTTimerValue getValue()
	{
		return value;
	}

	/**
	 * Updates only this side and queues a SET notification on feature 2; that notification starts
	 * the chain when msgs is null. Callers must already have adjusted the value's own container
	 * link, as setValue and eInverseRemove do.
	 */
	public NotificationChain basicSetValue(NXTTimerValue newValue, NotificationChain msgs)
	{
		NXTTimerValue oldValue = value;
		value = newValue;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setValue(NXTTimerValue newValue)
	{
		// An identical reference skips the inverse calls and sends a touch notification whose old
		// and new values are the same object.
		if (newValue != value)
		{
			NotificationChain msgs = null;
			if (value != null)
				msgs = ((InternalEObject)value).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetValue(newValue, msgs);
			// Dispatching once, after basicSetValue, lets listeners see the detach, the attach and
			// the field change together.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newValue, newValue));
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					// A new container first removes this object from its previous one, so two
					// valued elements never hold it at once.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// The old column is told to drop its feature 5 reference before the new column
					// is stored, keeping both sides of the link matched.
					if (dataColumn != null)
						msgs = ((InternalEObject)dataColumn).eInverseRemove(this, 5, NXTDataColumn.class, msgs);
					return basicSetDataColumn((NXTDataColumn)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id means containment through a feature with no opposite, and it is handled
		// the same way as feature 0.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return basicSetDataColumn(null, msgs);
				case 2:
					// Called when the value is taken away from this object. Only the field is
					// cleared, because the value has already changed its own container.
					return basicSetValue(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 0:
					// Feature 6 is the valued element's side of the container link.
					return eContainer.eInverseRemove(this, 6, NXTValuedElement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// The container feature id is negative here, so EOPPOSITE_FEATURE_BASE minus that id gives
		// back the container's own feature for the inverse remove.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getValuedElement();
			case 1:
				// With resolve false, the column is returned without proxy resolution, as EMF does
				// for non-containment references.
				if (resolve) return getDataColumn();
				return basicGetDataColumn();
			case 2:
				return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setValuedElement((NXTValuedElement)newValue);
				return;
			case 1:
				setDataColumn((NXTDataColumn)newValue);
				return;
			case 2:
				setValue((NXTTimerValue)newValue);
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
				setValuedElement((NXTValuedElement)null);
				return;
			case 1:
				setDataColumn((NXTDataColumn)null);
				return;
			case 2:
				setValue((NXTTimerValue)null);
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
				// Feature 0 is checked through the getter because it is the container link, not a
				// field declared in this class.
				return getValuedElement() != null;
			case 1:
				return dataColumn != null;
			case 2:
				return value != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Removing the value goes through setValue, so the old value is detached and listeners are
	 * notified.
	 */
	public void clearValues() {
		setValue(null);
	}

} //NXTTimerDataImpl
