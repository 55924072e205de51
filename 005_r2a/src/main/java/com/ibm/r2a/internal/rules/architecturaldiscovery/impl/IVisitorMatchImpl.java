package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitorMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternMatchImpl;
import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.IType;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>IVisitor Match</b></em>'.
 * <!-- end-user-doc -->
 */
public class IVisitorMatchImpl extends ISingleObjectPatternMatchImpl implements IVisitorMatch {
	private IType visitor = null;	
	private IType element = null;
	private IType[] concreteVisitors  = null;
	private IType[] concreteElements = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected IVisitorMatchImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ArchitecturaldiscoveryPackage.eINSTANCE.getIVisitorMatch();
	}
	
	/**
	 * Constructor for the class
	 * @param visitor The visitor interface participating in the visitor pattern
	 * @param element the class which is the Accept container participating in the visitor pattern
	 * @param concreteVisitors the concrete visitors in the current implementation
	 * @param concreteElements the concrete elements in the current implementation
	 */
	public IVisitorMatchImpl(IType visitor, IType element, IType[] concreteVisitors, IType[] concreteElements) {
		super();
		this.visitor = visitor;
		this.element = element;
		this.concreteVisitors = concreteVisitors;
		this.concreteElements = concreteElements;
	}
	
	/**
	 * Getter for the visitor element participating in the visitor pattern
	 * @return The visitor interface participating in the visitor pattern
	 */
	public IType getVisitor() {
		return this.visitor;
	}
	
	/**
	 * Getter for the element which is the Accept container participating in the visitor pattern
	 * @return The element which is the Accept container participating in the visitor pattern
	 */
	public IType getElement() {
		return this.element;
	}
	
	/**
	 * Getter for the concrete visitors in the current implementation
	 * @return The concrete visitors in the current implementation
	 */
	public IType[] getConcreteVisitors() {
		return this.concreteVisitors;
	}
	
	/**
	 * Getter for the concrete elements in the current implementation
	 * @return The concrete elements in the current implementation
	 */
	public IType[] getConcreteElements() {
		return this.concreteElements;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__MATCH_LINKS:
					return ((InternalEList) getMatchLinks()).basicRemove(otherEnd,
							msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__STATUS:
				return getStatus();
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__RULE_NAME:
				return getRuleName();
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__MATCH_LINKS:
				return getMatchLinks();
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__GRAPH_LEVEL:
				return getGraphLevel();
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__MATCHING_GRAPH:
				return getMatchingGraph();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__STATUS:
				setStatus((MatchStatus) newValue);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__RULE_NAME:
				setRuleName((String) newValue);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__MATCH_LINKS:
				getMatchLinks().clear();
				getMatchLinks().addAll((Collection) newValue);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__GRAPH_LEVEL:
				setGraphLevel((String) newValue);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__MATCHING_GRAPH:
				setMatchingGraph((IGraph) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__STATUS:
				setStatus(STATUS_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__RULE_NAME:
				setRuleName(RULE_NAME_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__MATCH_LINKS:
				getMatchLinks().clear();
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__GRAPH_LEVEL:
				setGraphLevel(GRAPH_LEVEL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__MATCHING_GRAPH:
				setMatchingGraph(MATCHING_GRAPH_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__STATUS:
				return status != STATUS_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__RULE_NAME:
				return RULE_NAME_EDEFAULT == null ? ruleName != null : !RULE_NAME_EDEFAULT
						.equals(ruleName);
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__MATCH_LINKS:
				return matchLinks != null && !matchLinks.isEmpty();
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__GRAPH_LEVEL:
				return GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !GRAPH_LEVEL_EDEFAULT
						.equals(graphLevel);
			case ArchitecturaldiscoveryPackage.IVISITOR_MATCH__MATCHING_GRAPH:
				return MATCHING_GRAPH_EDEFAULT == null ? matchingGraph != null : !MATCHING_GRAPH_EDEFAULT
						.equals(matchingGraph);
		}
		return eDynamicIsSet(eFeature);
	}

} //IVisitorMatchImpl
