/*
 * Records each interface reached through realization or interface extension as a
 * HierarchyInterface under the current "hierarchy" node. It then makes that node the current
 * hierarchy and import list, so the interface's operations and super interfaces attach to it.
 */
package com.ibm.xtools.transform.uml2.impl.internal;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.rules.JavaTransformRule;

import org.eclipse.uml2.Interface;
import org.eclipse.uml2.UML2Package;

public class InterfaceRule extends JavaTransformRule 
{
	public InterfaceRule()
	{
		super(
			"com.ibm.xtools.transform.uml2.impl.internal.InterfaceRule", //$NON-NLS-1$
			L10N.RuleName.Interface());
		setKind(UML2Package.eINSTANCE.getInterface());
	}
	
	
	public InterfaceRule(String id, String name) 
	{
		super(id, name);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.transform.core.rules.AbstractTransformRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	protected Object createTarget(ITransformContext context) 
	{
		Interface supertype = (Interface) context.getSource();
		// Typed as HierarchyNode because the parent may be a class, when reached through
		// ImplementationExtractor, or an interface, when reached as a super interface.
		HierarchyNode subType = (HierarchyNode) context.getPropertyValue("hierarchy"); //$NON-NLS-1$
				
		HierarchyNode superType = new HierarchyInterface(subType, supertype);
		
		context.setPropertyValue("hierarchy", superType); //$NON-NLS-1$
		context.setPropertyValue("importList", superType.getImports()); //$NON-NLS-1$
		return superType.getTarget();
	}


	
}
