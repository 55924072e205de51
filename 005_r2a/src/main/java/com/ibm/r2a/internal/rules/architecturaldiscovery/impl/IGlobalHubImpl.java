package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalHub;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralPatternImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.util.StructuralAnalysisGraphUtils;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.algorithm.IGlobalAnalaysis;
import com.ibm.r2a.internal.util.graph.algorithm.impl.AlgorithmUtils;
import com.ibm.r2a.internal.util.graph.impl.MergedAutoEdgeGraph;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import java.net.URL;
import java.util.Collection;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>IGlobal Hub</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>
 * {@link com.ibm.r2a.internal.rules.architecturaldiscovery.impl.IGlobalHubImpl#getPercentDependentsThreshold
 * <em>Percent Dependents Threshold</em>}</li>
 * <li>
 * {@link com.ibm.r2a.internal.rules.architecturaldiscovery.impl.IGlobalHubImpl#getPercentDependenciesThreshold
 * <em>Percent Dependencies Threshold</em>}</li>
 * </ul>
 * </p>
 */
public class IGlobalHubImpl extends ISingleObjectPatternImpl
		implements
			IGlobalHub {
	/**
	 * The default value of the '{@link #getPercentDependentsThreshold()
	 * <em>Percent Dependents Threshold</em>}' attribute.
	 *
	 * @see #getPercentDependentsThreshold()
	 */
	protected static final int PERCENT_DEPENDENTS_THRESHOLD_EDEFAULT = 15;

	/**
	 * The cached value of the '{@link #getPercentDependentsThreshold()
	 * <em>Percent Dependents Threshold</em>}' attribute.
	 *
	 * @see #getPercentDependentsThreshold()
	 */
	protected int percentDependentsThreshold = PERCENT_DEPENDENTS_THRESHOLD_EDEFAULT;

	/**
	 * The default value of the '{@link #getPercentDependenciesThreshold()
	 * <em>Percent Dependencies Threshold</em>}' attribute.
	 *
	 * @see #getPercentDependenciesThreshold()
	 */
	protected static final int PERCENT_DEPENDENCIES_THRESHOLD_EDEFAULT = 15;

	/**
	 * The cached value of the '{@link #getPercentDependenciesThreshold()
	 * <em>Percent Dependencies Threshold</em>}' attribute.
	 *
	 * @see #getPercentDependenciesThreshold()
	 */
	protected int percentDependenciesThreshold = PERCENT_DEPENDENCIES_THRESHOLD_EDEFAULT;

	/**
	 * The global analysis of this global hub pattern
	 */
	private IGlobalAnalaysis globalAnalysis = null;

	/**
	 * Builds the global analysis for the current level graph before matching starts. satisfies()
	 * reads globalAnalysis and has no null check, so calling it before this method has run would
	 * throw a NullPointerException.
	 */
	public void analyze(final IResource resouce, final IEngineListener listener){
		// acquire the graph
		final MergedAutoEdgeGraph graph = R2AJdtPlugin.getDefault()
				.getGraphManager(true,listener).getLevel(getGraphLevel()).getLevelGraph();

		// init the global analysis before matching, as it is needed during match time
		globalAnalysis = StructuralAnalysisGraphUtils.getGlobalAnalysis(graph, listener);

		// run the engine
		analyzeGraph(graph, listener);
	}

	/**
	 * The message arguments are given in this order: graph level, then the dependencies threshold,
	 * then the dependents threshold. The resource string's placeholders depend on that order.
	 */
	public String getTitle() {
		return RSAPlugin.getDefault().getString(getClass(), "NAME",
			new Object[] {getGraphLevel(), new Integer(getPercentDependenciesThreshold()), new Integer(getPercentDependentsThreshold())});
	}

	// an object is a global hub when both its dependencies and dependents percentages reach the thresholds
	public boolean satisfies(final Object object, final IGraph graph) {

		// Both percentages must reach their thresholds, and the comparison is inclusive. With both
		// thresholds at the default of 15, an object at 15% dependencies and 20% dependents
		// matches, while one at 14% dependencies does not, whatever its dependents share.
		return (globalAnalysis.getDependenciesPercent(object) >= getPercentDependenciesThreshold() &&
				globalAnalysis.getDependentsPercent(object) >= getPercentDependentsThreshold());
	}

	protected void setMatchingGraph(final ISingleObjectPatternMatch match, final Object object,
			final IGraph graph) {
		// The match carries the object's global neighborhood in the whole graph, not just the
		// object itself, so the reported subgraph shows the hub's links.
		match.setMatchingGraph(AlgorithmUtils.getGlobalNeighborhoodGraph(object, graph));
	}

	protected IGlobalHubImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ArchitecturaldiscoveryPackage.eINSTANCE.getIGlobalHub();
	}

	public int getPercentDependentsThreshold() {
		return percentDependentsThreshold;
	}

	/**
	 * Uses the same feature ID as eGet, eSet, eUnset and eIsSet. Listeners are
	 * notified only when notification is required, and they get both the old and the new value.
	 */
	public void setPercentDependentsThreshold(int newPercentDependentsThreshold) {
		int oldPercentDependentsThreshold = percentDependentsThreshold;
		percentDependentsThreshold = newPercentDependentsThreshold;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ArchitecturaldiscoveryPackage.IGLOBAL_HUB__PERCENT_DEPENDENTS_THRESHOLD,
					oldPercentDependentsThreshold, percentDependentsThreshold));
	}

	public int getPercentDependenciesThreshold() {
		return percentDependenciesThreshold;
	}

	public void setPercentDependenciesThreshold(int newPercentDependenciesThreshold) {
		int oldPercentDependenciesThreshold = percentDependenciesThreshold;
		percentDependenciesThreshold = newPercentDependenciesThreshold;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ArchitecturaldiscoveryPackage.IGLOBAL_HUB__PERCENT_DEPENDENCIES_THRESHOLD,
					oldPercentDependenciesThreshold, percentDependenciesThreshold));
	}

	/**
	 * Only resource filters are handled as an inverse reference here. A negative feature ID
	 * means the container link itself, so the container is cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__RESOURCE_FILTERS : // resource filters
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd,
						msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The inherited features come first, then this class's two thresholds. The ints are
	 * boxed because reflective access returns Object.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__NAME : // name
				return getName();
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__CATEGORY_PATH : // category path
				return getCategoryPath();
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__RESOURCE_TYPE : // resource type
				return getResourceType();
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__XML_FILE_URL : // xml file URL
				return getXmlFileURL();
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__SUPPORTED_FILE_EXTENSIONS : // supported file extensions
				return getSupportedFileExtensions();
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__QUICK : // quick
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__RESOURCE_FILTERS : // resource filters
				return getResourceFilters();
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__USER_DEFINED : // user defined
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__META_RULE : // meta rule
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__SEVERITY : // severity
				return getSeverity();
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__GRAPH_LEVEL : // graph level
				return getGraphLevel();
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__PERCENT_DEPENDENTS_THRESHOLD : // percent dependents threshold
				return new Integer(getPercentDependentsThreshold());
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__PERCENT_DEPENDENCIES_THRESHOLD : // percent dependencies threshold
				return new Integer(getPercentDependenciesThreshold());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * eSet casts newValue to the feature's type, so a value of the wrong type throws
	 * ClassCastException. A null passed for an int or boolean feature throws NullPointerException
	 * when it is unboxed.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__NAME : // name
				setName((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__CATEGORY_PATH : // category path
				setCategoryPath((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__RESOURCE_TYPE : // resource type
				setResourceType((ResourceType)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__XML_FILE_URL : // xml file URL
				setXmlFileURL((URL)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__SUPPORTED_FILE_EXTENSIONS : // supported file extensions
				setSupportedFileExtensions((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__QUICK : // quick
				setQuick(((Boolean)newValue).booleanValue());
				return;
			// Resource filters are replaced as a whole by clearing the list and then adding the
			// new collection, not by swapping in a new list.
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__RESOURCE_FILTERS : // resource filters
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__USER_DEFINED : // user defined
				setUserDefined(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__META_RULE : // meta rule
				setMetaRule(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__SEVERITY : // severity
				setSeverity((ProblemSeverity)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__GRAPH_LEVEL : // graph level
				setGraphLevel((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__PERCENT_DEPENDENTS_THRESHOLD : // percent dependents threshold
				setPercentDependentsThreshold(((Integer)newValue).intValue());
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__PERCENT_DEPENDENCIES_THRESHOLD : // percent dependencies threshold
				setPercentDependenciesThreshold(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * eUnset restores each feature's default, and these defaults must agree with the comparisons
	 * in eIsSet. For example, unsetting a threshold sets it back to 15, and eIsSet then reports
	 * false.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__NAME : // name
				setName("default");
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__CATEGORY_PATH : // category path
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__RESOURCE_TYPE : // resource type
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__XML_FILE_URL : // xml file URL
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__SUPPORTED_FILE_EXTENSIONS : // supported file extensions
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__QUICK : // quick
				setQuick(true);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__RESOURCE_FILTERS : // resource filters
				getResourceFilters().clear();
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__USER_DEFINED : // user defined
				setUserDefined(false);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__META_RULE : // meta rule
				setMetaRule(false);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__SEVERITY : // severity
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__GRAPH_LEVEL : // graph level
				setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__PERCENT_DEPENDENTS_THRESHOLD : // percent dependents threshold
				setPercentDependentsThreshold(PERCENT_DEPENDENTS_THRESHOLD_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__PERCENT_DEPENDENCIES_THRESHOLD : // percent dependencies threshold
				setPercentDependenciesThreshold(PERCENT_DEPENDENCIES_THRESHOLD_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set only when its value differs from its default. A threshold explicitly
	 * set to 15 therefore still reports as unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__NAME : // name
				return !"default".equals(name);
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__CATEGORY_PATH : // category path
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT
					.equals(categoryPath);
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__RESOURCE_TYPE : // resource type
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__XML_FILE_URL : // xml file URL
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT
					.equals(xmlFileURL);
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__SUPPORTED_FILE_EXTENSIONS : // supported file extensions
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null
						: !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__QUICK : // quick
				return !quick;
			// An empty filter list counts as unset, the same as a null one.
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__RESOURCE_FILTERS : // resource filters
				return resourceFilters != null && !resourceFilters.isEmpty();
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__USER_DEFINED : // user defined
				return userDefined;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__META_RULE : // meta rule
				return metaRule;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__SEVERITY : // severity
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__GRAPH_LEVEL : // graph level
				return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT
					.equals(graphLevel);
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__PERCENT_DEPENDENTS_THRESHOLD : // percent dependents threshold
				return percentDependentsThreshold != PERCENT_DEPENDENTS_THRESHOLD_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IGLOBAL_HUB__PERCENT_DEPENDENCIES_THRESHOLD : // percent dependencies threshold
				return percentDependenciesThreshold != PERCENT_DEPENDENCIES_THRESHOLD_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the base description, because their attributes are not loaded.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (percentDependentsThreshold: ");
		result.append(percentDependentsThreshold);
		result.append(", percentDependenciesThreshold: ");
		result.append(percentDependenciesThreshold);
		result.append(')');
		return result.toString();
	}

} //IGlobalHubImpl
