/*
 * Node view whose single layout constraint is stored reflectively through eGet and eSet.
 */
package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.LayoutConstraint;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.NotationPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * The implementation of the 'Node' class.
 */
public class NodeImpl extends ViewImpl implements Node {

	protected NodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getNode();
	}

	public LayoutConstraint getLayoutConstraint() {
		return (LayoutConstraint) eGet(NotationPackage.eINSTANCE.getNode_LayoutConstraint(), true);
	}

	/**
	 * A containment reference, so the constraint moves under this node; it may be any Location,
	 * Size, Bounds or Ratio.
	 */
	public void setLayoutConstraint(LayoutConstraint value) {
		eSet(NotationPackage.eINSTANCE.getNode_LayoutConstraint(), value);
	}
}
