package com.ibm.r2a.internal.analyze;

import com.ibm.r2a.internal.analyze.impl.AnalyzeFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** 
<!-- begin-user-doc -->
    The <b>Factory</b> for the model.
    It provides a create method for each non-abstract class of the model.
 <!-- end-user-doc -->
 @see com.ibm.r2a.internal.analyze.AnalyzePackage
 */
public interface AnalyzeFactory extends EFactory {
  /** 
   The singleton instance of the factory.
   */
  AnalyzeFactory eINSTANCE = new AnalyzeFactoryImpl();

  /** 
   Returns a new object of class '<em>IR2AExecution Client</em>'.
   @return a new object of class '<em>IR2AExecution Client</em>'.
   */
  IR2AExecutionClient createIR2AExecutionClient();

  /** 
   Returns the package supported by this factory.
   @return the package supported by this factory.
   */
  AnalyzePackage getAnalyzePackage();

}
