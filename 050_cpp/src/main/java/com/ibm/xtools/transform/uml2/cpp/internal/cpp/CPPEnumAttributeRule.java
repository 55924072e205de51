/*
 * Rule applied to a Property; the enumeration transform feeds it the enumeration's properties. It
 * turns the property into one enum value by passing its output name, its default string as the
 * value, and its comment to CPPEnumValue.create with the rule context, and it returns no target
 * object.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPEnumValue;

import org.eclipse.uml2.Property;

public class CPPEnumAttributeRule
		extends CPPRule
{
	/*
	 * Constructor
	 */
	public CPPEnumAttributeRule(String id)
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
		return context.getSource() instanceof Property;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public Object createTarget(ITransformContext ruleContext)
	{

		Property sourceProp = (Property) ruleContext.getSource();
		String defaultValue = sourceProp.getDefault();
		String docString = CPPRule.getComment(sourceProp);

		// The default string is passed as is, so whatever getDefault yields becomes the value part
		// of this entry.
		CPPEnumValue.create(
				CPPGenUtils.getOutputName(sourceProp), defaultValue, docString, ruleContext);
		return null;
	}
}
