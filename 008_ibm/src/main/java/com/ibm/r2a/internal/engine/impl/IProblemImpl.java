package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;

import java.net.URL;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <p>The class is the base problem model.</p>
 */
public class IProblemImpl extends IRuleImpl implements IProblem { 
    /**
     * The default value of the '{@link #getSeverity() <em>Severity</em>}' attribute.
     * @see #getSeverity()
     * @generated
     * @ordered
     */
    protected static final ProblemSeverity SEVERITY_EDEFAULT = ProblemSeverity.HIGH_LITERAL;

    /**
     * The cached value of the '{@link #getSeverity() <em>Severity</em>}' attribute.
     * @see #getSeverity()
     * @generated
     * @ordered
     */
    protected ProblemSeverity severity = SEVERITY_EDEFAULT;

    protected IProblemImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return EnginePackage.eINSTANCE.getIProblem();
    }

    public ProblemSeverity getSeverity() {
        return severity;
    }

    public void setSeverity(ProblemSeverity newSeverity) {
        ProblemSeverity oldSeverity = severity;
        severity = newSeverity == null ? SEVERITY_EDEFAULT : newSeverity;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IPROBLEM__SEVERITY, oldSeverity, severity));
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case EnginePackage.IPROBLEM__RESOURCE_FILTERS:
                    return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
                default:
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EnginePackage.IPROBLEM__NAME:
                return getName();
            case EnginePackage.IPROBLEM__CATEGORY_PATH:
                return getCategoryPath();
            case EnginePackage.IPROBLEM__RESOURCE_TYPE:
                return getResourceType();
            case EnginePackage.IPROBLEM__XML_FILE_URL:
                return getXmlFileURL();
            case EnginePackage.IPROBLEM__SUPPORTED_FILE_EXTENSIONS:
                return getSupportedFileExtensions();
            case EnginePackage.IPROBLEM__QUICK:
                return isQuick() ? Boolean.TRUE : Boolean.FALSE;
            case EnginePackage.IPROBLEM__RESOURCE_FILTERS:
                return getResourceFilters();
            case EnginePackage.IPROBLEM__USER_DEFINED:
                return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
            case EnginePackage.IPROBLEM__META_RULE:
                return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
            case EnginePackage.IPROBLEM__SEVERITY:
                return getSeverity();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EnginePackage.IPROBLEM__NAME:
                setName((String)newValue);
                return;
            case EnginePackage.IPROBLEM__CATEGORY_PATH:
                setCategoryPath((String[])newValue);
                return;
            case EnginePackage.IPROBLEM__RESOURCE_TYPE:
                setResourceType((ResourceType)newValue);
                return;
            case EnginePackage.IPROBLEM__XML_FILE_URL:
                setXmlFileURL((URL)newValue);
                return;
            case EnginePackage.IPROBLEM__SUPPORTED_FILE_EXTENSIONS:
                setSupportedFileExtensions((String[])newValue);
                return;
            case EnginePackage.IPROBLEM__QUICK:
                setQuick(((Boolean)newValue).booleanValue());
                return;
            case EnginePackage.IPROBLEM__RESOURCE_FILTERS:
                getResourceFilters().clear();
                getResourceFilters().addAll((Collection)newValue);
                return;
            case EnginePackage.IPROBLEM__USER_DEFINED:
                setUserDefined(((Boolean)newValue).booleanValue());
                return;
            case EnginePackage.IPROBLEM__META_RULE:
                setMetaRule(((Boolean)newValue).booleanValue());
                return;
            case EnginePackage.IPROBLEM__SEVERITY:
                setSeverity((ProblemSeverity)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EnginePackage.IPROBLEM__NAME:
                setName("default");
                return;
            case EnginePackage.IPROBLEM__CATEGORY_PATH:
                setCategoryPath(CATEGORY_PATH_EDEFAULT);
                return;
            case EnginePackage.IPROBLEM__RESOURCE_TYPE:
                setResourceType(RESOURCE_TYPE_EDEFAULT);
                return;
            case EnginePackage.IPROBLEM__XML_FILE_URL:
                setXmlFileURL(XML_FILE_URL_EDEFAULT);
                return;
            case EnginePackage.IPROBLEM__SUPPORTED_FILE_EXTENSIONS:
                setSupportedFileExtensions(SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
                return;
            case EnginePackage.IPROBLEM__QUICK:
                setQuick(true);
                return;
            case EnginePackage.IPROBLEM__RESOURCE_FILTERS:
                getResourceFilters().clear();
                return;
            case EnginePackage.IPROBLEM__USER_DEFINED:
                setUserDefined(false);
                return;
            case EnginePackage.IPROBLEM__META_RULE:
                setMetaRule(false);
                return;
            case EnginePackage.IPROBLEM__SEVERITY:
                setSeverity(SEVERITY_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EnginePackage.IPROBLEM__NAME:
                return !"default".equals(name);
            case EnginePackage.IPROBLEM__CATEGORY_PATH:
                return CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !CATEGORY_PATH_EDEFAULT.equals(categoryPath);
            case EnginePackage.IPROBLEM__RESOURCE_TYPE:
                return resourceType != RESOURCE_TYPE_EDEFAULT;
            case EnginePackage.IPROBLEM__XML_FILE_URL:
                return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
            case EnginePackage.IPROBLEM__SUPPORTED_FILE_EXTENSIONS:
                return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
            case EnginePackage.IPROBLEM__QUICK:
                return !quick;
            case EnginePackage.IPROBLEM__RESOURCE_FILTERS:
                return resourceFilters != null && !resourceFilters.isEmpty();
            case EnginePackage.IPROBLEM__USER_DEFINED:
                return userDefined;
            case EnginePackage.IPROBLEM__META_RULE:
                return metaRule;
            case EnginePackage.IPROBLEM__SEVERITY:
                return severity != SEVERITY_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (severity: ");
        result.append(severity);
        result.append(')');
        return result.toString();
    }

} // IProblemImpl
