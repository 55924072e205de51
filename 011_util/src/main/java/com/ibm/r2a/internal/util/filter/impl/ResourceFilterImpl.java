package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.filter.FilterPackage;
import com.ibm.r2a.internal.util.filter.ResourceFilter;

import java.util.regex.Pattern;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Resource Filter</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.util.filter.impl.ResourceFilterImpl#getResource
 * <em>Resource</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class ResourceFilterImpl extends AbstractFilterImpl implements
        ResourceFilter {
    /**
     * The default value of the '{@link #getResource() <em>Resource</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getResource()
     * @generated
     * @ordered
     */
    protected static final String RESOURCE_EDEFAULT = null;
    
    
    
    public int hashCode () {
        return getResource() == null ? 0 : getResource().hashCode();
    }
    
    public boolean equals (Object o) {
        if (!(o instanceof ResourceFilter))
            return false;
        String other = ((ResourceFilter) o).getResource();
        return other == null ? getResource() == null : other.equals(getResource());
    }
    
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl#satisfies(java.lang.Object)
     */
    public boolean satisfies (Object o) {
        if (!(o instanceof IResource)) {
            return false;
        }
        String s = ((IResource) o).getFullPath().toString();
        return Pattern.compile(getResource()).matcher(s).matches();
    }

    /**
     * The cached value of the '{@link #getResource() <em>Resource</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getResource()
     * @generated
     * @ordered
     */
    protected String resource = RESOURCE_EDEFAULT;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected ResourceFilterImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass() {
        return FilterPackage.eINSTANCE.getResourceFilter();
    }

    /**
     * Returns the value of the '<em><b>Resource</b></em>' attribute, a
     * regular expression matched against a resource's full path.
     * @return the value of the '<em>Resource</em>' attribute.
     * @see #setResource(String)
     * @see com.ibm.r2a.internal.util.filter.FilterPackage#getResourceFilter_Resource()
     * @model
     * @generated
     */
    public String getResource() {
        return resource;
    }

    /**
     * Sets the value of the '
     * {@link com.ibm.r2a.internal.util.filter.impl.ResourceFilterImpl#getResource
     * <em>Resource</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param newResource the new value of the '<em>Resource</em>' attribute.
     * @see #getResource()
     * @generated
     */
    public void setResource(String newResource) {
        String oldResource = resource;
        resource = newResource;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    FilterPackage.RESOURCE_FILTER__RESOURCE, oldResource,
                    resource));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case FilterPackage.RESOURCE_FILTER__NAME:
            return getName();
        case FilterPackage.RESOURCE_FILTER__RESOURCE:
            return getResource();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case FilterPackage.RESOURCE_FILTER__NAME:
            setName((String) newValue);
            return;
        case FilterPackage.RESOURCE_FILTER__RESOURCE:
            setResource((String) newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case FilterPackage.RESOURCE_FILTER__NAME:
            setName(NAME_EDEFAULT);
            return;
        case FilterPackage.RESOURCE_FILTER__RESOURCE:
            setResource(RESOURCE_EDEFAULT);
            return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case FilterPackage.RESOURCE_FILTER__NAME:
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
                    .equals(name);
        case FilterPackage.RESOURCE_FILTER__RESOURCE:
            return RESOURCE_EDEFAULT == null ? resource != null
                    : !RESOURCE_EDEFAULT.equals(resource);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public String toString() {
        return getResource();
    }

}
