/*
 * Holds the result of one decorator detection. The decorator and decorated types are fixed when
 * createMatch in IDecoratorImpl constructs it, and the inherited match properties are exposed
 * through EMF reflective get, set, unset and is-set switches. The two types are plain fields
 * outside those switches, so reflective calls neither read nor reset them.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.impl.IMatchImpl;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IDecoratorMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternMatchImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralMatchImpl;
import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.IType;

public class IDecoratorMatchImpl extends ISingleObjectPatternMatchImpl implements IDecoratorMatch {
	/**
	 * Set only by the public constructor, with no setter in this class; both stay null when the
	 * protected no-argument constructor is used.
	 */
	private IType decorator;
	private IType decorated;
	
	protected IDecoratorMatchImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ArchitecturaldiscoveryPackage.eINSTANCE.getIDecoratorMatch();
	}

	/**
	 * Stores the types as given, without null checks; both are null if IDecoratorImpl's fields
	 * were cleared before createMatch ran.
	 */
	public IDecoratorMatchImpl(IType decoratorType, IType decorated) {
		this.decorator = decoratorType;
		this.decorated = decorated;
	}

	public IType getDecorator() {
		return this.decorator;
	}

	public IType getDecorated() {
		return this.decorated;
	}

	/**
	 * A non-negative ID names one of this object's own features; a negative ID means the container
	 * reference, which is then cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__MATCH_LINKS:
					// The match link list's inverse removal goes straight to the list.
					return ((InternalEList) getMatchLinks()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Each known ID dispatches to its inherited getter; any ID not listed falls through to
	 * eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__STATUS:
				return getStatus();
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__RULE_NAME:
				return getRuleName();
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__MATCH_LINKS:
				return getMatchLinks();
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__GRAPH_LEVEL:
				return getGraphLevel();
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__MATCHING_GRAPH:
				return getMatchingGraph();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue is cast to the feature's type, so a value of the wrong type throws
	 * ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__STATUS:
				setStatus((MatchStatus)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__RULE_NAME:
				setRuleName((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__MATCH_LINKS:
				// The match link list is replaced wholesale: it is cleared, then filled from
				// newValue, which must be a Collection.
				getMatchLinks().clear();
				getMatchLinks().addAll((Collection)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__MATCHING_GRAPH:
				setMatchingGraph((IGraph)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each reset writes the same default constant that eIsSet compares against, so a feature reads
	 * as unset right after eUnset.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__STATUS:
				setStatus(IMatchImpl.STATUS_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__RULE_NAME:
				setRuleName(IMatchImpl.RULE_NAME_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__MATCH_LINKS:
				getMatchLinks().clear();
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__GRAPH_LEVEL:
				setGraphLevel(IStructuralMatchImpl.GRAPH_LEVEL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__MATCHING_GRAPH:
				setMatchingGraph(IStructuralMatchImpl.MATCHING_GRAPH_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set when it differs from its default. The checks stay null-safe for
	 * defaults that may be null, and a missing or empty match link list counts as unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__STATUS:
				return status != IMatchImpl.STATUS_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__RULE_NAME:
				return IMatchImpl.RULE_NAME_EDEFAULT == null ? ruleName != null : !IMatchImpl.RULE_NAME_EDEFAULT.equals(ruleName);
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__MATCH_LINKS:
				return matchLinks != null && !matchLinks.isEmpty();
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__GRAPH_LEVEL:
				return IStructuralMatchImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralMatchImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
			case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH__MATCHING_GRAPH:
				return IStructuralMatchImpl.MATCHING_GRAPH_EDEFAULT == null ? matchingGraph != null : !IStructuralMatchImpl.MATCHING_GRAPH_EDEFAULT.equals(matchingGraph);
		}
		return eDynamicIsSet(eFeature);
	}

}
