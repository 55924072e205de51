/*
 * Backs a rule model object that adds three lazily created containment lists, of excluded methods,
 * types and packages, to the function-rule features it inherits. The reflective methods eGet,
 * eSet, eUnset, eIsSet and eInverseRemove all dispatch on one numbering of sixteen features. In
 * that numbering 0 to 12 are reached through inherited accessors and fields, and 13 to 15 are the
 * exclusion lists, so a feature ID must agree across every switch and the list constructors.
 * eBaseStructuralFeatureID and eDerivedStructuralFeatureID translate between that numbering and
 * the one ISaberTemporalRuleWrapper uses.
 */
package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.rules.saber.INeverUseFunction;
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
import com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper;

public class INeverUseFunctionImpl extends ISaberFunctionRuleWrapperImpl implements INeverUseFunction
  {
    /**
     * The cached value of the '{@link #getExcludedMethods() <em>Excluded Methods</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getExcludedMethods()
     */
    protected EList excludedMethods = null;

    /**
     * The cached value of the '{@link #getExcludedTypes() <em>Excluded Types</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getExcludedTypes()
     */
    protected EList excludedTypes = null;

    /**
     * The cached value of the '{@link #getExcludedPackages() <em>Excluded Packages</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getExcludedPackages()
     */
    protected EList excludedPackages = null;

    /**
     * Protected, so only subclasses and code in this package can call it; it adds no state of its
     * own and leaves all three exclusion lists null.
     */
    protected INeverUseFunctionImpl()
      {
        super();
      }

    /**
     * Gives the metaclass EMF reports for instances of this class; it comes from the package
     * singleton, so every instance shares one EClass.
     */
    protected EClass eStaticClass()
      {
        return SaberPackage.eINSTANCE.getINeverUseFunction();
      }

    /**
     * Returns the same fixed, fully qualified class name for every instance; nothing in this class
     * reads it.
     */
    public String getAOName() {
        return "com.ibm.r2a.saber.internal.analysis.general.BadMethodCalls";
      }

    /**
     * Creates the list on first call and then returns that same object, so callers may keep and
     * modify it. The owner is this object, and 13 is the feature ID that eGet, eSet, eUnset,
     * eIsSet and eInverseRemove use for it. Being a containment list, adding an element makes this
     * object its container.
     */
    public EList getExcludedMethods()
      {
        if (excludedMethods == null)
          {
            excludedMethods = new EObjectContainmentEList(IMethodProxy.class, this, 13);
          }
        return excludedMethods;
      }

    /**
     * Same lazy pattern as getExcludedMethods, with element class IComponentTypeProxy and feature
     * ID 14; that ID must stay equal to the case in each reflective switch, or reflective access
     * would reach the wrong list.
     */
    public EList getExcludedTypes()
      {
        if (excludedTypes == null)
          {
            excludedTypes = new EObjectContainmentEList(IComponentTypeProxy.class, this, 14);
          }
        return excludedTypes;
      }

    /**
     * Same lazy pattern with IPackageProxy elements and feature ID 15.
     */
    public EList getExcludedPackages()
      {
        if (excludedPackages == null)
          {
            excludedPackages = new EObjectContainmentEList(IPackageProxy.class, this, 15);
          }
        return excludedPackages;
      }

    /**
     * Detaches otherEnd from whichever containment list holds it, picking the list by derived
     * feature ID, and returns the chain of notifications to send afterwards; IDs not listed go to
     * the dynamic handler.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
      {
        // A negative featureID stands for this object's own container rather than one of its
        // lists, so that case skips the switch and clears the container link instead.
        if (featureID >= 0)
          {
            // baseClass lets an ID given relative to ISaberTemporalRuleWrapper be translated
            // first; for example base ID 11 becomes 14 and removes from the excluded types.
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
              {
                case 6:
                  // Cast to InternalEList because basicRemove removes without starting the inverse
                  // update again, which is already under way for otherEnd.
                  return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
                case 10:
                  return ((InternalEList)getMethodsProvidingFunction()).basicRemove(otherEnd, msgs);
                case 11:
                  return ((InternalEList)getTypesProvidingFunction()).basicRemove(otherEnd, msgs);
                case 12:
                  return ((InternalEList)getPackagesProvidingFunction()).basicRemove(otherEnd, msgs);
                case 13:
                  return ((InternalEList)getExcludedMethods()).basicRemove(otherEnd, msgs);
                case 14:
                  return ((InternalEList)getExcludedTypes()).basicRemove(otherEnd, msgs);
                case 15:
                  return ((InternalEList)getExcludedPackages()).basicRemove(otherEnd, msgs);
                default:
                  return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
              }
          }
        return eBasicSetContainer(null, featureID, msgs);
      }

    /**
     * Reads one feature by derived ID through the getters, so list features are created on demand;
     * an unknown ID falls through to the dynamic lookup, the only place resolve is used.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
      {
        switch (eDerivedStructuralFeatureID(eFeature))
          {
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
              // Boolean features are boxed to the shared Boolean constants, since reflective
              // callers receive Object.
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
            case 13:
              return getExcludedMethods();
            case 14:
              return getExcludedTypes();
            case 15:
              return getExcludedPackages();
          }
        return eDynamicGet(eFeature, resolve);
      }

    /**
     * Writes one feature by derived ID. newValue must have the feature's type: a wrong type throws
     * ClassCastException, and a null Boolean throws NullPointerException when unboxed.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
      {
        switch (eDerivedStructuralFeatureID(eFeature))
          {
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
              // List features are replaced by clearing and then adding all of newValue, so the
              // live list object stays the same and any held reference to it sees the new
              // contents; a null newValue fails in addAll after the list has already been emptied.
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
            case 13:
              getExcludedMethods().clear();
              getExcludedMethods().addAll((Collection)newValue);
              return;
            case 14:
              getExcludedTypes().clear();
              getExcludedTypes().addAll((Collection)newValue);
              return;
            case 15:
              getExcludedPackages().clear();
              getExcludedPackages().addAll((Collection)newValue);
              return;
          }
        eDynamicSet(eFeature, newValue);
      }

    /**
     * Restores each feature to its default. The values written here must match the ones eIsSet
     * compares against, which is why the name goes back to "default" and quick to true; list
     * features are emptied rather than set to null.
     */
    public void eUnset(EStructuralFeature eFeature)
      {
        switch (eDerivedStructuralFeatureID(eFeature))
          {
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
            case 13:
              getExcludedMethods().clear();
              return;
            case 14:
              getExcludedTypes().clear();
              return;
            case 15:
              getExcludedPackages().clear();
              return;
          }
        eDynamicUnset(eFeature);
      }

    /**
     * Reports whether a feature differs from its default. List features read the fields directly,
     * so a list never fetched counts as unset without being created, and an emptied list also
     * counts as unset.
     */
    public boolean eIsSet(EStructuralFeature eFeature)
      {
        switch (eDerivedStructuralFeatureID(eFeature))
          {
            case 0:
              return !"default".equals(name);
            case 1:
              // Null-aware comparison: with a null default any non-null value counts as set,
              // otherwise equals decides. For arrays such as categoryPath, equals is identity, so
              // a new array holding the same strings still counts as set.
              return CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !CATEGORY_PATH_EDEFAULT.equals(categoryPath);
            case 2:
              return resourceType != RESOURCE_TYPE_EDEFAULT;
            case 3:
              return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
            case 4:
              return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
            case 5:
              return quick != true;
            case 6:
              return resourceFilters != null && !resourceFilters.isEmpty();
            case 7:
              return userDefined != false;
            case 8:
              return metaRule != false;
            case 9:
              return severity != SEVERITY_EDEFAULT;
            case 10:
              return methodsProvidingFunction != null && !methodsProvidingFunction.isEmpty();
            case 11:
              return typesProvidingFunction != null && !typesProvidingFunction.isEmpty();
            case 12:
              return packagesProvidingFunction != null && !packagesProvidingFunction.isEmpty();
            case 13:
              return excludedMethods != null && !excludedMethods.isEmpty();
            case 14:
              return excludedTypes != null && !excludedTypes.isEmpty();
            case 15:
              return excludedPackages != null && !excludedPackages.isEmpty();
          }
        return eDynamicIsSet(eFeature);
      }

    /**
     * Maps a feature ID of this class to the ID the same feature has in ISaberTemporalRuleWrapper,
     * or to -1 for a feature that interface lacks; for example 14 (excluded types) maps to 11.
     * Other base classes go to the superclass, and this method and eDerivedStructuralFeatureID
     * must stay inverses of each other.
     */
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass)
      {
        if (baseClass == ISaberTemporalRuleWrapper.class)
          {
            switch (derivedFeatureID)
              {
                case 13: return 10;
                case 14: return 11;
                case 15: return 12;
                default: return -1;
              }
          }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
      }

    /**
     * Inverse of eBaseStructuralFeatureID: 10, 11 and 12 in ISaberTemporalRuleWrapper become 13,
     * 14 and 15 here, and any other ID from that interface gives -1.
     */
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass)
      {
        if (baseClass == ISaberTemporalRuleWrapper.class)
          {
            switch (baseFeatureID)
              {
                case 10: return 13;
                case 11: return 14;
                case 12: return 15;
                default: return -1;
              }
          }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
      }

} //INeverUseFunctionImpl
