package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;

/**
 * A null-target rule which prevents the processing of the source by
 * other rules which execute later
 *
 */
public class ConsumeSourceRule extends AbstractRule
{
	public static String ID = "com.ibm.xtools.transform.uml2.xsd.consumeSourceElement.rule";

	public ConsumeSourceRule() {
		this(ID, LocalizedStrings.getIString("ConsumeSourceRule.name"));
	}
	
	public ConsumeSourceRule(String id, String name) {
		super(id, name);
	}	
	
	/**
	 * Delegates to the (ID, name) constructor first, then installs the given condition, which
	 * isSourceConsumed depends on.
	 */
	public ConsumeSourceRule(Condition acceptCondition) {
		this(ID, LocalizedStrings.getIString("ConsumeSourceRule.name"));
		setAcceptCondition(acceptCondition);
	}	

	protected Object createTarget(ITransformContext context) throws Exception
	{
		// Returning null means no target object is created for a consumed source.
		return null;	// force a null target to avoid default creation of target objects
	}
	
	/**
	 * Reports the source as consumed only when an accept condition exists and the source satisfies
	 * it; with no condition, nothing is consumed.
	 */
	public boolean isSourceConsumed(ITransformContext context)
	{
		Condition acceptCondition = this.getAcceptCondition(); 
		if (acceptCondition != null && acceptCondition.isSatisfied(context.getSource()))
			return true;
		else
			return false;
	}
}
