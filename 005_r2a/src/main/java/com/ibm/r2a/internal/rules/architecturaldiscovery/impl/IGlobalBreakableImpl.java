package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalBreakable;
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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>IGlobal Breakable</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.impl.IGlobalBreakableImpl#getPercentDependenciesThreshold <em>Percent Dependencies Threshold</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class IGlobalBreakableImpl extends ISingleObjectPatternImpl implements IGlobalBreakable {

	/**
	 * The default value of the '{@link #getPercentDependenciesThreshold() <em>Percent Dependencies Threshold</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPercentDependenciesThreshold()
	 * @generated
	 * @ordered
	 */
	protected static final int PERCENT_DEPENDENCIES_THRESHOLD_EDEFAULT = 10;

	/**
	 * The cached value of the '{@link #getPercentDependenciesThreshold() <em>Percent Dependencies Threshold</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPercentDependenciesThreshold()
	 * @generated
	 * @ordered
	 */
	protected int percentDependenciesThreshold = PERCENT_DEPENDENCIES_THRESHOLD_EDEFAULT;
	
	/**
	 * The global analysis of the level graph, computed in {@link #analyze(IResource, IEngineListener)}.
	 */
	private IGlobalAnalaysis globalAnalysis = null;

	/**
	 * Runs the rule on the graph of this rule's graph level.
	 * <p>
	 *     The graph is retrieved from the graph manager using the graph level property of this rule,
	 *     its global analysis is computed and the graph is then passed to the analyze graph method.
	 * </p>
	 * 
	 * @see #analyzeGraph(IGraph, IEngineListener)
	 */
	public void analyze(IResource resource, IEngineListener listener) {
		MergedAutoEdgeGraph inputGraph = R2AJdtPlugin.getDefault().getGraphManager(true, listener)
			.getLevel(getGraphLevel()).getLevelGraph();
		
		// Get Dependency Analysis
		globalAnalysis = StructuralAnalysisGraphUtils.getGlobalAnalysis(inputGraph, listener);
		
		analyzeGraph(inputGraph, listener);
	}
	
	/**
	 * Returns the display title of the rule, formatted with the graph level and the threshold.
	 * 
	 * @return the name of the rule to be displayed to the user
	 */

	public String getTitle() {
		return RSAPlugin.getDefault().getString(getClass(), "NAME",//$NON-NLS-1$
			new Object[] { getGraphLevel(), new Integer( getPercentDependenciesThreshold())} );
	}
	
	/**
	 * Returns true if the percentage of dependencies of the vertex, taken from the global analysis,
	 * reaches the percent dependencies threshold.
	 */
	public boolean satisfies(Object vertex, IGraph graph) { 
		// Get a global view of the dependencies
			return globalAnalysis.getDependenciesPercent(vertex) >= getPercentDependenciesThreshold();
	}
	
	/**
	 * Sets the global input graph of the vertex as the matching graph of the match.
	 */
	protected void setMatchingGraph(ISingleObjectPatternMatch match, Object vertex, IGraph graph) {
		IGraph matchingGraph = AlgorithmUtils.getGlobalInputGraph(vertex, graph);
		match.setMatchingGraph( matchingGraph );
	}


	protected IGlobalBreakableImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ArchitecturaldiscoveryPackage.eINSTANCE.getIGlobalBreakable();
	}

	public int getPercentDependenciesThreshold() {
		return percentDependenciesThreshold;
	}

	public void setPercentDependenciesThreshold(int newPercentDependenciesThreshold) {
		int oldPercentDependenciesThreshold = percentDependenciesThreshold;
		percentDependenciesThreshold = newPercentDependenciesThreshold;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__PERCENT_DEPENDENCIES_THRESHOLD, oldPercentDependenciesThreshold, percentDependenciesThreshold));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__RESOURCE_FILTERS:
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__NAME:
				return getName();
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__CATEGORY_PATH:
				return getCategoryPath();
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__RESOURCE_TYPE:
				return getResourceType();
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__XML_FILE_URL:
				return getXmlFileURL();
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__QUICK:
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__RESOURCE_FILTERS:
				return getResourceFilters();
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__USER_DEFINED:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__META_RULE:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__SEVERITY:
				return getSeverity();
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__GRAPH_LEVEL:
				return getGraphLevel();
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__PERCENT_DEPENDENCIES_THRESHOLD:
				return new Integer(getPercentDependenciesThreshold());
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__NAME:
				setName((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__QUICK:
				setQuick(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__RESOURCE_FILTERS:
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__USER_DEFINED:
				setUserDefined(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__META_RULE:
				setMetaRule(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__SEVERITY:
				setSeverity((ProblemSeverity)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__PERCENT_DEPENDENCIES_THRESHOLD:
				setPercentDependenciesThreshold(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__NAME:
				setName("default");
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__CATEGORY_PATH:
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__RESOURCE_TYPE:
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__XML_FILE_URL:
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__QUICK:
				setQuick(true);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__RESOURCE_FILTERS:
				getResourceFilters().clear();
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__USER_DEFINED:
				setUserDefined(false);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__META_RULE:
				setMetaRule(false);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__SEVERITY:
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__GRAPH_LEVEL:
				setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__PERCENT_DEPENDENCIES_THRESHOLD:
				setPercentDependenciesThreshold(PERCENT_DEPENDENCIES_THRESHOLD_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__NAME:
				return !"default".equals(name);
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__CATEGORY_PATH:
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__RESOURCE_TYPE:
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__XML_FILE_URL:
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__SUPPORTED_FILE_EXTENSIONS:
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__QUICK:
				return !quick;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__RESOURCE_FILTERS:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__USER_DEFINED:
				return userDefined;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__META_RULE:
				return metaRule;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__SEVERITY:
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__GRAPH_LEVEL:
				return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
			case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE__PERCENT_DEPENDENCIES_THRESHOLD:
				return percentDependenciesThreshold != PERCENT_DEPENDENCIES_THRESHOLD_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (percentDependenciesThreshold: "); //$NON-NLS-1$
		result.append(percentDependenciesThreshold);
		result.append(')');
		return result.toString();
	}

} //IGlobalBreakableImpl
