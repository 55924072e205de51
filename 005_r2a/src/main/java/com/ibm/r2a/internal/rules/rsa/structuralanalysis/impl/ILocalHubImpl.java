/*
 * Flags graph nodes as local hubs. A node qualifies when its distinct incoming neighbours reach
 * one threshold and its distinct outgoing neighbours reach another, and both thresholds default to
 * 8. The node loop, match creation and error reporting come from ISingleObjectPatternImpl, which
 * calls satisfies for each node and then setMatchingGraph for each match. This class supplies
 * those two steps and adds the two threshold attributes. The thresholds also appear in the
 * reflective eGet, eSet, eUnset and eIsSet switches beside the inherited features, so model code
 * can read, write and reset them by feature id.
 */
package com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalHub;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.algorithm.impl.AlgorithmUtils;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import java.net.URL;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

public class ILocalHubImpl extends ISingleObjectPatternImpl implements ILocalHub {
	
	/**
	 * Minimum count of distinct incoming nodes that satisfies requires. eUnset restores this
	 * value, and eIsSet reports the threshold as set only when it differs from it.
	 */
	protected static final int DEPENDENCIES_THRESHOLD_EDEFAULT = 8;
	
	/**
	 * Read on every satisfies call, so changing it between analyses changes which nodes match.
	 */
	protected int dependenciesThreshold = DEPENDENCIES_THRESHOLD_EDEFAULT;
	
	/**
	 * Minimum count of distinct outgoing nodes that satisfies requires. eUnset restores it and
	 * eIsSet compares against it in the same way.
	 */
	protected static final int DEPENDENTS_THRESHOLD_EDEFAULT = 8;
	
	/**
	 * Checked in satisfies together with dependenciesThreshold, and a node must meet both.
	 */
	protected int dependentsThreshold = DEPENDENTS_THRESHOLD_EDEFAULT;
	
	/**
	 * Protected, so only code in this package or a subclass can construct it. Both thresholds
	 * start at their defaults.
	 */
	protected ILocalHubImpl() {
		super();
	}
	
	/**
	 * Returns the local hub class from the package metadata. The reflective switches below use the
	 * feature ids of that class.
	 */
	protected EClass eStaticClass() {
		return StructuralanalysisPackage.eINSTANCE.getILocalHub();
	}
	
	public int getDependenciesThreshold() {
		return dependenciesThreshold;
	}
	
