/*
 * Class node of the type hierarchy: it answers which abstract methods a class inherits and whether
 * a method already has a concrete body in the class or its superclasses. getSuperRequiredMethods
 * and hasImplementation both recurse through the supertype links built by HierarchyNode, which can
 * mix class and interface nodes.
 */
package com.ibm.xtools.transform.uml2.impl.internal;

import com.ibm.xtools.transform.uml2.java.internal.model.ImportList;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMMember;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;

public class HierarchyClass extends HierarchyNode
{
	public HierarchyClass(Classifier source, IDOMType target) 
	{
		super(source, target);	
	}

	public HierarchyClass(HierarchyClass subclass, 
		org.eclipse.uml2.Class source) 
	{
		super(subclass, source);
		// Abstract class can have abstract methods
		if (source.isAbstract())
			getTarget().setFlags(Flags.AccAbstract);
	}

	protected ArrayList getLocalRequiredMethods()
	{
		ArrayList required = new ArrayList();
		
		// Only abstract classes have required methods
		if (isConcrete(getTarget()))
			return required;
		
		Enumeration children = getTarget().getChildren();
		while (children.hasMoreElements())
		{
			Object next = children.nextElement();
			if (next instanceof IDOMMethod)
			{
				IDOMMethod method = (IDOMMethod) next;
				
				if (isAbstract(method))
				{
					ImportList imports = getImports().getImportList(method);
					required.add(new MethodWrapper(method, imports));	
				}
			}
		}		
		return required;
	}


	/**
	 * Collects depth first: for each direct supertype, that type's inherited requirements come
	 * before its own. With C extends B extends A, the list for C holds A's abstract methods, then
	 * B's. Duplicates are kept.
	 */
	protected ArrayList getSuperRequiredMethods()
	{
		ArrayList superRequired = new ArrayList();
		Iterator iterator = getSupertypes();
		while (iterator.hasNext())
		{
			HierarchyNode node = (HierarchyNode) iterator.next();
			superRequired.addAll(node.getSuperRequiredMethods());
			superRequired.addAll(node.getLocalRequiredMethods());
		}
		
		return superRequired;
	}
	
	protected boolean hasImplementation(IDOMMethod required)
	{
		Enumeration children = getTarget().getChildren();
		while (children.hasMoreElements())
		{
			IDOMMember child = (IDOMMember) children.nextElement();
			// Only concrete members count, so an abstract redeclaration does not satisfy a
			// requirement. Interface nodes always answer false, so only class nodes can satisfy
			// one.
			if (isConcrete(child) && child.isSignatureEqual(required))
				return true;
		}
		
		Iterator iterator = getSupertypes();
		while (iterator.hasNext())
		{
			HierarchyNode node = (HierarchyNode) iterator.next();
			if (node.hasImplementation(required))
				return true;
		}
		
		return false;
	}
}
