/*
 * Defines a rule that reports dependency edges between a from end and a to end as matches. analyze
 * fetches the graph for the rule's graph level, collects every directed edge between getFrom() and
 * getTo(), and hands each edge to setMatches. setMatches builds each match in a fixed order:
 * setBasicInfo stores the rule name, level and edge, setGraph reads that edge back to build a
 * one-edge matching graph, then links are attached and the match goes to the listener. The
 * remaining methods are the reflective get, set, unset and is-set dispatch for the rule's
 * features.
 */
package com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl;

import com.ibm.r2a.internal.engine.EngineFactory;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.EngineFactoryImpl;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.jdt.ResourceEdge;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolFactory;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroduced;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroducedMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralPatternImpl;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.algorithm.impl.AlgorithmUtils;
import com.ibm.r2a.internal.util.graph.impl.MergedAutoEdgeGraph;
import com.ibm.r2a.internal.util.graph.impl.MutableGraph;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import java.net.URL;
import java.util.Collection;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.JavaModelException;

public class IDependencyIntroducedImpl extends IStructuralPatternImpl implements IDependencyIntroduced {
  /**
   * Key passed with this class to RSAPlugin.getString to fetch the message reported when resolving
   * a match link throws JavaModelException.
   */
  private static final String MATCHING_LINK_ERROR = "MATCHING_LINK_ERROR_"; //$NON-NLS-1$

  /**
   * The graph manager is requested with true and the listener, and the graph for this rule's level
   * is taken from it. getFrom and getTo throw UnsupportedOperationException in this class, so
   * analyze only gets past edge collection where a subclass overrides them.
   */
  public void analyze(IResource resource, IEngineListener listener) {
	
	MergedAutoEdgeGraph graph = R2AJdtPlugin.getDefault().getGraphManager(true, listener).getLevel(getGraphLevel()).getLevelGraph();
		
	// The false flag is handed to AlgorithmUtils.allDirectedEdges as given; an empty result means
	// the loop reports nothing.
	IEdge [] relevantEdges = AlgorithmUtils.allDirectedEdges( graph, getFrom(), getTo(), false);
	
	for( IEdge edge : relevantEdges )
	setMatches(edge, graph, listener);
  }

  protected IDependencyIntroducedMatch createMatch() {
	return controlFactory.createIDependencyIntroducedMatch();
  }
  
  /**
   * A ResourceEdge yields one match per source location, each with a single link built from that
   * location, so an edge seen at three places yields three matches and an edge with no locations
   * yields none. Any other edge yields one match linked to its from and to nodes, and it is
   * reported only if both links resolve.
   */
  protected void setMatches(IEdge edge, IGraph graph, IEngineListener listener) {
	IDependencyIntroducedMatch match = null;
	boolean foundAllLinks = true;
	if(edge instanceof ResourceEdge){
	  ResourceEdge.Location[] locations = ((ResourceEdge)edge).getLocations();
	  for( int i=0; i<locations.length; i++ ) {
		// A fresh match is created on each pass so the reported matches share no links.
		match = createMatch();
		setBasicInfo(match, edge);
		// setGraph must run after setBasicInfo because it reads the edge through match.getEdge().
		setGraph(match, graph, listener);
		setMatchLinks(match, locations[i]);
		listener.foundMatch( match );
	  }
	}else{
	  match = createMatch();
	  setBasicInfo(match, edge);
	  setGraph(match, graph, listener);
		try {
		  // addMatchLink is inherited; if either call throws JavaModelException the error goes to
		  // the listener and the match is dropped, though a link added by the first call stays on
		  // the discarded match.
		  addMatchLink(match, match.getEdge().getFrom());
		  addMatchLink(match, match.getEdge().getTo());
		} catch (JavaModelException e) {
		  foundAllLinks = false;
		  listener.error(e, RSAPlugin.getDefault().getString(getClass() ,MATCHING_LINK_ERROR));
		}
	  
	  if (foundAllLinks)
		listener.foundMatch( match );
	}
  }

