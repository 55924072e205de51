/*
 * Adds to a concrete class a public method for each abstract method it inherits from its
 * superclass chain or realized interfaces that neither it nor a superclass implements.
 * createTarget reads the HierarchyClass that InitializeRule stores under "hierarchy" and that the
 * class and interface rules fill, so it has to run after those extractors. implement then clones
 * each missing declaration into the root's target type and gives it a body and comment from the
 * compilation unit proxy.
 */
package com.ibm.xtools.transform.uml2.impl.internal;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.model.CompilationUnitProxy;
import com.ibm.xtools.transform.uml2.java.internal.rules.JavaTransformRule;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMMethod;

public class AddRequiredMethodsRule extends JavaTransformRule 
{
	public AddRequiredMethodsRule()
	{
		super(
			"com.ibm.xtools.transform.uml2.impl.internal.AddRequiredMethodsRule", //$NON-NLS-1$
			L10N.RuleName.AddRequiredMethods());
	}

	public AddRequiredMethodsRule(String id, String name) 
	{
		super(id, name);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.transform.core.rules.AbstractTransformRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */	
	protected Object createTarget(ITransformContext context) 
	{
		HierarchyClass root = (HierarchyClass) 
			context.getPropertyValue("hierarchy"); //$NON-NLS-1$
				
		// Get unimplemented methods in superclass hierarchy; implement as needed
		
		ArrayList required = root.getSuperRequiredMethods();
		Iterator iterator = required.iterator();
		while (iterator.hasNext())
		{
			HierarchyNode.MethodWrapper wrapper = (HierarchyNode.MethodWrapper) iterator.next();
			// A method inherited along two paths appears twice in the list. The first pass adds a
			// concrete clone to root's target, so the second hasImplementation check finds it and
			// the method is added only once.
			if (!root.hasImplementation(wrapper.method))
				implement(wrapper, root, context);
		}
		
		return context.getTarget();
	}
	
	private void implement(HierarchyNode.MethodWrapper wrapper, 
		HierarchyClass root, ITransformContext context)
	{
		IDOMMethod target = (IDOMMethod) wrapper.method.clone(); 
		root.getTarget().addChild(target); 

		getImportList(context).addList(null, target);
		
		target.setFlags(Flags.AccPublic);	
		
		CompilationUnitProxy unitProxy = getUnitProxy(context);
		String typeName = root.getTarget().getName();
		String returnType = target.getReturnType();
		
		String contents = unitProxy.getMethodBody(
			typeName, target.getName(), returnType);
		StringBuffer body = new StringBuffer("{"). //$NON-NLS-1$
			append(CompilationUnitProxy.delim).
			append(contents).
			append("}");	 //$NON-NLS-1$
		
		target.setBody(body.toString());
		target.setComment(unitProxy.getMethodComment(
			root.getTarget(), target));
	}	
}
