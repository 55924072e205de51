/*
 * Gives reflective access to a function rule that also carries a list of method proxies. Features
 * 0 to 12 are inherited and map to the parent's accessors, and this class adds the methods list as
 * feature 13. All the switches below dispatch on the number from eDerivedStructuralFeatureID, so
 * 13 must match the ID passed to the list in getMethods. Unknown IDs go to the dynamic handlers.
 * getAOName reports a fixed class name.
 */
package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.rules.saber.IMustAlwaysCallFunctionIfMethodsCalled;
import com.ibm.r2a.internal.rules.saber.SaberPackage;

import java.net.URL;
import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>IMust Always Call Function If Methods Called</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.saber.impl.IMustAlwaysCallFunctionIfMethodsCalledImpl#getMethods <em>Methods</em>}</li>
 * </ul>
 * </p>
 */
public class IMustAlwaysCallFunctionIfMethodsCalledImpl extends ISaberFunctionRuleWrapperImpl implements IMustAlwaysCallFunctionIfMethodsCalled {
	/**
	 * The cached value of the '{@link #getMethods() <em>Methods</em>}' containment reference list.
	 * @see #getMethods()
	 */
	protected EList methods = null;

	/**
	 * Initialize the IMust Always Call Function If Methods Called
	 */
	protected IMustAlwaysCallFunctionIfMethodsCalledImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SaberPackage.eINSTANCE.getIMustAlwaysCallFunctionIfMethodsCalled();
	}

	/**
	 * Returns a list of IMethodProxy containing the methods for which a function must always be called if any is called.
	 */
	public EList getMethods() {
		// The list is created on first access. As a containment list, each proxy added to it gets
		// this object as its container.
		if (methods == null) {
			methods = new EObjectContainmentEList(IMethodProxy.class, this, 13);
		}
		return methods;
	}

	/**
	 * Cases 6 and 10 to 13 are the list features that can be cut from the other end. Each one
	 * drops the element with basicRemove, so no inverse update is sent back.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 6:
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
				case 10:
					return ((InternalEList)getMethodsProvidingFunction()).basicRemove(otherEnd, msgs);
				case 11:
					return ((InternalEList)getTypesProvidingFunction()).basicRemove(otherEnd, msgs);
				case 12:
					return ((InternalEList)getPackagesProvidingFunction()).basicRemove(otherEnd, msgs);
				case 13:
					return ((InternalEList)getMethods()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		// A negative ID means the link is to this object's container, and clearing the container
		// detaches this object.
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
				// Booleans are boxed because eGet returns Object.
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
				return getMethodsProvidingFunction();
			case 11:
				return getTypesProvidingFunction();
			case 12:
				return getPackagesProvidingFunction();
			// getMethods builds its list lazily, so a reflective read of feature 13 allocates an
			// empty list if none exists yet.
			case 13:
				return getMethods();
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
				setQuick((Boolean)newValue);
				return;
			case 6:
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case 7:
				setUserDefined((Boolean)newValue);
				return;
			case 8:
				setMetaRule((Boolean)newValue);
				return;
			case 9:
				setSeverity((ProblemSeverity)newValue);
				return;
			case 10:
				getMethodsProvidingFunction().clear();
				getMethodsProvidingFunction().addAll((Collection)newValue);
				return;
			case 11:
				getTypesProvidingFunction().clear();
				getTypesProvidingFunction().addAll((Collection)newValue);
				return;
			case 12:
				getPackagesProvidingFunction().clear();
				getPackagesProvidingFunction().addAll((Collection)newValue);
				return;
			// The same list object is kept. The old proxies are removed first, then every element
			// of newValue is added as a contained object, so newValue must be a Collection of
			// IMethodProxy.
			case 13:
				getMethods().clear();
				getMethods().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName("default");
				return;
			case 1:
				setCategoryPath(CATEGORY_PATH_EDEFAULT);
				return;
			case 2:
				setResourceType(RESOURCE_TYPE_EDEFAULT);
				return;
			case 3:
				setXmlFileURL(XML_FILE_URL_EDEFAULT);
				return;
			case 4:
				setSupportedFileExtensions(SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case 5:
				// The default for quick is true, which is why eIsSet reports quick as set only
				// when it is false.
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
				setSeverity(SEVERITY_EDEFAULT);
				return;
			case 10:
				getMethodsProvidingFunction().clear();
				return;
			case 11:
				getTypesProvidingFunction().clear();
				return;
			case 12:
				getPackagesProvidingFunction().clear();
				return;
			// Unsetting the methods list empties it but keeps the list object, which eIsSet then
			// reports as unset.
			case 13:
				getMethods().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// A literal is never null, so this reduces to name differing from "default", and a
				// null name counts as set.
				return "default" == null ? name != null : !"default".equals(name);
			case 1:
				return CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case 2:
				return resourceType != RESOURCE_TYPE_EDEFAULT;
			case 3:
				return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case 4:
				return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case 5:
				return !quick;
			case 6:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case 7:
				return userDefined;
			case 8:
				return metaRule;
			case 9:
				return severity != SEVERITY_EDEFAULT;
			case 10:
				return methodsProvidingFunction != null && !methodsProvidingFunction.isEmpty();
			case 11:
				return typesProvidingFunction != null && !typesProvidingFunction.isEmpty();
			case 12:
				return packagesProvidingFunction != null && !packagesProvidingFunction.isEmpty();
			case 13:
				// This reads the field directly rather than calling getMethods, so eIsSet never
				// creates the list. A null list and an empty list both count as unset.
				return methods != null && !methods.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Returns a fixed fully qualified class name, just as the equals-contract rule does with its
	 * own name.
	 */
	public String getAOName() {
		return "com.ibm.r2a.saber.internal.analysis.general.MustCallX";
	}

} //IMustAlwaysCallFunctionIfMethodsCalledImpl
