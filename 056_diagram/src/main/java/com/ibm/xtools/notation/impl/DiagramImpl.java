/*
 * Diagram view that reads and writes its name and edges reflectively through eGet and eSet, keyed
 * by the feature objects that the notation package builds.
 */
package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.NotationPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The implementation of the 'Diagram' class.
 */
public class DiagramImpl extends ViewImpl implements Diagram {

	protected DiagramImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getDiagram();
	}

	public String getName() {
		return (String) eGet(NotationPackage.eINSTANCE.getDiagram_Name(), true);
	}

	public void setName(String value) {
		eSet(NotationPackage.eINSTANCE.getDiagram_Name(), value);
	}

	/**
	 * Returns the live containment list itself, so adding an edge to it makes this diagram the
	 * edge's container.
	 */
	public EList getEdges() {
		return (EList) eGet(NotationPackage.eINSTANCE.getDiagram_Edges(), true);
	}
}
