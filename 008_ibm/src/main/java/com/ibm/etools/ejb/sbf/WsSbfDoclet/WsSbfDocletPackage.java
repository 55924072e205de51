package com.ibm.etools.ejb.sbf.WsSbfDoclet;

import com.ibm.etools.ejb.sbf.WsSbfDoclet.impl.WsSbfDocletPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the WsSbfDoclet model: its classifiers, their features and their IDs.
 */
public interface WsSbfDocletPackage extends EPackage {
	/** The package name. */
	String eNAME = "WsSbfDoclet";

	/** The package namespace URI. */
	String eNS_URI = "http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/doclet/v6.0.0/";

	/** The package namespace prefix. */
	String eNS_PREFIX = "ws.sbf";

	/** The singleton instance of the package. */
	WsSbfDocletPackage eINSTANCE = WsSbfDocletPackageImpl.init();

	/** The classifier ID of QueryDoclet. */
	int QUERY_DOCLET = 0;

	/** The feature ID of QueryDoclet.Name. */
	int QUERY_DOCLET__NAME = 0;

	/** The feature ID of QueryDoclet.Query. */
	int QUERY_DOCLET__QUERY = 1;

	/** The feature ID of QueryDoclet.ReadOnly. */
	int QUERY_DOCLET__READ_ONLY = 2;

	/** The number of features of QueryDoclet. */
	int QUERY_DOCLET_FEATURE_COUNT = 3;

	/** The classifier ID of SessionFacadeClass. */
	int SESSION_FACADE_CLASS = 1;

	/** The feature ID of SessionFacadeClass.Extends. */
	int SESSION_FACADE_CLASS__EXTENDS = 0;

	/** The feature ID of SessionFacadeClass.HomeLocalClass. */
	int SESSION_FACADE_CLASS__HOME_LOCAL_CLASS = 1;

	/** The feature ID of SessionFacadeClass.HomeRemoteClass. */
	int SESSION_FACADE_CLASS__HOME_REMOTE_CLASS = 2;

	/** The feature ID of SessionFacadeClass.InterfaceLocalClass. */
	int SESSION_FACADE_CLASS__INTERFACE_LOCAL_CLASS = 3;

	/** The feature ID of SessionFacadeClass.InterfaceRemoteClass. */
	int SESSION_FACADE_CLASS__INTERFACE_REMOTE_CLASS = 4;

	/** The feature ID of SessionFacadeClass.JndiName. */
	int SESSION_FACADE_CLASS__JNDI_NAME = 5;

	/** The feature ID of SessionFacadeClass.LocalJndiName. */
	int SESSION_FACADE_CLASS__LOCAL_JNDI_NAME = 6;

	/** The feature ID of SessionFacadeClass.Match. */
	int SESSION_FACADE_CLASS__MATCH = 7;

	/** The feature ID of SessionFacadeClass.Name. */
	int SESSION_FACADE_CLASS__NAME = 8;

	/** The feature ID of SessionFacadeClass.Queries. */
	int SESSION_FACADE_CLASS__QUERIES = 9;

	/** The feature ID of SessionFacadeClass.Transaction. */
	int SESSION_FACADE_CLASS__TRANSACTION = 10;

	/** The feature ID of SessionFacadeClass.ValueObjects. */
	int SESSION_FACADE_CLASS__VALUE_OBJECTS = 11;

	/** The feature ID of SessionFacadeClass.ViewType. */
	int SESSION_FACADE_CLASS__VIEW_TYPE = 12;

	/** The number of features of SessionFacadeClass. */
	int SESSION_FACADE_CLASS_FEATURE_COUNT = 13;

	/** The classifier ID of WsSbfClassTags. */
	int WS_SBF_CLASS_TAGS = 2;

	/** The feature ID of WsSbfClassTags.SessionFacade. */
	int WS_SBF_CLASS_TAGS__SESSION_FACADE = 0;

	/** The feature ID of WsSbfClassTags.Query. */
	int WS_SBF_CLASS_TAGS__QUERY = 1;

	/** The number of features of WsSbfClassTags. */
	int WS_SBF_CLASS_TAGS_FEATURE_COUNT = 2;

	/** The classifier ID of FacadeTransaction. */
	int FACADE_TRANSACTION = 3;

	/** The classifier ID of FacadeViewType. */
	int FACADE_VIEW_TYPE = 4;

	/** The classifier ID of FacadeTransactionObject. */
	int FACADE_TRANSACTION_OBJECT = 5;

	/** The classifier ID of FacadeViewTypeObject. */
	int FACADE_VIEW_TYPE_OBJECT = 6;

	/** @return the meta object QueryDoclet */
	EClass getQueryDoclet();

	/** @return the meta object QueryDoclet_Name */
	EAttribute getQueryDoclet_Name();

	/** @return the meta object QueryDoclet_Query */
	EAttribute getQueryDoclet_Query();

	/** @return the meta object QueryDoclet_ReadOnly */
	EAttribute getQueryDoclet_ReadOnly();

	/** @return the meta object SessionFacadeClass */
	EClass getSessionFacadeClass();

	/** @return the meta object SessionFacadeClass_Extends */
	EAttribute getSessionFacadeClass_Extends();

	/** @return the meta object SessionFacadeClass_HomeLocalClass */
	EAttribute getSessionFacadeClass_HomeLocalClass();

	/** @return the meta object SessionFacadeClass_HomeRemoteClass */
	EAttribute getSessionFacadeClass_HomeRemoteClass();

	/** @return the meta object SessionFacadeClass_InterfaceLocalClass */
	EAttribute getSessionFacadeClass_InterfaceLocalClass();

	/** @return the meta object SessionFacadeClass_InterfaceRemoteClass */
	EAttribute getSessionFacadeClass_InterfaceRemoteClass();

	/** @return the meta object SessionFacadeClass_JndiName */
	EAttribute getSessionFacadeClass_JndiName();

	/** @return the meta object SessionFacadeClass_LocalJndiName */
	EAttribute getSessionFacadeClass_LocalJndiName();

	/** @return the meta object SessionFacadeClass_Match */
	EAttribute getSessionFacadeClass_Match();

	/** @return the meta object SessionFacadeClass_Name */
	EAttribute getSessionFacadeClass_Name();

	/** @return the meta object SessionFacadeClass_Queries */
	EAttribute getSessionFacadeClass_Queries();

	/** @return the meta object SessionFacadeClass_Transaction */
	EAttribute getSessionFacadeClass_Transaction();

	/** @return the meta object SessionFacadeClass_ValueObjects */
	EAttribute getSessionFacadeClass_ValueObjects();

	/** @return the meta object SessionFacadeClass_ViewType */
	EAttribute getSessionFacadeClass_ViewType();

	/** @return the meta object WsSbfClassTags */
	EClass getWsSbfClassTags();

	/** @return the meta object WsSbfClassTags_SessionFacade */
	EReference getWsSbfClassTags_SessionFacade();

	/** @return the meta object WsSbfClassTags_Query */
	EReference getWsSbfClassTags_Query();

	/** @return the meta object FacadeTransaction */
	EEnum getFacadeTransaction();

	/** @return the meta object FacadeViewType */
	EEnum getFacadeViewType();

	/** @return the meta object FacadeTransactionObject */
	EDataType getFacadeTransactionObject();

	/** @return the meta object FacadeViewTypeObject */
	EDataType getFacadeViewTypeObject();

	/** @return the meta object WsSbfDocletFactory */
	WsSbfDocletFactory getWsSbfDocletFactory();

}
