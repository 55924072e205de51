package com.ibm.xtools.transform.uml2.cpp.internal.cpp.write;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPIncludes;

import org.eclipse.uml2.Classifier;

/**
 * Writes a C++ Generalization
 * 
 *  
 */
public class CPPGeneralization extends CPPOutput
{
	/**
	 * Writes a C++ Generalization
	 * 
	 * @param generalizationKind The type of generalization to write
	 * @param superClass The super-class expression to use
	 * @param ruleContext The Rule context
	 * @return true if success, false otherwise
	 */
	public static final boolean create(int generalizationKind, String superClass,
			ITransformContext ruleContext)
	{
		if (ruleContext == null)
		{
			return false;
		}
		// A null superClass is appended as the text "null".
		String inheritance = getInheritanceString(generalizationKind) + superClass;
		return addParentAttribute("com.ibm.xtools.transform.uml2.cpp.parents", //$NON-NLS-1$
				inheritance, "", ", ", ruleContext); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Writes a C++ Generalization
	 * 
	 * @param generalizationKind The type of generalization to write
	 * @param superClassifier The super-class of this Generalization
	 * @param ruleContext The Rule context
	 * @return true if success, false otherwise
	 */
	public static final boolean create(int generalizationKind, Classifier superClassifier,
			ITransformContext ruleContext)
	{
		if (ruleContext == null)
		{
			return false;
		}
		String superName = getLongName(superClassifier, false, false, ruleContext);
		// Includes are recorded only when the parents entry was written, and the parent context is
		// looked up again for that.
		if (create(generalizationKind, superName, ruleContext))
		{
			ITransformContext parentContext = ruleContext.getParentContext();
			if (parentContext != null)
			{
				// Assumes the include property is set; a missing value makes the cast yield null
				// and addGeneralization throw.
				CPPIncludes includes = (CPPIncludes) parentContext
						.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.include"); //$NON-NLS-1$
				includes.addGeneralization(superClassifier);
				return true;
			}
		}
		return false;
	}

	/**
	 * Translates UML2 Generalization to C++
	 * 
	 * @param generalizationKind The UML2 Generalization Kind
	 * @return the string representation of the inheritance
	 */
	private static final String getInheritanceString(int generalizationKind)
	{
		String inheritanceString;
		// Kinds: 1 public, 2 private, 4 protected, 8 package
		switch (generalizationKind)
		{
			case 1 :
				inheritanceString = "public "; //$NON-NLS-1$
				break;
			case 2 :
				inheritanceString = "private "; //$NON-NLS-1$
				break;
			case 4 :
				inheritanceString = "protected "; //$NON-NLS-1$
				break;
			// Package-level generalization writes no access keyword, so C++ applies its default
			// inheritance access.
			case 8 :
				inheritanceString = ""; //$NON-NLS-1$
				break;
			// Any unknown kind is treated as public.
			default :
				inheritanceString = "public "; //$NON-NLS-1$
				break;
		}
		return inheritanceString;
	}
}
