package com.ibm.xtools.traceability.internal.commands;

import com.ibm.xtools.traceability.internal.TraceabilityHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * A node in a trace tree; parent and child flags are tracked separately from the parent list,
 * since a parent may be recorded without being listed.
 */
public class TraceTreeNode {
	EObject element;
	
	List parents;
	private boolean hasChild = false;
	private boolean hasParent = false;
	
	public TraceTreeNode(EObject element) {
		this.element = element;
	}
	
	/**
	 * @param parent the parent to add
	 * @param ignoreParent if ignoreParent is true we don't add parent to the list of parent nodes;
	 * the node is still marked as having a parent and the parent as having a child
	 */
	public void addParent(TraceTreeNode parent, boolean ignoreParent) {
		if (!ignoreParent) {
			if (parents == null) {
				parents = new ArrayList();
			}
			parents.add(parent);
		}
		hasParent = true;
		parent.addChild();
	}
	
	public void addChild() {
		hasChild = true;
	}
	
	public boolean hasChild() {
		return hasChild;
	}
	
	public EObject getElement() {
		return element;
	}
	
	/**
	 * Null until a parent is added without ignoreParent.
	 */
	public List getParents() {
		return parents;
	}
	
	public boolean hasParent() {
		return hasParent;
	}
	
	public String toString() {
		return TraceabilityHelper.getElementName(element);
	}
}
