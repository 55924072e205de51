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

/**
 * Result of a decorator match: the decorating type and the type it decorates, as found by
 * IDecoratorImpl. The two types are held in plain fields, not EMF features, so the reflective
 * methods below do not see them and they are not persisted or notified.
 */
public class IDecoratorMatchImpl extends ISingleObjectPatternMatchImpl implements IDecoratorMatch {
	private IType decorator;
	private IType decorated;
	
	/**
	 * Used by the EMF factory; both types are left null.
	 */
	protected IDecoratorMatchImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ArchitecturaldiscoveryPackage.eINSTANCE.getIDecoratorMatch();
	}

	/**
	 * Either type may be null when the pattern has not made a match.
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

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					// Feature 2 is the match link list; its inverse removal goes straight to the
					// list.
					return ((InternalEList) getMatchLinks()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getStatus();
			case 1:
				return getRuleName();
			case 2:
				return getMatchLinks();
			case 3:
				return getGraphLevel();
			case 4:
				return getMatchingGraph();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setStatus((MatchStatus)newValue);
				return;
			case 1:
				setRuleName((String)newValue);
				return;
			case 2:
				// Setting the links replaces the whole list with the given collection.
				getMatchLinks().clear();
				getMatchLinks().addAll((Collection)newValue);
				return;
			case 3:
				setGraphLevel((String)newValue);
				return;
			case 4:
				setMatchingGraph((IGraph)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setStatus(IMatchImpl.STATUS_EDEFAULT);
				return;
			case 1:
				setRuleName(IMatchImpl.RULE_NAME_EDEFAULT);
				return;
			case 2:
				getMatchLinks().clear();
				return;
			case 3:
				setGraphLevel(IStructuralMatchImpl.GRAPH_LEVEL_EDEFAULT);
				return;
			case 4:
				setMatchingGraph(IStructuralMatchImpl.MATCHING_GRAPH_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// A feature counts as set only while it differs from the default that eUnset
				// restores; an empty link list counts as unset.
				return status != IMatchImpl.STATUS_EDEFAULT;
			case 1:
				return IMatchImpl.RULE_NAME_EDEFAULT == null ? ruleName != null : !IMatchImpl.RULE_NAME_EDEFAULT.equals(ruleName);
			case 2:
				return matchLinks != null && !matchLinks.isEmpty();
			case 3:
				return IStructuralMatchImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralMatchImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
			case 4:
				return IStructuralMatchImpl.MATCHING_GRAPH_EDEFAULT == null ? matchingGraph != null : !IStructuralMatchImpl.MATCHING_GRAPH_EDEFAULT.equals(matchingGraph);
		}
		return eDynamicIsSet(eFeature);
	}

}
