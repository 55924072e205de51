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

/**
 * Pattern that recognizes a type as a decorator of one of its supertypes. satisfies() leaves the
 * found pair and the graph of the matching edges in instance fields, which setMatchingGraph and
 * createMatch then read, so those must run after satisfies on the same instance and before it is
 * called again.
 */
public class IDecoratorImpl extends ISingleObjectPatternImpl implements IDecorator {
	private IGraph decoratorGraph;
	private IType decorator;
	private IType decorated;
	
	public boolean satisfies(Object obj, IGraph input) {
		boolean matches = false;
		
		if (obj instanceof IType) {
			try {
				// A type is a decorator if it extends or implements a type that
				// contains it (directly or through one of its supertypes) and
				// declares a method similar to one of that type's methods.
				// A second such supertype voids the match.
		
				MergedGraph extendsGraph = new MergedGraph();
				// The graph classes are loaded by name once and cached in static fields; a missing
				// class becomes a NoClassDefFoundError, which the catch below does not take
				// because it is an Error, not an Exception.
				extendsGraph.addGraph(((IMergedGraph) input).findGraph(extendsGraphClass == null ? extendsGraphClass = loadClass("com.ibm.r2a.internal.jdt.ExtendsGraph") : extendsGraphClass));
				extendsGraph.addGraph(((IMergedGraph) input).findGraph(implementsGraphClass == null ? implementsGraphClass = loadClass("com.ibm.r2a.internal.jdt.ImplementsGraph") : implementsGraphClass));
				// The supertype edges come from the local graph, but the global one is kept for
				// containsParentNode, which must walk supertypes that may lie outside the local
				// input.
				IGraph extendsGraphInput = AlgorithmUtils.getLocalInputGraph(obj, extendsGraph);
				IGraph globalExtendsGraphInput = AlgorithmUtils.getGlobalInputGraph(obj, extendsGraph);
				IGraph containsGraph = AlgorithmUtils.getLocalInputGraph(obj, ((IMergedGraph) input).findGraph(containsGraphClass == null ? containsGraphClass = loadClass("com.ibm.r2a.internal.jdt.ContainsGraph") : containsGraphClass));
				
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
					
					// Only the first qualifying supertype records a match; the edges kept here
					// make up the graph later handed to the match.
					if (!matches) {
						AlgorithmUtils.GraphInclusionFilter filter = new AlgorithmUtils.GraphInclusionFilter();
						decoratorGraph = new FilteredGraph(input, filter);
						// Include the supertype edge
						((AlgorithmUtils.IGraphInclusionFilter) filter).includeEdge(edge);
						
						// Prefer the direct containment edge; only when the supertype does not
						// contain obj itself is the edge taken from one of its own supertypes,
						// found the same way as in the check above.
						edge2 = containsGraph.findEdge(superDecoratorType, obj);
						decorator = (IType) obj;
						if (edge2 != null) {
							((AlgorithmUtils.IGraphInclusionFilter) filter).includeEdge(edge2);
							decorated = (IType) superDecoratorType;
						}
						else {
							edge2 = containsParentNode(superDecoratorType, obj, containsGraph, globalExtendsGraphInput);
							((AlgorithmUtils.IGraphInclusionFilter) filter).includeEdge(edge2);
							// edge2 is not null here, since the check above passed through
							// containsParentNode when the direct edge was absent; if those two
							// disagree, the NullPointerException lands in the catch and the result
							// stays as it was.
							decorated = (IType) edge2.getFrom();
						}
						matches = true;
					}
					else {
						// A second qualifying supertype makes the match ambiguous, so all state is
						// cleared and the loop stops; with two candidates the result is false.
						decoratorGraph = null;
						matches = false;
						decorator = null;
						decorated = null;
						break;
					}
				}
			}
			catch (Exception e) {
				// Any failure is logged and the method returns the current value of matches, so a
				// match recorded before the failure still counts.
				RSAPlugin.getDefault().error(e);
			}
		}
		
		return matches;
	}
	
	/**
	 * Returns the containment edge from the first direct supertype of node that is present in
	 * containsGraph, or null when none is. Only the first such supertype is tried, even if its
	 * findEdge gives null and a later one would hold the edge. Only one level of supertypes is
	 * searched.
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
	 * True when any method of the child is similar to any method of the parent (JDT isSimilar:
	 * same name and parameter types); a lookup failure is logged and counts as false.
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
	
	protected void setMatchingGraph(ISingleObjectPatternMatch impl, Object obj, IGraph gr) {
		// The graph argument is ignored; the graph built by the last satisfies call is used
		// instead, which is null after a rejected ambiguous match.
		impl.setMatchingGraph(decoratorGraph);
	}
	
	protected ISingleObjectPatternMatch createMatch() {
		// Builds the match from the pair kept by the last satisfies call.
		return new IDecoratorMatchImpl(decorator, decorated);
	}

	static Class extendsGraphClass;
	static Class implementsGraphClass;
	static Class containsGraphClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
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

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Feature 6 is the resource filter list; its inverse removal goes straight to the
				// list.
				case 6:
					return ((InternalEList) getResourceFilters()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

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
				// Primitive flags are boxed for the reflective getter.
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
				// Setting the filter list replaces its whole content with the given collection.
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

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unsetting restores the defaults that eIsSet compares with: "default" for the
				// name and true for quick.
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
				// These checks must stay in step with eUnset: a feature counts as set only while
				// it differs from the value eUnset would restore.
				return !"default".equals(name);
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