  /**
   * Copies the rule's name and graph level onto the match and stores the edge that setGraph and
   * later readers of the match use.
   */
  protected void setBasicInfo(IDependencyIntroducedMatch match, IEdge edge) {
	match.setRuleName( getName() );
	match.setGraphLevel(getGraphLevel());
	
	match.setEdge(edge);
  }
  
  /**
   * setMatchLinks gets its factory through this method, so overriding it changes which factory
   * creates links.
   */
  protected EngineFactory getEngineFactory(){
	return engineFactory;
  }
  
  protected void setMatchLinks(IDependencyIntroducedMatch match, ResourceEdge.Location location){
	IMatchLink matchLink = getEngineFactory().createIMatchLink();
	matchLink.setLineNumber(location.getLine());
	matchLink.setStartPosition(location.getStartPosition());
	// The end offset is start plus length: a reference starting at 120 with length 15 ends at 135.
	matchLink.setEndPosition(location.getStartPosition() + (location.getLength()));
	// The file's workspace full path and its modification stamp are both recorded on the link.
	matchLink.setResourceName(location.getFile().getFullPath().toString());
	matchLink.setResourceLastModified(location.getFile().getModificationStamp());
	match.getMatchLinks().add(matchLink);
  }
  
  /**
   * The passed graph is reused only when this rule's level is components; otherwise the components
   * level graph is fetched from the graph manager and asked for the type of this same edge object.
   */
  protected void setGraph(IDependencyIntroducedMatch match, IGraph graph, IEngineListener listener) {
	MutableGraph matchingGraph = null;
	
  IEdgeType edgeType = null;
  IEdge edge = match.getEdge();
	
	// The edge type always comes from the components level graph
	if (getGraphLevel().equals("components")) {
		edgeType = graph.getEdgeType(edge);
	}else {
		IGraph componentGraph = R2AJdtPlugin.getDefault().getGraphManager(true, listener).getLevel("components").getLevelGraph();
		
		edgeType = componentGraph.getEdgeType(edge);
		
	}
  
	matchingGraph = new MutableGraph(2);
	// The new graph holds exactly one edge, between the original edge's endpoints, carrying the
	// looked-up type.
	matchingGraph.createEdge(edge.getFrom(), edge.getTo(), edgeType);
	
	match.setMatchingGraph(matchingGraph);
	
  }
	
  protected IDependencyIntroducedImpl() {
	super();
	// Every instance starts with resource type ROOT_LITERAL; eUnset later resets it to
	// RESOURCE_TYPE_EDEFAULT instead.
	setResourceType(ResourceType.ROOT_LITERAL);
  }

  protected EClass eStaticClass() {
	return ArchitecturalcontrolPackage.eINSTANCE.getIDependencyIntroduced();
  }

  /**
   * Throws here, yet analyze calls it for the source end, so a concrete rule must override it with
   * the object edges start from.
   */
  public Object getFrom() {
	throw new UnsupportedOperationException();
  }

  /**
   * Throws here, yet analyze calls it for the target end, so a concrete rule must override it as
   * well.
   */
  public Object getTo() {
	throw new UnsupportedOperationException();
  }

