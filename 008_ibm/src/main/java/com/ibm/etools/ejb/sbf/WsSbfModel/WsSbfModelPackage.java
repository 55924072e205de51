package com.ibm.etools.ejb.sbf.WsSbfModel;

import com.ibm.etools.ejb.sbf.WsSbfModel.impl.WsSbfModelPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the WsSbfModel model: its classifiers, their features and their IDs.
 */
public interface WsSbfModelPackage extends EPackage {
	/** The package name. */
	String eNAME = "WsSbfModel";

	/** The package namespace URI. */
	String eNS_URI = "http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/model/v6.0.0/";

	/** The package namespace prefix. */
	String eNS_PREFIX = "WsSbfModel";

	/** The singleton instance of the package. */
	WsSbfModelPackage eINSTANCE = WsSbfModelPackageImpl.init();

	/** The classifier ID of ProjectSBFModel. */
	int PROJECT_SBF_MODEL = 0;

	/** The feature ID of ProjectSBFModel.SbfModels. */
	int PROJECT_SBF_MODEL__SBF_MODELS = 0;

	/** The feature ID of ProjectSBFModel.Queries. */
	int PROJECT_SBF_MODEL__QUERIES = 1;

	/** The feature ID of ProjectSBFModel.DanglingSbfModelMatches. */
	int PROJECT_SBF_MODEL__DANGLING_SBF_MODEL_MATCHES = 2;

	/** The number of features of ProjectSBFModel. */
	int PROJECT_SBF_MODEL_FEATURE_COUNT = 3;

	/** The classifier ID of QueryFragment. */
	int QUERY_FRAGMENT = 1;

	/** The feature ID of QueryFragment.Sdo. */
	int QUERY_FRAGMENT__SDO = 0;

	/** The feature ID of QueryFragment.Parent. */
	int QUERY_FRAGMENT__PARENT = 1;

	/** The feature ID of QueryFragment.Children. */
	int QUERY_FRAGMENT__CHILDREN = 2;

	/** The feature ID of QueryFragment.Alias. */
	int QUERY_FRAGMENT__ALIAS = 3;

	/** The feature ID of QueryFragment.Cmr. */
	int QUERY_FRAGMENT__CMR = 4;

	/** The feature ID of QueryFragment.Index. */
	int QUERY_FRAGMENT__INDEX = 5;

	/** The feature ID of QueryFragment.IsDerived. */
	int QUERY_FRAGMENT__IS_DERIVED = 6;

	/** The feature ID of QueryFragment.OrderByClause. */
	int QUERY_FRAGMENT__ORDER_BY_CLAUSE = 7;

	/** The feature ID of QueryFragment.ParentAlias. */
	int QUERY_FRAGMENT__PARENT_ALIAS = 8;

	/** The feature ID of QueryFragment.WhereClause. */
	int QUERY_FRAGMENT__WHERE_CLAUSE = 9;

	/** The number of features of QueryFragment. */
	int QUERY_FRAGMENT_FEATURE_COUNT = 10;

	/** The classifier ID of QueryModel. */
	int QUERY_MODEL = 2;

	/** The feature ID of QueryModel.QueryDoclet. */
	int QUERY_MODEL__QUERY_DOCLET = 0;

	/** The feature ID of QueryModel.Fragments. */
	int QUERY_MODEL__FRAGMENTS = 1;

	/** The number of features of QueryModel. */
	int QUERY_MODEL_FEATURE_COUNT = 2;

	/** The classifier ID of SBFModel. */
	int SBF_MODEL = 3;

	/** The feature ID of SBFModel.SessionFacadeDoclet. */
	int SBF_MODEL__SESSION_FACADE_DOCLET = 0;

	/** The feature ID of SBFModel.ValueObjects. */
	int SBF_MODEL__VALUE_OBJECTS = 1;

	/** The feature ID of SBFModel.Queries. */
	int SBF_MODEL__QUERIES = 2;

	/** The number of features of SBFModel. */
	int SBF_MODEL_FEATURE_COUNT = 3;

	/** @return the meta object ProjectSBFModel */
	EClass getProjectSBFModel();

	/** @return the meta object ProjectSBFModel_SbfModels */
	EReference getProjectSBFModel_SbfModels();

	/** @return the meta object ProjectSBFModel_Queries */
	EReference getProjectSBFModel_Queries();

	/** @return the meta object ProjectSBFModel_DanglingSbfModelMatches */
	EReference getProjectSBFModel_DanglingSbfModelMatches();

	/** @return the meta object QueryFragment */
	EClass getQueryFragment();

	/** @return the meta object QueryFragment_Sdo */
	EReference getQueryFragment_Sdo();

	/** @return the meta object QueryFragment_Parent */
	EReference getQueryFragment_Parent();

	/** @return the meta object QueryFragment_Children */
	EReference getQueryFragment_Children();

	/** @return the meta object QueryFragment_Alias */
	EAttribute getQueryFragment_Alias();

	/** @return the meta object QueryFragment_Cmr */
	EAttribute getQueryFragment_Cmr();

	/** @return the meta object QueryFragment_Index */
	EAttribute getQueryFragment_Index();

	/** @return the meta object QueryFragment_IsDerived */
	EAttribute getQueryFragment_IsDerived();

	/** @return the meta object QueryFragment_OrderByClause */
	EAttribute getQueryFragment_OrderByClause();

	/** @return the meta object QueryFragment_ParentAlias */
	EAttribute getQueryFragment_ParentAlias();

	/** @return the meta object QueryFragment_WhereClause */
	EAttribute getQueryFragment_WhereClause();

	/** @return the meta object QueryModel */
	EClass getQueryModel();

	/** @return the meta object QueryModel_QueryDoclet */
	EReference getQueryModel_QueryDoclet();

	/** @return the meta object QueryModel_Fragments */
	EReference getQueryModel_Fragments();

	/** @return the meta object SBFModel */
	EClass getSBFModel();

	/** @return the meta object SBFModel_SessionFacadeDoclet */
	EReference getSBFModel_SessionFacadeDoclet();

	/** @return the meta object SBFModel_ValueObjects */
	EReference getSBFModel_ValueObjects();

	/** @return the meta object SBFModel_Queries */
	EReference getSBFModel_Queries();

	/** @return the meta object WsSbfModelFactory */
	WsSbfModelFactory getWsSbfModelFactory();

}
