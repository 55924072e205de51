/*
 * Runs a per-node pattern over a dependency graph. It fetches the graph for the configured graph
 * level and walks its nodes. For every node that satisfies the pattern it builds a match, fills it
 * in and hands it to the engine listener. satisfies is left to subclasses, while createMatch and
 * setMatchingGraph are hooks whose defaults are a factory-made match and a one-node subgraph. The
 * listener drives the loop: it is polled for cancellation before each node, receives one unit of
 * work per visited node, and gets either a match or an error for each node that satisfies the
 * pattern.
 */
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

public class ISingleObjectPatternImpl extends IStructuralPatternImpl implements ISingleObjectPattern {
	
	/**
	 * Each pattern instance owns its own factory, and only createMatch uses it.
	 */
	private StructuralanalysisFactory analysisFactory = new StructuralanalysisFactoryImpl();
	/**
	 * Message key looked up for this class when building a match link fails.
	 */
	private static final String MATCHING_LINK_ERROR = "MATCHING_LINK_ERROR_"; //$NON-NLS-1$

	protected ISingleObjectPatternImpl() {
		super();
	}
	
	protected EClass eStaticClass() {
		return StructuralanalysisPackage.eINSTANCE.getISingleObjectPattern();
	}

	/**
	 * Subclasses must override this. analyzeGraph calls it for every node, so running this class
	 * directly on a non-empty graph throws on the first node.
	 */
	public boolean satisfies(Object node, IGraph graph) {
		throw new UnsupportedOperationException();
	}

	public void analyze(IResource resource, IEngineListener listener)
	{
		// The graph manager is requested with true and the listener, and the graph comes from the
		// level named by getGraphLevel. Changing the graph level therefore changes which graph is
		// analysed.
		IGraph graph = R2AJdtPlugin.getDefault().getGraphManager( true, listener ).getLevel( getGraphLevel() ).getLevelGraph();
		analyzeGraph(graph, listener);
	}

	protected void analyzeGraph(IGraph graph, IEngineListener listener)
	{
		// Cancellation is checked before each node is taken. A node already being processed
		// finishes, and later nodes are not visited. An empty graph produces no satisfies, match
		// or worked calls.
		Iterator nodes = graph.nodes();
		while (nodes.hasNext() && !listener.isCanceled()) 
		{
			Object node = nodes.next();
			if (satisfies(node, graph)) {
				ISingleObjectPatternMatch match = createMatch();
				match.setRuleName( getName() );
				match.setMatchingObject( node );
				// If addMatchLink throws, the matching graph is not set and foundMatch is skipped,
				// so the listener gets an error for this node instead of a match.
				try {
					addMatchLink(match, node);
					setMatchingGraph(match, node, graph);
					listener.foundMatch(match);
				} catch (JavaModelException e)
				{
					// The error text is looked up with this class and MATCHING_LINK_ERROR. The
					// loop then goes on to the next node.
					listener.error( e, RSAPlugin.getDefault().getString( this.getClass(), MATCHING_LINK_ERROR ) );
				}
			}
			// Progress advances by one for every visited node, whether or not it matched, so the
			// total work reported equals the number of nodes visited.
			listener.worked(1);
		}
	}
	
	/**
	 * Subclasses can override this to supply a different match object. The default match comes
	 * from this instance's factory.
	 */
	protected ISingleObjectPatternMatch createMatch()
	{
		return analysisFactory.createISingleObjectPatternMatch();
	}
	
	/**
	 * The default is a fresh graph holding only the matched node, with its node type copied from
	 * the source graph and no edges.
	 */
	protected void setMatchingGraph(ISingleObjectPatternMatch match, Object node, IGraph graph)
	{	
		MutableGraph subGraph = new MutableGraph( 1 );
		subGraph.addNode(node,graph.getNodeType(node));
		match.setMatchingGraph( subGraph );
	}
	
	/**
	 * Only the resource filters are removed through the inverse list; other feature ids go to
	 * dynamic handling.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__RESOURCE_FILTERS:
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id refers to the container side, so this path detaches the object by setting
		// its container to null.
		return eBasicSetContainer(null, featureID, msgs);
	}
	
	/**
	 * Subclasses extend this switch with the features they add.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Ids not listed here fall through to eDynamicGet, which is the only place resolve is
		// used.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__NAME:
				return getName();
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__CATEGORY_PATH:
				return getCategoryPath();
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__RESOURCE_TYPE:
				return getResourceType();
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__XML_FILE_URL:
				return getXmlFileURL();
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__QUICK:
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__RESOURCE_FILTERS:
				return getResourceFilters();
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__USER_DEFINED:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__META_RULE:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__SEVERITY:
				return getSeverity();
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__GRAPH_LEVEL:
				return getGraphLevel();
		}
		return eDynamicGet(eFeature, resolve);
	}
	
	/**
	 * Each case casts newValue to the feature's type, so a value of the wrong type throws
	 * ClassCastException. The boolean features also fail on null when unboxed. The resource filter
	 * case clears the list before addAll, so it replaces the list rather than appending.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__NAME:
				setName((String)newValue);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__QUICK:
				setQuick(((Boolean)newValue).booleanValue());
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__RESOURCE_FILTERS:
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__USER_DEFINED:
				setUserDefined(((Boolean)newValue).booleanValue());
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__META_RULE:
				setMetaRule(((Boolean)newValue).booleanValue());
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__SEVERITY:
				setSeverity((ProblemSeverity)newValue);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}
	
	/**
	 * Each case restores the default that eIsSet compares against, so eIsSet returns false after
	 * eUnset. For example, quick returns to true and name returns to "default".
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__NAME:
				setName("default");
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__CATEGORY_PATH:
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__RESOURCE_TYPE:
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__XML_FILE_URL:
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__QUICK:
				setQuick(true);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__RESOURCE_FILTERS:
				getResourceFilters().clear();
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__USER_DEFINED:
				setUserDefined(false);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__META_RULE:
				setMetaRule(false);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__SEVERITY:
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__GRAPH_LEVEL:
				setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}
	
	/**
	 * A feature is set when it differs from its default. Quick counts as set only when it is
	 * false, userDefined and metaRule only when they are true, and resource filters only when the
	 * list is non-null and non-empty.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__NAME:
				return "default" == null ? name != null : !"default".equals(name);
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__CATEGORY_PATH:
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__RESOURCE_TYPE:
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__XML_FILE_URL:
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__SUPPORTED_FILE_EXTENSIONS:
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__QUICK:
				return !quick;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__RESOURCE_FILTERS:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__USER_DEFINED:
				return userDefined;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__META_RULE:
				return metaRule;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__SEVERITY:
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN__GRAPH_LEVEL:
				return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
		}
		return eDynamicIsSet(eFeature);
	}

}
