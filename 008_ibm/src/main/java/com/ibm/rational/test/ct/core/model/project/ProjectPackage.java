package com.ibm.rational.test.ct.core.model.project;

import com.ibm.rational.test.ct.core.model.project.impl.ProjectPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * NXT project model package.
 */
public interface ProjectPackage extends EPackage
{
	/**
	 * EMF package identity: the name, namespace URI and prefix identify this model in serialized
	 * files, so changing them breaks loading of existing project files.
	 */
	String eNAME = "project";

	String eNS_URI = "http:///com/ibm/rational/test/ct/core/model/project.ecore";

	String eNS_PREFIX = "com.ibm.rational.test.ct.core.model.project";

	/**
	 * Initialized when the interface is first touched; ProjectFactory.eINSTANCE and this instance
	 * are created independently.
	 */
	ProjectPackage eINSTANCE = ProjectPackageImpl.init();

	// Project class indexing
	int NXT_PROJECT = 0;
	/**
	 * Feature IDs are zero-based within each class, while class IDs number the classifiers across
	 * the package; the two ranges overlap on purpose and must not be mixed.
	 */
	int NXT_PROJECT__SCOPE_RESOURCES = 0;
	/**
	 * A feature count is always the last feature ID plus one; adding a feature means adding it
	 * after the last and bumping the count.
	 */
	int NXT_PROJECT_FEATURE_COUNT = NXT_PROJECT__SCOPE_RESOURCES + 1;
	
	// Scope resource class indexing
	int NXT_SCOPE_RESOURCE = 1;
	/**
	 * Scope resource features: path is 0, javaElement 1 and project 2, so the count works out to
	 * 3.
	 */
	int NXT_SCOPE_RESOURCE__PATH = 0;
	int NXT_SCOPE_RESOURCE__JAVA_ELEMENT = 1;
	int NXT_SCOPE_RESOURCE__PROJECT = 2;
	int NXT_SCOPE_RESOURCE_FEATURE_COUNT = NXT_SCOPE_RESOURCE__PROJECT + 1;
	
	// Special folder class indexing
	int NXT_SPECIAL_FOLDER = 6;
	/**
	 * Special folder has the class ID 6 but defines the features that the four folder subclasses
	 * share.
	 */
	int NXT_SPECIAL_FOLDER__PATH = 0;
	int NXT_SPECIAL_FOLDER__FOLDER = 1;
	int NXT_SPECIAL_FOLDER_FEATURE_COUNT = NXT_SPECIAL_FOLDER__FOLDER + 1;
	
	// Test suite folder class indexing
	int NXT_TEST_SUITE_FOLDER = 2;
	/**
	 * Subclass feature IDs alias the special folder's so that an inherited feature keeps the same
	 * index in every folder class; reordering the base features shifts all four subclasses too.
	 */
	int NXT_TEST_SUITE_FOLDER__PATH = NXT_SPECIAL_FOLDER__PATH;
	int NXT_TEST_SUITE_FOLDER__FOLDER = NXT_SPECIAL_FOLDER__FOLDER;
	int NXT_TEST_SUITE_FOLDER_FEATURE_COUNT = NXT_SPECIAL_FOLDER_FEATURE_COUNT;
	
	// Stub folder class indexing
	int NXT_STUB_FOLDER = 3;
	int NXT_STUB_FOLDER__PATH = NXT_SPECIAL_FOLDER__PATH;
	int NXT_STUB_FOLDER__FOLDER = NXT_SPECIAL_FOLDER__FOLDER;
	int NXT_STUB_FOLDER_FEATURE_COUNT = NXT_SPECIAL_FOLDER_FEATURE_COUNT;
	
	// Behavior folder class indexing
	int NXT_BEHAVIOR_FOLDER = 4;
	int NXT_BEHAVIOR_FOLDER__PATH = NXT_SPECIAL_FOLDER__PATH;
	int NXT_BEHAVIOR_FOLDER__FOLDER = NXT_SPECIAL_FOLDER__FOLDER;
	int NXT_BEHAVIOR_FOLDER_FEATURE_COUNT = NXT_SPECIAL_FOLDER_FEATURE_COUNT;
	
	// Test run folder class indexing
	int NXT_TEST_RUN_FOLDER = 5;
	int NXT_TEST_RUN_FOLDER__PATH = NXT_SPECIAL_FOLDER__PATH;
	int NXT_TEST_RUN_FOLDER__FOLDER = NXT_SPECIAL_FOLDER__FOLDER;
	int NXT_TEST_RUN_FOLDER_FEATURE_COUNT = NXT_SPECIAL_FOLDER_FEATURE_COUNT;
	
	// IFolder indexing
	int IFOLDER = 7;
	
	/**
	 * Get the NeXTProject model class.
	 * @return The NXTProject class.
	 */
	EClass getNXTProject();
	
	/**
	 * Get the NXTProject.scopeResources model reference.
	 * @return The NXTProject.scopeResources reference.
	 */
	EReference getNXTProject_ScopeResources();
	
	/**
	 * Get the NeXTScopeResource model class.
	 * @return The NeXTScopeResource class.
	 */
	EClass getNXTScopeResource();
	
	/**
	 * Get the ScopeResource.path model attribute.
	 * @return The ScopeResource.path attribute.
	 */
	EAttribute getNXTScopeResource_Path();
	
	/**
	 * Get the ScopeResource.javaElement model attribute.
	 * @return The ScopeResource.javaElement attribute.
	 */
	EAttribute getNXTScopeResource_JavaElement();
	
	/**
	 * Get the ScopeResource.project model reference.
	 * @return The ScopeResource.project reference.
	 */
	EReference getNXTScopeResource_Project();
	
	/**
	 * Get the NXTTestSuiteFolder model class.
	 * @return The NeXTTestSuiteFolder class.
	 */
	EClass getNXTTestSuiteFolder();
	
	/**
	 * Get the NXTStubFolder model class.
	 * @return The NXTStubFolder class.
	 */
	EClass getNXTStubFolder();
	
	/**
	 * Get the NXTBehaviorFolder model class.
	 * @return The NXTBehaviorFolder class.
	 */
	EClass getNXTBehaviorFolder();
	
	/**
	 * Get the NXTTestRunFolder model class.
	 * @return The NXTTestRunFolder class.
	 */
	EClass getNXTTestRunFolder();
	
	/**
	 * Get the NXTSpecialFolder model class.
	 * @return The NXTSpecialFolder class.
	 */
	EClass getNXTSpecialFolder();
	
	/**
	 * Get the special folder's path model attribute.
	 * @return The special folder's path attribute.
	 */
	EAttribute getNXTSpecialFolder_Path();
	
	/**
	 * Get the special folder's folder model attribute.
	 * @return The special folder's folder attribute.
	 */
	EAttribute getNXTSpecialFolder_Folder();
	
	/**
	 * Get the IFolder data type.
	 * @return The IFolder data type.
	 */
	EDataType getIFolder();
	
	/**
	 * Get the project factory.
	 * @return The project factory.
	 */
	ProjectFactory getProjectFactory();
}
