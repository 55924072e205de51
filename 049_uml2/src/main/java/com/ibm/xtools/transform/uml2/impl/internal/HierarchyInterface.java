/*
 * Interface node of the type hierarchy: every method declared in it is treated as required, and it
 * never counts as providing an implementation.
 */
package com.ibm.xtools.transform.uml2.impl.internal;

import com.ibm.xtools.transform.uml2.java.internal.model.ImportList;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import org.eclipse.jdt.core.jdom.IDOMMember;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.uml2.Interface;

public class HierarchyInterface extends HierarchyNode
{
	public HierarchyInterface(HierarchyNode subtype, Interface source)
	{
		super(subtype, source);
		// Target is an interface, not a class
		getTarget().setClass(false);
	}
	
	public ArrayList getLocalRequiredMethods()
	{
		ArrayList required = new ArrayList();
		Enumeration children = getTarget().getChildren();
		while (children.hasMoreElements())
		{
			IDOMMember next = (IDOMMember) children.nextElement();
			// Unlike HierarchyClass, this makes no abstract-flag test: each method child becomes a
			// requirement, wrapped with this node's import list.
			if (next instanceof IDOMMethod)
			{
				ImportList imports = getImports().getImportList(next);
				required.add(new MethodWrapper((IDOMMethod) next, imports));	
			}
		}
		return required;
	}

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
	
	protected boolean hasImplementation(IDOMMethod target)
	{
		// Returning false makes HierarchyClass.hasImplementation move past interface nodes, so a
		// requirement is met only by a concrete member of a class node.
		return false;
	}
	
}
