package com.ibm.r2a.internal.analyze;

import com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient;
import com.ibm.r2a.internal.engine.IRuleEngine;

/** 
<!-- begin-user-doc -->
    A representation of the model object '<em><b>IR2AExecution Client</b></em>'.
 <!-- end-user-doc -->
 <p>
 The following features are supported:
 </p>
 <ul>
   <li>{@link com.ibm.r2a.internal.analyze.IR2AExecutionClient#getEngine <em>Engine</em>}</li>
 </ul>
 @see com.ibm.r2a.internal.analyze.AnalyzePackage#getIR2AExecutionClient()
 */
public interface IR2AExecutionClient extends ISimpleCommandLineExecutionClient {
  /** 
   Returns the value of the '<em><b>Engine</b></em>' reference.
   <!-- begin-model-doc -->
    The engine in use by the client.
    <!-- end-model-doc -->
   @return the value of the '<em>Engine</em>' reference.
   @see #setEngine(IRuleEngine)
   @see com.ibm.r2a.internal.analyze.AnalyzePackage#getIR2AExecutionClient_Engine()
   */
  IRuleEngine getEngine();

  /** 
   Sets the value of the '{@link com.ibm.r2a.internal.analyze.IR2AExecutionClient#getEngine <em>Engine</em>}' reference.
   @param value the new value of the '<em>Engine</em>' reference.
   @see #getEngine()
   */
  void setEngine(IRuleEngine value);

}
