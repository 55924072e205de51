/*
 * Models one resource that a test suite behavior depends on, stored only as a workspace path
 * string. The IResource view is worked out on demand by looking that path up in the workspace
 * root, and setting a resource just records its full path. The object is contained by an
 * NXTTestSuiteBehavior through that behavior's dependent resources list. The container setter, the
 * inverse add and remove hooks and eBasicRemoveFromContainer keep both ends of that link in step.
 * Reflective access dispatches on the feature ID to the typed accessors, and unknown IDs go to the
 * dynamic fallbacks.
 */
package com.ibm.rational.test.ct.core.model.stub.impl;

import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.stub.NXTResource;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>NXT Resource</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTResourceImpl#getPath <em>Path</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTResourceImpl#getResource <em>Resource</em>}</li>
 * </ul>
 * </p>
 *
 * Feature ids: 0 = owning test suite behavior, 1 = path, 2 = resource.
 */
public class NXTResourceImpl extends EObjectImpl implements NXTResource {
	/**
	 * The default value of the '{@link #getPath() <em>Path</em>}' attribute.
	 * @see #getPath()
	 */
	protected static final String PATH_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getPath() <em>Path</em>}' attribute.
	 * @see #getPath()
	 */
	protected String path = PATH_EDEFAULT;
	/**
	 * The default value of the '{@link #getResource() <em>Resource</em>}' attribute.
	 * @see #getResource()
	 */
	protected static final IResource RESOURCE_EDEFAULT = null;

	protected NXTResourceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return StubPackage.eINSTANCE.getNXTResource();
	}

	public NXTTestSuiteBehavior getNXTTestSuiteBehavior() {
		// Only a container held through the test suite behavior feature counts; a container reached through any other
		// feature yields null.
		if (eContainerFeatureID != StubPackage.NXT_RESOURCE__NXT_TEST_SUITE_BEHAVIOR) return null;
		return (NXTTestSuiteBehavior)eContainer;
	}

	/**
	 * Moves this resource under a new behavior, or detaches it on null. When the container really
	 * changes, these steps run in order: the cycle check, removal from the old container, the
	 * inverse add into the new behavior's dependent resources list, then the local container
	 * update. All notifications gather in one chain that is dispatched once at the end. Setting
	 * the current container again only sends a notification whose old and new values are equal.
	 */
	public void setNXTTestSuiteBehavior(NXTTestSuiteBehavior newNXTTestSuiteBehavior) {
		if (newNXTTestSuiteBehavior != eContainer || (eContainerFeatureID != StubPackage.NXT_RESOURCE__NXT_TEST_SUITE_BEHAVIOR && newNXTTestSuiteBehavior != null)) {
			// Refuses a behavior that already sits inside this object, which would make a
			// containment cycle.
			if (EcoreUtil.isAncestor(this, newNXTTestSuiteBehavior))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newNXTTestSuiteBehavior != null)
				msgs = ((InternalEObject)newNXTTestSuiteBehavior).eInverseAdd(this, BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__DEPENDENT_RESOURCES, NXTTestSuiteBehavior.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newNXTTestSuiteBehavior, StubPackage.NXT_RESOURCE__NXT_TEST_SUITE_BEHAVIOR, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, StubPackage.NXT_RESOURCE__NXT_TEST_SUITE_BEHAVIOR, newNXTTestSuiteBehavior, newNXTTestSuiteBehavior));
	}

	/**
	 * Resolves the stored path against the workspace root.
	 */
	public IResource getResource() {
		// A null path means no resource. Otherwise findMember gives null when nothing exists at
		// that path, so a stored path can outlive the file it names.
		if (getPath() == null)
			return null;
		return ResourcesPlugin.getWorkspace().getRoot().findMember(getPath());
	}

	/**
	 * Stores the full workspace path of the given resource.
	 */
	public void setResource(IResource newResource) {
		// Nothing is cached here: a file a.txt in project P is stored as the path "/P/a.txt".
		// setPath sends the only notification, under the path feature.
		setPath(newResource == null ? PATH_EDEFAULT : newResource.getFullPath().toString());
	}

	/**
	 * Called by the behavior after it has updated its own side. This object leaves any current
	 * container first and then records the new one without calling back.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case StubPackage.NXT_RESOURCE__NXT_TEST_SUITE_BEHAVIOR:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, StubPackage.NXT_RESOURCE__NXT_TEST_SUITE_BEHAVIOR, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, inverseFeatureClass, msgs);
		}
		// Negative IDs encode the container's feature as EOPPOSITE_FEATURE_BASE minus the ID. The
		// old container is still detached first, so the object never has two containers.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case StubPackage.NXT_RESOURCE__NXT_TEST_SUITE_BEHAVIOR:
					return eBasicSetContainer(null, StubPackage.NXT_RESOURCE__NXT_TEST_SUITE_BEHAVIOR, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, inverseFeatureClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Asks the current container to drop this object, so that a new container can then be set. For
	 * the behavior feature this targets its dependent resources list.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case StubPackage.NXT_RESOURCE__NXT_TEST_SUITE_BEHAVIOR:
					return eContainer.eInverseRemove(this, BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__DEPENDENT_RESOURCES, NXTTestSuiteBehavior.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public String getPath() {
		return path;
	}

	/**
	 * The old value is kept so the notification can carry both values, for example null then
	 * "/P/a.txt".
	 */
	public void setPath(String newPath) {
		String oldPath = path;
		path = newPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, StubPackage.NXT_RESOURCE__PATH, oldPath, path));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_RESOURCE__NXT_TEST_SUITE_BEHAVIOR:
				return getNXTTestSuiteBehavior();
			case StubPackage.NXT_RESOURCE__PATH:
				return getPath();
			case StubPackage.NXT_RESOURCE__RESOURCE:
				return getResource();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_RESOURCE__NXT_TEST_SUITE_BEHAVIOR:
				setNXTTestSuiteBehavior((NXTTestSuiteBehavior)newValue);
				return;
			case StubPackage.NXT_RESOURCE__PATH:
				setPath((String)newValue);
				return;
			case StubPackage.NXT_RESOURCE__RESOURCE:
				setResource((IResource)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_RESOURCE__NXT_TEST_SUITE_BEHAVIOR:
				setNXTTestSuiteBehavior((NXTTestSuiteBehavior)null);
				return;
			case StubPackage.NXT_RESOURCE__PATH:
				setPath(PATH_EDEFAULT);
				return;
			// Unsetting the resource clears the path, because the resource has no storage of its
			// own.
			case StubPackage.NXT_RESOURCE__RESOURCE:
				setPath(PATH_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_RESOURCE__NXT_TEST_SUITE_BEHAVIOR:
				return getNXTTestSuiteBehavior() != null;
			case StubPackage.NXT_RESOURCE__PATH:
				return PATH_EDEFAULT == null ? path != null : !PATH_EDEFAULT.equals(path);
			// This is set only when the path resolves to an existing member, so a path to a
			// deleted file reads as path set but resource not set.
			case StubPackage.NXT_RESOURCE__RESOURCE:
				return RESOURCE_EDEFAULT == null ? getResource() != null : !RESOURCE_EDEFAULT.equals(getResource());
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

} //NXTResourceImpl
