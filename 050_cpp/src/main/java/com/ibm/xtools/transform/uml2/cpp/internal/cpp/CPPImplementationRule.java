/*
 * Rule for a UML Implementation that makes the implementing class inherit publicly from the
 * contract interface. It appends "public " plus the interface's long name to the parents string
 * kept in the parent context, and it registers the interface as a generalization in the parent's
 * includes buffer. An Implementation without a contract changes nothing.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPIncludes;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPOutput;

import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;

public class CPPImplementationRule
		extends CPPRule
{
	/*
	 * Constructor
	 */
	public CPPImplementationRule(String id)
	{
		super(id);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractRule#canAccept(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public boolean canAccept(ITransformContext context)
	{
		return context.getSource() instanceof Implementation;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public Object createTarget(ITransformContext ruleContext)
	{
		Implementation implement = (Implementation) ruleContext.getSource();
		Interface theInterface = implement.getContract();

		if (theInterface != null)
		{
			ITransformContext parentContext = ruleContext.getParentContext();
			String inheritance = new StringBuffer("public ").append( //$NON-NLS-1$
					CPPOutput.getLongName(theInterface, false, false, ruleContext)).toString();
			// The parents property gathers entries from every rule that writes it for the same
			// parent context. It may be null before the first addition and is passed to
			// addStringWithSeparator as is. For example, contracts with long names A and B leave
			// "public A" and "public B" joined by that method's separator.
			String parentsString = (String) parentContext
					.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.parents"); //$NON-NLS-1$

			parentsString = CPPGenUtils.addStringWithSeparator(parentsString, inheritance);
			parentContext.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.parents", parentsString); //$NON-NLS-1$

			CPPIncludes includes = getIncludesBuffer(ruleContext.getParentContext());
			includes.addGeneralization(theInterface);
		}

		return null;
	}
}
