/*
 * Recognizes Java types that are interfaces or abstract classes as single-object structural
 * pattern matches, and exposes the rule's settings through EMF's reflective API. satisfies accepts
 * a JDT IType that is an interface or whose flags carry the abstract modifier. setMatchingGraph
 * wraps the match's object in a one-node graph typed from the inheritance graph, so the match must
 * already hold that object. eGet, eSet, eUnset and eIsSet map each feature ID to inherited fields
 * and accessors. eUnset writes the same defaults that eIsSet compares against, so the two must
 * change together.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IAbstraction;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralPatternImpl;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.impl.MutableGraph;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import java.net.URL;
import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IType;

/**
 * Finds an abstract class or an interface.
 *
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.impl.IAbstractionImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.impl.IAbstractionImpl#getCategoryPath <em>Category Path</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.impl.IAbstractionImpl#getResourceType <em>Resource Type</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.impl.IAbstractionImpl#getXmlFileURL <em>Xml File URL</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.impl.IAbstractionImpl#getSupportedFileExtensions <em>Supported File Extensions</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.impl.IAbstractionImpl#isQuick <em>Quick</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.impl.IAbstractionImpl#getResourceFilters <em>Resource Filters</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.impl.IAbstractionImpl#isUserDefined <em>User Defined</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.impl.IAbstractionImpl#isMetaRule <em>Meta Rule</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.impl.IAbstractionImpl#getSeverity <em>Severity</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.impl.IAbstractionImpl#getGraphLevel <em>Graph Level</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage#getIAbstraction()
 */
public class IAbstractionImpl extends ISingleObjectPatternImpl implements IAbstraction {
	/** 
	 * The method indicates whether the given <code>element</code> is an interface or an abstract class or not.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IAbstraction#satisfies(java.lang.Object, com.ibm.r2a.internal.util.graph.IGraph)
	 */
	public boolean satisfies(Object element, IGraph inheritanceTree) {
		// Anything that is not a JDT IType, null included, is rejected at once without touching
		// the Java model.
		if (element instanceof IType) {
			try {
				IType jType = (IType) element;
					// For interfaces the || stops at isInterface and getFlags is not called; an
					// abstract class passes on its flags, while a concrete class falls through to
					// false.
					if (jType.isInterface() || Flags.isAbstract(jType.getFlags())) {
						return true;
					}
			}
			catch (Exception e) {
				RSAPlugin.getDefault().error(e);	
			}	
		}
		return false;
	}
	
	/**
	 * The method sets the matching graph for this match.
	 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternImpl#setMatchingGraph(com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch, java.lang.Object, com.ibm.r2a.internal.util.graph.IGraph)
	 */
	protected void setMatchingGraph(ISingleObjectPatternMatch match, Object element, IGraph inheritanceTree) {
		// The result holds exactly one node, the matched object, and no edges.
		MutableGraph result = new MutableGraph(1);
		// The node type is copied from the inheritance graph so the object keeps its
		// classification there; it is looked up through match.getMatchingObject(), not element, so
		// the match must already carry its object.
		result.addNode(match.getMatchingObject(), inheritanceTree.getNodeType(match.getMatchingObject()));
		match.setMatchingGraph(result);		
	}

	/**
	 * Protected: outside this package only subclasses can call it, and createIAbstraction in the
	 * factory reaches it from the same package.
	 */
	protected IAbstractionImpl() {
		super();
	}

	/**
	 * The feature IDs used in the reflective switches below are resolved against this EClass.
	 */
	protected EClass eStaticClass() {
		return ArchitecturaldiscoveryPackage.eINSTANCE.getIAbstraction();
	}

