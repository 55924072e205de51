package com.ibm.etools.ejb.sdo.WsSdoModel;

import com.ibm.etools.ejb.sdo.WsSdoModel.impl.WsSdoModelPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the WsSdoModel model: its classifiers, their features and their IDs.
 */
public interface WsSdoModelPackage extends EPackage {
	/** The package name. */
	String eNAME = "WsSdoModel";

	/** The package namespace URI. */
	String eNS_URI = "http://www.ibm.com/xmlns/prod/websphere/ejb/sdo/model/v6.0.0/";

	/** The package namespace prefix. */
	String eNS_PREFIX = "WsSdoModel";

	/** The singleton instance of the package. */
	WsSdoModelPackage eINSTANCE = WsSdoModelPackageImpl.init();

	/** The classifier ID of BeanClassSDOModel. */
	int BEAN_CLASS_SDO_MODEL = 0;

	/** The feature ID of BeanClassSDOModel.SdoModels. */
	int BEAN_CLASS_SDO_MODEL__SDO_MODELS = 0;

	/** The feature ID of BeanClassSDOModel.DanglingFieldMatches. */
	int BEAN_CLASS_SDO_MODEL__DANGLING_FIELD_MATCHES = 1;

	/** The feature ID of BeanClassSDOModel.AnnotatedClassName. */
	int BEAN_CLASS_SDO_MODEL__ANNOTATED_CLASS_NAME = 2;

	/** The feature ID of BeanClassSDOModel.PackageName. */
	int BEAN_CLASS_SDO_MODEL__PACKAGE_NAME = 3;

	/** The number of features of BeanClassSDOModel. */
	int BEAN_CLASS_SDO_MODEL_FEATURE_COUNT = 4;

	/** The classifier ID of FieldDescriptor. */
	int FIELD_DESCRIPTOR = 1;

	/** The feature ID of FieldDescriptor.MethodAnnotation. */
	int FIELD_DESCRIPTOR__METHOD_ANNOTATION = 0;

	/** The feature ID of FieldDescriptor.SdoModel. */
	int FIELD_DESCRIPTOR__SDO_MODEL = 1;

	/** The feature ID of FieldDescriptor.Name. */
	int FIELD_DESCRIPTOR__NAME = 2;

	/** The number of features of FieldDescriptor. */
	int FIELD_DESCRIPTOR_FEATURE_COUNT = 3;

	/** The classifier ID of ProjectSDOModel. */
	int PROJECT_SDO_MODEL = 2;

	/** The feature ID of ProjectSDOModel.BeanClassSdoModels. */
	int PROJECT_SDO_MODEL__BEAN_CLASS_SDO_MODELS = 0;

	/** The number of features of ProjectSDOModel. */
	int PROJECT_SDO_MODEL_FEATURE_COUNT = 1;

	/** The classifier ID of SDOModel. */
	int SDO_MODEL = 3;

	/** The feature ID of SDOModel.FieldDescriptors. */
	int SDO_MODEL__FIELD_DESCRIPTORS = 0;

	/** The feature ID of SDOModel.BeanClassSDOModel. */
	int SDO_MODEL__BEAN_CLASS_SDO_MODEL = 1;

	/** The feature ID of SDOModel.ClassAnnotation. */
	int SDO_MODEL__CLASS_ANNOTATION = 2;

	/** The feature ID of SDOModel.SdoName. */
	int SDO_MODEL__SDO_NAME = 3;

	/** The number of features of SDOModel. */
	int SDO_MODEL_FEATURE_COUNT = 4;

	/** @return the meta object BeanClassSDOModel */
	EClass getBeanClassSDOModel();

	/** @return the meta object BeanClassSDOModel_SdoModels */
	EReference getBeanClassSDOModel_SdoModels();

	/** @return the meta object BeanClassSDOModel_DanglingFieldMatches */
	EReference getBeanClassSDOModel_DanglingFieldMatches();

	/** @return the meta object BeanClassSDOModel_AnnotatedClassName */
	EAttribute getBeanClassSDOModel_AnnotatedClassName();

	/** @return the meta object BeanClassSDOModel_PackageName */
	EAttribute getBeanClassSDOModel_PackageName();

	/** @return the meta object FieldDescriptor */
	EClass getFieldDescriptor();

	/** @return the meta object FieldDescriptor_MethodAnnotation */
	EReference getFieldDescriptor_MethodAnnotation();

	/** @return the meta object FieldDescriptor_SdoModel */
	EReference getFieldDescriptor_SdoModel();

	/** @return the meta object FieldDescriptor_Name */
	EAttribute getFieldDescriptor_Name();

	/** @return the meta object ProjectSDOModel */
	EClass getProjectSDOModel();

	/** @return the meta object ProjectSDOModel_BeanClassSdoModels */
	EReference getProjectSDOModel_BeanClassSdoModels();

	/** @return the meta object SDOModel */
	EClass getSDOModel();

	/** @return the meta object SDOModel_FieldDescriptors */
	EReference getSDOModel_FieldDescriptors();

	/** @return the meta object SDOModel_BeanClassSDOModel */
	EReference getSDOModel_BeanClassSDOModel();

	/** @return the meta object SDOModel_ClassAnnotation */
	EReference getSDOModel_ClassAnnotation();

	/** @return the meta object SDOModel_SdoName */
	EAttribute getSDOModel_SdoName();

	/** @return the meta object WsSdoModelFactory */
	WsSdoModelFactory getWsSdoModelFactory();

}
