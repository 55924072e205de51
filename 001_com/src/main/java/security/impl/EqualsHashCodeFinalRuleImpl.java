/*
 * Implements a rule that walks the extends graph of the "components" level and reports each type
 * that passes two filters: it has no outgoing edge in that graph, and it is a concrete, non-final
 * class where the types reached through its incoming edges do not declare both a final equals and
 * a final hashCode. analyze builds the combined filter into a field, then walks the graph
 * depth-first and hands one match with one link per accepted type to the listener. The remaining
 * methods map the SecurityPackage feature ids to inherited accessors for EMF reflective access.
 */
package security.impl;

import com.ibm.r2a.internal.engine.EngineFactory;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.jdt.ExtendsGraph;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.jdt.ResourceEdge;
import com.ibm.r2a.internal.jdt.ResourceEdge.Location;
import com.ibm.r2a.internal.util.collection.IteratorUtils;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AndFilter;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IMergedGraph;
import com.ibm.r2a.internal.util.graph.iterator.impl.DepthFirstIterator;
import com.ibm.r2a.rules.security.SecurityPlugin;

import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

import security.EqualsHashCodeFinalRule;
import security.SecurityPackage;

/**
 * 
 * An implementation of the model object '<em><b>Equals Hash Code Final Rule</b></em>'.
 */
