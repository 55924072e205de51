package com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl;

import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.impl.IMatchImpl;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralMatchImpl;
import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

public class IDependencyRemovedMatchImpl extends IStructuralMatchImpl implements IDependencyRemovedMatch {

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected IDependencyRemovedMatchImpl() {
		super();
	}

	/** 
	 * {@inheritDoc}
	 */
	public IGraph getUnderlyingGraph() {
	    return R2AJdtPlugin.getDefault().getGraphManager(false, null).getCompleteGraph();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    @Override
    protected EClass eStaticClass() {
		return ArchitecturalcontrolPackage.eINSTANCE.getIDependencyRemovedMatch();
	}
    
	/**
	 * The default value of the '{@link #getFrom() <em>From</em>}' attribute
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getFrom()
	 * @generated
	 * @ordered
	 */
	protected static final Object FROM_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFrom() <em>From</em>}' attribute
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getFrom()
	 * @generated
	 * @ordered
	 */
	protected Object from = FROM_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	public Object getFrom() {
		return from;
	}

	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	public void setFrom(Object newFrom) {
		Object oldFrom = from;
		from = newFrom;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__FROM, oldFrom, from));
	}

	/**
	 * The default value of the '{@link #getTo() <em>To</em>}' attribute
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getTo()
	 * @generated
	 * @ordered
	 */
	protected static final Object TO_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTo() <em>To</em>}' attribute
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getTo()
	 * @generated
	 * @ordered
	 */
	protected Object to = TO_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	public Object getTo() {
		return to;
	}

	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	public void setTo(Object newTo) {
		Object oldTo = to;
		to = newTo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__TO, oldTo, to));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__MATCH_LINKS:
					return ((InternalEList<?>)getMatchLinks()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}
    
	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__STATUS:
				return getStatus();
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__RULE_NAME:
				return getRuleName();
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__MATCH_LINKS:
				return getMatchLinks();
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__GRAPH_LEVEL:
				return getGraphLevel();
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__MATCHING_GRAPH:
				return getMatchingGraph();
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__FROM:
				return getFrom();
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__TO:
				return getTo();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__STATUS:
				setStatus((MatchStatus)newValue);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__RULE_NAME:
				setRuleName((String)newValue);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__MATCH_LINKS:
				getMatchLinks().clear();
				getMatchLinks().addAll((Collection)newValue);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__MATCHING_GRAPH:
				setMatchingGraph((IGraph)newValue);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__FROM:
				setFrom(newValue);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__TO:
				setTo(newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
    @Override
    public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__STATUS:
				setStatus(IMatchImpl.STATUS_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__RULE_NAME:
				setRuleName(IMatchImpl.RULE_NAME_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__MATCH_LINKS:
				getMatchLinks().clear();
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__GRAPH_LEVEL:
				setGraphLevel(GRAPH_LEVEL_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__MATCHING_GRAPH:
				setMatchingGraph(MATCHING_GRAPH_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__FROM:
				setFrom(FROM_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__TO:
				setTo(TO_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__STATUS:
				return status != IMatchImpl.STATUS_EDEFAULT;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__RULE_NAME:
				return IMatchImpl.RULE_NAME_EDEFAULT == null ? ruleName != null : !IMatchImpl.RULE_NAME_EDEFAULT.equals(ruleName);
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__MATCH_LINKS:
				return matchLinks != null && !matchLinks.isEmpty();
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__GRAPH_LEVEL:
				return GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__MATCHING_GRAPH:
				return MATCHING_GRAPH_EDEFAULT == null ? matchingGraph != null : !MATCHING_GRAPH_EDEFAULT.equals(matchingGraph);
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__FROM:
				return FROM_EDEFAULT == null ? from != null : !FROM_EDEFAULT.equals(from);
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH__TO:
				return TO_EDEFAULT == null ? to != null : !TO_EDEFAULT.equals(to);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
    @Override
    public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (from: ");
		result.append(from);
		result.append(", to: ");
		result.append(to);
		result.append(')');
		return result.toString();
	}

}
