/*
 * Detects dependency tangles. The analysis fetches the merged graph for the rule's graph level
 * from the JDT plugin's graph manager, splits it into connected components, and reports every
 * component with more than one node as a tangle match. Each match records the rule name, the
 * component and its underlying graph, and gets one link per node through the inherited
 * addMatchLink. The match is then passed to the engine listener. Progress is reported as one unit
 * once the components are computed and one unit per component visited, and the loop stops once the
 * listener reports cancellation.
 */
package com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl;

import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangle;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangleMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage;
import com.ibm.r2a.internal.util.graph.IConnectedComponent;
import com.ibm.r2a.internal.util.graph.algorithm.impl.ConnectedComponents;
import com.ibm.r2a.internal.util.graph.impl.MergedAutoEdgeGraph;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Inherits the graph level attribute, link creation and the root resource type from the structural
 * pattern base.
 */
public class ITangleImpl extends IStructuralPatternImpl implements ITangle {

	/**
	 * The title is this class's localized NAME string, formatted with the graph level as its only
	 * argument, so instances with different levels get different titles.
	 */
	public String getTitle() {
		return RSAPlugin.getDefault().getString(this.getClass(), "NAME", new Object[] {getGraphLevel()});
	}
	
	/**
	 * The level graph is chosen by this rule's graph level attribute, and the component search
	 * runs over that whole graph.
	 */
	public void analyze(IResource project, IEngineListener engineListener) {
		MergedAutoEdgeGraph graph = R2AJdtPlugin.getDefault().getGraphManager(true, engineListener)
				.getLevel(getGraphLevel()).getLevelGraph();
		// The start and finish subtask messages bracket the component computation, which runs
		// before any cancellation check.
		engineListener.subTask(RSAPlugin.getDefault().getString(this.getClass(), "TANGLE_START_MESSAGE"));
		IConnectedComponent[] cc = ConnectedComponents.connectedComponents(graph);
		engineListener.subTask(RSAPlugin.getDefault().getString(this.getClass(), "TANGLE_FINISHED_MESSAGE"));
		// One unit covers computing the components, then each visited component adds one more. A
		// graph with 5 components therefore reports 6 units if the run is not canceled.
		engineListener.worked(1);
		// Cancellation is checked before each component. Matches already handed to the listener
		// stay reported.
		for (int i = 0; i < cc.length && !engineListener.isCanceled(); i++)
		{
			// For example, with components of 1, 1 and 4 nodes, only the third passes isTangle and
			// yields a match with up to 4 links.
			if (isTangle(cc[i])) {
				// Each match is created through a new factory instance.
				ITangleMatch match = new StructuralanalysisFactoryImpl().createITangleMatch();
				match.setRuleName(this.getName());
				match.setConnectedComponent(cc[i]);
				// Each node of the component graph goes to addMatchLink, which builds links for
				// IType and IPackageFragment nodes.
				Iterator iterator = cc[i].getUnderlyingGraph().nodes();
				while (iterator.hasNext()) {
					try {
						addMatchLink(match, iterator.next());
						// This runs after the link is added, so it only executes on a pass where
						// addMatchLink did not throw. Every pass sets the same component graph.
						match.setMatchingGraph(cc[i].getUnderlyingGraph());
					} catch (JavaModelException e) {
						// A node whose lookup fails is reported to the listener and skipped. The
						// remaining nodes still get links, and the match is still reported.
						engineListener.error(e, RSAPlugin.getDefault().getString(this.getClass(), "MATCHING_LINK_ERROR_"));
					}
				}
				// The match is delivered even when some of its links failed, with only the links
				// that were built successfully.
				engineListener.foundMatch(match);
			}
			// Progress advances for every visited component, whether or not it was a tangle.
			engineListener.worked(1);
		}
	}
	
	private static final String MATCHING_LINK_ERROR = "MATCHING_LINK_ERROR_";
	
	// A connected component with more than one node is a dependency tangle.
	private boolean isTangle(IConnectedComponent cc) {
		return cc.getUnderlyingGraph().getNodeCount() > 1;
	}
	
