package com.ibm.etools.ejb.sdo.WsSdoModel.impl;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelPackage;

import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;
import com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor;

public class BeanClassSDOModelImpl extends EObjectImpl implements BeanClassSDOModel {

    /**
	 * The FIle of the doclet in the source tree
	 */
	private IFile sourceFile;
	
	/**
	 * The cached value of the '{@link #getSdoModels() <em>Sdo Models</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSdoModels()
	 * @generated
	 * @ordered
	 */
    protected EList sdoModels = null;

    /**
	 * The cached value of the '{@link #getDanglingFieldMatches() <em>Dangling Field Matches</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDanglingFieldMatches()
	 * @generated
	 * @ordered
	 */
    protected EList danglingFieldMatches = null;

    /**
	 * The default value of the '{@link #getAnnotatedClassName() <em>Annotated Class Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAnnotatedClassName()
	 * @generated
	 * @ordered
	 */
    protected static final String ANNOTATED_CLASS_NAME_EDEFAULT = null;

    /**
	 * The cached value of the '{@link #getAnnotatedClassName() <em>Annotated Class Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAnnotatedClassName()
	 * @generated
	 * @ordered
	 */
    protected String annotatedClassName = ANNOTATED_CLASS_NAME_EDEFAULT;

    /**
	 * The default value of the '{@link #getPackageName() <em>Package Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPackageName()
	 * @generated
	 * @ordered
	 */
    protected static final String PACKAGE_NAME_EDEFAULT = null;

