package com.ibm.r2a.internal.analyze;

import com.ibm.r2a.internal.analyze.impl.AnalyzePackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/** 
 The <b>Package</b> for the model.
 It contains accessors for the meta objects to represent
 <ul>
 <li>each class,</li>
 <li>each feature of each class,</li>
 <li>each operation of each class,</li>
 <li>each enum,</li>
 <li>and each data type</li>
 </ul>
 */
public interface AnalyzePackage extends EPackage {
  /** 
   The package name.
   */
  String eNAME = "analyze";

  /** 
   The package namespace URI.
   */
  String eNS_URI = "http:///com/ibm/r2a/internal/analyze.ecore";

  /** 
   The package namespace prefix.
   */
  String eNS_PREFIX = "com.ibm.r2a.internal.analyze";

  /** 
   The singleton instance of the package.
   */
  AnalyzePackage eINSTANCE = AnalyzePackageImpl.init();

  /** 
   The meta object id for the '{@link com.ibm.r2a.internal.analyze.impl.IR2AExecutionClientImpl <em>IR2AExecution Client</em>}' class.
   @see com.ibm.r2a.internal.analyze.impl.IR2AExecutionClientImpl
   @see com.ibm.r2a.internal.analyze.impl.AnalyzePackageImpl#getIR2AExecutionClient()
   */
  int IR2A_EXECUTION_CLIENT = 0;

  /** 
   The feature id for the '<em><b>Unique Name</b></em>' attribute.
   */
  int IR2A_EXECUTION_CLIENT__UNIQUE_NAME = 0;

  /** 
   The feature id for the '<em><b>Engine</b></em>' reference.
   */
  int IR2A_EXECUTION_CLIENT__ENGINE = 5;

  /** 
   The number of structural features of the '<em>IR2AExecution Client</em>' class.
   */
  int IR2A_EXECUTION_CLIENT_FEATURE_COUNT = 6;

  /** 
   Returns the meta object for class '{@link com.ibm.r2a.internal.analyze.IR2AExecutionClient <em>IR2AExecution Client</em>}'.
   @return the meta object for class '<em>IR2AExecution Client</em>'.
   @see com.ibm.r2a.internal.analyze.IR2AExecutionClient
   */
  EClass getIR2AExecutionClient();

  /** 
   Returns the meta object for the reference '{@link com.ibm.r2a.internal.analyze.IR2AExecutionClient#getEngine <em>Engine</em>}'.
   @return the meta object for the reference '<em>Engine</em>'.
   @see com.ibm.r2a.internal.analyze.IR2AExecutionClient#getEngine()
   @see #getIR2AExecutionClient()
   */
  EReference getIR2AExecutionClient_Engine();

  /** 
   Returns the factory that creates the instances of the model.
   @return the factory that creates the instances of the model.
   */
  AnalyzeFactory getAnalyzeFactory();

}
