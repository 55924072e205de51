package com.ibm.xtools.transform.uml2.cpp.internal.cpp.write;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPIncludes;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;

import org.eclipse.uml2.Element;

/**
 *  Writes a C++ Include
 *  
 *  
 */
public class CPPInclude extends CPPOutput 
{
	/**
	 * Writes an include for a UML Element and a inclusion type
	 * @param included The Element that is being included
	 * @param isHeaderInclusion If true, the inclusion is written to the Header file
	 * @param ruleContext The current rule context
	 * @return true if successfull, false otherwise
	 */
	public static final boolean create(Element included, boolean isHeaderInclusion, ITransformContext ruleContext)
	{
		if (included == null)
		{
			return false;
		}
		if (ruleContext == null)
		{
			return false;
		}
		
		CPPIncludes includes = CPPRule.getIncludesBuffer(ruleContext);
		// Header inclusions are recorded as generalizations and the rest as dependencies, which
		// decides where the include is placed.
		if (isHeaderInclusion)
		{
			includes.addGeneralization(included);
		}
		else
		{
			includes.addDependency(included);
		}
		return true;
	}
	
	/**
	 * Creates a text Header snd Body include (useful for Debug purposes)
	 * @param headerString The Header String (e.g. #include "foo.h")
	 * @param bodyString The body String (e.g. #include "foo.cxx")
	 * @param ruleContext The Current rule context
	 * @return true if successfull, false otherwise
	 */
	public static final boolean create(String headerString, String bodyString, ITransformContext ruleContext)
	{
		if (ruleContext == null)
		{
			return false;
		}
		// Null strings become empty so addTextInclusion never receives null.
		if (headerString == null)
		{
			headerString = ""; //$NON-NLS-1$
		}
		if (bodyString == null)
		{
			bodyString = ""; //$NON-NLS-1$
		}
		CPPIncludes includes = CPPRule.getIncludesBuffer(ruleContext);
		includes.addTextInclusion(headerString, bodyString);
		return true;
	}
}