  /**
   * Only the resource filters list is handled directly, removing otherEnd from it; other
   * non-negative IDs go to dynamic handling, and a negative ID clears the container through
   * eBasicSetContainer.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	if (featureID >= 0) {
	  switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
		case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__RESOURCE_FILTERS:
		  return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
		default:
		  return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
	  }
	}
	return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * Maps each feature ID of this class to its getter, boxing boolean features as Boolean; unlisted
   * IDs fall through to eDynamicGet, the only place resolve is used.
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__NAME:
		return getName();
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__CATEGORY_PATH:
		return getCategoryPath();
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__RESOURCE_TYPE:
		return getResourceType();
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__XML_FILE_URL:
		return getXmlFileURL();
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__SUPPORTED_FILE_EXTENSIONS:
		return getSupportedFileExtensions();
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__QUICK:
		return isQuick() ? Boolean.TRUE : Boolean.FALSE;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__RESOURCE_FILTERS:
		return getResourceFilters();
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__USER_DEFINED:
		return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__META_RULE:
		return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__SEVERITY:
		return getSeverity();
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__GRAPH_LEVEL:
		return getGraphLevel();
	}
	return eDynamicGet(eFeature, resolve);
  }

  /**
   * newValue is cast to the feature's type, so a wrongly typed value raises ClassCastException and
   * a null Boolean for quick, userDefined or metaRule raises NullPointerException on unboxing.
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__NAME:
		setName((String)newValue);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__CATEGORY_PATH:
		setCategoryPath((String[])newValue);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__RESOURCE_TYPE:
		setResourceType((ResourceType)newValue);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__XML_FILE_URL:
		setXmlFileURL((URL)newValue);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__SUPPORTED_FILE_EXTENSIONS:
		setSupportedFileExtensions((String[])newValue);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__QUICK:
		setQuick(((Boolean)newValue).booleanValue());
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__RESOURCE_FILTERS:
		// Resource filters are replaced in place: the same list is cleared, then filled from the
		// given collection.
		getResourceFilters().clear();
		getResourceFilters().addAll((Collection)newValue);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__USER_DEFINED:
		setUserDefined(((Boolean)newValue).booleanValue());
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__META_RULE:
		setMetaRule(((Boolean)newValue).booleanValue());
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__SEVERITY:
		setSeverity((ProblemSeverity)newValue);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__GRAPH_LEVEL:
		setGraphLevel((String)newValue);
		return;
	}
	eDynamicSet(eFeature, newValue);
  }

  /**
   * Each feature goes back to its EDEFAULT constant; resource filters are emptied, not replaced.
   */
  public void eUnset(EStructuralFeature eFeature) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__NAME:
		setName(NAME_EDEFAULT);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__CATEGORY_PATH:
		setCategoryPath(CATEGORY_PATH_EDEFAULT);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__RESOURCE_TYPE:
		setResourceType(RESOURCE_TYPE_EDEFAULT);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__XML_FILE_URL:
		setXmlFileURL(XML_FILE_URL_EDEFAULT);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__SUPPORTED_FILE_EXTENSIONS:
		setSupportedFileExtensions(SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__QUICK:
		setQuick(QUICK_EDEFAULT);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__RESOURCE_FILTERS:
		getResourceFilters().clear();
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__USER_DEFINED:
		setUserDefined(USER_DEFINED_EDEFAULT);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__META_RULE:
		setMetaRule(META_RULE_EDEFAULT);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__SEVERITY:
		setSeverity(SEVERITY_EDEFAULT);
		return;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__GRAPH_LEVEL:
		setGraphLevel(GRAPH_LEVEL_EDEFAULT);
		return;
	}
	eDynamicUnset(eFeature);
  }

  /**
   * A feature counts as set when it differs from its default: nullable values by a null check or
   * equals, primitives and enum values by identity, and resource filters when the list is
   * non-empty.
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__NAME:
		return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__CATEGORY_PATH:
		return CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !CATEGORY_PATH_EDEFAULT.equals(categoryPath);
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__RESOURCE_TYPE:
		return resourceType != RESOURCE_TYPE_EDEFAULT;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__XML_FILE_URL:
		return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__SUPPORTED_FILE_EXTENSIONS:
		return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__QUICK:
		return quick != QUICK_EDEFAULT;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__RESOURCE_FILTERS:
		return resourceFilters != null && !resourceFilters.isEmpty();
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__USER_DEFINED:
		return userDefined != USER_DEFINED_EDEFAULT;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__META_RULE:
		return metaRule != META_RULE_EDEFAULT;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__SEVERITY:
		return severity != SEVERITY_EDEFAULT;
	  case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED__GRAPH_LEVEL:
		return GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
	}
	return eDynamicIsSet(eFeature);
  }

  /**
   * Each rule instance builds its own factories at construction; createMatch reads this one and
   * getEngineFactory returns the other.
   */
  private ArchitecturalcontrolFactory controlFactory = new ArchitecturalcontrolFactoryImpl();

  private EngineFactory engineFactory = new EngineFactoryImpl();
}
