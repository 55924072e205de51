/*
 * Holds a rule wrapper as an EMF model object that adds three containment lists, of method,
 * component type and package proxies, to the ten features it inherits, giving thirteen features
 * numbered 0 to 12. Each list is built by its getter on first use and owns its elements, so adding
 * an element makes this object its container. The reflective methods eGet, eSet, eUnset, eIsSet
 * and eInverseRemove all switch on the same feature numbers and map them onto the typed getters
 * and setters. Any number a switch does not handle goes to the matching dynamic-feature fallback.
 * The number passed to each list constructor must match the case used for that list in these
 * switches.
 */
package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper;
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

/**
 * The switches below repeat the inherited features 0 to 9 as well as the new 10 to 12, so a change
 * to the parent's feature numbering has to be mirrored here.
 */
public class ISaberFunctionRuleWrapperImpl
    extends ISaberRuleWrapperImpl
    implements ISaberFunctionRuleWrapper {
  /**
   * The cached value of the '{@link #getMethodsProvidingFunction() <em>Methods Providing Function</em>}' containment reference list.
   * @see #getMethodsProvidingFunction()
   */
  protected EList methodsProvidingFunction = null;

  /**
   * The cached value of the '{@link #getTypesProvidingFunction() <em>Types Providing Function</em>}' containment reference list.
   * @see #getTypesProvidingFunction()
   */
  protected EList typesProvidingFunction = null;

  /**
   * The cached value of the '{@link #getPackagesProvidingFunction() <em>Packages Providing Function</em>}' containment reference list.
   * @see #getPackagesProvidingFunction()
   */
  protected EList packagesProvidingFunction = null;

  /**
   * Protected, so only subclasses and classes in this package can construct it.
   */
  protected ISaberFunctionRuleWrapperImpl() {
    super();
  }

  /**
   * @return The reflective static EClass
   */
  protected EClass eStaticClass() {
    // The feature numbers tested in the switches below are positions within this metaclass, as
    // resolved by eDerivedStructuralFeatureID.
    return SaberPackage.eINSTANCE.getISaberFunctionRuleWrapper();
  }

  /**
   * Returns the value of the '<em><b>Methods Providing Function</b></em>' containment reference list.
   * The list contents are of type {@link com.ibm.r2a.internal.jdt.proxy.IMethodProxy}.
   * @return the value of the '<em>Methods Providing Function</em>' containment reference list.
   */
  public EList getMethodsProvidingFunction() {
    if (methodsProvidingFunction == null) {
      // The list is created on first access, so a never-read feature stays null and eIsSet reports
      // it unset without allocating.
      methodsProvidingFunction = new EObjectContainmentEList(IMethodProxy.class, this, 10);
    }
    return methodsProvidingFunction;
  }

  /**
   * Returns the value of the '<em><b>Types Providing Function</b></em>' containment reference list.
   * The list contents are of type {@link com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy}.
   * @return the value of the '<em>Types Providing Function</em>' containment reference list.
   */
  public EList getTypesProvidingFunction() {
    if (typesProvidingFunction == null) {
      // Feature number 11 ties this list to case 11 in the switches, so notifications and inverse
      // removals for contained type proxies are routed there; 10 and 12 do the same for the other
      // two lists.
      typesProvidingFunction = new EObjectContainmentEList(IComponentTypeProxy.class, this, 11);
    }
    return typesProvidingFunction;
  }

  /**
   * Returns the value of the '<em><b>Packages Providing Function</b></em>' containment reference list.
   * The list contents are of type {@link com.ibm.r2a.internal.jdt.proxy.IPackageProxy}.
   * @return the value of the '<em>Packages Providing Function</em>' containment reference list.
   */
  public EList getPackagesProvidingFunction() {
    if (packagesProvidingFunction == null) {
      packagesProvidingFunction = new EObjectContainmentEList(IPackageProxy.class, this, 12);
    }
    return packagesProvidingFunction;
  }

  /**
   * Handles the removal of a contained object from this container. A non-negative featureID names
   * which of this object's lists held it, and basicRemove drops it without calling back into the
   * object's inverse side again. A negative ID refers to this object's own link to its container,
   * which eBasicSetContainer clears.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 6:
          // Feature 6 is the inherited resource-filters list, also a containment list, so it must
          // be handled here alongside the three new ones.
          return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
        case 10:
          return ((InternalEList)getMethodsProvidingFunction()).basicRemove(otherEnd, msgs);
        case 11:
          return ((InternalEList)getTypesProvidingFunction()).basicRemove(otherEnd, msgs);
        case 12:
          return ((InternalEList)getPackagesProvidingFunction()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * For list features the live list itself is returned, and reading it forces its creation;
   * resolve is only passed on to eDynamicGet.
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
        // The reflective API returns Object, so primitive booleans are boxed to the shared Boolean
        // constants.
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
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * Each list feature is replaced wholesale: it is cleared, then everything in newValue is added,
   * so newValue must be a Collection or the cast fails. Boolean features need a non-null Boolean,
   * since booleanValue is called on it.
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
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * For cases 0, 5 to 8 and 10 to 12, each case restores the value that eIsSet treats as the
   * default, so eIsSet returns false right after. For example, name goes back to "default", quick
   * to true, userDefined and metaRule to false, and the lists to empty.
   */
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
    }
    eDynamicUnset(eFeature);
  }

  /**
   * A feature counts as set when it differs from its default. For example, name "default" gives
   * false, while a null name gives true because the literal is never null. Quick counts as set
   * only when false, and the two flags only when true.
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return "default" == null ? name != null : !"default".equals(name);
      case 1:
        return CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !CATEGORY_PATH_EDEFAULT.equals(categoryPath);
      case 2:
        return resourceType!=RESOURCE_TYPE_EDEFAULT;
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
        return severity!=SEVERITY_EDEFAULT;
      case 10:
        // A list counts as set only when it exists and holds at least one element, so an empty
        // list created by a getter or by eGet still reads as unset.
        return methodsProvidingFunction != null && !methodsProvidingFunction.isEmpty();
      case 11:
        return typesProvidingFunction != null && !typesProvidingFunction.isEmpty();
      case 12:
        return packagesProvidingFunction != null && !packagesProvidingFunction.isEmpty();
    }
    // Features outside 0 to 12 fall through to the dynamic-feature storage, as in the other
    // reflective methods.
    return eDynamicIsSet(eFeature);
  }

  public String getAOName() {
    throw new java.lang.UnsupportedOperationException();
  }
}
