/*
 * Holds one match of an observer/observable structure: an observable Java type and the array of
 * types observing it. Both are set through the public constructor and read back through two
 * getters. The remaining methods route EMF's reflective get, set, unset, isSet and inverse-remove
 * calls by derived feature ID. Those IDs cover the status, rule name, match links, graph level and
 * matching graph features inherited from the match superclasses, and any other ID goes to the
 * dynamic-feature fallbacks. The observable and observers fields are not among those features, so
 * reflective access never reaches them.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.impl.IMatchImpl;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservableMatch;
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

public class IObserverObservableMatchImpl extends ISingleObjectPatternMatchImpl implements IObserverObservableMatch {
	
	/**
	 * Plain Java field outside the EMF feature set, so eGet, eSet, eUnset and eIsSet neither read
	 * nor reset it; only the two-argument constructor fills it, and it stays null after the
	 * protected one.
	 */
	private IType observable;
	/**
	 * Kept as the very array passed to the constructor; getObservers hands back that same
	 * reference, so a caller changing its elements changes this match.
	 */
	private IType[] observers;

	/**
	 * Creates a match with no observable and no observers; only the two-argument constructor fills
	 * those fields.
	 */
	protected IObserverObservableMatchImpl() {
    // empty constructor
    super();
  }
  
  /**
   * Ties this class to its EClass in the architecture discovery package, against whose constants
   * the feature IDs in the switches below are compared.
   */
  protected EClass eStaticClass() {
    return ArchitecturaldiscoveryPackage.eINSTANCE.getIObserverObservableMatch();
  }  
  
  public IObserverObservableMatchImpl(IType observable, IType[] observers) {
  	super();
  	this.observable = observable;
  	this.observers = observers;
  }
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservableMatch#getObservable()
	 */
	public IType getObservable() {
		return observable;
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservableMatch#getObservers()
	 */
	public IType[] getObservers() {
		return observers;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eInverseRemove(org.eclipse.emf.ecore.InternalEObject, int, java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
																					int featureID,
																					Class baseClass,
																					NotificationChain msgs) {
		// In EMF a negative feature ID names the container reference rather than an own feature,
		// so that case skips the switch and detaches this object from its container instead.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__MATCH_LINKS:
					// Match links are the only feature here with an inverse that needs removal from
					// a list.
					return ((InternalEList)getMatchLinks()).basicRemove(otherEnd, msgs);
				default:
					// Features not listed here, including dynamically added ones, are handed to
					// EMF's dynamic handling.
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// eDerivedStructuralFeatureID maps the feature to this class's ID numbering so inherited
		// features reach the right case; values come back live, for example the match links list
		// itself rather than a snapshot.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__STATUS:
				return getStatus();
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__RULE_NAME:
				return getRuleName();
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__MATCH_LINKS:
				return getMatchLinks();
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__GRAPH_LEVEL:
				return getGraphLevel();
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__MATCHING_GRAPH:
				return getMatchingGraph();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__STATUS:
				setStatus((MatchStatus)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__RULE_NAME:
				setRuleName((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__MATCH_LINKS:
				// Replacing means clearing and then adding everything from newValue, which must be
				// a Collection; the same list object is kept, and an empty collection leaves it
				// empty.
				getMatchLinks().clear();
				getMatchLinks().addAll((Collection)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__MATCHING_GRAPH:
				setMatchingGraph((IGraph)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__STATUS:
				// Each unset writes back the default constant declared by the superclass that owns
				// the feature, so eIsSet below reports false afterwards.
				setStatus(IMatchImpl.STATUS_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__RULE_NAME:
				setRuleName(IMatchImpl.RULE_NAME_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__MATCH_LINKS:
				getMatchLinks().clear();
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__GRAPH_LEVEL:
				setGraphLevel(IStructuralMatchImpl.GRAPH_LEVEL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__MATCHING_GRAPH:
				setMatchingGraph(IStructuralMatchImpl.MATCHING_GRAPH_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__STATUS:
				// Status is compared by reference against its default, while the string and graph
				// features below use equals, guarded for a null default.
				return status != IMatchImpl.STATUS_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__RULE_NAME:
				return IMatchImpl.RULE_NAME_EDEFAULT == null ? ruleName != null : !IMatchImpl.RULE_NAME_EDEFAULT.equals(ruleName);
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__MATCH_LINKS:
				// An empty links list counts as unset, which agrees with eUnset only clearing the
				// list.
				return matchLinks != null && !matchLinks.isEmpty();
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__GRAPH_LEVEL:
				return IStructuralMatchImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralMatchImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH__MATCHING_GRAPH:
				return IStructuralMatchImpl.MATCHING_GRAPH_EDEFAULT == null ? matchingGraph != null : !IStructuralMatchImpl.MATCHING_GRAPH_EDEFAULT.equals(matchingGraph);
		}
		return eDynamicIsSet(eFeature);
	}
}