public class EqualsHashCodeFinalRuleImpl extends IProblemImpl implements
		EqualsHashCodeFinalRule {

	/**
	 * Stays null until analyze assigns it; satisfyes reads it, so analyze must build it before any
	 * node is tested.
	 */
	private AbstractFilter filter = null;
	
	/**
	 * Reports every non-extended concrete class of the extends graph whose
	 * hierarchy does not declare both equals and hashCode as final.
	 */
	public void	analyze(IResource resource, IEngineListener listener)
	{
		// Asks the graph manager for the "components" level, casts its level graph to IMergedGraph
		// and takes the ExtendsGraph sub-graph from it; a level graph of any other kind fails the
		// cast with a ClassCastException.
		IGraph levelGraph=((IMergedGraph)(
				R2AJdtPlugin.getDefault().getGraphManager(true, listener).getLevel("components").getLevelGraph())).findGraph(ExtendsGraph.class);
		// The filter is rebuilt for every call so that it reads the graph of the current run, and
		// it has to be stored before createMatches starts testing nodes.
		filter = createFilter(levelGraph);
		createMatches(resource, levelGraph,listener);
	}
	
	private AbstractFilter createFilter(IGraph levelGraph)
	{
		IsNotExtendedFilter filter1 = new IsNotExtendedFilter(levelGraph);
		NonFinalizedEqualsHashCodeFilter filter2 = new NonFinalizedEqualsHashCodeFilter(levelGraph);
		// AndFilter accepts a node only if both filters accept it: no outgoing edge in this graph,
		// and no final equals and hashCode pair found among the types reached through incoming
		// edges.
		return new AndFilter(filter1, filter2);
	}
	
	private void createMatches(IResource resource, IGraph classGraph, IEngineListener listener)
	{
		// Every node of the graph is visited and tested once in depth-first order.
		Iterator it = new DepthFirstIterator(classGraph);
		Object node = null;
		while(it.hasNext())
		{
			node = it.next();
			// The cast to IType holds because both filters reject any node that is not an IType.
			if(satisfyes(node))
				createMatch(resource, (IType)node, listener,classGraph);
		}
	}
	
	private boolean satisfyes(Object node)
	{
		return filter.satisfies(node);
	}
	
	private void createMatch(IResource resource, IType type, IEngineListener listener, IGraph levelGraph)
	{
		IMatch match = EngineFactory.eINSTANCE.createIMatch();
		// The match is labelled with this rule's name, so the listener can tell which rule
		// reported it.
		match.setRuleName(this.getName());
		try
		{
			// A JavaModelException thrown while reading the type's source range is logged through
			// the plugin, and that type's match is then dropped. An UnsupportedOperationException
			// from getLocation is not caught here and leaves analyze.
			setMatchLinks(match,getLocation(type, levelGraph));
			listener.foundMatch(match);
		}
		catch (JavaModelException e)
		{
			SecurityPlugin.getDefault().error(e);
		}
	}
	
	private void setMatchLinks(IMatch match, Location location)
	{
		IMatchLink matchLink = EngineFactory.eINSTANCE.createIMatchLink();
		matchLink.setLineNumber(location.getLine());
		matchLink.setStartPosition(location.getStartPosition());
		// The end offset is the start plus the length; for example, a start of 120 with a length
		// of 35 gives an end of 155.
		matchLink.setEndPosition(location.getStartPosition()+location.getLength());
		matchLink.setResourceName(location.getFile().getFullPath().toString());
		// The file's full workspace path and its modification stamp at analysis time are stored on
		// the link.
		matchLink.setResourceLastModified(location.getFile().getModificationStamp());
		match.getMatchLinks().add(matchLink);
	}
	
	/**
	 * Takes the location from the single incoming edge when there is one. With more than one
	 * incoming edge, an edge that is not a ResourceEdge, or a ResourceEdge whose location count is
	 * not exactly one, it throws UnsupportedOperationException. With no incoming edge it falls
	 * back to the type's own source range.
	 */
	private Location getLocation(IType type, IGraph levelGraph) throws JavaModelException
	{
		if(levelGraph.getIncomingEdgeCount(type) > 0)
		{
			if(levelGraph.getIncomingEdgeCount(type) != 1)
				throw new UnsupportedOperationException();
			IEdge incomingEdge = levelGraph.getIncomingEdge(type, 0);
			if (incomingEdge instanceof ResourceEdge)
			{
				ResourceEdge resEdge = (ResourceEdge)incomingEdge;
				Location[] locations = resEdge.getLocations();
				if (locations.length != 1)
					throw new UnsupportedOperationException();
				return locations[0];
			}
			else
			{
					throw new UnsupportedOperationException();
			}
		}
		else
		{
			// Built from the offset and length of the type's source range and from its resource,
			// and the cast assumes that this resource is an IFile.
			return new ResourceEdge.Location(type.getSourceRange().getOffset(), type.getSourceRange().getLength(), 0, (IFile)type.getResource());
		}
	}
	
	private Location[] getLocations(IEdge edge)
	{
		return ((ResourceEdge)edge).getLocations();
	}
	
	private Iterator locations(IEdge edge)
	{
		return IteratorUtils.fromArray(getLocations(edge));
	}
	
	private boolean hasLocation(IEdge edge)
	{
		return edge instanceof ResourceEdge;		
	}
	
	/**
	 * Always returns false whatever setQuick stored, and eGet reports this value for the QUICK
	 * feature.
	 */
	public boolean isQuick()
	{
		return false;
	}

	/**
	 * Instances are made by SecurityFactoryImpl.createEqualsHashCodeFinalRule rather than by
	 * direct construction.
	 */
	protected EqualsHashCodeFinalRuleImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective feature ids are resolved against the EClass held by the package singleton.
		return SecurityPackage.eINSTANCE.getEqualsHashCodeFinalRule();
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative id names a feature of this object; only the resource-filters containment
		// list is handled directly, and every other feature goes to dynamic handling.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__RESOURCE_FILTERS:
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id refers to the container link, which is cleared here.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The derived id is matched against the SecurityPackage constants 0 to 9, and any other
		// feature goes to the dynamic EMF store.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__NAME:
				return getName();
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__CATEGORY_PATH:
				return getCategoryPath();
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__RESOURCE_TYPE:
				return getResourceType();
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__XML_FILE_URL:
				return getXmlFileURL();
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__QUICK:
				// Boolean features are returned as Boolean objects, because the reflective API
				// returns Object.
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__RESOURCE_FILTERS:
				return getResourceFilters();
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__USER_DEFINED:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__META_RULE:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__SEVERITY:
				return getSeverity();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__NAME:
				setName((String)newValue);
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__QUICK:
				setQuick((Boolean)newValue);
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__RESOURCE_FILTERS:
				// Clearing the list before addAll replaces its contents instead of appending to
				// them, and newValue has to be a Collection.
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__USER_DEFINED:
				setUserDefined((Boolean)newValue);
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__META_RULE:
				setMetaRule((Boolean)newValue);
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__SEVERITY:
				setSeverity((ProblemSeverity)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__NAME:
				// Unsetting restores the name "default", the value that eIsSet treats as unset.
				setName("default");
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__CATEGORY_PATH:
				setCategoryPath(CATEGORY_PATH_EDEFAULT);
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__RESOURCE_TYPE:
				setResourceType(RESOURCE_TYPE_EDEFAULT);
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__XML_FILE_URL:
				setXmlFileURL(XML_FILE_URL_EDEFAULT);
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__QUICK:
				// Unsetting stores true, and eIsSet counts quick as set only while the field is
				// false.
				setQuick(true);
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__RESOURCE_FILTERS:
				getResourceFilters().clear();
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__USER_DEFINED:
				setUserDefined(false);
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__META_RULE:
				setMetaRule(false);
				return;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__SEVERITY:
				setSeverity(SEVERITY_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__NAME:
				// A null name differs from "default", so it counts as set.
				return !"default".equals(name);
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__CATEGORY_PATH:
				// When the default is null the feature counts as set exactly when the field is
				// non-null; otherwise it is set when the field differs from the default by equals.
				return CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__RESOURCE_TYPE:
				return resourceType != RESOURCE_TYPE_EDEFAULT;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__XML_FILE_URL:
				return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__SUPPORTED_FILE_EXTENSIONS:
				return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__QUICK:
				return !quick;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__RESOURCE_FILTERS:
				// A list that was never created and an empty list both count as unset.
				return resourceFilters != null && !resourceFilters.isEmpty();
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__USER_DEFINED:
				// The field's value is the answer, because unset stores false for userDefined and
				// metaRule.
				return userDefined;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__META_RULE:
				return metaRule;
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE__SEVERITY:
				return severity != SEVERITY_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

} //EqualsHashCodeFinalRuleImpl
