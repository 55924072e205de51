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
		// Anything that is not a JDT IType never matches, and null is included in that.
		if (element instanceof IType) {
			// The Java model can fail when reading the flags of a type it cannot open. The failure
			// is logged and counted as no match instead of stopping the scan.
			try {
				IType jType = (IType) element;
					// Both interfaces and abstract classes count as abstractions.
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
		// The match graph holds only the matched type, so the capacity is 1. The node keeps the
		// node type it has in the inheritance tree, so its kind stays the same when shown on its
		// own.
		MutableGraph result = new MutableGraph(1);
		result.addNode(match.getMatchingObject(), inheritanceTree.getNodeType(match.getMatchingObject()));
		match.setMatchingGraph(result);		
	}

	protected IAbstractionImpl() {
		super();
	}

	/**
	 * Ties instances to the IAbstraction metaclass, which supplies the feature IDs used by the
	 * switches below.
	 */
	protected EClass eStaticClass() {
		return ArchitecturaldiscoveryPackage.eINSTANCE.getIAbstraction();
	}

	/**
	 * Feature 6, the resource filters, is the only containment list. Taking an object off the
	 * other end removes it from that list. A negative feature ID means the container link itself
	 * is being cleared.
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
	 * Feature IDs 0 to 10 follow the order in the class comment. Boolean features are boxed
	 * because eGet returns an Object.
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
				// Uses the shared Boolean constants, so no new object is made on each read.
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

	/**
	 * newValue must have the feature's type, or the cast throws ClassCastException. A null Boolean
	 * throws NullPointerException.
	 */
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
			// Replaces the whole filter list. Clearing first means an empty collection leaves the
			// list empty, which is the unset state.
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
	 * Each reset value must be the default that eIsSet compares against, so that after eUnset,
	 * eIsSet returns false.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// The name defaults to the literal "default". eIsSet checks the same literal, so
				// both must change together.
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
				// quick defaults to true, unlike the other boolean features.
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

	/**
	 * A feature counts as set only when it differs from its default. That default is a constant
	 * inherited from the superclass that declares the feature.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return !"default".equals(name);
			case 1:
				// This null-safe check handles a null default. Array defaults are compared by
				// reference through equals, so an equal but separate array still counts as set.
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case 2:
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case 3:
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case 4:
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case 5:
				// Because the default is true, quick counts as set only when it is false.
				return !quick;
			case 6:
				// A null or empty filter list both count as unset.
				return resourceFilters != null && !resourceFilters.isEmpty();
			case 7:
				// userDefined and metaRule default to false, so their value alone says whether
				// they are set.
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

} //IAbstractionImpl
