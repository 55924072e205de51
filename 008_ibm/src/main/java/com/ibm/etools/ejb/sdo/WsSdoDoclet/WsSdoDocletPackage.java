package com.ibm.etools.ejb.sdo.WsSdoDoclet;

import com.ibm.etools.ejb.sdo.WsSdoDoclet.impl.WsSdoDocletPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the WsSdoDoclet model: its classifiers, their features and their IDs.
 */
public interface WsSdoDocletPackage extends EPackage {
	/** The package name. */
	String eNAME = "WsSdoDoclet";

	/** The package namespace URI. */
	String eNS_URI = "http://www.ibm.com/xmlns/prod/websphere/ejb/sdo/doclet/v6.0.0/";

	/** The package namespace prefix. */
	String eNS_PREFIX = "ws.sdo";

	/** The singleton instance of the package. */
	WsSdoDocletPackage eINSTANCE = WsSdoDocletPackageImpl.init();

	/** The classifier ID of ValueObjectClass. */
	int VALUE_OBJECT_CLASS = 0;

	/** The feature ID of ValueObjectClass.Name. */
	int VALUE_OBJECT_CLASS__NAME = 0;

	/** The feature ID of ValueObjectClass.ReadOnly. */
	int VALUE_OBJECT_CLASS__READ_ONLY = 1;

	/** The number of features of ValueObjectClass. */
	int VALUE_OBJECT_CLASS_FEATURE_COUNT = 2;

	/** The classifier ID of ValueObjectMethod. */
	int VALUE_OBJECT_METHOD = 1;

	/** The feature ID of ValueObjectMethod.Contained. */
	int VALUE_OBJECT_METHOD__CONTAINED = 0;

	/** The feature ID of ValueObjectMethod.Match. */
	int VALUE_OBJECT_METHOD__MATCH = 1;

	/** The feature ID of ValueObjectMethod.TargetValueObject. */
	int VALUE_OBJECT_METHOD__TARGET_VALUE_OBJECT = 2;

	/** The number of features of ValueObjectMethod. */
	int VALUE_OBJECT_METHOD_FEATURE_COUNT = 3;

	/** The classifier ID of WsSdoClassTags. */
	int WS_SDO_CLASS_TAGS = 2;

	/** The feature ID of WsSdoClassTags.ValueObject. */
	int WS_SDO_CLASS_TAGS__VALUE_OBJECT = 0;

	/** The number of features of WsSdoClassTags. */
	int WS_SDO_CLASS_TAGS_FEATURE_COUNT = 1;

	/** The classifier ID of WsSdoOperationTags. */
	int WS_SDO_OPERATION_TAGS = 3;

	/** The feature ID of WsSdoOperationTags.ValueObject. */
	int WS_SDO_OPERATION_TAGS__VALUE_OBJECT = 0;

	/** The number of features of WsSdoOperationTags. */
	int WS_SDO_OPERATION_TAGS_FEATURE_COUNT = 1;

	/** @return the meta object ValueObjectClass */
	EClass getValueObjectClass();

	/** @return the meta object ValueObjectClass_Name */
	EAttribute getValueObjectClass_Name();

	/** @return the meta object ValueObjectClass_ReadOnly */
	EAttribute getValueObjectClass_ReadOnly();

	/** @return the meta object ValueObjectMethod */
	EClass getValueObjectMethod();

	/** @return the meta object ValueObjectMethod_Contained */
	EAttribute getValueObjectMethod_Contained();

	/** @return the meta object ValueObjectMethod_Match */
	EAttribute getValueObjectMethod_Match();

	/** @return the meta object ValueObjectMethod_TargetValueObject */
	EAttribute getValueObjectMethod_TargetValueObject();

	/** @return the meta object WsSdoClassTags */
	EClass getWsSdoClassTags();

	/** @return the meta object WsSdoClassTags_ValueObject */
	EReference getWsSdoClassTags_ValueObject();

	/** @return the meta object WsSdoOperationTags */
	EClass getWsSdoOperationTags();

	/** @return the meta object WsSdoOperationTags_ValueObject */
	EReference getWsSdoOperationTags_ValueObject();

	/** @return the meta object WsSdoDocletFactory */
	WsSdoDocletFactory getWsSdoDocletFactory();

}