	/**
	 * The resource filters are the only containment list. Taking an object off the other end
	 * removes it from that list. A negative feature ID means the container link itself
	 * is being cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Translates a featureID numbered relative to baseClass into this class's own feature
			// numbering before the switch.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ArchitecturaldiscoveryPackage.IABSTRACTION__RESOURCE_FILTERS:
					// basicRemove takes otherEnd off the containment list without calling back
					// into otherEnd, which is already handling its own side, and adds any
					// notification to msgs.
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Feature IDs follow the order in the class comment. Boolean features are boxed
	 * because eGet returns an Object.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IABSTRACTION__NAME:
				return getName();
			case ArchitecturaldiscoveryPackage.IABSTRACTION__CATEGORY_PATH:
				return getCategoryPath();
			case ArchitecturaldiscoveryPackage.IABSTRACTION__RESOURCE_TYPE:
				return getResourceType();
			case ArchitecturaldiscoveryPackage.IABSTRACTION__XML_FILE_URL:
				return getXmlFileURL();
			case ArchitecturaldiscoveryPackage.IABSTRACTION__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case ArchitecturaldiscoveryPackage.IABSTRACTION__QUICK:
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__RESOURCE_FILTERS:
				return getResourceFilters();
			case ArchitecturaldiscoveryPackage.IABSTRACTION__USER_DEFINED:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__META_RULE:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__SEVERITY:
				return getSeverity();
			case ArchitecturaldiscoveryPackage.IABSTRACTION__GRAPH_LEVEL:
				return getGraphLevel();
		}
		// Only IDs outside the static features reach eDynamicGet, the only place where resolve is
		// used.
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IABSTRACTION__NAME:
				setName((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__QUICK:
				// Casts are checked only at run time: a value of the wrong type throws
				// ClassCastException, and a null Boolean for a boolean feature throws
				// NullPointerException when unboxed.
				setQuick(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__RESOURCE_FILTERS:
				// The list is refilled in place rather than replaced, so anyone holding the list
				// from getResourceFilters sees the new contents, and each added filter becomes
				// contained by this object.
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__USER_DEFINED:
				setUserDefined(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__META_RULE:
				setMetaRule(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__SEVERITY:
				setSeverity((ProblemSeverity)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each default written here is the value eIsSet compares against, so after eUnset every static
	 * feature reports not set.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IABSTRACTION__NAME:
				// The literal "default" is written here and compared again in eIsSet; it is not a
				// shared constant.
				setName("default");
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__CATEGORY_PATH:
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__RESOURCE_TYPE:
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__XML_FILE_URL:
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__QUICK:
				setQuick(true);
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__RESOURCE_FILTERS:
				getResourceFilters().clear();
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__USER_DEFINED:
				setUserDefined(false);
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__META_RULE:
				setMetaRule(false);
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__SEVERITY:
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__GRAPH_LEVEL:
				setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IABSTRACTION__NAME:
				// A null name differs from "default" and so counts as set.
				return !"default".equals(name);
			case ArchitecturaldiscoveryPackage.IABSTRACTION__CATEGORY_PATH:
				// When the default is not null, equals on a String[] compares identity, so only
				// the default array itself, which eUnset stores, counts as unset; a copy with
				// equal elements counts as set.
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case ArchitecturaldiscoveryPackage.IABSTRACTION__RESOURCE_TYPE:
				// Compared by reference with the default constant, which eUnset writes back
				// unchanged.
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__XML_FILE_URL:
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case ArchitecturaldiscoveryPackage.IABSTRACTION__SUPPORTED_FILE_EXTENSIONS:
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case ArchitecturaldiscoveryPackage.IABSTRACTION__QUICK:
				// Quick defaults to true, so it counts as set only when it is false.
				return !quick;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__RESOURCE_FILTERS:
				// A null or empty filter list counts as unset, which matches the clear done by
				// eUnset.
				return resourceFilters != null && !resourceFilters.isEmpty();
			case ArchitecturaldiscoveryPackage.IABSTRACTION__USER_DEFINED:
				// userDefined and metaRule default to false, so the value itself says whether the
				// feature is set.
				return userDefined;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__META_RULE:
				return metaRule;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__SEVERITY:
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IABSTRACTION__GRAPH_LEVEL:
				return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
		}
		return eDynamicIsSet(eFeature);
	}

} //IAbstractionImpl
