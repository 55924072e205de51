package com.ibm.xtools.transform.uml2.cpp;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPOutput;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Classifier;

/**
 * This class is the BASIC SPECIFIC FRAMEWORK FOR CREATING EXTENSIONS TO THE C++
 * GENERATOR EXTENSION POINTS.
 * 
 * An extension to the C++ generator must be a subclass of this framework. For
 * each main extension point in the conversion process this class provides a
 * abstract method that CAN be reimplement if it is desired to change default
 * processing behavior.
 * 
 * Since the exact use of each of these extension methods differs in non trivial
 * ways between UML2.0 types in the model several different extension
 * frameworks have been designed. Each such framework is created to be specific
 * to a norm Model Element Type.
 * 
 * This is the Extension Framework for C++ objects
 * 
 *  
 */
public abstract class CPPExtendRule extends CPPExtendFramework {

	/**
	 * Extend rules must provde an id as in the default rules.
	 * 
	 * @param theId The Id of this new extension rule.
	 */
	public CPPExtendRule(String theId) {
		super(theId);
	}

	/**
	 * This method implements AddStrings for a C++ header file top matter included as part
	 * of the NESTED context of operationCreateTarget. The purpose of this method is to allow
	 * a transformation (Extended Rule) that is creating the NESTED context of
	 * operationCreateTarget to add simple strings to the TOP MATTER of the header
	 * file generated.
	 * 
	 * @param theContext Ultimate container context (nested context of operationCreateTarget). 
	 * @return boolean True if appended - false on failure.
	 */
	protected final boolean addHeaderPrefix(String theNewCopy, ITransformContext theContext) {
		// Writes into the parent context under the header prefix key, so the text lands in the
		// enclosing output, not this rule's context.
		return CPPOutput.setParentAttribute("com.ibm.xtools.transform.uml2.cpp.headerPrefixId", theNewCopy, theContext); //$NON-NLS-1$
	}

	/**
	 * This method implements AddStrings for a C++ header file bottom matter included as part
	 * of the NESTED context of operationCreateTarget. The purpose of this method is to allow
	 * a transformation (Extended Rule) that is creating the NESTED context of
	 * operationCreateTarget to add simple strings to the BOTTOM MATTER of the header
	 * file generated.
	 * 
	 * @param theContext Ultimate container context (nested context of operationCreateTarget). 
	 * @return boolean True if appended - false on failure.
	 */
	protected final boolean addHeaderSuffix(String theNewCopy, ITransformContext theContext) {
		return CPPOutput.setParentAttribute("com.ibm.xtools.transform.uml2.cpp.headerSuffixId", theNewCopy, theContext); //$NON-NLS-1$
	}

	/**
	 * This method implements AddStrings for a C++ Body file top matter included as part
	 * of the NESTED context of operationCreateTarget. The purpose of this method is to allow
	 * a transformation (Extended Rule) that is creating the NESTED context of
	 * operationCreateTarget to add simple strings to the TOP MATTER of the source
	 * file generated.
	 * 
	 * @param theContext Ultimate container context (nested context of operationCreateTarget). 
	 * @return boolean True if appended - false on failure.
	 */
	protected final boolean addBodyPrefix(String theNewCopy, ITransformContext theContext) {
		return CPPOutput.setParentAttribute("com.ibm.xtools.transform.uml2.cpp.bodyPrefixId", theNewCopy, theContext); //$NON-NLS-1$
	}

	/**
	 * This method implements AddStrings for a C++ Body file bottom matter included as part
	 * of the NESTED context of operationCreateTarget. The purpose of this method is to allow
	 * a transformation (Extended Rule) that is creating the NESTED context of
	 * operationCreateTarget to add simple strings to the BOTTOM MATTER of the source
	 * file generated.
	 * 
	 * @param theContext Ultimate container context (nested context of operationCreateTarget). 
	 * @return boolean True if appended - false on failure.
	 */
	protected final boolean addBodySuffix(String theNewCopy, ITransformContext theContext) {
		return CPPOutput.setParentAttribute("com.ibm.xtools.transform.uml2.cpp.bodySuffixId", theNewCopy, theContext); //$NON-NLS-1$
	}

	/**
	 * This method provides information about the context of this class in respect to nesting. This
	 * method returns true if this context represents a nested class.
	 * 
	 * @param theContext the context to interrogate
	 * @return boolean true if context creates a model object that is nested.
	 */
	protected final boolean isNested(ITransformContext theContext) {
		Object theSourceElementObj = theContext.getSource();
		if (theSourceElementObj instanceof Classifier) {
			Classifier theSourceElement = (Classifier) theSourceElementObj;
			// Nested means the direct container is itself a Classifier; a classifier owned by a
			// package is not nested.
			EObject Owner = theSourceElement.eContainer();
			return Owner instanceof Classifier;
		}
		// Non-Classifier sources are always reported as not nested.
		return false;
	}

}
