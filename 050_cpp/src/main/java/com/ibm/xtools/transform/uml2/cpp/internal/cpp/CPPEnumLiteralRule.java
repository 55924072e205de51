/*
 * Rule that turns an EnumerationLiteral into one enum value by passing the literal's output name
 * and comment to CPPEnumValue.create with the rule context. It returns no target object.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPEnumValue;

import org.eclipse.uml2.EnumerationLiteral;

public class CPPEnumLiteralRule
		extends CPPRule
{
	/*
	 * Constructor
	 */
	public CPPEnumLiteralRule(String id)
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
		return context.getSource() instanceof EnumerationLiteral;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public Object createTarget(ITransformContext ruleContext)
	{

		EnumerationLiteral sourceEnumLiteral = (EnumerationLiteral) ruleContext.getSource();
		String docString = CPPRule.getComment(sourceEnumLiteral);

		// A literal has no value expression here, so null fills the value slot that the
		// enumeration attribute rule fills with the property's default.
		CPPEnumValue.create(CPPGenUtils.getOutputName(sourceEnumLiteral), null, docString, ruleContext);
		return null;
	}
}
