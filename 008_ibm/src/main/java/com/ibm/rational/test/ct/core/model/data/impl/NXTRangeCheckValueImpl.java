/*
 * Models a range made of two contained single values: max as feature 1 and min as feature 2. It
 * also carries the negated flag inherited as feature 0. Each setter detaches the old bound,
 * attaches the new one as a child of this object, stores it and dispatches all collected
 * notifications together. The basicSet methods only swap the field and queue a notification. The
 * reflective accessors switch on these three IDs and pass others to the dynamic handlers, and copy
 * builds an independent range with fresh bound objects.
 */
package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class NXTRangeCheckValueImpl extends NXTValueImpl implements NXTRangeCheckValue
{
  protected NXTRangeCheckValueImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return DataPackage.eINSTANCE.getNXTRangeCheckValue();
  }

  /**
   * Contained upper bound, feature 1; the child records container ID -2.
   */
  protected NXTSingleValue max = null;

  public NXTSingleValue getMax()
  {
    return max;
  }

  /**
   * Swaps max without contacting either bound and queues a SET for feature 1; callers must
   * dispatch the returned chain.
   */
  public NotificationChain basicSetMax(NXTSingleValue newMax, NotificationChain msgs)
  {
    NXTSingleValue oldMax = max;
    max = newMax;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldMax, newMax);
      if (msgs == null)
        msgs = notification;
      else
        msgs.add(notification);
    }
    return msgs;
  }

  public void setMax(NXTSingleValue newMax)
  {
    if (newMax != max)
    {
      NotificationChain msgs = null;
      if (max != null)
        msgs = ((InternalEObject) max).eInverseRemove(this, -2, null, msgs);
      if (newMax != null)
        msgs = ((InternalEObject) newMax).eInverseAdd(this, -2, null, msgs);
      msgs = basicSetMax(newMax, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, newMax, newMax));
  }

  /**
   * Contained lower bound, feature 2, null when unset.
   */
  protected NXTSingleValue min = null;

  public NXTSingleValue getMin()
  {
    return min;
  }

  public NotificationChain basicSetMin(NXTSingleValue newMin, NotificationChain msgs)
  {
    NXTSingleValue oldMin = min;
    min = newMin;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldMin, newMin);
      if (msgs == null)
        msgs = notification;
      else
        msgs.add(notification);
    }
    return msgs;
  }

  public void setMin(NXTSingleValue newMin)
  {
    if (newMin != min)
    {
      NotificationChain msgs = null;
      if (min != null)
        msgs = ((InternalEObject) min).eInverseRemove(this, -3, null, msgs);
      if (newMin != null)
        msgs = ((InternalEObject) newMin).eInverseAdd(this, -3, null, msgs);
      msgs = basicSetMin(newMin, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, newMin, newMin));
  }

  /**
   * Runs when a contained bound moves elsewhere. Cases 1 and 2 clear only the field because the
   * child already handled its own side. A negative ID means this object itself is leaving a
   * container that held it without an opposite.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 1:
          return basicSetMax(null, msgs);
        case 2:
          return basicSetMin(null, msgs);
      }
      return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
    }
    else
    {
      return eBasicSetContainer(null, featureID, msgs);
    }
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        // Boxes the primitive flag because eGet returns Object.
        return isNegated() ? Boolean.TRUE : Boolean.FALSE;
      case 1:
        return getMax();
      case 2:
        return getMin();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        // newValue must be a non-null Boolean, since unboxing null throws.
        setNegated(((Boolean) newValue).booleanValue());
        return;
      case 1:
        setMax((NXTSingleValue) newValue);
        return;
      case 2:
        setMin((NXTSingleValue) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        // Unsetting restores false, the value eIsSet treats as unset.
        setNegated(false);
        return;
      case 1:
        setMax((NXTSingleValue) null);
        return;
      case 2:
        setMin((NXTSingleValue) null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        // A false flag counts as not set, matching eUnset.
        return negated;
      case 1:
        return max != null;
      case 2:
        return min != null;
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * Both bounds must be set before calling, because getMin() and getMax() are dereferenced
   * directly.
   */
  public NXTValue copy()
  {
    NXTRangeCheckValue copy = DataFactory.eINSTANCE.createNXTRangeCheckValue();
    // Fresh bound objects are created because a contained EMF object has only one container;
    // passing the existing min and max to the copy would move them out of this range.
    NXTSingleValue min = DataFactory.eINSTANCE.createNXTSingleValue();
    min.setValue(getMin().getValue());
    copy.setMin(min);
    NXTSingleValue max = DataFactory.eINSTANCE.createNXTSingleValue();
    // Only getValue() is carried over from each original bound.
    max.setValue(getMax().getValue());
    copy.setMax(max);
    copy.setNegated(isNegated());
    return copy;
  }
}
