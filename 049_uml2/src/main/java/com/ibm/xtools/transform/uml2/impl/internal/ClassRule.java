/*
 * Records each superclass reached during the recursion as a HierarchyClass linked under the node
 * currently stored as "hierarchy". It then points "hierarchy" and "importList" at the new node, so
 * the operations and further supertypes of this class are attached to it.
 */
package com.ibm.xtools.transform.uml2.impl.internal;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.rules.JavaTransformRule;

import org.eclipse.uml2.UML2Package;

public class ClassRule extends JavaTransformRule 
{
	public ClassRule()
	{
		super(
			"com.ibm.xtools.transform.uml2.impl.internal.ClassRule", //$NON-NLS-1$
			L10N.RuleName.Class());
		// Setting the kind to UML Class keeps this rule from firing for other sources of the class
		// transform.
		setKind(UML2Package.eINSTANCE.getClass_());
	}

	public ClassRule(String id, String name) 
	{
		super(id, name);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.transform.core.rules.AbstractTransformRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	protected Object createTarget(ITransformContext context) 
	{
		org.eclipse.uml2.Class clazz = (org.eclipse.uml2.Class) context.getSource();
		HierarchyClass subType = (HierarchyClass) context.getPropertyValue("hierarchy"); //$NON-NLS-1$
				
		HierarchyClass superType = new HierarchyClass(subType, clazz);
		
		context.setPropertyValue("hierarchy", superType); //$NON-NLS-1$
		context.setPropertyValue("importList", superType.getImports()); //$NON-NLS-1$
		
		return superType.getTarget();
	}
}
