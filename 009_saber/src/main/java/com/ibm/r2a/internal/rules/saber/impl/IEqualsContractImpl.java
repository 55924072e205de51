/*
 * Gives reflective access to the equals-contract rule, whose ten features (IDs 0 to 9) are all
 * inherited, and getAOName names a fixed class. eDerivedStructuralFeatureID turns a feature into
 * the number each switch dispatches on, so the IDs in eGet, eSet, eUnset, eIsSet and
 * eInverseRemove must stay in step. Any other ID falls through to the dynamic handlers. The class
 * declares no fields of its own.
 */
package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.rules.saber.IEqualsContract;
import com.ibm.r2a.internal.rules.saber.SaberPackage;

import java.net.URL;
import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>IEquals Contract</b></em>'.
 */
public class IEqualsContractImpl extends ISaberRuleWrapperImpl implements IEqualsContract {
	protected IEqualsContractImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SaberPackage.eINSTANCE.getIEqualsContract();
	}

	public String getAOName() {
		return "com.ibm.r2a.saber.internal.analysis.general.EqualsCompareToCheck";
	}

	/**
	 * A non-negative featureID names one of this object's own features. A negative one means the
	 * link being cut is to this object's container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 6:
					// basicRemove takes the element out of the resource filter list without
					// sending the inverse update back, because the other end is already being
					// detached.
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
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
				// The reflective API returns Object, so primitive booleans are boxed here, as they
				// are in cases 7 and 8.
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return getResourceFilters();
			case 7:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case 9:
				return getSeverity();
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
				// A list feature is refilled in place rather than reassigned, so newValue must be
				// a Collection and the list object itself stays the same.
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
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Each unset restores the value that eIsSet treats as the default: name goes back
				// to "default" and quick goes back to true.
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
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// A string literal is never null, so name counts as set whenever it differs from
				// "default", and that includes a null name.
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
				// quick defaults to true, so only false counts as set, while userDefined and
				// metaRule default to false, so only true counts as set.
				return !quick;
			case 6:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case 7:
				return userDefined;
			case 8:
				return metaRule;
			case 9:
				return severity != SEVERITY_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

} //IEqualsContractImpl