    /**
	 * The cached value of the '{@link #getPackageName() <em>Package Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPackageName()
	 * @generated
	 * @ordered
	 */
    protected String packageName = PACKAGE_NAME_EDEFAULT;

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    protected BeanClassSDOModelImpl() {
        super();
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated not
	 */
    protected EClass eStaticClass() {
        return WsSdoModelPackage.eINSTANCE.getBeanClassSDOModel();
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated not
	 */
    public EList getSdoModels() {
        if (sdoModels == null) {
            sdoModels = new EObjectContainmentWithInverseEList(SDOModel.class, this, WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__SDO_MODELS, WsSdoModelPackage.SDO_MODEL__BEAN_CLASS_SDO_MODEL);
        }
        return sdoModels;
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated not
	 */
    public EList getDanglingFieldMatches() {
        if (danglingFieldMatches == null) {
            danglingFieldMatches = new EObjectContainmentEList(FieldDescriptor.class, this, WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__DANGLING_FIELD_MATCHES);
        }
        return danglingFieldMatches;
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public String getAnnotatedClassName() {
        return annotatedClassName;
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public void setAnnotatedClassName(String newAnnotatedClassName) {
        String oldAnnotatedClassName = annotatedClassName;
        annotatedClassName = newAnnotatedClassName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__ANNOTATED_CLASS_NAME, oldAnnotatedClassName, annotatedClassName));
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public String getPackageName() {
        return packageName;
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public void setPackageName(String newPackageName) {
        String oldPackageName = packageName;
        packageName = newPackageName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__PACKAGE_NAME, oldPackageName, packageName));
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__SDO_MODELS: // sdoModels
                    return ((InternalEList) getSdoModels()).basicAdd(otherEnd, msgs);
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
                case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__SDO_MODELS: // sdoModels
                    return ((InternalEList) getSdoModels()).basicRemove(otherEnd, msgs);
                case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__DANGLING_FIELD_MATCHES: // danglingFieldMatches
                    return ((InternalEList) getDanglingFieldMatches()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__SDO_MODELS: // sdoModels
                return getSdoModels();
            case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__DANGLING_FIELD_MATCHES: // danglingFieldMatches
                return getDanglingFieldMatches();
            case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__ANNOTATED_CLASS_NAME: // annotatedClassName
                return getAnnotatedClassName();
            case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__PACKAGE_NAME: // packageName
                return getPackageName();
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
            case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__SDO_MODELS: // sdoModels
                getSdoModels().clear();
                getSdoModels().addAll((Collection) newValue);
                return;
            case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__DANGLING_FIELD_MATCHES: // danglingFieldMatches
                getDanglingFieldMatches().clear();
                getDanglingFieldMatches().addAll((Collection) newValue);
                return;
            case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__ANNOTATED_CLASS_NAME: // annotatedClassName
                setAnnotatedClassName((String) newValue);
                return;
            case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__PACKAGE_NAME: // packageName
                setPackageName((String) newValue);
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
            case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__SDO_MODELS: // sdoModels
                getSdoModels().clear();
                return;
            case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__DANGLING_FIELD_MATCHES: // danglingFieldMatches
                getDanglingFieldMatches().clear();
                return;
            case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__ANNOTATED_CLASS_NAME: // annotatedClassName
                setAnnotatedClassName(ANNOTATED_CLASS_NAME_EDEFAULT);
                return;
            case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__PACKAGE_NAME: // packageName
                setPackageName(PACKAGE_NAME_EDEFAULT);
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
            case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__SDO_MODELS: // sdoModels
                return sdoModels != null && !sdoModels.isEmpty();
            case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__DANGLING_FIELD_MATCHES: // danglingFieldMatches
                return danglingFieldMatches != null && !danglingFieldMatches.isEmpty();
            case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__ANNOTATED_CLASS_NAME: // annotatedClassName
                return ANNOTATED_CLASS_NAME_EDEFAULT == null ? annotatedClassName != null : !ANNOTATED_CLASS_NAME_EDEFAULT.equals(annotatedClassName);
            case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__PACKAGE_NAME: // packageName
                return PACKAGE_NAME_EDEFAULT == null ? packageName != null : !PACKAGE_NAME_EDEFAULT.equals(packageName);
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
        result.append(" (annotatedClassName: ");
        result.append(annotatedClassName);
        result.append(", packageName: ");
        result.append(packageName);
        result.append(')');
        return result.toString();
    }

    /**
	 * @return Returns the containing project's IProject
	 */
    public IProject getProject() {
        return (eContainer == null) ? null : ((ProjectSDOModel) eContainer).getProject();
    }

    public SDOModel getSdoModel(String sdoName) {
        if ((sdoModels == null) || (sdoName == null))
            return null;
        for (int i = 0; i < sdoModels.size(); i++) {
            SDOModel model = (SDOModel) sdoModels.get(i);
            if (sdoName.equals(model.getSdoName()))
                return model;
        }
        return null;
    }

    public IFile getSourceFile() {
        return sourceFile;
    }

    public void setSourceFile(IFile sourceFile) {
        this.sourceFile = sourceFile;
    }

    /**
	 * @return Returns the ContainerManagedEntity corresponding to this SDO descriptor
	 */
    public ContainerManagedEntity getCMPBean() {
        EJBJar ejbJar = getEJBJar();
        if (ejbJar == null)
            return null;
        EnterpriseBean bean = ejbJar.getEnterpriseBeanWithReference(getBeanClass());
        // Only CMP entity beans are handled
        return (bean instanceof ContainerManagedEntity) ? (ContainerManagedEntity) bean : null;
    }

    /**
	 * 
	 * @return Returns the corresponding EJBJar
	 */
    private EJBJar getEJBJar() {
        return (eContainer == null) ? null : ((ProjectSDOModel) eContainer).getEJBJar();
    }

    /**
	 * @return Returns the Java class corresponding to this SDO
	 */
    private JavaClass getBeanClass() {
        return (JavaClass) JavaRefFactory.eINSTANCE.reflectType(getAnnotatedClassName(), this);
    }

    public void withSDOModelsDo(SDOModel.Function function) {
        if (sdoModels == null)
            return; // avoids NPE
        for (int i = 0; i < sdoModels.size(); i++) {
            function.execute((SDOModel) sdoModels.get(i));
        }
    }

    public SDOModel getDefaultSDOModel() {
        if (sdoModels == null)
            return null;
        for (int i = 0; i < sdoModels.size(); i++) {
            SDOModel model = (SDOModel) sdoModels.get(i);
            if (model.isDefault())
                return model;
        }
        return null;
    }
}
