package com.ibm.etools.ejb.sdo.WsSdoModel.impl;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.impl.ModelledPersistentAttributeFilter;
import com.ibm.etools.ejb.sdo.EjbSdoUtil;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectClass;
import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor;
import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelFactory;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelPackage;
import com.ibm.etools.wrd.extensions.util.AnnotationUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jem.java.JavaClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>SDO Model</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.ejb.sdo.WsSdoModel.impl.SDOModelImpl#getFieldDescriptors <em>Field Descriptors</em>}</li>
 *   <li>{@link com.ibm.etools.ejb.sdo.WsSdoModel.impl.SDOModelImpl#getBeanClassSDOModel <em>Bean Class SDO Model</em>}</li>
 *   <li>{@link com.ibm.etools.ejb.sdo.WsSdoModel.impl.SDOModelImpl#getClassAnnotation <em>Class Annotation</em>}</li>
 *   <li>{@link com.ibm.etools.ejb.sdo.WsSdoModel.impl.SDOModelImpl#getSdoName <em>Sdo Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SDOModelImpl extends EObjectImpl implements SDOModel {
	/**
	 * The cached value of the '{@link #getFieldDescriptors() <em>Field Descriptors</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldDescriptors()
	 * @generated
	 * @ordered
	 */
	protected EList fieldDescriptors = null;

	/**
	 * The cached value of the '{@link #getClassAnnotation() <em>Class Annotation</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClassAnnotation()
	 * @generated
	 * @ordered
	 */
	protected ValueObjectClass classAnnotation = null;

	/**
	 * The default value of the '{@link #getSdoName() <em>Sdo Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSdoName()
	 * @generated
	 * @ordered
	 */
	protected static final String SDO_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSdoName() <em>Sdo Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSdoName()
	 * @generated
	 * @ordered
	 */
	protected String sdoName = SDO_NAME_EDEFAULT;

	/**
	 * A cache of the aliases used for the SDO fragments into this SDO.
	 * The cache key is of the form <feature>.<feature>. ie: po.items.item
	 */
	protected Map cacheSDOModelAlias;

	/**
	 * The project sdo model
	 */
	protected ProjectSDOModel projectSDOModel;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected SDOModelImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WsSdoModelPackage.eINSTANCE.getSDOModel();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getFieldDescriptors() {
		if (fieldDescriptors == null) {
			fieldDescriptors = new EObjectContainmentWithInverseEList(FieldDescriptor.class, this, WsSdoModelPackage.SDO_MODEL__FIELD_DESCRIPTORS, WsSdoModelPackage.FIELD_DESCRIPTOR__SDO_MODEL);
		}
		return fieldDescriptors;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public BeanClassSDOModel getBeanClassSDOModel() {
		if (eContainerFeatureID != WsSdoModelPackage.SDO_MODEL__BEAN_CLASS_SDO_MODEL)
			return null;
		return (BeanClassSDOModel)eContainer;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setBeanClassSDOModel(BeanClassSDOModel newBeanClassSDOModel) {
		if (newBeanClassSDOModel != eContainer || (eContainerFeatureID != WsSdoModelPackage.SDO_MODEL__BEAN_CLASS_SDO_MODEL && newBeanClassSDOModel != null)) {
			if (EcoreUtil.isAncestor(this, newBeanClassSDOModel))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newBeanClassSDOModel != null)
				msgs = ((InternalEObject)newBeanClassSDOModel).eInverseAdd(this, WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__SDO_MODELS, BeanClassSDOModel.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newBeanClassSDOModel, WsSdoModelPackage.SDO_MODEL__BEAN_CLASS_SDO_MODEL, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, WsSdoModelPackage.SDO_MODEL__BEAN_CLASS_SDO_MODEL, newBeanClassSDOModel, newBeanClassSDOModel));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ValueObjectClass getClassAnnotation() {
		if (classAnnotation != null && classAnnotation.eIsProxy()) {
			ValueObjectClass oldClassAnnotation = classAnnotation;
			classAnnotation = (ValueObjectClass)eResolveProxy((InternalEObject)classAnnotation);
			if (classAnnotation != oldClassAnnotation) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, 9, WsSdoModelPackage.SDO_MODEL__CLASS_ANNOTATION, oldClassAnnotation, classAnnotation));
			}
		}
		return classAnnotation;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ValueObjectClass basicGetClassAnnotation() {
		return classAnnotation;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setClassAnnotation(ValueObjectClass newClassAnnotation) {
		ValueObjectClass oldClassAnnotation = classAnnotation;
		classAnnotation = newClassAnnotation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, WsSdoModelPackage.SDO_MODEL__CLASS_ANNOTATION, oldClassAnnotation, classAnnotation));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSdoName() {
		return sdoName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSdoName(String newSdoName) {
		String oldSdoName = sdoName;
		sdoName = newSdoName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, WsSdoModelPackage.SDO_MODEL__SDO_NAME, oldSdoName, sdoName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case WsSdoModelPackage.SDO_MODEL__FIELD_DESCRIPTORS:
					return ((InternalEList)getFieldDescriptors()).basicAdd(otherEnd, msgs);
				case WsSdoModelPackage.SDO_MODEL__BEAN_CLASS_SDO_MODEL:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, WsSdoModelPackage.SDO_MODEL__BEAN_CLASS_SDO_MODEL, msgs);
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
				case WsSdoModelPackage.SDO_MODEL__FIELD_DESCRIPTORS:
					return ((InternalEList)getFieldDescriptors()).basicRemove(otherEnd, msgs);
				case WsSdoModelPackage.SDO_MODEL__BEAN_CLASS_SDO_MODEL:
					return eBasicSetContainer(null, WsSdoModelPackage.SDO_MODEL__BEAN_CLASS_SDO_MODEL, msgs);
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
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case WsSdoModelPackage.SDO_MODEL__BEAN_CLASS_SDO_MODEL:
					return eContainer.eInverseRemove(this, WsSdoModelPackage.BEAN_CLASS_SDO_MODEL__SDO_MODELS, BeanClassSDOModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSdoModelPackage.SDO_MODEL__FIELD_DESCRIPTORS:
				return getFieldDescriptors();
			case WsSdoModelPackage.SDO_MODEL__BEAN_CLASS_SDO_MODEL:
				return getBeanClassSDOModel();
			case WsSdoModelPackage.SDO_MODEL__CLASS_ANNOTATION:
				if (resolve) return getClassAnnotation();
				return basicGetClassAnnotation();
			case WsSdoModelPackage.SDO_MODEL__SDO_NAME:
				return getSdoName();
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
			case WsSdoModelPackage.SDO_MODEL__FIELD_DESCRIPTORS:
				getFieldDescriptors().clear();
				getFieldDescriptors().addAll((Collection)newValue);
				return;
			case WsSdoModelPackage.SDO_MODEL__BEAN_CLASS_SDO_MODEL:
				setBeanClassSDOModel((BeanClassSDOModel)newValue);
				return;
			case WsSdoModelPackage.SDO_MODEL__CLASS_ANNOTATION:
				setClassAnnotation((ValueObjectClass)newValue);
				return;
			case WsSdoModelPackage.SDO_MODEL__SDO_NAME:
				setSdoName((String)newValue);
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
			case WsSdoModelPackage.SDO_MODEL__FIELD_DESCRIPTORS:
				getFieldDescriptors().clear();
				return;
			case WsSdoModelPackage.SDO_MODEL__BEAN_CLASS_SDO_MODEL:
				setBeanClassSDOModel((BeanClassSDOModel)null);
				return;
			case WsSdoModelPackage.SDO_MODEL__CLASS_ANNOTATION:
				setClassAnnotation((ValueObjectClass)null);
				return;
			case WsSdoModelPackage.SDO_MODEL__SDO_NAME:
				setSdoName(SDO_NAME_EDEFAULT);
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
			case WsSdoModelPackage.SDO_MODEL__FIELD_DESCRIPTORS:
				return fieldDescriptors != null && !fieldDescriptors.isEmpty();
			case WsSdoModelPackage.SDO_MODEL__BEAN_CLASS_SDO_MODEL:
				return getBeanClassSDOModel() != null;
			case WsSdoModelPackage.SDO_MODEL__CLASS_ANNOTATION:
				return classAnnotation != null;
			case WsSdoModelPackage.SDO_MODEL__SDO_NAME:
				return SDO_NAME_EDEFAULT == null ? sdoName != null : !SDO_NAME_EDEFAULT.equals(sdoName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sdoName: ");
		result.append(sdoName);
		result.append(')');
		return result.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IFile getSourceFile() {
		EObject existingContainer = AnnotationUtil.INSTANCE.getExistingOrOldContainer(this);
		IFile file = existingContainer == null ? null : ((BeanClassSDOModel) existingContainer).getSourceFile();
		if (file != null) {
			return file;
		}
		List docletObjects = AnnotationUtil.INSTANCE.getDocletObjects(this);
		if (docletObjects != null && !docletObjects.isEmpty()) {
			EObject docletObj = (EObject) docletObjects.get(0);
			return AnnotationUtil.INSTANCE.getFileFromDoclet(docletObj);
		} else {
			return file;
		}
	}

	private IProject getProject() {
		if (eContainer == null) return null;
		return ((BeanClassSDOModel)eContainer).getProject();
	}

	/**
	 * get the java package name for the SDO.
	 */
	public String getPackageName() {
		// return project level SDO package name.
		if (projectSDOModel == null) {
			projectSDOModel = WsSdoModelFactory.eINSTANCE.getProjectSDOModel(getProject());
		}
		if (projectSDOModel != null) {
			return projectSDOModel.getSDOPackageJavaPackage();
		}
		return "";
	}

	/**
	 * get the fully qualified name of the annotated class/interface.
	 * @return returns the fully qualified name of the annotated class.
	 */
	public String getAnnotatedClassName() {
		return eContainer == null ? null : ((BeanClassSDOModel)eContainer).getAnnotatedClassName();
	}

	/**
	 * get the abstract schema name for this sdo model.
	 */
	public String getAbstractSchemaName() {
		ContainerManagedEntity cmpBean = getContainerManagedEntity();

		return (cmpBean != null) ? cmpBean.getAbstractSchemaName() : "";
	}

	public String getQualifiedSDOName() {
		StringBuffer result = new StringBuffer();
		result.append(getPackageName());
		result.append('.');
		result.append(getSdoName());
		return result.toString();
	}

	public String getQualifiedSDORootName() {
		if (getSdoName() == null)
			return null;
		StringBuffer result = new StringBuffer();
		result.append(getPackageName());
		result.append('.');
		result.append(getRootName());
		return result.toString();
	}

	/**
	 * get the query shape for this SDO.
	 */
	public String[] getQueryShape() {
		try {
			List list = getQueryShapeList(null, new HashMap(), "", null, false);
			return getQueryShapeArray(list);
		}
		finally {
			getSDOModelAliasCache().clear();
		}
	}

	private String[] getQueryShapeArray(List list) {
		return (String[]) list.toArray(new String[list.size()]);
	}

	private List getQueryShapeList(SDOModel firstSDO, Map seenSet, String aliasKey, FieldDescriptor relationship, boolean findByPrimaryKey) {

		List result = new ArrayList();

		StringBuffer buffer = new StringBuffer();
		if (findByPrimaryKey) {
			writeFindByPrimaryKeyQuery(buffer);
		} else {
			writeQueryShape(firstSDO, aliasKey, relationship, buffer);
		}
		result.add(buffer.toString());

		String newAliasKey = getAliasKey(aliasKey, relationship);
		getDeepQueryShape(this, seenSet, newAliasKey, result);
		return result;
	}

	private void getDeepQueryShape(SDOModel firstSDO, Map seenSet, String aliasKey, List result) {

		seenSet.put(this, firstSDO);
		SDOModel sdo;
		FieldDescriptor relationship;
		for (int i = 0; i < fieldDescriptors.size(); ++i) {
			relationship = (FieldDescriptor) fieldDescriptors.get(i);
			sdo = relationship.getTargetSDOModel();
			if ((sdo != null) && (!seenSet.containsKey(sdo))) {
				((SDOModelImpl) sdo).setSDOModelAliasCache(getSDOModelAliasCache());
				result.addAll(((SDOModelImpl) sdo).getQueryShapeList(firstSDO, seenSet, aliasKey, relationship, false));
			}
		}
		seenSet.remove(this);
	}

	public void writeQueryShape(SDOModel firstSDO1, String aliasKey, FieldDescriptor relationship, StringBuffer buffer) {
		String newAliasKey = getAliasKey(aliasKey, relationship);
		String alias = getQueryFragAlias(newAliasKey, relationship);
		writeSelectClause(buffer, alias);
		writeDeepFromClause(firstSDO1, aliasKey, relationship, buffer);
	}

	public String getQueryFragAlias(String aliasKey, FieldDescriptor relationship) {
		String uniqueAlias = (String) getSDOModelAliasCache().get(aliasKey);
		if (uniqueAlias != null) {
			return uniqueAlias;
		}

		// only when the SDO has a name
		if (getSdoName().length() > 0) {

			String alias;
			// derive the default alias from the first letter
			if (null != relationship) {
				alias = String.valueOf(relationship.getName().charAt(0)).toLowerCase();
			} else if (getContainerManagedEntity() != null) {
				alias = String.valueOf(getContainerManagedEntity().getName().charAt(0)).toLowerCase();
			} else {
				alias = String.valueOf(getSdoName().charAt(0)).toLowerCase();
			}

			uniqueAlias = getUniqueAlias(aliasKey, alias);

		}

		return uniqueAlias;
	}

	private String getUniqueAlias(String aliasKey, String alias) {
		String uniqueAlias;
		if (getSDOModelAliasCache().containsValue(alias)) {
			int count = 1;
			// increment count for alias
			String prefix = String.valueOf(alias.charAt(0));
			if (alias.length() == 1)
				uniqueAlias = prefix + count;
			else {
				String num = String.valueOf(alias.charAt(alias.length() - 1));
				count = Integer.parseInt(num);
				uniqueAlias = alias.substring(0, alias.length() - 1) + (count + 1);
			}
			uniqueAlias = getUniqueAlias(aliasKey, uniqueAlias);
		} else { // alias is unique
			uniqueAlias = alias;
			getSDOModelAliasCache().put(aliasKey, uniqueAlias);
		}

		return uniqueAlias;
	}

	/**
	 * 
	 * @param buffer -- the StringBuffer we are writing this too.
	 * @param alias -- the current SDO alias we are workin with.
	 */
	public void writeSelectClause(StringBuffer buffer, String alias) {
		buffer.append("select ");

		//for statement to work correctly, we need to select
		//the attributes qualified by the SDO alias in the first position.
		//eg: select e.firstname, e.lastname, e.empno
		//NOT select firstname, lastname, e.empno

		// add simple attributes
		if (!hasDerivedFieldDescriptors()) {
			String attrName;
			boolean first = true;
			FieldDescriptor fd;
			for (int i = 0; i < fieldDescriptors.size(); ++i) {
				fd = (FieldDescriptor) fieldDescriptors.get(i);
				if (fd.getTargetSDOModel() == null) { // if we are an attribute
					if (!first) {
						buffer.append(", ");
					} else {
						first = false;
					}
					buffer.append(alias + ".");
					// get the feature name
					attrName = fd.getName();
					buffer.append(attrName);
				}
			} // end for each field descriptor
		}
		//isDerived
		else {
			buffer.append(alias + ".*");
		}
		buffer.append(' ');
	}

	/**
	 * @param buffer
	 * @param sdoAlias
	 */
	public void writeFromClause(StringBuffer buffer, String sdoAlias) {
		buffer.append(" from ");
		buffer.append(EjbSdoUtil.INSTANCE.getDefaultSdoName(getContainerManagedEntity()));
		buffer.append(" as " + sdoAlias);
		buffer.append(" ");
	}

	public void writeInFromClause(StringBuffer buffer, String featureName, String ownerAlias, String sdoAlias) {
		buffer.append(" from in(");
		buffer.append(ownerAlias);
		buffer.append(".");
		buffer.append(featureName);
		buffer.append(") as " + sdoAlias);
		buffer.append(" ");
	}

	private void writeDeepFromClause(SDOModel firstSDO1, String aliasKey, FieldDescriptor relationship, StringBuffer buffer) {
		buffer.append(" from ");
		if (firstSDO1 != null) {
			buffer.append("in(");

			buffer.append(firstSDO1.getQueryFragAlias(aliasKey, null));
			buffer.append('.');
			buffer.append(relationship.getCMRRole().getName());
			buffer.append(")");
		} else {
			// the root reads from the extent of its bean
			buffer.append(EjbSdoUtil.INSTANCE.getDefaultSdoName(getContainerManagedEntity()));
		}
		buffer.append(" as ");
		String newAliasKey = getAliasKey(aliasKey, relationship);
		buffer.append(getQueryFragAlias(newAliasKey, relationship));
	}

	private String getAliasKey(String aliasKey, FieldDescriptor relationship) {
		String newAliasKey = null;
		if (null != relationship) {
			if (aliasKey.length() > 0)
				newAliasKey = aliasKey + "." + relationship.getName();
			else {
				newAliasKey = relationship.getName().toLowerCase();
			}

		} else {
			newAliasKey = getAliasKey(this);
		}
		return newAliasKey;
	}

	private String getAliasKey(SDOModel sdo) {
		String key = sdo.getSdoName();
		key = key.toLowerCase();
		return key;
	}

	/**
	 * get the find by pkey query for this SDO.
	 */
	public String[] getFindByPrimaryKeyQuery() {
		try {
			List list = getQueryShapeList(null, new HashMap(), "", null, true);
			return getQueryShapeArray(list);
		}
		finally {
			getSDOModelAliasCache().clear();
		}

	}

	/**
	 * Writes the find by primary key query to the specified StringBuffer.
	 * 
	 * @param buffer
	 */
	public void writeFindByPrimaryKeyQuery(StringBuffer buffer) {
		writeQueryShape(null, "", null, buffer);
		writeFindByPrimaryKeyWhereClause(buffer);
	}

	/**
	 * Writes the where clause of the find by primary key query.
	 * Example: 
	 * <pre>
	 * <code> 
	 * select e.firstName, e.lastName
	 * from Employees as e 
	 * where e.empno = ?1 
	 * </code>
	 * </pre>
	 * 
	 */
	private void writeFindByPrimaryKeyWhereClause(StringBuffer buffer) {

		String rootCMPAlias = getQueryFragAlias(getAliasKey(this), null);
		boolean first = true;

		ContainerManagedEntity cmpBean = getContainerManagedEntity();
		if (cmpBean != null) {
			FieldDescriptor fd;
			for (int i = 0; i < fieldDescriptors.size(); ++i) {
				fd = (FieldDescriptor) fieldDescriptors.get(i);
				String fieldName = fd.getName();
				if (cmpBean.getKeyAttribute(fieldName) != null) {
					if (!first) {
						buffer.append(" and ");
					} else {
						buffer.append(" where ");
						first = false;
					}
					buffer.append(rootCMPAlias);
					buffer.append('.');
					buffer.append(fieldName);
					buffer.append(" = ?" + (cmpBean.getKeyAttributes().indexOf(cmpBean.getKeyAttribute(fieldName)) + 1));
				}
			} //end for each field descriptor
		}
	}

	private EJBNatureRuntime getEJBNature() {
		return EJBNatureRuntime.getRuntime(getProject());
	}

	private EJBJar getEJBJar() {
		EJBNatureRuntime nature = getEJBNature();
		return nature == null ? null : nature.getEJBJar();
	}

	public ContainerManagedEntity getContainerManagedEntity() {
		return eContainer == null ? null : ((BeanClassSDOModel)eContainer).getCMPBean();
	}

	public String getPrimaryKeyClassName() {
		String pkeyClassName = null;
		ContainerManagedEntity cmpBean = getContainerManagedEntity();
		if (cmpBean != null) {
			JavaClass javaClass = cmpBean.getPrimaryKey();
			if (javaClass != null) {
				pkeyClassName = javaClass.getName();
			}
		}

		return pkeyClassName;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel#getSdoClassName()
	 */
	public String getSdoClassName() {
		return getSdoName();
	}

	/**
	 * returns the field descriptor for the attribute as a feature of this SDO
	 * 
	 */
	public FieldDescriptor getFieldDescriptor(String attributeName) {
		FieldDescriptor fieldDescriptor = null;
		if ((fieldDescriptors != null) && (attributeName != null)) {
			FieldDescriptor fd;
			for (int i = 0; i < fieldDescriptors.size(); ++i) {
				fd = (FieldDescriptor) fieldDescriptors.get(i);
				if (attributeName.equals(fd.getName())) {
					fieldDescriptor = fd;
					break;
				}
			}
		}
		return fieldDescriptor;
	}

	/**
	 * Makes a complete list of Defaulted SDOModels to generate this Defaulted SDO model.
	 * 
	 * @return the deep list of defaulted SDOModels associated with
	 * the currectModel via the model relations
	 */
	public List getSDOListForRoot() {
		return getNotContainedSDOModelListFlattened();
	}

	public List getNotContainedSDOModelListFlattened() {
		List result = new ArrayList();
		result.add(this);
		getNotContainedSDOModelListFlattened(result);
		return result;
	}

	public void getNotContainedSDOModelListFlattened(Collection result) {
		EList children = getFieldDescriptors();
		FieldDescriptor relation = null;
		SDOModel sdo = null;
		for (int i = 0; i < children.size(); ++i) {
			relation = (FieldDescriptor) children.get(i);
			sdo = relation.getTargetSDOModel();
			// cycle detection
			if ((sdo != null) && (!result.contains(sdo))) {
				if (!relation.isContained()) {
					result.add(sdo);
				}
				((SDOModelImpl) sdo).getNotContainedSDOModelListFlattened(result);
			} // end sdo != null					
		} //end for each field descriptor
	}

	public List getDeepSDOModelListFlattened() {
		ArrayList result = new ArrayList();
		getDeepSDOModelListFlattened(result);
		return result;
	}

	/**
	* Collects this SDO model and every model reachable through its field descriptors.
	*/
	public void getDeepSDOModelListFlattened(Collection result) {
		if (result.contains(this)) {
			return;
		}
		result.add(this);
		EList children = getFieldDescriptors();
		FieldDescriptor relation = null;
		SDOModel sdo = null;
		for (int i = 0; i < children.size(); ++i) {
			relation = (FieldDescriptor) children.get(i);
			sdo = relation.getTargetSDOModel();

			if (sdo != null) {
				((SDOModelImpl) sdo).getDeepSDOModelListFlattened(result);
			} // end sdo != null					
		} //end for each field descriptor
	}

	public boolean hasDerivedFieldDescriptors() {
		boolean result = false;
		if (fieldDescriptors != null && !fieldDescriptors.isEmpty()) {
			result = ((FieldDescriptor) fieldDescriptors.get(0)).isDerived();
		}
		return result;
	}

	/**
	 * Returns true if a field descriptor targets an SDO model of the same
	 * bean class as the argument model.
	 */
	public boolean hasReferenceToSameCMP(SDOModel model) {
		FieldDescriptor fieldDesc;
		SDOModel childSDOModel;
		if ((fieldDescriptors != null) && (model != null)) {
			for (int i = 0; i < fieldDescriptors.size(); ++i) {
				fieldDesc = (FieldDescriptor) fieldDescriptors.get(i);
				childSDOModel = fieldDesc.getTargetSDOModel();
				// we are looking for children that point to the same
				// CMP bean
				if ((childSDOModel != null) && (childSDOModel.getBeanClassSDOModel() == model.getBeanClassSDOModel())) {
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}

	/**
	 * Sets the Map used to cache the feature key to alias mapping.
	 */
	public void setSDOModelAliasCache(Map cache) {
		this.cacheSDOModelAlias = cache;
	}

	/**
	 * Gets the Map used to cache the feature key to alias mapping.
	 * This name includes the hierarchy of fields.  
	 * For example, if we had an order object with 
	 * items feature could generate a key of (items.item).
	 * 
	 * This is used by the generation to ensure the alias used
	 * for a sub sdo or nested sdo is always the same. 
	 * 
	 */
	public Map getSDOModelAliasCache() {
		if (cacheSDOModelAlias == null) {
			cacheSDOModelAlias = new HashMap();
		}
		return cacheSDOModelAlias;
	}

	/**
	 * Returns the upper case field name of the root of this SDO.
	 */
	public String getSdoPackageRootFieldName() {
		String name = getSdoName();
		if (name == null || name.length() == 0) {
			return "";

		} else if (name.length() == 1) {
			return name.toUpperCase() + "ROOT";

		} else {
			String upperCaseRootName = name + "Root";
			upperCaseRootName = AnnotationUtil.INSTANCE.toUpperCaseWordSplit(upperCaseRootName);
			return upperCaseRootName;
		}
	}

	/**
	 * Returns the name of the root of this SDO.
	 */
	public String getRootName() {
		String name = getSdoName() + "Root";
		return name;
	}

	public List getReferencedSDOs() {
		return Collections.singletonList(this);
	}

	public boolean canGenerate() {
		return AnnotationUtil.INSTANCE.canGenerate(this);
	}

	public boolean isDefault() {
		if (fieldDescriptors == null)
			return false;
		if (hasDerivedFieldDescriptors())
			return true;
		ContainerManagedEntity cmpBean = getContainerManagedEntity();
		if (cmpBean == null)
			return false;
		for (int i = 0; i < fieldDescriptors.size(); ++i) {
			FieldDescriptor fd = (FieldDescriptor) fieldDescriptors.get(i);
			if (fd.getCMRRole() != null)
				return false;
		}

		List list = cmpBean.getFilteredFeatures(ModelledPersistentAttributeFilter.singleton());

		return (fieldDescriptors.size() == list.size());

	}

	/**
	 * Checks if any reachable model has a contained reference.  
	 */
	public boolean hasAnyContainedModel() {
		List sdos = getDeepSDOModelListFlattened();
		SDOModel sdo1;
		for (int j = 0; j < sdos.size(); j++) {
			sdo1 = (SDOModel) sdos.get(j);
			EList cmrList = sdo1.getFieldDescriptors();
			if (cmrList != null) {
				for (int i = 0; i < sdo1.getFieldDescriptors().size(); i++) {
					FieldDescriptor fieldDesc = (FieldDescriptor) sdo1.getFieldDescriptors().get(i);
					if (fieldDesc.isContained()) {
						return true;
					}
				}
			}
		}

		return false;
	}

	public String getSDOModelAlias() {
		String alias = null;
		String newAliasKey = getAliasKey(this);
		alias = getQueryFragAlias(newAliasKey, null);
		return alias;
	}

	/**
	 * If we have a value object annotation and it has readOnly set to true in it
	 * the we are readOnly.
	 */
	public boolean isReadOnly() {
		ValueObjectClass annotation = getClassAnnotation();
		return annotation == null ? false : annotation.isReadOnly();
	}

	public String getName() {
		return getSdoName();
	}
}
