package com.ibm.xtools.transform.uml2.cpp;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;

/**
 * This class is the SUPERCLASS SPECIFIC FRAMEWORK FOR CREATING EXTENSIONS TO
 * THE C++ GENERATOR EXTENSION POINTS.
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
public abstract class CPPExtendFramework extends AbstractRule {

	/**
	 * To allow uniqueness and traceability of new supplemental rules new rules
	 * must provde a unique id.
	 * 
	 * @param theId The Id of this new extension rule.
	 */
	public CPPExtendFramework(String theId) {
		// Every extension rule shares the same localized display name; only the id tells rules
		// apart.
		super(theId, CPPString.getIString("Rule.Extensibilty")); //$NON-NLS-1$
	}

	/**
	 * Reimplemented from AbstractRule. This override handles the requirement that if
	 * the ultimate subclasses canAcceptExt method returns false this rule will not
	 * ever be called. Its effect is that even AFTER the ultimate subclasses canAccept
	 * returns true the attached rule may be skipped on in the case that the rule
	 * itself makes a decision to not execute (when canAcceptExt returns false).
	 * 
	 *  
	 */
	public boolean canAccept(ITransformContext theContext) {
		// The AbstractRule test runs first, so canAcceptExt is reached only after the base check
		// passes.
		if (super.canAccept(theContext)) {
			return canAcceptExt(theContext);
		}
		return false;
	}

	/**
	 * Extension hook for refining canAccept. Subclasses may re-implement this
	 * method to decide whether the rule should run for the given context.
	 * 
	 * @return true by default, accepting every context.
	 */
	public boolean canAcceptExt(ITransformContext theContext) {
		return true;
	}

	/**
	 * Reimplemented from AbstractRule. This override enables re-implementation of
	 * the successive createTarget stages via the more descriptive "createTargetExt"
	 * abstract method. Reimplementation of the createTargetExt method is required
	 * by subclasses of this framework. Reimplementation of this method is not
	 * possible.
	 * 
	 *  
	 */
	public final Object createTarget(ITransformContext theContext) {
		// Always returns null after the extension work, so the framework never receives a target
		// object from these rules.
		createTargetExt(theContext);
		return null;
	}

	/**
	 * This extension method is the replacement for the "direct context" portion of
	 * vanilla AbstractRule createTarget.
	 * 
	 * This method is reimplemented in subclasses of this class to provide the sub
	 * areas of actual implementation of this C++ type as exemplified in the
	 * TYPE_SPECIFIC implementation packages.
	 * 
	 *  
	 */
	abstract public void createTargetExt(ITransformContext theContext);

}
