/*
 * Extends the Saber rule wrapper with three exclusion lists, holding method, type and package
 * proxies as EMF containment lists under feature IDs 10, 11 and 12. Each list is created lazily by
 * its getter and owned by this wrapper, so objects added to it get this wrapper as their
 * container. The reflective switches repeat the inherited cases 0 through 9 instead of calling the
 * base class, and then add the three new IDs. A change to a base feature's handling therefore has
 * to be made in both classes.
 */
package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper;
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
import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;

public class ISaberTemporalRuleWrapperImpl extends ISaberRuleWrapperImpl
    implements ISaberTemporalRuleWrapper {

  /**
   * Null until getExcludedMethods first runs. Code that must not allocate reads this field and
   * treats null the same as empty.
   */
  protected EList excludedMethods = null;

  /**
   * Null until getExcludedTypes first runs, and read directly by eIsSet.
   */
  protected EList excludedTypes = null;

  /**
   * Null until getExcludedPackages first runs, and read directly by eIsSet.
   */
  protected EList excludedPackages = null;

  /**
   * Adds no setup of its own; the base constructor has already set the project resource type.
   */
  protected ISaberTemporalRuleWrapperImpl() {
  }

  @Override
  protected EClass eStaticClass() {
    return SaberPackage.eINSTANCE.getISaberTemporalRuleWrapper();
  }

  /**
   * The list holds and contains its elements, with feature ID 10 as its inverse.
   */
  public EList getExcludedMethods() {
    if (excludedMethods == null) {
      // The element class IMethodProxy and the feature ID tie this list to the excluded-methods
      // feature. Because it is a containment list, an object added here becomes contained by this
      // wrapper and leaves any previous container.
      excludedMethods = new EObjectContainmentEList(
          IMethodProxy.class,
          this,
          10);
    }
    return excludedMethods;
  }

  public EList getExcludedTypes() {
    // Same lazy pattern as the method list, with IComponentTypeProxy elements under feature ID 11,
    // which eInverseRemove and the reflective switches use for this list.
    if (excludedTypes == null) {
      excludedTypes = new EObjectContainmentEList(
          IComponentTypeProxy.class,
          this,
          11);
    }
    return excludedTypes;
  }

  public EList getExcludedPackages() {
    // Same lazy pattern with IPackageProxy elements under feature ID 12. Repeated calls return the
    // same list instance.
    if (excludedPackages == null) {
      excludedPackages = new EObjectContainmentEList(
          IPackageProxy.class,
          this,
          12);
    }
    return excludedPackages;
  }

  @Override
  public NotificationChain eInverseRemove(
      InternalEObject otherEnd,
      int featureID,
      Class baseClass,
      NotificationChain msgs) {
    if (featureID >= 0) {
      // Cases 10 to 12 let a contained proxy that is moved or removed elsewhere be taken out of
      // the matching exclusion list without a second inverse update.
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 6 :
          return ((InternalEList) getResourceFilters()).basicRemove(
              otherEnd,
              msgs);
        case 10 :
          return ((InternalEList) getExcludedMethods()).basicRemove(
              otherEnd,
              msgs);
        case 11 :
          return ((InternalEList) getExcludedTypes()).basicRemove(
              otherEnd,
              msgs);
        case 12 :
          return ((InternalEList) getExcludedPackages()).basicRemove(
              otherEnd,
              msgs);
        default :
          return eDynamicInverseRemove(
              otherEnd,
              featureID,
              baseClass,
              msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    // Cases 0 to 9 copy the base class's eGet, and only 10 to 12 are new. Those three return the
    // live lists, not copies, so edits made on the result change this wrapper.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        return getName();
      case 1 :
        return getCategoryPath();
      case 2 :
        return getResourceType();
      case 3 :
        return getXmlFileURL();
      case 4 :
        return getSupportedFileExtensions();
      case 5 :
        return isQuick() ? Boolean.TRUE : Boolean.FALSE;
      case 6 :
        return getResourceFilters();
      case 7 :
        return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
      case 8 :
        return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
      case 9 :
        return getSeverity();
      case 10 :
        return getExcludedMethods();
      case 11 :
        return getExcludedTypes();
      case 12 :
        return getExcludedPackages();
    }
    return eDynamicGet(eFeature, resolve);
  }

  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        setName((String) newValue);
        return;
      case 1 :
        setCategoryPath((String[]) newValue);
        return;
      case 2 :
        setResourceType((ResourceType) newValue);
        return;
      case 3 :
        setXmlFileURL((URL) newValue);
        return;
      case 4 :
        setSupportedFileExtensions((String[]) newValue);
        return;
      case 5 :
        setQuick((Boolean) newValue);
        return;
      case 6 :
        getResourceFilters().clear();
        getResourceFilters().addAll((Collection) newValue);
        return;
      case 7 :
        setUserDefined((Boolean) newValue);
        return;
      case 8 :
        setMetaRule((Boolean) newValue);
        return;
      case 9 :
        setSeverity((ProblemSeverity) newValue);
        return;
      case 10 :
        // Replacing an exclusion list clears it first. Because these are containment lists, the
        // cleared proxies lose this wrapper as their container before the new ones are added.
        getExcludedMethods().clear();
        getExcludedMethods().addAll((Collection) newValue);
        return;
      case 11 :
        getExcludedTypes().clear();
        getExcludedTypes().addAll((Collection) newValue);
        return;
      case 12 :
        getExcludedPackages().clear();
        getExcludedPackages().addAll((Collection) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  @Override
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        // As in the base class, the name resets to "default" and quick resets to true.
        setName("default");
        return;
      case 1 :
        setCategoryPath(CATEGORY_PATH_EDEFAULT);
        return;
      case 2 :
        setResourceType(RESOURCE_TYPE_EDEFAULT);
        return;
      case 3 :
        setXmlFileURL(XML_FILE_URL_EDEFAULT);
        return;
      case 4 :
        setSupportedFileExtensions(SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
        return;
      case 5 :
        setQuick(true);
        return;
      case 6 :
        getResourceFilters().clear();
        return;
      case 7 :
        setUserDefined(false);
        return;
      case 8 :
        setMetaRule(false);
        return;
      case 9 :
        setSeverity(SEVERITY_EDEFAULT);
        return;
      case 10 :
        // Clearing goes through the getter, so unsetting a list that was never used creates an
        // empty one, which eIsSet still reports as unset.
        getExcludedMethods().clear();
        return;
      case 11 :
        getExcludedTypes().clear();
        return;
      case 12 :
        getExcludedPackages().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  @Override
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        return "default" == null ? name != null : !"default".equals(name);
      case 1 :
        return CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !CATEGORY_PATH_EDEFAULT.equals(categoryPath);
      case 2 :
        return resourceType != RESOURCE_TYPE_EDEFAULT;
      case 3 :
        return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
      case 4 :
        return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
      case 5 :
        return !quick;
      case 6 :
        return resourceFilters != null && !resourceFilters.isEmpty();
      case 7 :
        return userDefined;
      case 8 :
        return metaRule;
      case 9 :
        return severity != SEVERITY_EDEFAULT;
      case 10 :
        // Each exclusion list counts as set only when it exists and holds at least one element.
        // The field is read directly so the check never creates the list.
        return excludedMethods != null && !excludedMethods.isEmpty();
      case 11 :
        return excludedTypes != null && !excludedTypes.isEmpty();
      case 12 :
        return excludedPackages != null && !excludedPackages.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * Keeps the base behaviour: every call throws UnsupportedOperationException.
   */
  public String getAOName() {
    throw new UnsupportedOperationException();
  }

}
