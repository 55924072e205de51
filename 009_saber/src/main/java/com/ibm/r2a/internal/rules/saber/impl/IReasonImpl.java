/*
 * Gives the model an instance type with no attributes or operations of its own; only the
 * metaclass, taken from the package singleton, sets it apart.
 */
package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.r2a.internal.rules.saber.IReason;
import com.ibm.r2a.internal.rules.saber.SaberPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class IReasonImpl extends EObjectImpl implements IReason
  {
    protected IReasonImpl()
      {
        super();
      }

    protected EClass eStaticClass()
      {
        return SaberPackage.eINSTANCE.getIReason();
      }

} //IReasonImpl
