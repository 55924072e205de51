package com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl;

import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisFactory;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.impl.MutableGraph;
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
 * Base for patterns that test each node of a level graph on its own; subclasses supply the test by
 * overriding satisfies.
 */
public class ISingleObjectPatternImpl extends IStructuralPatternImpl implements ISingleObjectPattern {
	
	private StructuralanalysisFactory analysisFactory = new StructuralanalysisFactoryImpl();
	private static final String MATCHING_LINK_ERROR = "MATCHING_LINK_ERROR_"; //$NON-NLS-1$

	protected ISingleObjectPatternImpl() {
		super();
	}
	
	protected EClass eStaticClass() {
		return StructuralanalysisPackage.eINSTANCE.getISingleObjectPattern();
	}

	/**
	 * Has no test of its own; running analyze on this class without an override throws as soon as
	 * the graph has a node.
	 */
	public boolean satisfies(Object node, IGraph graph) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Takes the level graph named by getGraphLevel from the shared graph manager; the resource
	 * argument plays no part in choosing it.
	 */
	public void analyze(IResource resource, IEngineListener listener)
	{
		IGraph graph = R2AJdtPlugin.getDefault().getGraphManager( true, listener ).getLevel( getGraphLevel() ).getLevelGraph();
		analyzeGraph(graph, listener);
	}

	/**
	 * Cancellation is checked before each node, so a cancel stops the scan between nodes and never
	 * in the middle of one.
	 */
	protected void analyzeGraph(IGraph graph, IEngineListener listener)
	{
		Iterator nodes = graph.nodes();
		while (nodes.hasNext() && !listener.isCanceled()) 
		{
			// The match is filled with rule name and node before the link and graph are added, so
			// everything is in place when the listener receives it.
			Object node = nodes.next();
			if (satisfies(node, graph)) {
				ISingleObjectPatternMatch match = createMatch();
				match.setRuleName( getName() );
				match.setMatchingObject( node );
				// A JavaModelException from the link or the subgraph is reported as an error, and
				// that node's match is never passed to the listener.
				try {
					addMatchLink(match, node);
					setMatchingGraph(match, node, graph);
					listener.foundMatch(match);
				} catch (JavaModelException e)
				{
					listener.error( e, RSAPlugin.getDefault().getString( this.getClass(), MATCHING_LINK_ERROR ) );
				}
			}
			// Progress advances by one for every node visited, whether or not it matched or
			// failed.
			listener.worked(1);
		}
	}
	
	protected ISingleObjectPatternMatch createMatch()
	{
		return analysisFactory.createISingleObjectPatternMatch();
	}
	
	/**
	 * Default matching graph holds only the matched node, keeping its node type from the source
	 * graph.
	 */
	protected void setMatchingGraph(ISingleObjectPatternMatch match, Object node, IGraph graph)
	{	
		MutableGraph subGraph = new MutableGraph( 1 );
		subGraph.addNode(node,graph.getNodeType(node));
		match.setMatchingGraph( subGraph );
	}
	
	/**
	 * Only the resource filters (feature 6) are removed through the inverse list; other feature
	 * ids go to dynamic handling.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 6:
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}
	
	/**
	 * Feature ids 0 to 10 must match the order the package assigns; subclasses extend this switch
	 * from 11 upward.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getCategoryPath();
			case 2:
				return getResourceType();
			case 3:
				return getXmlFileURL();
			case 4:
				return getSupportedFileExtensions();
			case 5:
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return getResourceFilters();
			case 7:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case 9:
				return getSeverity();
			case 10:
				return getGraphLevel();
		}
		return eDynamicGet(eFeature, resolve);
	}
	
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setCategoryPath((String[])newValue);
				return;
			case 2:
				setResourceType((ResourceType)newValue);
				return;
			case 3:
				setXmlFileURL((URL)newValue);
				return;
			case 4:
				setSupportedFileExtensions((String[])newValue);
				return;
			case 5:
				setQuick(((Boolean)newValue).booleanValue());
				return;
			case 6:
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case 7:
				setUserDefined(((Boolean)newValue).booleanValue());
				return;
			case 8:
				setMetaRule(((Boolean)newValue).booleanValue());
				return;
			case 9:
				setSeverity((ProblemSeverity)newValue);
				return;
			case 10:
				setGraphLevel((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}
	
	/**
	 * Unsetting the name restores the literal "default" and unsetting quick restores true, so
	 * eIsSet compares against those same values.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName("default");
				return;
			case 1:
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case 2:
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case 3:
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case 4:
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case 5:
				setQuick(true);
				return;
			case 6:
				getResourceFilters().clear();
				return;
			case 7:
				setUserDefined(false);
				return;
			case 8:
				setMetaRule(false);
				return;
			case 9:
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case 10:
				setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}
	
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return "default" == null ? name != null : !"default".equals(name);
			case 1:
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case 2:
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case 3:
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case 4:
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case 5:
				return !quick;
			case 6:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case 7:
				return userDefined;
			case 8:
				return metaRule;
			case 9:
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case 10:
				return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
		}
		return eDynamicIsSet(eFeature);
	}

}
