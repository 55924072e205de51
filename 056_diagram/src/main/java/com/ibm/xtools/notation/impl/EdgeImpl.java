/*
 * Edge view whose ends, anchors and bendpoints are stored reflectively through eGet and eSet.
 * Source and target are cross references paired with each view's sourceEdges and targetEdges
 * lists, while the two anchors and the bendpoints are contained by the edge.
 */
package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.Anchor;
import com.ibm.xtools.notation.Bendpoints;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.View;

import org.eclipse.emf.ecore.EClass;

/**
 * The implementation of the 'Edge' class.
 */
public class EdgeImpl extends ViewImpl implements Edge {

	protected EdgeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getEdge();
	}

	public View getSource() {
		return (View) eGet(NotationPackage.eINSTANCE.getEdge_Source(), true);
	}

	/**
	 * Because source is the opposite of View.sourceEdges, EMF also takes this edge out of the old
	 * view's list and adds it to the new view's list.
	 */
	public void setSource(View value) {
		eSet(NotationPackage.eINSTANCE.getEdge_Source(), value);
	}

	public View getTarget() {
		return (View) eGet(NotationPackage.eINSTANCE.getEdge_Target(), true);
	}

	public void setTarget(View value) {
		eSet(NotationPackage.eINSTANCE.getEdge_Target(), value);
	}

	public Anchor getSourceAnchor() {
		return (Anchor) eGet(NotationPackage.eINSTANCE.getEdge_SourceAnchor(), true);
	}

	/**
	 * Anchors are containment references, so setting one moves the anchor under this edge and
	 * takes it from any previous container.
	 */
	public void setSourceAnchor(Anchor value) {
		eSet(NotationPackage.eINSTANCE.getEdge_SourceAnchor(), value);
	}

	public Anchor getTargetAnchor() {
		return (Anchor) eGet(NotationPackage.eINSTANCE.getEdge_TargetAnchor(), true);
	}

	public void setTargetAnchor(Anchor value) {
		eSet(NotationPackage.eINSTANCE.getEdge_TargetAnchor(), value);
	}

	public Bendpoints getBendpoints() {
		return (Bendpoints) eGet(NotationPackage.eINSTANCE.getEdge_Bendpoints(), true);
	}

	public void setBendpoints(Bendpoints value) {
		eSet(NotationPackage.eINSTANCE.getEdge_Bendpoints(), value);
	}
}
