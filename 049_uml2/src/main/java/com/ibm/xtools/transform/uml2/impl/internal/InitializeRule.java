/*
 * Starts the hierarchy walk: wraps the source class and the existing target type in a root
 * HierarchyClass and stores it as "hierarchy". ClassRule, InterfaceRule, the cycle conditions and
 * AddRequiredMethodsRule all read that property later.
 */
package com.ibm.xtools.transform.uml2.impl.internal;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.rules.JavaTransformRule;

import org.eclipse.jdt.core.jdom.IDOMType;

public class InitializeRule extends JavaTransformRule 
{
	public InitializeRule()
	{
		super(
			"com.ibm.xtools.transform.uml2.impl.internal.InitializeRule", //$NON-NLS-1$
			L10N.RuleName.Initialize());
	}

	public InitializeRule(String id, String name) 
	{
		super(id, name);
	}

	/*
	 * @see com.ibm.xtools.transform.core.rules.AbstractTransformRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 * 
	 * Creates a hierarchy class and saves it in the TransformContext for later use
	 */
	protected Object createTarget(ITransformContext context) 
	{
		org.eclipse.uml2.Class clazz = (org.eclipse.uml2.Class) context.getSource();
		IDOMType type = (IDOMType) context.getTarget();
		HierarchyClass hierarchy = new HierarchyClass(clazz, type);
		context.setPropertyValue("hierarchy", hierarchy); //$NON-NLS-1$
		// The target is returned unchanged, so methods added later land in the type the caller
		// supplied.
		return type;
	}
}
