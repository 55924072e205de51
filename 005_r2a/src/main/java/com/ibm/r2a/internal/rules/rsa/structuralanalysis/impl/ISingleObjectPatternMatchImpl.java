/*
 * Records one matched graph node as a match. It adds the matched object to the status, rule name,
 * match links, graph level and matching graph that it inherits from IStructuralMatchImpl.
 * ISingleObjectPatternImpl fills these in during analysis. The reflective switches expose all six
 * features by id, and toString appends the matched object to the inherited text.
 */
package com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl;

import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.impl.IMatchImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage;
import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

public class ISingleObjectPatternMatchImpl extends IStructuralMatchImpl implements ISingleObjectPatternMatch {
	
	/**
	 * The default is null, so a new match has no object and eIsSet reports the feature unset until
	 * one is stored.
	 */
	protected static final Object MATCHING_OBJECT_EDEFAULT = null;
	
	/**
	 * Accepts an object of any type. During analysis the graph node itself is stored here.
	 */
	protected Object matchingObject = MATCHING_OBJECT_EDEFAULT;
	
	protected ISingleObjectPatternMatchImpl() {
		super();
	}
	
	protected EClass eStaticClass() {
		return StructuralanalysisPackage.eINSTANCE.getISingleObjectPatternMatch();
	}
	
	public Object getMatchingObject() {
		return matchingObject;
	}
	
	/**
	 * The old value is captured before the write so that the notification carries both values. The
	 * notification is sent only when eNotificationRequired is true.
	 */
	public void setMatchingObject(Object newMatchingObject) {
		Object oldMatchingObject = matchingObject;
		matchingObject = newMatchingObject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__MATCHING_OBJECT, oldMatchingObject, matchingObject));
	}
	
	/**
	 * Only the match links take part in inverse removal; the matched object is a plain reference.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__MATCH_LINKS:
					return ((InternalEList)getMatchLinks()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id refers to the container side, so the object is detached by setting its
		// container to null.
		return eBasicSetContainer(null, featureID, msgs);
	}
	
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Ids not listed here fall through to eDynamicGet, which is the only place resolve is
		// used.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__STATUS:
				return getStatus();
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__RULE_NAME:
				return getRuleName();
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__MATCH_LINKS:
				return getMatchLinks();
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__GRAPH_LEVEL:
				return getGraphLevel();
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__MATCHING_GRAPH:
				return getMatchingGraph();
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__MATCHING_OBJECT:
				return getMatchingObject();
		}
		return eDynamicGet(eFeature, resolve);
	}
	
	/**
	 * The matched object may be any type, so its case passes the value on without a cast.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__STATUS:
				setStatus((MatchStatus)newValue);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__RULE_NAME:
				setRuleName((String)newValue);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__MATCH_LINKS:
				// The link list is cleared before addAll, so the call replaces the links rather
				// than appending to them.
				getMatchLinks().clear();
				getMatchLinks().addAll((Collection)newValue);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__MATCHING_GRAPH:
				setMatchingGraph((IGraph)newValue);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__MATCHING_OBJECT:
				setMatchingObject(newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}
	
	/**
	 * Each feature returns to the default that its eIsSet case compares against, and the matched
	 * object returns to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__STATUS:
				setStatus(IMatchImpl.STATUS_EDEFAULT);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__RULE_NAME:
				setRuleName(IMatchImpl.RULE_NAME_EDEFAULT);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__MATCH_LINKS:
				getMatchLinks().clear();
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__GRAPH_LEVEL:
				setGraphLevel(IStructuralMatchImpl.GRAPH_LEVEL_EDEFAULT);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__MATCHING_GRAPH:
				setMatchingGraph(IStructuralMatchImpl.MATCHING_GRAPH_EDEFAULT);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__MATCHING_OBJECT:
				setMatchingObject(MATCHING_OBJECT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}
	
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__STATUS:
				return status != IMatchImpl.STATUS_EDEFAULT;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__RULE_NAME:
				return IMatchImpl.RULE_NAME_EDEFAULT == null ? ruleName != null : !IMatchImpl.RULE_NAME_EDEFAULT.equals(ruleName);
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__MATCH_LINKS:
				return matchLinks != null && !matchLinks.isEmpty();
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__GRAPH_LEVEL:
				return IStructuralMatchImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralMatchImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__MATCHING_GRAPH:
				return IStructuralMatchImpl.MATCHING_GRAPH_EDEFAULT == null ? matchingGraph != null : !IStructuralMatchImpl.MATCHING_GRAPH_EDEFAULT.equals(matchingGraph);
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH__MATCHING_OBJECT:
				// Because the default is null, this comes down to matchingObject != null.
				return MATCHING_OBJECT_EDEFAULT == null ? matchingObject != null : !MATCHING_OBJECT_EDEFAULT.equals(matchingObject);
		}
		return eDynamicIsSet(eFeature);
	}
	
	public String toString() {
		// A proxy prints only the inherited text. Otherwise the object is appended through
		// StringBuffer.append, so a null object prints as " (matchingObject: null)".
		if (eIsProxy()) return super.toString();
		
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (matchingObject: ");
		result.append(matchingObject);
		result.append(')');
		return result.toString();
	}
	
}
