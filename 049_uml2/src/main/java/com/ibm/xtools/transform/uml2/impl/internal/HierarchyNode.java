/*
 * Base of the tree that mirrors a class's supertypes: each node holds a generated type, its import
 * list, its UML source and the list of its direct supertypes. The constructor that takes a
 * subclass links the new node into that subclass's list, so creating nodes in recursion order
 * builds the tree. Subclasses supply the required-method and implementation queries.
 */
package com.ibm.xtools.transform.uml2.impl.internal;

import com.ibm.xtools.transform.uml2.java.internal.UML2JavaTransform;
import com.ibm.xtools.transform.uml2.java.internal.model.ImportList;
import com.ibm.xtools.transform.uml2.java.internal.renaming.RenameUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMMember;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;

public abstract class HierarchyNode
{
	static public class MethodWrapper
	{
		public final IDOMMethod method;
		public final ImportList imports;
		
		public MethodWrapper(IDOMMethod method, ImportList imports)
		{
			this.method = method;
			this.imports = imports;
		}
	}
	
	static public boolean isAbstract(IDOMMember member)
	{
		return Flags.isAbstract(member.getFlags());
	}
	
	static public boolean isConcrete(IDOMMember member)
	{
		return !isAbstract(member);
	}
	
	private IDOMType target;
	private ImportList imports;
	private Classifier source;
	private ArrayList supertypes;

	/**
	 * Root form: keeps the given type and leaves imports null. Only the subclass-linked
	 * constructor creates an ImportList.
	 */
	protected HierarchyNode(Classifier source, IDOMType target)
	{
		supertypes = new ArrayList();
		this.source = source;
		this.target = target;	
	}
	
	public HierarchyNode(HierarchyNode subclass, Classifier source)
	{
		supertypes = new ArrayList();
		this.source = source;
		imports = new ImportList();
		target = UML2JavaTransform.getFactory().createType();
		
		target.setName(RenameUtil.getValidName(source, true));
		subclass.supertypes.add(this);		
	}
	
	/**
	 * Searches this node and everything reachable through supertype links, never its subclasses.
	 * UML2Impl uses it to reject a classifier that is already present there.
	 */
	public boolean contains(Classifier source)
	{
		if (this.source != null && this.source.equals(source))
			return true;
		
		Iterator iterator = getSupertypes();
		while (iterator.hasNext())
		{
			HierarchyNode node = (HierarchyNode) iterator.next();
			if (node.contains(source))
				return true;
		}
		
		return false;
	}
	
	public ImportList getImports()
	{
		return imports;
	}

	public IDOMType getTarget()
	{
		return target;
	}

	protected Iterator getSupertypes()
	{
		return supertypes.iterator();
	}

	protected abstract ArrayList getLocalRequiredMethods();
	protected abstract ArrayList getSuperRequiredMethods();
	
	protected abstract boolean hasImplementation(IDOMMethod target);
}
