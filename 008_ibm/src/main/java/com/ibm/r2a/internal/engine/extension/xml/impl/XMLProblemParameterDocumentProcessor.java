/*
 * Reads problem parameters from a DOM document into a parameterized XML problem and then applies
 * them to it. The parameters come from the inherited getValue and are appended to the problem's
 * parameter list before applyParameters runs. Each stage logs its failure through the plugin
 * instead of throwing, and any other object is returned untouched.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IParameterizedXMLProblem;
import com.ibm.r2a.internal.engine.IProblemParameter;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.w3c.dom.Document;

public final class XMLProblemParameterDocumentProcessor extends AbstractXMLProblemParameterDocumentProcessor {


   public XMLProblemParameterDocumentProcessor(ClassLoader classLoader) {
		super(classLoader);
	}


	public Object process(Document theDoc, Object theObj) {
      if (theObj instanceof IParameterizedXMLProblem) {
         IParameterizedXMLProblem problem = (IParameterizedXMLProblem) theObj;
         try {
            // If getValue throws, no parameters are added and applyParameters is skipped; new
            // entries are appended after any parameters the problem already holds.
            IProblemParameter[] iProbParams = getValue(theDoc);
            for (int k = 0; k < iProbParams.length; k++)
               problem.getIProblemParameter().add(iProbParams[k]);
            
            // Apply the parameters right away; a failure here is logged separately
            try {
                problem.applyParameters();
            }
            catch(Exception ex) {
                R2ARuleEnginePlugin.getDefault().error(ex);
            }
         } 
         catch (Exception ex) {
            R2ARuleEnginePlugin.getDefault().error(ex);
         }
         // The same problem instance is returned whether or not either stage failed.
         return problem;
      } else
         return theObj;
   }

}
