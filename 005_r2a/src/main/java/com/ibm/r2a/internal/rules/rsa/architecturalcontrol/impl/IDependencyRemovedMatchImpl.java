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
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFrom, from));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldTo, to));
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
				case 2:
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
			case 5:
				return getFrom();
			case 6:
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
			case 0:
				setStatus((MatchStatus)newValue);
				return;
			case 1:
				setRuleName((String)newValue);
				return;
			case 2:
				getMatchLinks().clear();
				getMatchLinks().addAll((Collection)newValue);
				return;
			case 3:
				setGraphLevel((String)newValue);
				return;
			case 4:
				setMatchingGraph((IGraph)newValue);
				return;
			case 5:
				setFrom(newValue);
				return;
			case 6:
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
				setGraphLevel(GRAPH_LEVEL_EDEFAULT);
				return;
			case 4:
				setMatchingGraph(MATCHING_GRAPH_EDEFAULT);
				return;
			case 5:
				setFrom(FROM_EDEFAULT);
				return;
			case 6:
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
			case 0:
				return status != IMatchImpl.STATUS_EDEFAULT;
			case 1:
				return IMatchImpl.RULE_NAME_EDEFAULT == null ? ruleName != null : !IMatchImpl.RULE_NAME_EDEFAULT.equals(ruleName);
			case 2:
				return matchLinks != null && !matchLinks.isEmpty();
			case 3:
				return GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
			case 4:
				return MATCHING_GRAPH_EDEFAULT == null ? matchingGraph != null : !MATCHING_GRAPH_EDEFAULT.equals(matchingGraph);
			case 5:
				return FROM_EDEFAULT == null ? from != null : !FROM_EDEFAULT.equals(from);
			case 6:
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
