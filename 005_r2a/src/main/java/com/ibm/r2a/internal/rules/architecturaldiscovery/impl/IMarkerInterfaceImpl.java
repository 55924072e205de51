/*
 * Implements a structural-analysis rule that matches a Java type when that type is an interface
 * declaring no methods, along with the EMF reflective accessors for the rule's model features. The
 * engine passes each candidate object to satisfies. The graph argument is never read, so the
 * decision rests only on the type itself. eGet, eSet, eUnset and eIsSet turn a feature into its
 * derived ID and dispatch to getters and setters the class inherits. Features with no case here
 * fall through to EMF's dynamic handlers.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IMarkerInterface;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralPatternImpl;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import java.net.URL;
import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.IType;

/**
 * The fields read in eIsSet (name, quick, severity, resourceFilters and the rest) come from the
 * superclasses. This class adds no state of its own.
 */
public class IMarkerInterfaceImpl extends ISingleObjectPatternImpl implements IMarkerInterface {
	/*
	 * A marker interface is an interface that declares no methods.
	 */
	public boolean satisfies(Object o, IGraph g) {
		// Objects other than JDT types, including null, skip straight to the false return and are
		// never inspected.
		if (o instanceof IType) {
			try {
				IType type = (IType) o;
				// JDT's getMethods lists only the methods declared in this type, not inherited
				// ones. So an interface that declares nothing still matches even when it extends
				// an interface that has methods. JDT also reports annotation types as interfaces.
				if (type.isInterface() && type.getMethods().length == 0) {
					return true;
				}
			} catch (Exception e) {
				// A failing model query, such as on an element that no longer exists, is logged
				// and treated as no match, so one bad type does not stop the analysis.
				RSAPlugin.getDefault().error(e);
			}
		}
		return false;
	}

	protected IMarkerInterfaceImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		// Binds this instance to its EClass, which is how eDerivedStructuralFeatureID resolves the
		// feature IDs used in the switches below.
		return ArchitecturaldiscoveryPackage.eINSTANCE.getIMarkerInterface();
	}


	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// EMF encodes container links with negative feature IDs. Those skip the switch and only
		// detach this object from its container.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				// The resource filter list is the only containment list here; every other ID goes
				// to the dynamic handler.
				case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__RESOURCE_FILTERS:
					// basicRemove takes the child out of the list without sending the inverse
					// update back to it, because the other end has already started the removal.
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// The feature IDs must stay in step across eGet, eSet, eUnset and eIsSet; adding a feature
		// means adding the same case to all four.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__NAME:
				return getName();
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__CATEGORY_PATH:
				return getCategoryPath();
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__RESOURCE_TYPE:
				return getResourceType();
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__XML_FILE_URL:
				return getXmlFileURL();
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__QUICK:
				// The flags are primitive booleans and must be boxed, because the reflective API
				// returns Object.
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__RESOURCE_FILTERS:
				return getResourceFilters();
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__USER_DEFINED:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__META_RULE:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__SEVERITY:
				return getSeverity();
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__GRAPH_LEVEL:
				return getGraphLevel();
		}
		// Any feature with no case above, for example one added dynamically to the EClass, is
		// looked up in dynamic storage.
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__NAME:
				setName((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__QUICK:
				setQuick((Boolean)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__RESOURCE_FILTERS:
				// The many-valued filter feature is replaced rather than merged. The list is
				// cleared and refilled, so newValue must be a Collection holding the complete new
				// contents.
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__USER_DEFINED:
				setUserDefined((Boolean)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__META_RULE:
				setMetaRule((Boolean)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__SEVERITY:
				setSeverity((ProblemSeverity)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__NAME:
				// The unset defaults here must match the defaults that eIsSet compares against.
				// Otherwise a feature would still report as set right after being unset.
				setName("default");
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__CATEGORY_PATH:
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__RESOURCE_TYPE:
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__XML_FILE_URL:
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__QUICK:
				// quick defaults to true, unlike the other two flags. That is why eIsSet reports
				// it as set only when it is false.
				setQuick(true);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__RESOURCE_FILTERS:
				// Clearing the filter list counts as unsetting it, because eIsSet treats an empty
				// list as unset.
				getResourceFilters().clear();
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__USER_DEFINED:
				setUserDefined(false);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__META_RULE:
				setMetaRule(false);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__SEVERITY:
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__GRAPH_LEVEL:
				setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__NAME:
				// The literal "default" is never null, so this reduces to a plain equality test.
				// For example, name "default" gives false, and both "x" and null give true.
				return "default" == null ? name != null : !"default".equals(name);
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__CATEGORY_PATH:
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__RESOURCE_TYPE:
				// These defaults are compared by identity, so a value counts as set only when it
				// is a different object from the default constant.
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__XML_FILE_URL:
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__SUPPORTED_FILE_EXTENSIONS:
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__QUICK:
				return !quick;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__RESOURCE_FILTERS:
				// The list is created lazily. A list that is still null and a list that is empty
				// both count as unset.
				return resourceFilters != null && !resourceFilters.isEmpty();
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__USER_DEFINED:
				// userDefined and metaRule default to false, so the raw flag is itself the answer
				// to whether the feature is set.
				return userDefined;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__META_RULE:
				return metaRule;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__SEVERITY:
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE__GRAPH_LEVEL:
				return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
		}
		// Features not known to this class report their state from dynamic storage, which keeps
		// this method consistent with eGet and eSet for those same features.
		return eDynamicIsSet(eFeature);
	}

} //IMarkerInterfaceImpl
