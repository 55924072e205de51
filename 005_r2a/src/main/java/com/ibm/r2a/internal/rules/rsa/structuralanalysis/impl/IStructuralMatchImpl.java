/*
 * Stores the result of a structural rule run as a match object. On top of the status, rule name
 * and link list inherited from the match base class, it holds a graph level string and a reference
 * to the graph that matched. The typed setters update these fields and, when listeners are
 * attached, send EMF SET notifications that carry the old and new values. The reflective eGet,
 * eSet, eUnset and eIsSet methods route the package's feature IDs to those same accessors, so
 * generic EMF code and direct callers see the same state. IDs other than the five known ones fall
 * through to dynamic feature handling.
 */
package com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl;

import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.impl.IMatchImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch;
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

/**
 * The constructor is protected, so instances can only be created by subclasses or by code in this
 * package.
 */
public class IStructuralMatchImpl extends IMatchImpl implements IStructuralMatch
{
	protected IStructuralMatchImpl()
	{
		super();
	}

	/**
	 * Supplies the EClass whose feature IDs the switches below compare against, after
	 * eDerivedStructuralFeatureID maps each feature to its ID.
	 */
	protected EClass eStaticClass()
	{
		return StructuralanalysisPackage.eINSTANCE.getIStructuralMatch();
	}
	
    /**
     * A fresh match has no graph level, and eIsSet reports the level as set exactly when it is
     * non-null.
     */
    protected static final String GRAPH_LEVEL_EDEFAULT = null;
    protected String graphLevel = GRAPH_LEVEL_EDEFAULT;
    
	public String getGraphLevel()
	{
		return graphLevel;
	}

	/**
	 * Observers get a SET notification with this feature's ID.
	 */
	public void setGraphLevel(String newGraphLevel)
	{
		// The old value is captured before the overwrite so the notification can report the
		// transition, for example old null and new "package".
		String oldGraphLevel = graphLevel;
		graphLevel = newGraphLevel;
		// eNotificationRequired avoids building the notification object when no adapter is
		// listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StructuralanalysisPackage.ISTRUCTURAL_MATCH__GRAPH_LEVEL, oldGraphLevel, graphLevel));
	}
	
    /**
     * The default is null, so eIsSet treats any non-null graph as set and treats a reset to null
     * as unset.
     */
    protected static final IGraph MATCHING_GRAPH_EDEFAULT = null;
    protected IGraph matchingGraph = MATCHING_GRAPH_EDEFAULT;
    
	public IGraph getMatchingGraph()
	{
		return matchingGraph;
	}

	/**
	 * Notifies with this feature's ID. The graph is stored by reference, and setting the same graph
	 * again still sends a notification.
	 */
	public void setMatchingGraph(IGraph newMatchingGraph)
	{
		IGraph oldMatchingGraph = matchingGraph;
		matchingGraph = newMatchingGraph;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StructuralanalysisPackage.ISTRUCTURAL_MATCH__MATCHING_GRAPH, oldMatchingGraph, matchingGraph));
	}

	/**
	 * Only the match links list is maintained as an inverse reference here. Other
	 * non-negative IDs go to dynamic features, and a negative ID means the container is being
	 * detached.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case StructuralanalysisPackage.ISTRUCTURAL_MATCH__MATCH_LINKS:
					return ((InternalEList)getMatchLinks()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The first features are inherited from the match base class and the last two are declared here.
	 * Adding a feature means extending all four reflective switches in the same order.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__STATUS:
				return getStatus();
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__RULE_NAME:
				return getRuleName();
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__MATCH_LINKS:
				return getMatchLinks();
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__GRAPH_LEVEL:
				return getGraphLevel();
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__MATCHING_GRAPH:
				return getMatchingGraph();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__STATUS:
				setStatus((MatchStatus)newValue);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__RULE_NAME:
				setRuleName((String)newValue);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__MATCH_LINKS:
				// eSet replaces the contents rather than merging: the existing links are cleared
				// before the new collection is added, and a value that is not a Collection fails
				// the cast.
				getMatchLinks().clear();
				getMatchLinks().addAll((Collection)newValue);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__MATCHING_GRAPH:
				setMatchingGraph((IGraph)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__STATUS:
				setStatus(STATUS_EDEFAULT);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__RULE_NAME:
				setRuleName(RULE_NAME_EDEFAULT);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__MATCH_LINKS:
				// Unsetting empties the list, which is exactly the state that eIsSet reports as
				// unset.
				getMatchLinks().clear();
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__GRAPH_LEVEL:
				setGraphLevel(GRAPH_LEVEL_EDEFAULT);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__MATCHING_GRAPH:
				setMatchingGraph(MATCHING_GRAPH_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__STATUS:
				// This is a reference comparison against the default literal, not an equals call.
				return status != STATUS_EDEFAULT;
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__RULE_NAME:
				return RULE_NAME_EDEFAULT == null ? ruleName != null : !RULE_NAME_EDEFAULT.equals(ruleName);
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__MATCH_LINKS:
				// A list that has not been created yet and an empty list both count as unset.
				return matchLinks != null && !matchLinks.isEmpty();
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__GRAPH_LEVEL:
				return GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
			case StructuralanalysisPackage.ISTRUCTURAL_MATCH__MATCHING_GRAPH:
				return MATCHING_GRAPH_EDEFAULT == null ? matchingGraph != null : !MATCHING_GRAPH_EDEFAULT.equals(matchingGraph);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		// A proxy prints only the base string and does not touch its attributes.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (graphLevel: ");
		// Null values print as the text null through StringBuffer.append, and the graph prints
		// through its own toString.
		result.append(graphLevel);
		result.append(", matchingGraph: ");
		result.append(matchingGraph);
		result.append(')');
		return result.toString();
	}

}
