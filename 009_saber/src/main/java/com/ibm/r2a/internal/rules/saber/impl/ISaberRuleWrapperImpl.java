/*
 * Gives a Saber rule wrapper an EMF model object. It reuses the problem fields and storage of its
 * base class, and it routes EMF's reflective calls (eGet, eSet, eUnset, eIsSet, eInverseRemove) to
 * those inherited accessors by feature IDs 0 through 9. The constructor sets the resource type to
 * project level. analyze is a final no-op and isQuick is final and always false, so the wrapper
 * itself never runs an analysis. Subclasses extend the same switches with their own IDs.
 */
package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.internal.rules.saber.SaberPackage;

import java.net.URL;
import java.util.Collection;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class ISaberRuleWrapperImpl extends IProblemImpl
    implements ISaberRuleWrapper {

  /**
   * Protected, so only subclasses and code in this package can construct it. Setting
   * PROJECT_LITERAL here means a new wrapper reports a project-level resource type until eSet or
   * eUnset changes it.
   */
  protected ISaberRuleWrapperImpl() {
    setResourceType(ResourceType.PROJECT_LITERAL);
  }

  @Override
  protected EClass eStaticClass() {
    return SaberPackage.eINSTANCE.getISaberRuleWrapper();
  }

  /**
   * Every call throws UnsupportedOperationException, so callers must not depend on this accessor
   * for a Saber rule wrapper.
   */
  public String getAOName() {
    throw new UnsupportedOperationException();
  }

  @Override
  public NotificationChain eInverseRemove(
      InternalEObject otherEnd,
      int featureID,
      Class baseClass,
      NotificationChain msgs) {
    // A non-negative ID names a feature with an inverse end. A negative ID, handled after the
    // switch, means the object is leaving its container, so the container link is cleared.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 6 :
          // basicRemove takes the element out of the resource filter list without starting the
          // inverse update again, because the other end is already being detached.
          return ((InternalEList) getResourceFilters()).basicRemove(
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
    // eDerivedStructuralFeatureID maps the feature onto this class's numbering. IDs outside 0 to 9
    // fall through to dynamic feature handling.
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
        // Booleans are boxed because eGet returns Object. Since isQuick is final and returns
        // false, this case always yields Boolean.FALSE.
        return isQuick() ? Boolean.TRUE : Boolean.FALSE;
      case 6 :
        return getResourceFilters();
      case 7 :
        return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
      case 8 :
        return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
      case 9 :
        return getSeverity();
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
        // A many-valued feature is replaced as a whole: the list is cleared first and then every
        // item of the new collection is added. Passing an empty collection therefore leaves the
        // list empty.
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
    }
    eDynamicSet(eFeature, newValue);
  }

  @Override
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        // Unsetting restores the string "default" rather than null, which matches the comparison
        // eIsSet uses for this feature.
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
    }
    eDynamicUnset(eFeature);
  }

  @Override
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        // The null branch can never be taken, so the name counts as set whenever it differs from
        // "default". A null name therefore also counts as set.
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
        // Reads the field rather than isQuick, so the result follows what setQuick or eUnset
        // stored. A quick field of false reports set, and true reports unset.
        return !quick;
      case 6 :
        // Checks the field directly so that asking does not create the list. A list that exists
        // but is empty counts as unset.
        return resourceFilters != null && !resourceFilters.isEmpty();
      case 7 :
        return userDefined;
      case 8 :
        return metaRule;
      case 9 :
        return severity != SEVERITY_EDEFAULT;
    }
    return eDynamicIsSet(eFeature);
  }

  @Override
  public final void analyze(IResource resource, IEngineListener listener) {
    // intentionally does nothing
  }

  @Override
  public final boolean isQuick() {
    return false;
  }

}
