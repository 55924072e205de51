/*
 * Builds instances of the analyze model. The generic create(EClass) dispatches on the classifier
 * ID that AnalyzePackage assigns, and its one recognized ID yields a new IR2AExecutionClientImpl,
 * which sets its name and adds its persisters while it is constructed.
 */
package com.ibm.r2a.internal.analyze.impl;

import com.ibm.r2a.internal.analyze.AnalyzeFactory;
import com.ibm.r2a.internal.analyze.AnalyzePackage;
import com.ibm.r2a.internal.analyze.IR2AExecutionClient;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/** 
 <!-- begin-user-doc -->
 An implementation of the model <b>Factory</b>.
 <!-- end-user-doc -->
 */
public class AnalyzeFactoryImpl extends EFactoryImpl implements AnalyzeFactory {
  /** 
   Creates an instance of the given model class.
   */
  public EObject create(EClass eClass) {
    switch (eClass.getClassifierID()) {
    case AnalyzePackage.IR2A_EXECUTION_CLIENT:
      return createIR2AExecutionClient();
    default:
      // Any ID other than IR2A_EXECUTION_CLIENT (0) is rejected here instead of returning null.
      throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  public IR2AExecutionClient createIR2AExecutionClient() {
    IR2AExecutionClientImpl iR2AExecutionClient = new IR2AExecutionClientImpl();
    return iR2AExecutionClient;
  }

  public AnalyzePackage getAnalyzePackage() {
    // The package is constructed with this factory's singleton, so getEPackage is expected to
    // return the AnalyzePackage that this cast needs.
    return (AnalyzePackage)getEPackage();
  }

  public static AnalyzePackage getPackage() {
    return AnalyzePackage.eINSTANCE;
  }

}
