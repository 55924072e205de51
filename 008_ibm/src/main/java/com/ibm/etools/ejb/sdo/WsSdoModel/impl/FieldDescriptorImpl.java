package com.ibm.etools.ejb.sdo.WsSdoModel.impl;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.CMRField;
import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.codegen.EJBGenHelpers;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectMethod;
import com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor;
import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelFactory;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelPackage;
import com.ibm.etools.ejb.util.CMPHelper;
import com.ibm.etools.wrd.extensions.util.AnnotationUtil;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.IMethod;

public class FieldDescriptorImpl extends EObjectImpl implements FieldDescriptor {
    /**
	 * The cached value of the '{@link #getMethodAnnotation() <em>Method Annotation</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethodAnnotation()
	 * @generated
	 * @ordered
	 */
    protected ValueObjectMethod methodAnnotation = null;

    /**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
    protected static final String NAME_EDEFAULT = null;

    /**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
    protected String name = NAME_EDEFAULT;

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    protected FieldDescriptorImpl() {
        super();
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated not
	 */
    protected EClass eStaticClass() {
        return WsSdoModelPackage.eINSTANCE.getFieldDescriptor();
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated not
	 */
    public ValueObjectMethod getMethodAnnotation() {
        if (methodAnnotation != null && methodAnnotation.eIsProxy()) {
            ValueObjectMethod oldMethodAnnotation = methodAnnotation;
            methodAnnotation = (ValueObjectMethod) eResolveProxy((InternalEObject) methodAnnotation);
            if (methodAnnotation != oldMethodAnnotation) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, WsSdoModelPackage.FIELD_DESCRIPTOR__METHOD_ANNOTATION, oldMethodAnnotation, methodAnnotation));
            }
        }
        return methodAnnotation;
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public ValueObjectMethod basicGetMethodAnnotation() {
        return methodAnnotation;
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated not
	 */
    public void setMethodAnnotation(ValueObjectMethod newMethodAnnotation) {
        setMethodAnnotationGen(newMethodAnnotation);
        // Also derive name
        // Use this information to cache the field name
        String methodName = getDeclaringMethodName();
        if (methodName != null && methodName.startsWith(GET))
            setName(CMPHelper.getFieldName(methodName));
        else
            setName(null); // Render this descriptor ineffective
    }
    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */    
    public void setMethodAnnotationGen(ValueObjectMethod newMethodAnnotation) {
        ValueObjectMethod oldMethodAnnotation = methodAnnotation;
        methodAnnotation = newMethodAnnotation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, WsSdoModelPackage.FIELD_DESCRIPTOR__METHOD_ANNOTATION, oldMethodAnnotation, methodAnnotation));
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated not
	 */
    public SDOModel getSdoModel() {
        if (eContainerFeatureID != WsSdoModelPackage.FIELD_DESCRIPTOR__SDO_MODEL)
            return null;
        return (SDOModel) eContainer;
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated not
	 */
    public void setSdoModel(SDOModel newSdoModel) {
        if ((newSdoModel != eContainer) || ((eContainerFeatureID != WsSdoModelPackage.FIELD_DESCRIPTOR__SDO_MODEL) && (newSdoModel != null))) {
            if (EcoreUtil.isAncestor(this, newSdoModel))
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            NotificationChain msgs = null;
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            if (newSdoModel != null)
                msgs = ((InternalEObject) newSdoModel).eInverseAdd(this, WsSdoModelPackage.SDO_MODEL__FIELD_DESCRIPTORS, SDOModel.class, msgs);
            msgs = eBasicSetContainer((InternalEObject) newSdoModel, WsSdoModelPackage.FIELD_DESCRIPTOR__SDO_MODEL, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, WsSdoModelPackage.FIELD_DESCRIPTOR__SDO_MODEL, newSdoModel, newSdoModel));
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public String getName() {
        return name;
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, WsSdoModelPackage.FIELD_DESCRIPTOR__NAME, oldName, name));
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case WsSdoModelPackage.FIELD_DESCRIPTOR__SDO_MODEL: // sdoModel
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, WsSdoModelPackage.FIELD_DESCRIPTOR__SDO_MODEL, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case WsSdoModelPackage.FIELD_DESCRIPTOR__SDO_MODEL: // sdoModel
                    return eBasicSetContainer(null, WsSdoModelPackage.FIELD_DESCRIPTOR__SDO_MODEL, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated not
	 */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case WsSdoModelPackage.FIELD_DESCRIPTOR__SDO_MODEL: // sdoModel, opposite feature 0 on SDOModel
                    return eContainer.eInverseRemove(this, WsSdoModelPackage.SDO_MODEL__FIELD_DESCRIPTORS, SDOModel.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case WsSdoModelPackage.FIELD_DESCRIPTOR__METHOD_ANNOTATION: // methodAnnotation
                if (resolve)
                    return getMethodAnnotation();
                return basicGetMethodAnnotation();
            case WsSdoModelPackage.FIELD_DESCRIPTOR__SDO_MODEL: // sdoModel
                return getSdoModel();
            case WsSdoModelPackage.FIELD_DESCRIPTOR__NAME: // name
                return getName();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case WsSdoModelPackage.FIELD_DESCRIPTOR__METHOD_ANNOTATION: // methodAnnotation
                setMethodAnnotation((ValueObjectMethod) newValue);
                return;
            case WsSdoModelPackage.FIELD_DESCRIPTOR__SDO_MODEL: // sdoModel
                setSdoModel((SDOModel) newValue);
                return;
            case WsSdoModelPackage.FIELD_DESCRIPTOR__NAME: // name
                setName((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case WsSdoModelPackage.FIELD_DESCRIPTOR__METHOD_ANNOTATION: // methodAnnotation
                setMethodAnnotation((ValueObjectMethod) null);
                return;
            case WsSdoModelPackage.FIELD_DESCRIPTOR__SDO_MODEL: // sdoModel
                setSdoModel((SDOModel) null);
                return;
            case WsSdoModelPackage.FIELD_DESCRIPTOR__NAME: // name
                setName(NAME_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case WsSdoModelPackage.FIELD_DESCRIPTOR__METHOD_ANNOTATION: // methodAnnotation
                return methodAnnotation != null;
            case WsSdoModelPackage.FIELD_DESCRIPTOR__SDO_MODEL: // sdoModel
                return getSdoModel() != null;
            case WsSdoModelPackage.FIELD_DESCRIPTOR__NAME: // name
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public String toString() {
        if (eIsProxy())
            return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(')');
        return result.toString();
    }

    public static final String GET = "get";

    /* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor#getGetterName()
	 */
    public String getGetterName() {
        return GET + EJBGenHelpers.firstAsUppercase(getName());
    }

    private SDOModel getSDOModel() {
        return (SDOModel) eContainer;
    }

    private ContainerManagedEntity getCMP() {
        return (eContainer == null) ? null : getSDOModel().getContainerManagedEntity();
    }

    /* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor#getTypeName()
	 */
    public String getTypeName() {
        CMPAttribute cmp = getPersistentFeature();
        if (cmp == null)
            return null;
        return (cmp.isCMRField()) ? getTypeNameFromCMR((CMRField) cmp) : cmp.getType().getQualifiedName();
    }

    /**
	 * @param field
	 * @return Returns the type name of the cmrField (which is either a collection of the related sdo class, or the sdo class proper)
	 */
    private String getTypeNameFromCMR(CMRField field) {
        SDOModel targetModel = getTargetSDOModel(field);
        if (targetModel == null)
            return null;
        return field.getRole().isMany() ? "java.util.List" : targetModel.getQualifiedSDOName();
    }

    /* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor#getTargetSDOModel()
	 */
    public SDOModel getTargetSDOModel() {
        return getTargetSDOModel(getCMRRole());
    }

    private SDOModel getTargetSDOModel(EJBRelationshipRole role) {
        if (role == null)
            return null;
        return getTargetSDOModel(role.getTypeEntity());
    }

    public SDOModel getTargetSDOModel(CMRField cmrField) {
        if (cmrField == null)
            return null;
        return getTargetSDOModel(cmrField.getRole());
    }

    private String getSpecifiedTargetValueObjectName() {
        return (methodAnnotation == null) ? null : methodAnnotation.getTargetValueObject();
    }

    /**
	 * @return Returns true for a CMR field that is explicitly @contained
	 */
    public boolean isContained() {
        return (methodAnnotation == null) ? false : methodAnnotation.isContained();
    }

    /**
	 * @param cmp
	 * @return Returns the SDOModel of the specified target entity bean
	 */
    private SDOModel getTargetSDOModel(ContainerManagedEntity cmp) {
        if (cmp == null)
            return null;
        ProjectSDOModel projectSDOModel = WsSdoModelFactory.eINSTANCE.getProjectSDOModel(eResource());
        String specifiedTargetValueObjectName = getSpecifiedTargetValueObjectName();
        return (specifiedTargetValueObjectName != null) ? projectSDOModel.getModelByBean(cmp, specifiedTargetValueObjectName) : projectSDOModel.findDefaultModel(cmp);
    }

    /**
	 * @return Returns the Java method name that this annotation matches with.
	 */
    private String getDeclaringMethodName() {
        IMethod method = getDeclaringMethod();
        return (method != null) ? method.getElementName() : null;
    }

    private IMethod getDeclaringMethod() {
        return (IMethod) AnnotationUtil.INSTANCE.getJavaElementFromDoclet(getMethodAnnotation());
    }

    public CMPAttribute getPersistentFeature() {
        CMPAttribute cmp = getCMPAttribute();
        if (cmp != null)
            return cmp;
        EJBRelationshipRole role = getCMRRole();
        if (role != null)
            return role.getCmrField();
        return null;
    }

    /* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor#getOppositeName()
	 */
    public String getOppositeName() {
        FieldDescriptor opposite = getOppositeFieldDescriptor();
        return (opposite != null) ? opposite.getName() : null;
    }

    /* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor#getOppositeFieldDescriptor()
	 */
    public FieldDescriptor getOppositeFieldDescriptor() {
        if (getCMRRole() == null)
            return null;
        EJBRelationshipRole opposite = getCMRRole().getOpposite();
        if (opposite == null || !opposite.isNavigable())
            return null;
        if (getTargetSDOModel() == null)
            return null;
        return getTargetSDOModel().getFieldDescriptor(opposite.getName());
    }

    private CMPAttribute getCMPAttribute() {
        if (name == null)
            return null;
        ContainerManagedEntity cmp = getCMP();
        if (cmp == null)
            return null;
        return cmp.getPersistentAttribute(name);
    }

    /* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor#getCMRRole()
	 */
    public EJBRelationshipRole getCMRRole() {
        if (name == null)
            return null;
        ContainerManagedEntity cmp = getCMP();
        if (cmp == null)
            return null;
        CommonRelationshipRole role = cmp.getRole(name);
        return (role instanceof EJBRelationshipRole) ? (EJBRelationshipRole) role : null;
    }

    /** implementation of interface method
     * @return true if derived
     */
    public boolean isDerived() {
        return getMethodAnnotation() == null;
    }

    /** implementation of interface method
     * @return the match value or null
     */
    public String getMatch() {
        return methodAnnotation == null ? null : methodAnnotation.getMatch();
    }
}