	/**
	 * The old value is captured before the write so that the notification carries both values.
	 * Listeners are told only when eNotificationRequired is true, and they are told even when the
	 * value is unchanged.
	 */
	public void setDependenciesThreshold(int newDependenciesThreshold) {
		int oldDependenciesThreshold = dependenciesThreshold;
		dependenciesThreshold = newDependenciesThreshold;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StructuralanalysisPackage.ILOCAL_HUB__DEPENDENCIES_THRESHOLD, oldDependenciesThreshold, dependenciesThreshold));
	}
	
	public int getDependentsThreshold() {
		return dependentsThreshold;
	}
	
	/**
	 * Follows the same pattern as setDependenciesThreshold and reports under the
	 * dependents-threshold feature id.
	 */
	public void setDependentsThreshold(int newDependentsThreshold) {
		int oldDependentsThreshold = dependentsThreshold;
		dependentsThreshold = newDependentsThreshold;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StructuralanalysisPackage.ILOCAL_HUB__DEPENDENTS_THRESHOLD, oldDependentsThreshold, dependentsThreshold));
	}
	
	/**
	 * Only the resource filters need inverse removal; the thresholds are plain ints
	 * and take no part in it.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative ids name features of this object. For the resource filters, basicRemove
		// takes otherEnd out of the list and adds any notification to msgs.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case StructuralanalysisPackage.ILOCAL_HUB__RESOURCE_FILTERS:
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id refers to the container side, so the object is detached by setting its
		// container to null.
		return eBasicSetContainer(null, featureID, msgs);
	}
	
	/**
	 * The cases repeat the inherited features, then add the two thresholds, boxed because eGet
	 * returns Object.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Ids not listed here fall through to eDynamicGet, which is the only place the resolve
		// flag is used.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StructuralanalysisPackage.ILOCAL_HUB__NAME:
				return getName();
			case StructuralanalysisPackage.ILOCAL_HUB__CATEGORY_PATH:
				return getCategoryPath();
			case StructuralanalysisPackage.ILOCAL_HUB__RESOURCE_TYPE:
				return getResourceType();
			case StructuralanalysisPackage.ILOCAL_HUB__XML_FILE_URL:
				return getXmlFileURL();
			case StructuralanalysisPackage.ILOCAL_HUB__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case StructuralanalysisPackage.ILOCAL_HUB__QUICK:
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case StructuralanalysisPackage.ILOCAL_HUB__RESOURCE_FILTERS:
				return getResourceFilters();
			case StructuralanalysisPackage.ILOCAL_HUB__USER_DEFINED:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case StructuralanalysisPackage.ILOCAL_HUB__META_RULE:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case StructuralanalysisPackage.ILOCAL_HUB__SEVERITY:
				return getSeverity();
			case StructuralanalysisPackage.ILOCAL_HUB__GRAPH_LEVEL:
				return getGraphLevel();
			case StructuralanalysisPackage.ILOCAL_HUB__DEPENDENCIES_THRESHOLD:
				return new Integer(getDependenciesThreshold());
			case StructuralanalysisPackage.ILOCAL_HUB__DEPENDENTS_THRESHOLD:
				return new Integer(getDependentsThreshold());
		}
		return eDynamicGet(eFeature, resolve);
	}
	
	/**
	 * Threshold values arrive boxed; a null or non-Integer value for a threshold fails on the cast
	 * or unboxing.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StructuralanalysisPackage.ILOCAL_HUB__NAME:
				setName((String)newValue);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__QUICK:
				setQuick(((Boolean)newValue).booleanValue());
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__RESOURCE_FILTERS:
				// The old filters are cleared before the new collection is added, so the call
				// replaces the list rather than appending to it.
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__USER_DEFINED:
				setUserDefined(((Boolean)newValue).booleanValue());
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__META_RULE:
				setMetaRule(((Boolean)newValue).booleanValue());
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__SEVERITY:
				setSeverity((ProblemSeverity)newValue);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__DEPENDENCIES_THRESHOLD:
				setDependenciesThreshold(((Integer)newValue).intValue());
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__DEPENDENTS_THRESHOLD:
				setDependentsThreshold(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}
	
	/**
	 * Each case restores the default that the matching eIsSet case compares against, so eIsSet
	 * returns false right after eUnset. For example, quick goes back to true and name goes back to
	 * the literal "default".
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StructuralanalysisPackage.ILOCAL_HUB__NAME:
				setName("default");
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__CATEGORY_PATH:
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__RESOURCE_TYPE:
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__XML_FILE_URL:
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__QUICK:
				setQuick(true);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__RESOURCE_FILTERS:
				getResourceFilters().clear();
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__USER_DEFINED:
				setUserDefined(false);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__META_RULE:
				setMetaRule(false);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__SEVERITY:
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__GRAPH_LEVEL:
				setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__DEPENDENCIES_THRESHOLD:
				setDependenciesThreshold(DEPENDENCIES_THRESHOLD_EDEFAULT);
				return;
			case StructuralanalysisPackage.ILOCAL_HUB__DEPENDENTS_THRESHOLD:
				setDependentsThreshold(DEPENDENTS_THRESHOLD_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}
	
	/**
	 * A feature counts as set when it differs from its default. With the default of 8,
	 * setDependentsThreshold(8) reports unset and 9 reports set. Resource filters count as set
	 * only when the list exists and is not empty.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StructuralanalysisPackage.ILOCAL_HUB__NAME:
				// The null test on the literal can never pass, so name counts as set exactly when
				// it does not equal "default", and that includes a null name.
				return "default" == null ? name != null : !"default".equals(name);
			case StructuralanalysisPackage.ILOCAL_HUB__CATEGORY_PATH:
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case StructuralanalysisPackage.ILOCAL_HUB__RESOURCE_TYPE:
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case StructuralanalysisPackage.ILOCAL_HUB__XML_FILE_URL:
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case StructuralanalysisPackage.ILOCAL_HUB__SUPPORTED_FILE_EXTENSIONS:
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case StructuralanalysisPackage.ILOCAL_HUB__QUICK:
				// The default for quick is true, so quick counts as set only after
				// setQuick(false).
				return !quick;
			case StructuralanalysisPackage.ILOCAL_HUB__RESOURCE_FILTERS:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case StructuralanalysisPackage.ILOCAL_HUB__USER_DEFINED:
				return userDefined;
			case StructuralanalysisPackage.ILOCAL_HUB__META_RULE:
				return metaRule;
			case StructuralanalysisPackage.ILOCAL_HUB__SEVERITY:
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case StructuralanalysisPackage.ILOCAL_HUB__GRAPH_LEVEL:
				return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
			case StructuralanalysisPackage.ILOCAL_HUB__DEPENDENCIES_THRESHOLD:
				return dependenciesThreshold != DEPENDENCIES_THRESHOLD_EDEFAULT;
			case StructuralanalysisPackage.ILOCAL_HUB__DEPENDENTS_THRESHOLD:
				return dependentsThreshold != DEPENDENTS_THRESHOLD_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}
	
	/**
	 * A proxy prints only the inherited text. Otherwise both thresholds are appended, which with
	 * the defaults gives " (dependenciesThreshold: 8, dependentsThreshold: 8)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();
		
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dependenciesThreshold: ");
		result.append(dependenciesThreshold);
		result.append(", dependentsThreshold: ");
		result.append(dependentsThreshold);
		result.append(')');
		return result.toString();
	}
	
	public String getTitle()
	{
		// The message is looked up for this class under the key "NAME" and gets three arguments in
		// order: the graph level, the dependencies threshold and the dependents threshold. The
		// title therefore follows the current settings.
		return RSAPlugin.getDefault().getString( getClass(), "NAME", new Object[] {
				getGraphLevel( ),
				new Integer( getDependenciesThreshold( ) ),
				new Integer( getDependentsThreshold( ) ) } );
	}

	// A hub needs enough distinct incoming and outgoing neighbours.
	public boolean satisfies(Object node, IGraph graph) {
		// The incoming count is compared with the dependencies threshold and the outgoing count
		// with the dependents threshold. The outgoing count is computed only when the incoming
		// test passes. With both thresholds at 8, a node with 8 distinct incoming and 7 distinct
		// outgoing nodes fails.
		return AlgorithmUtils.getDistinctIncomingNodeCount(graph, node) >= getDependenciesThreshold()
				&& AlgorithmUtils.getDistinctOutgoingNodeCount(graph, node) >= getDependentsThreshold(); 
	}

	protected void setMatchingGraph(ISingleObjectPatternMatch match, Object node, IGraph graph)
	{
		// Replaces the parent's one-node subgraph, so the match carries the node's local
		// neighbourhood graph as AlgorithmUtils builds it from the analysed graph.
		match.setMatchingGraph( AlgorithmUtils.getLocalNeighborhoodGraph( node, graph ) );
	}
}
