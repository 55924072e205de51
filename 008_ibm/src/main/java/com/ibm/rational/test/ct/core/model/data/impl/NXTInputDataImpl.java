/*
 * Holds a single input value and keeps the EMF model's two-way links consistent whenever it
 * changes. The object has three features. Feature 0 is a container, an NXTValuedElement, and
 * feature 1 is a data column; both are bidirectional and inherited from NXTDataImpl. Feature 2 is
 * the input value, which this object contains. Setters first unhook the old value and hook the new
 * one, then write the field, then dispatch every queued notification as one chain. The reflective
 * eGet, eSet, eUnset and eIsSet switch on the same three IDs and hand any other ID to the dynamic
 * fallbacks.
 */
package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTDataColumn;
import com.ibm.rational.test.ct.core.model.data.NXTInputData;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class NXTInputDataImpl extends NXTDataImpl implements NXTInputData
{
  protected NXTInputDataImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return DataPackage.eINSTANCE.getNXTInputData();
  }

  /**
   * Contained child for feature 2; null means unset, and eIsSet then reports false.
   */
  protected NXTValue inputValue = null;

  public NXTValue getInputValue()
  {
    return inputValue;
  }

  /**
   * Changes only the field and queues a SET notification for feature 2 onto msgs, creating the
   * chain when msgs is null. It leaves the value's container link alone, so it suits callers that
   * already handled the inverse side, such as setInputValue and eInverseRemove. The caller must
   * dispatch the returned chain.
   */
  public NotificationChain basicSetInputValue(NXTValue newInputValue, NotificationChain msgs)
  {
    NXTValue oldInputValue = inputValue;
    inputValue = newInputValue;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldInputValue, newInputValue);
      if (msgs == null)
        msgs = notification;
      else
        msgs.add(notification);
    }
    return msgs;
  }

  public void setInputValue(NXTValue newInputValue)
  {
    // The comparison is by identity. Passing the current instance again takes the else branch,
    // which still sends a SET whose old and new values match, so listeners see a touch rather than
    // a change.
    if (newInputValue != inputValue)
    {
      NotificationChain msgs = null;
      if (inputValue != null)
        msgs = ((InternalEObject) inputValue).eInverseRemove(this, -3, null, msgs);
      if (newInputValue != null)
        msgs = ((InternalEObject) newInputValue).eInverseAdd(this, -3, null, msgs);
      // The field is written last so every inverse update is queued before a single dispatch; a
      // null chain means no listener needed notifying.
      msgs = basicSetInputValue(newInputValue, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, newInputValue, newInputValue));
  }

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      // Converts an ID numbered relative to baseClass into this class's numbering before picking a
      // case.
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0:
          // A contained object has one owner, so the old container drops this object before the
          // new one is recorded.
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
      // A negative ID comes from a parent holding this object without an opposite reference, and
      // it is stored unchanged in eContainerFeatureID.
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
          // Reached when the contained input value moves to another container, so only the field
          // is cleared here.
          return basicSetInputValue(null, msgs);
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
          // Container feature 0 is an NXTValuedElement, whose feature 6 holds this object.
          return eContainer.eInverseRemove(this, 6, NXTValuedElement.class, msgs);
      }
      return eDynamicBasicRemoveFromContainer(msgs);
    }
    else
    {
      // Reverses the negative encoding. For example, with eContainerFeatureID of -3 the container
      // is asked to remove from its feature -1 - (-3) = 2.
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
        // With resolve false, the stored column is returned without proxy resolution.
        if (resolve)
          return getDataColumn();
        return basicGetDataColumn();
      case 2:
        return getInputValue();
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
        setInputValue((NXTValue) newValue);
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
        setInputValue((NXTValue) null);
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
        return inputValue != null;
    }
    return eDynamicIsSet(eFeature);
  }

  public NXTValue[] getValues()
  {
    // Always a one-element array; when no input value is set, that element is null.
    return new NXTValue[] { getInputValue() };
  }

  public void clearValues()
  {
    // Routed through setInputValue so the old value is detached and listeners are notified.
    setInputValue(null);
  }
}
