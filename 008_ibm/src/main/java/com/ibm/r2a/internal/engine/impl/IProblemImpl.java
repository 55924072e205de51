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
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldSeverity, severity));
    }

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
                return !"default".equals(name);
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
