/*
 * Detects the decorator pattern on a Java type in a merged type graph and records the result for
 * the rule engine. satisfies merges the extends and implements graphs and walks the supertype
 * edges of the candidate. It accepts exactly one supertype that both encloses the candidate,
 * directly or through that supertype's own supertypes, and shares a similar method;
 * containsParentNode and overrides perform those two checks. A match leaves the filtered subgraph
 * and both types in fields, which setMatchingGraph and createMatch read, so satisfies must run
 * first. The remaining methods are EMF reflective accessors over the inherited rule properties.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IDecorator;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralPatternImpl;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IMergedGraph;
import com.ibm.r2a.internal.util.graph.algorithm.impl.AlgorithmUtils;
import com.ibm.r2a.internal.util.graph.impl.FilteredGraph;
import com.ibm.r2a.internal.util.graph.impl.MergedGraph;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import com.ibm.r2a.internal.jdt.ContainsGraph;
import com.ibm.r2a.internal.jdt.ExtendsGraph;
import com.ibm.r2a.internal.jdt.ImplementsGraph;

public class IDecoratorImpl extends ISingleObjectPatternImpl implements IDecorator {
	/**
	 * Subgraph of the input holding the supertype edge and the containment edge of the last match;
	 * set to null when a second qualifying supertype voids it.
	 */
	private IGraph decoratorGraph;
	/**
	 * Candidate type of the last match, the one found enclosed by its supertype.
	 */
	private IType decorator;
	/**
	 * Enclosing type of the last match: the supertype itself or, when the candidate sits inside
	 * one of that supertype's supertypes, that ancestor.
	 */
	private IType decorated;
	
	/**
	 * Non-IType objects return false without touching the fields. Example: with two qualifying
	 * supertype edges, the first sets all three fields and matches, then the second clears them
	 * and breaks, so the result is false. Exceptions are logged and whatever matches held at that
	 * point is returned.
	 */
	public boolean satisfies(Object obj, IGraph input) {
		boolean matches = false;
		
		if (obj instanceof IType) {
			try {
				// A type is a decorator if it extends or implements a type that
				// contains it (directly or through one of its supertypes) and
				// declares a method similar to one of that type's methods.
				// A second such supertype voids the match.
		
				MergedGraph extendsGraph = new MergedGraph();
				// input must be an IMergedGraph, or the cast throws and the exception is logged;
				// merging the two graphs treats superclasses and interfaces alike.
				extendsGraph.addGraph(((IMergedGraph) input).findGraph(ExtendsGraph.class));
				extendsGraph.addGraph(((IMergedGraph) input).findGraph(ImplementsGraph.class));
				IGraph extendsGraphInput = AlgorithmUtils.getLocalInputGraph(obj, extendsGraph);
				// The local graph supplies the edges walked below, while the global graph is what
				// containsParentNode searches for the supertype's own incoming edges.
				IGraph globalExtendsGraphInput = AlgorithmUtils.getGlobalInputGraph(obj, extendsGraph);
				IGraph containsGraph = AlgorithmUtils.getLocalInputGraph(obj, ((IMergedGraph) input).findGraph(ContainsGraph.class));
				
				Iterator iter = extendsGraphInput.edges();
				IEdge edge;
				Object superDecoratorType;
				IEdge edge2;
				
				while (iter.hasNext()) {
					edge = (IEdge) iter.next();
					superDecoratorType = edge.getFrom();
					// Is it of type IType
					if (!(superDecoratorType instanceof IType))
						continue;
					// Is obj declared inside it or inside one of its supertypes
					if (!(containsGraph.containsNode(superDecoratorType) || containsParentNode(superDecoratorType, obj, containsGraph, globalExtendsGraphInput) != null))
						continue;
					// Do they declare a similar method
					if (!overrides((IType) obj, (IType) superDecoratorType))
						continue;
					
					// First qualifying edge: the match subgraph is a filtered view of the whole
					// input, into which the chosen edges are added.
					if (!matches) {
						AlgorithmUtils.GraphInclusionFilter filter = new AlgorithmUtils.GraphInclusionFilter();
						decoratorGraph = new FilteredGraph(input, filter);
						// Include the supertype edge
						((AlgorithmUtils.IGraphInclusionFilter) filter).includeEdge(edge);
						
						// Direct containment takes precedence: if the supertype itself encloses
						// the candidate, it becomes the decorated type.
						edge2 = containsGraph.findEdge(superDecoratorType, obj);
						decorator = (IType) obj;
						if (edge2 != null) {
							((AlgorithmUtils.IGraphInclusionFilter) filter).includeEdge(edge2);
							decorated = (IType) superDecoratorType;
						}
						else {
							// Otherwise the enclosing edge comes from an ancestor of the
							// supertype, and that ancestor, not the supertype, is recorded as
							// decorated.
							edge2 = containsParentNode(superDecoratorType, obj, containsGraph, globalExtendsGraphInput);
							((AlgorithmUtils.IGraphInclusionFilter) filter).includeEdge(edge2);
							decorated = (IType) edge2.getFrom();
						}
						matches = true;
					}
					else {
						// All match state is cleared so that setMatchingGraph and createMatch
						// cannot pick up the first edge's result; break ends the walk with matches
						// false.
						decoratorGraph = null;
						matches = false;
						decorator = null;
						decorated = null;
						break;
					}
				}
			}
			catch (Exception e) {
				RSAPlugin.getDefault().error(e);
			}
		}
		
		return matches;
	}
	
	/**
	 * Looks through node's direct predecessors in extendsGraph, the from ends of its incoming
	 * edges, and stops at the first one that is a node of containsGraph. It returns that
	 * predecessor's edge to possibleChild, which may be null, and later predecessors are not
	 * tried. Example: with predecessors A and B where only B is in containsGraph, the result is
	 * containsGraph.findEdge(B, possibleChild). It returns null when node has no incoming edges or
	 * no predecessor is in containsGraph.
	 */
	private IEdge containsParentNode(Object node, Object possibleChild, IGraph containsGraph, IGraph extendsGraph) {
		int declaringTypeEdgeCount = extendsGraph.getIncomingEdgeCount(node);
		Object declaringType;
		
		for (int i=0; i<declaringTypeEdgeCount; i++) {
			declaringType = (IType) extendsGraph.getIncomingEdge(node, i).getFrom();
			if (containsGraph.containsNode(declaringType))
				return containsGraph.findEdge(declaringType, possibleChild);
		}
		
		return null;
	}
	
	/**
	 * Returns true at the first pair, taking any method declared by childType and any declared by
	 * parentType, that IMethod.isSimilar accepts; this takes up to childCount × parentCount
	 * comparisons. Returns false when either type declares no methods, or after a
	 * JavaModelException, which is logged.
	 */
	private static boolean overrides(IType childType, IType parentType) {
		try {
			IMethod[] childMethods = childType.getMethods();
			IMethod[] parentMethods = parentType.getMethods();
			int cMLen = childMethods.length;
			int pMLen = parentMethods.length;
			for (int i=0; i<cMLen; i++) {
				for (int j=0; j<pMLen; j++) {
					if (childMethods[i].isSimilar(parentMethods[j]))
						return true;
				}
			}
		}
		catch (JavaModelException e) {
			RSAPlugin.getDefault().error(e);
		}
		return false;
	}
	
	/**
	 * Ignores obj and gr and hands over the subgraph built by satisfies, so it only makes sense
	 * after a matching satisfies call.
	 */
	protected void setMatchingGraph(ISingleObjectPatternMatch impl, Object obj, IGraph gr) {
		impl.setMatchingGraph(decoratorGraph);
	}
	
	/**
	 * Builds the match from the types left by the most recent satisfies call.
	 */
	protected ISingleObjectPatternMatch createMatch() {
		return new IDecoratorMatchImpl(decorator, decorated);
	}
	
	protected IDecoratorImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ArchitecturaldiscoveryPackage.eINSTANCE.getIDecorator();
	}

	public IType getDecorator() {
		return this.decorator;
	}

	public IType getDecorated() {
		return this.decorated;
	}

	/**
	 * A non-negative featureID names one of this object's own features; a negative one denotes the
	 * container reference, so the object is detached from its container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// The resource filter list's inverse removal goes straight to the list.
				case ArchitecturaldiscoveryPackage.IDECORATOR__RESOURCE_FILTERS:
					return ((InternalEList) getResourceFilters()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Each known feature ID maps to its inherited getter, and boolean flags are boxed because eGet
	 * returns Object; any other ID goes to eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IDECORATOR__NAME:
				return getName();
			case ArchitecturaldiscoveryPackage.IDECORATOR__CATEGORY_PATH:
				return getCategoryPath();
			case ArchitecturaldiscoveryPackage.IDECORATOR__RESOURCE_TYPE:
				return getResourceType();
			case ArchitecturaldiscoveryPackage.IDECORATOR__XML_FILE_URL:
				return getXmlFileURL();
			case ArchitecturaldiscoveryPackage.IDECORATOR__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case ArchitecturaldiscoveryPackage.IDECORATOR__QUICK:
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IDECORATOR__RESOURCE_FILTERS:
				return getResourceFilters();
			case ArchitecturaldiscoveryPackage.IDECORATOR__USER_DEFINED:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IDECORATOR__META_RULE:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IDECORATOR__SEVERITY:
				return getSeverity();
			case ArchitecturaldiscoveryPackage.IDECORATOR__GRAPH_LEVEL:
				return getGraphLevel();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue must already have the feature's Java type or the cast throws; a null value for a
	 * Boolean feature throws on unboxing.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IDECORATOR__NAME:
				setName((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__QUICK:
				setQuick(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__RESOURCE_FILTERS:
				// The filter list is replaced, not merged: it is cleared first, then filled from
				// the given collection.
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__USER_DEFINED:
				setUserDefined(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__META_RULE:
				setMetaRule(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__SEVERITY:
				setSeverity((ProblemSeverity)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * The defaults written here must agree with eIsSet: "default" for the name and true for quick
	 * appear as literals in both methods. Changing one without the other makes an unset feature
	 * report as set.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IDECORATOR__NAME:
				setName("default");
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__CATEGORY_PATH:
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__RESOURCE_TYPE:
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__XML_FILE_URL:
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__QUICK:
				setQuick(true);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__RESOURCE_FILTERS:
				getResourceFilters().clear();
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__USER_DEFINED:
				setUserDefined(false);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__META_RULE:
				setMetaRule(false);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__SEVERITY:
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IDECORATOR__GRAPH_LEVEL:
				setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set when it differs from its default; where a default constant may be
	 * null, the test checks for null before calling equals.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IDECORATOR__NAME:
				return !"default".equals(name);
			case ArchitecturaldiscoveryPackage.IDECORATOR__CATEGORY_PATH:
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case ArchitecturaldiscoveryPackage.IDECORATOR__RESOURCE_TYPE:
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IDECORATOR__XML_FILE_URL:
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case ArchitecturaldiscoveryPackage.IDECORATOR__SUPPORTED_FILE_EXTENSIONS:
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case ArchitecturaldiscoveryPackage.IDECORATOR__QUICK:
				// quick defaults to true, so only false counts as set.
				return !quick;
			case ArchitecturaldiscoveryPackage.IDECORATOR__RESOURCE_FILTERS:
				// A filter list that is missing or empty counts as unset.
				return resourceFilters != null && !resourceFilters.isEmpty();
			case ArchitecturaldiscoveryPackage.IDECORATOR__USER_DEFINED:
				return userDefined;
			case ArchitecturaldiscoveryPackage.IDECORATOR__META_RULE:
				return metaRule;
			case ArchitecturaldiscoveryPackage.IDECORATOR__SEVERITY:
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IDECORATOR__GRAPH_LEVEL:
				return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
		}
		return eDynamicIsSet(eFeature);
	}

}
