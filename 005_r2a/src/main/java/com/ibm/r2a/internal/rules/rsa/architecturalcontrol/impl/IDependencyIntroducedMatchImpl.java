/*
 * Holds the result of one dependency match: the matched edge, on top of the status, rule name,
 * links, graph level and matching graph kept by the superclass. setEdge stores the edge and, when
 * listeners are attached, sends a SET notification carrying the old and new values. The reflective
 * eGet, eSet, eUnset and eIsSet methods route each feature ID to these accessors and fall back to
 * dynamic handling for other IDs. getUnderlyingGraph reads no field of the match; it asks the
 * plugin's graph manager for the complete graph.
 */
package com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl;

import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroducedMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralMatchImpl;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

public class IDependencyIntroducedMatchImpl extends IStructuralMatchImpl implements IDependencyIntroducedMatch {
  /**
   * The default value of the '{@link #getEdge() <em>Edge</em>}'
   * attribute.
   * @see #getEdge()
   */
  protected static final IEdge EDGE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getEdge() <em>Edge</em>}' attribute.
   * @see #getEdge()
   */
  protected IEdge edge = EDGE_EDEFAULT;

  protected IDependencyIntroducedMatchImpl() {
	super();
  }

  protected EClass eStaticClass() {
	return ArchitecturalcontrolPackage.eINSTANCE.getIDependencyIntroducedMatch();
  }

  public IEdge getEdge() {
	return edge;
  }

  /**
   * The notification is built only when eNotificationRequired reports listeners, so a plain
   * assignment sends nothing.
   */
  public void setEdge(IEdge newEdge) {
	IEdge oldEdge = edge;
	edge = newEdge;
	if (eNotificationRequired())
	  eNotify(new ENotificationImpl(this, Notification.SET, ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__EDGE, oldEdge, edge));
  }

  /**
   * Ignores this match's own edge and matching graph; the graph manager is requested with false
   * and no listener, and its complete graph is returned.
   */
  public IGraph getUnderlyingGraph() {
	return R2AJdtPlugin.getDefault().getGraphManager(false, null).getCompleteGraph();
  }

  /**
   * Only the match links list is handled directly, removing otherEnd from it; other non-negative
   * IDs go to dynamic handling, and a negative ID clears the container.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	if (featureID >= 0) {
	  switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
		case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__MATCH_LINKS:
		  return ((InternalEList)getMatchLinks()).basicRemove(otherEnd, msgs);
		default:
		  return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
	  }
	}
	return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * Edge is the only feature read from this class's own field; the other features come from
   * inherited accessors.
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__STATUS:
		return getStatus();
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__RULE_NAME:
		return getRuleName();
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__MATCH_LINKS:
		return getMatchLinks();
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__GRAPH_LEVEL:
		return getGraphLevel();
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__MATCHING_GRAPH:
		return getMatchingGraph();
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__EDGE:
		return getEdge();
	}
	return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__STATUS:
		setStatus((MatchStatus)newValue);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__RULE_NAME:
		setRuleName((String)newValue);
		return;
	  // Match links are replaced in place by clearing and refilling the same list.
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__MATCH_LINKS:
		getMatchLinks().clear();
		getMatchLinks().addAll((Collection)newValue);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__GRAPH_LEVEL:
		setGraphLevel((String)newValue);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__MATCHING_GRAPH:
		setMatchingGraph((IGraph)newValue);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__EDGE:
		setEdge((IEdge)newValue);
		return;
	}
	eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__STATUS:
		setStatus(STATUS_EDEFAULT);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__RULE_NAME:
		setRuleName(RULE_NAME_EDEFAULT);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__MATCH_LINKS:
		getMatchLinks().clear();
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__GRAPH_LEVEL:
		setGraphLevel(GRAPH_LEVEL_EDEFAULT);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__MATCHING_GRAPH:
		setMatchingGraph(MATCHING_GRAPH_EDEFAULT);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__EDGE:
		setEdge(EDGE_EDEFAULT);
		return;
	}
	eDynamicUnset(eFeature);
  }

  /**
   * Because EDGE_EDEFAULT is null, edge counts as set whenever it is non-null; status compares by
   * identity, and match links count when the list is non-empty.
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__STATUS:
		return status != STATUS_EDEFAULT;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__RULE_NAME:
		return RULE_NAME_EDEFAULT == null ? ruleName != null : !RULE_NAME_EDEFAULT.equals(ruleName);
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__MATCH_LINKS:
		return matchLinks != null && !matchLinks.isEmpty();
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__GRAPH_LEVEL:
		return GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__MATCHING_GRAPH:
		return MATCHING_GRAPH_EDEFAULT == null ? matchingGraph != null : !MATCHING_GRAPH_EDEFAULT.equals(matchingGraph);
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH__EDGE:
		return EDGE_EDEFAULT == null ? edge != null : !EDGE_EDEFAULT.equals(edge);
	}
	return eDynamicIsSet(eFeature);
  }

  /**
   * A proxy prints only the superclass text; otherwise the edge's own string is appended, giving "
   * (edge: null)" before setEdge has been called.
   */
  public String toString() {
	if (eIsProxy()) return super.toString();

	StringBuffer result = new StringBuffer(super.toString());
	result.append(" (edge: ");
	result.append(edge);
	result.append(')');
	return result.toString();
  }

} //IDependencyIntroducedMatchImpl