	protected ITangleImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		// Supplies the EClass whose feature IDs the ITANGLE constants below must match.
		return StructuralanalysisPackage.eINSTANCE.getITangle();
	}

	/**
	 * Reflective methods repeat the IStructuralPatternImpl mapping exactly.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case StructuralanalysisPackage.ITANGLE__RESOURCE_FILTERS:
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case StructuralanalysisPackage.ITANGLE__NAME:
				return getName();
			case StructuralanalysisPackage.ITANGLE__CATEGORY_PATH:
				return getCategoryPath();
			case StructuralanalysisPackage.ITANGLE__RESOURCE_TYPE:
				return getResourceType();
			case StructuralanalysisPackage.ITANGLE__XML_FILE_URL:
				return getXmlFileURL();
			case StructuralanalysisPackage.ITANGLE__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case StructuralanalysisPackage.ITANGLE__QUICK:
				return isQuick()?Boolean.TRUE:Boolean.FALSE;
			case StructuralanalysisPackage.ITANGLE__RESOURCE_FILTERS:
				return getResourceFilters();
			case StructuralanalysisPackage.ITANGLE__USER_DEFINED:
				return isUserDefined()?Boolean.TRUE:Boolean.FALSE;
			case StructuralanalysisPackage.ITANGLE__META_RULE:
				return isMetaRule()?Boolean.TRUE:Boolean.FALSE;
			case StructuralanalysisPackage.ITANGLE__SEVERITY:
				return getSeverity();
			case StructuralanalysisPackage.ITANGLE__GRAPH_LEVEL:
				return getGraphLevel();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case StructuralanalysisPackage.ITANGLE__NAME:
				setName((String)newValue);
				return;
			case StructuralanalysisPackage.ITANGLE__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case StructuralanalysisPackage.ITANGLE__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case StructuralanalysisPackage.ITANGLE__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case StructuralanalysisPackage.ITANGLE__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case StructuralanalysisPackage.ITANGLE__QUICK:
				setQuick((Boolean)newValue);
				return;
			case StructuralanalysisPackage.ITANGLE__RESOURCE_FILTERS:
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case StructuralanalysisPackage.ITANGLE__USER_DEFINED:
				setUserDefined((Boolean)newValue);
				return;
			case StructuralanalysisPackage.ITANGLE__META_RULE:
				setMetaRule((Boolean)newValue);
				return;
			case StructuralanalysisPackage.ITANGLE__SEVERITY:
				setSeverity((ProblemSeverity)newValue);
				return;
			case StructuralanalysisPackage.ITANGLE__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case StructuralanalysisPackage.ITANGLE__NAME:
				// The name resets to the literal "default", the same string that the eIsSet test
				// further down compares against.
				setName("default");
				return;
			case StructuralanalysisPackage.ITANGLE__CATEGORY_PATH:
				setCategoryPath(CATEGORY_PATH_EDEFAULT);
				return;
			case StructuralanalysisPackage.ITANGLE__RESOURCE_TYPE:
				setResourceType(RESOURCE_TYPE_EDEFAULT);
				return;
			case StructuralanalysisPackage.ITANGLE__XML_FILE_URL:
				setXmlFileURL(XML_FILE_URL_EDEFAULT);
				return;
			case StructuralanalysisPackage.ITANGLE__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case StructuralanalysisPackage.ITANGLE__QUICK:
				setQuick(true);
				return;
			case StructuralanalysisPackage.ITANGLE__RESOURCE_FILTERS:
				getResourceFilters().clear();
				return;
			case StructuralanalysisPackage.ITANGLE__USER_DEFINED:
				setUserDefined(false);
				return;
			case StructuralanalysisPackage.ITANGLE__META_RULE:
				setMetaRule(false);
				return;
			case StructuralanalysisPackage.ITANGLE__SEVERITY:
				setSeverity(SEVERITY_EDEFAULT);
				return;
			case StructuralanalysisPackage.ITANGLE__GRAPH_LEVEL:
				setGraphLevel(GRAPH_LEVEL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case StructuralanalysisPackage.ITANGLE__NAME:
				// Any name other than "default", including null, counts as set.
				return !"default".equals(name);
			case StructuralanalysisPackage.ITANGLE__CATEGORY_PATH:
				return CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case StructuralanalysisPackage.ITANGLE__RESOURCE_TYPE:
				return resourceType != RESOURCE_TYPE_EDEFAULT;
			case StructuralanalysisPackage.ITANGLE__XML_FILE_URL:
				return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case StructuralanalysisPackage.ITANGLE__SUPPORTED_FILE_EXTENSIONS:
				return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case StructuralanalysisPackage.ITANGLE__QUICK:
				return quick != true;
			case StructuralanalysisPackage.ITANGLE__RESOURCE_FILTERS:
				// A missing list and an empty list both count as unset.
				return resourceFilters != null && !resourceFilters.isEmpty();
			case StructuralanalysisPackage.ITANGLE__USER_DEFINED:
				return userDefined;
			case StructuralanalysisPackage.ITANGLE__META_RULE:
				return metaRule;
			case StructuralanalysisPackage.ITANGLE__SEVERITY:
				return severity != SEVERITY_EDEFAULT;
			case StructuralanalysisPackage.ITANGLE__GRAPH_LEVEL:
				// The graph level counts as set only when it is non-null, because its default is
				// null.
				return GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
		}
		return eDynamicIsSet(eFeature);
	}

}
