package com.ibm.rational.test.ct.core.model.project.impl;

import com.ibm.rational.test.ct.core.model.project.NXTSpecialFolder;
import com.ibm.rational.test.ct.core.model.project.ProjectPackage;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>NXT Special Folder</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.test.ct.core.model.project.impl.NXTSpecialFolderImpl#getPath <em>Path</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.project.impl.NXTSpecialFolderImpl#getFolder <em>Folder</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class NXTSpecialFolderImpl extends EObjectImpl implements NXTSpecialFolder {
	/**
	 * The default value of the '{@link #getPath() <em>Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPath()
	 * @generated
	 * @ordered
	 */
	protected static final String PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPath() <em>Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPath()
	 * @generated
	 * @ordered
	 */
	protected String path = PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getFolder() <em>Folder</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFolder()
	 * @generated
	 * @ordered
	 */
	protected static final IFolder FOLDER_EDEFAULT = null;

	protected NXTSpecialFolderImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ProjectPackage.eINSTANCE.getNXTSpecialFolder();
	}

	public String getPath() {
		return path;
	}

	public void setPath(String newPath) {
		String oldPath = path;
		path = newPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectPackage.NXT_SPECIAL_FOLDER__PATH, oldPath, path));
	}

	public IFolder getFolder() {
	
		if(getPath()==null){
			return null;
		}
		IResource resource=ResourcesPlugin.getWorkspace().getRoot().findMember(getPath());
		if(resource instanceof IFolder){
			return (IFolder)resource;
		}
		return null;
		
	}

	public void setFolder(IFolder newFolder) {
		IFolder oldFolder = newFolder;
		setPath(oldFolder == null ? PATH_EDEFAULT : ((IFolder)oldFolder).getFullPath().toString());
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProjectPackage.NXT_SPECIAL_FOLDER__PATH:
				return getPath();
			case ProjectPackage.NXT_SPECIAL_FOLDER__FOLDER:
				return getFolder();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProjectPackage.NXT_SPECIAL_FOLDER__PATH:
				setPath((String)newValue);
				return;
			case ProjectPackage.NXT_SPECIAL_FOLDER__FOLDER:
				setFolder((IFolder)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProjectPackage.NXT_SPECIAL_FOLDER__PATH:
				setPath(PATH_EDEFAULT);
				return;
			case ProjectPackage.NXT_SPECIAL_FOLDER__FOLDER:
				setFolder(FOLDER_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProjectPackage.NXT_SPECIAL_FOLDER__PATH:
				return PATH_EDEFAULT == null ? path != null : !PATH_EDEFAULT.equals(path);
			case ProjectPackage.NXT_SPECIAL_FOLDER__FOLDER:
				return FOLDER_EDEFAULT == null ? getFolder() != null : !FOLDER_EDEFAULT.equals(getFolder());
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (path: ");
		result.append(path);
		result.append(')');
		return result.toString();
	}

} //NXTSpecialFolderImpl
