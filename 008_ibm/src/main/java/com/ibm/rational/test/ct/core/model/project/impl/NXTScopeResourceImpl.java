package com.ibm.rational.test.ct.core.model.project.impl;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.project.NXTProject;
import com.ibm.rational.test.ct.core.model.project.NXTScopeResource;
import com.ibm.rational.test.ct.core.model.project.ProjectPackage;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>NXT Scope Resource</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.test.ct.core.model.project.impl.NXTScopeResourceImpl#getPath <em>Path</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.project.impl.NXTScopeResourceImpl#getJavaElement <em>Java Element</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.project.impl.NXTScopeResourceImpl#getProject <em>Project</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class NXTScopeResourceImpl extends EObjectImpl implements NXTScopeResource {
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
	 * The default value of the '{@link #getJavaElement() <em>Java Element</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJavaElement()
	 * @generated
	 * @ordered
	 */
	protected static final IJavaElement JAVA_ELEMENT_EDEFAULT = null;

	protected NXTScopeResourceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ProjectPackage.eINSTANCE.getNXTScopeResource();
	}

	public String getPath() {
		return path;
	}

	public void setPath(String newPath) {
		String oldPath = path;
		path = newPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectPackage.NXT_SCOPE_RESOURCE__PATH, oldPath, path));
	}

	public IJavaElement getJavaElement() {
		
		if(getPath()==null){
			return null;
		}
		IJavaElement element=JavaCore.create(getPath());
		if(element==null){
			// Older files stored a workspace resource path instead of a Java element handle
			IResource resource=ResourcesPlugin.getWorkspace().getRoot().findMember(getPath());
			if(resource!=null){
				Log.warning(NXTCore.getDefault(), 85,".nxtproject contains a deprecated syntax. Please resave your model to upgrade.");
				element=JavaCore.create(resource);
			}
		}
		return element;
		
	}

	public void setJavaElement(IJavaElement newJavaElement) {
		IJavaElement oldJavaElement = newJavaElement;
		setPath(oldJavaElement == null ? PATH_EDEFAULT : ((IJavaElement)oldJavaElement).getHandleIdentifier());
	}

	public NXTProject getProject() {
		if (eContainerFeatureID != ProjectPackage.NXT_SCOPE_RESOURCE__PROJECT) return null;
		return (NXTProject)eContainer;
	}

	public void setProject(NXTProject newProject) {
		if (newProject != eContainer || (eContainerFeatureID != ProjectPackage.NXT_SCOPE_RESOURCE__PROJECT && newProject != null)) {
			// Move into the new container, keeping the project's scope resource list in sync
			if (EcoreUtil.isAncestor(this, newProject))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newProject != null)
				msgs = ((InternalEObject)newProject).eInverseAdd(this, ProjectPackage.NXT_PROJECT__SCOPE_RESOURCES, NXTProject.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newProject, ProjectPackage.NXT_SCOPE_RESOURCE__PROJECT, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectPackage.NXT_SCOPE_RESOURCE__PROJECT, newProject, newProject));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ProjectPackage.NXT_SCOPE_RESOURCE__PROJECT:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, ProjectPackage.NXT_SCOPE_RESOURCE__PROJECT, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ProjectPackage.NXT_SCOPE_RESOURCE__PROJECT:
					return eBasicSetContainer(null, ProjectPackage.NXT_SCOPE_RESOURCE__PROJECT, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case ProjectPackage.NXT_SCOPE_RESOURCE__PROJECT:
					return eContainer.eInverseRemove(this, ProjectPackage.NXT_PROJECT__SCOPE_RESOURCES, NXTProject.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		else {
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProjectPackage.NXT_SCOPE_RESOURCE__PATH:
				return getPath();
			case ProjectPackage.NXT_SCOPE_RESOURCE__JAVA_ELEMENT:
				return getJavaElement();
			case ProjectPackage.NXT_SCOPE_RESOURCE__PROJECT:
				return getProject();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProjectPackage.NXT_SCOPE_RESOURCE__PATH:
				setPath((String)newValue);
				return;
			case ProjectPackage.NXT_SCOPE_RESOURCE__JAVA_ELEMENT:
				setJavaElement((IJavaElement)newValue);
				return;
			case ProjectPackage.NXT_SCOPE_RESOURCE__PROJECT:
				setProject((NXTProject)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProjectPackage.NXT_SCOPE_RESOURCE__PATH:
				setPath(PATH_EDEFAULT);
				return;
			case ProjectPackage.NXT_SCOPE_RESOURCE__JAVA_ELEMENT:
				setJavaElement(JAVA_ELEMENT_EDEFAULT);
				return;
			case ProjectPackage.NXT_SCOPE_RESOURCE__PROJECT:
				setProject((NXTProject)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProjectPackage.NXT_SCOPE_RESOURCE__PATH:
				return PATH_EDEFAULT == null ? path != null : !PATH_EDEFAULT.equals(path);
			case ProjectPackage.NXT_SCOPE_RESOURCE__JAVA_ELEMENT:
				return JAVA_ELEMENT_EDEFAULT == null ? getJavaElement() != null : !JAVA_ELEMENT_EDEFAULT.equals(getJavaElement());
			case ProjectPackage.NXT_SCOPE_RESOURCE__PROJECT:
				return getProject() != null;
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
	
} //NXTScopeResourceImpl
