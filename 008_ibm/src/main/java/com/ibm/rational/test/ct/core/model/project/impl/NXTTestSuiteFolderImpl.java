package com.ibm.rational.test.ct.core.model.project.impl;

import com.ibm.rational.test.ct.core.model.project.NXTTestSuiteFolder;
import com.ibm.rational.test.ct.core.model.project.ProjectPackage;

import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>NXT Test Suite Folder</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.test.ct.core.model.project.impl.NXTTestSuiteFolderImpl#getPath <em>Path</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.project.impl.NXTTestSuiteFolderImpl#getFolder <em>Folder</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class NXTTestSuiteFolderImpl extends NXTSpecialFolderImpl implements NXTTestSuiteFolder {
	protected NXTTestSuiteFolderImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ProjectPackage.eINSTANCE.getNXTTestSuiteFolder();
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProjectPackage.NXT_TEST_SUITE_FOLDER__PATH:
				return getPath();
			case ProjectPackage.NXT_TEST_SUITE_FOLDER__FOLDER:
				return getFolder();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProjectPackage.NXT_TEST_SUITE_FOLDER__PATH:
				setPath((String)newValue);
				return;
			case ProjectPackage.NXT_TEST_SUITE_FOLDER__FOLDER:
				setFolder((IFolder)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProjectPackage.NXT_TEST_SUITE_FOLDER__PATH:
				setPath(PATH_EDEFAULT);
				return;
			case ProjectPackage.NXT_TEST_SUITE_FOLDER__FOLDER:
				setFolder(FOLDER_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProjectPackage.NXT_TEST_SUITE_FOLDER__PATH:
				return PATH_EDEFAULT == null ? path != null : !PATH_EDEFAULT.equals(path);
			case ProjectPackage.NXT_TEST_SUITE_FOLDER__FOLDER:
				return FOLDER_EDEFAULT == null ? getFolder() != null : !FOLDER_EDEFAULT.equals(getFolder());
		}
		return eDynamicIsSet(eFeature);
	}

} //NXTTestSuiteFolderImpl
