/*
 * Holds a single output value under the same EMF rules as its input counterpart. It has three
 * features. Feature 0 is an NXTValuedElement container, feature 1 is a bidirectional data column,
 * and feature 2 is the output value this object contains. setOutputValue detaches the previous
 * value, attaches the new one, stores it, and dispatches all resulting notifications together. The
 * reflective accessors map those three IDs to the typed methods and fall back to dynamic handling
 * for others. getValues and clearValues present the one value through a generic list view.
 */
package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTDataColumn;
import com.ibm.rational.test.ct.core.model.data.NXTOutputData;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class NXTOutputDataImpl extends NXTDataImpl implements NXTOutputData
{
  protected NXTOutputDataImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return DataPackage.eINSTANCE.getNXTOutputData();
  }

  /**
   * Owned child for feature 2; eIsSet reports true only while this is non-null.
   */
  protected NXTValue outputValue = null;

  public NXTValue getOutputValue()
  {
    return outputValue;
  }

  /**
   * Swaps the field and appends a feature-2 SET to msgs, or makes it the chain when msgs is null.
   * It does not notify the value itself, so use it only when the inverse side is already done;
   * dispatching is left to the caller.
   */
  public NotificationChain basicSetOutputValue(NXTValue newOutputValue, NotificationChain msgs)
  {
    NXTValue oldOutputValue = outputValue;
    outputValue = newOutputValue;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldOutputValue, newOutputValue);
      if (msgs == null)
        msgs = notification;
      else
        msgs.add(notification);
    }
    return msgs;
  }

  public void setOutputValue(NXTValue newOutputValue)
  {
    // Re-setting the same instance skips the inverse work but still emits a SET with equal old and
    // new values.
    if (newOutputValue != outputValue)
    {
      NotificationChain msgs = null;
      if (outputValue != null)
        msgs = ((InternalEObject) outputValue).eInverseRemove(this, -3, null, msgs);
      if (newOutputValue != null)
        msgs = ((InternalEObject) newOutputValue).eInverseAdd(this, -3, null, msgs);
      // Stored only after both inverse calls so one chain carries every notification.
      msgs = basicSetOutputValue(newOutputValue, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, newOutputValue, newOutputValue));
  }

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      // Maps the caller's ID, relative to baseClass, onto this class's feature numbers.
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0:
          // Leaves the current container before joining the new one, because one object cannot sit
          // in two containers.
          if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 0, msgs);
        case 1:
          if (dataColumn != null)
            msgs = ((InternalEObject) dataColumn).eInverseRemove(this, 5, NXTDataColumn.class, msgs);
          return basicSetDataColumn((NXTDataColumn) otherEnd, msgs);
      }
      return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
    }
    else
    {
      // A negative ID means the new parent holds this object without an opposite; it is kept as
      // the container feature ID.
      if (eContainer != null)
        msgs = eBasicRemoveFromContainer(msgs);
      return eBasicSetContainer(otherEnd, featureID, msgs);
    }
  }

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
          // The output value is leaving for another parent, so only the local reference is
          // cleared.
          return basicSetOutputValue(null, msgs);
      }
      return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
    }
    else
    {
      return eBasicSetContainer(null, featureID, msgs);
    }
  }

  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
  {
    if (eContainerFeatureID >= 0)
    {
      switch (eContainerFeatureID)
      {
        case 0:
          // Feature 6 of the NXTValuedElement is where this object sits.
          return eContainer.eInverseRemove(this, 6, NXTValuedElement.class, msgs);
      }
      return eDynamicBasicRemoveFromContainer(msgs);
    }
    else
    {
      // Decodes the stored ID. For example, -3 becomes -1 - (-3) = 2, the parent's feature to
      // remove from.
      return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
    }
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return getValuedElement();
      case 1:
        // Only resolve true triggers proxy resolution of the column.
        if (resolve)
          return getDataColumn();
        return basicGetDataColumn();
      case 2:
        return getOutputValue();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setValuedElement((NXTValuedElement) newValue);
        return;
      case 1:
        setDataColumn((NXTDataColumn) newValue);
        return;
      case 2:
        setOutputValue((NXTValue) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setValuedElement((NXTValuedElement) null);
        return;
      case 1:
        setDataColumn((NXTDataColumn) null);
        return;
      case 2:
        setOutputValue((NXTValue) null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return getValuedElement() != null;
      case 1:
        return dataColumn != null;
      case 2:
        return outputValue != null;
    }
    return eDynamicIsSet(eFeature);
  }

  public NXTValue[] getValues()
  {
    // Always exactly one slot, holding null if no output value is set.
    return new NXTValue[] { getOutputValue() };
  }

  public void clearValues()
  {
    // Uses the full setter so the value is detached and listeners are informed.
    setOutputValue(null);
  }
}
