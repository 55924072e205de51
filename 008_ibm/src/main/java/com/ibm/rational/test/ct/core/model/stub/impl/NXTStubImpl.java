/*
 * Models one stubbed Java class as an EMF object: its class name, a containment list of stub
 * methods whose entries point back to it, a list of trashed methods with no back pointer, and a
 * container link to the stub file that lists it among its stub classes. setStubFile, the inverse
 * add and remove methods and eBasicRemoveFromContainer work with NXTStubFileImpl so that the
 * file's list and this stub's container stay in step whichever side starts the change. eGet, eSet,
 * eUnset and eIsSet expose every feature reflectively, and change notifications go out only when
 * listeners require them.
 */
package com.ibm.rational.test.ct.core.model.stub.impl;

import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

public class NXTStubImpl extends EObjectImpl implements NXTStub {

	/**
     * String representation of the Java class name to be stubbed
     */
 	protected static final String CLASS_NAME_EDEFAULT = null;

	/**
	 * Null by default, so eIsSet reports the name as set exactly when it is non-null.
	 */
	protected String className = CLASS_NAME_EDEFAULT;

	protected EList methods = null;
	protected EList trashedMethods = null;

	protected NXTStubImpl() {

		super();
	}

	protected EClass eStaticClass() {
		return StubPackage.eINSTANCE.getNXTStub();

	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String newClassName) {
		String oldClassName = className;
		className = newClassName;
		// The event carries the old and new name; none is built when no listener needs one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StubPackage.NXT_STUB__CLASS_NAME, oldClassName, className));
	}

	public EList getMethods() {
		if (methods == null) {
			// Created on first use; adding a method sets that method's stub to this object, and
			// removing it clears it.
			methods = new EObjectContainmentWithInverseEList(NXTStubMethod.class, this, StubPackage.NXT_STUB__METHODS, StubPackage.NXT_STUB_METHOD__STUB);
		}
		return methods;
	}

	public NXTStubFile getStubFile() {
		// The container can be the file while this returns null: a stub in the file's trashed
		// classes has a different container feature ID, so only membership in the stub classes
		// list counts.
		if (eContainerFeatureID != StubPackage.NXT_STUB__STUB_FILE)
			return null;
		return (NXTStubFile) eContainer;
	}

	public void setStubFile(NXTStubFile newStubFile) {
		// Work is needed when the file changes, or when it is the same object but this stub is
		// held under another feature, such as the trashed list; otherwise only a touch
		// notification with equal old and new values is sent.
		if (newStubFile != eContainer || (eContainerFeatureID != StubPackage.NXT_STUB__STUB_FILE && newStubFile != null)) {
			// Rejects joining a file that this stub itself contains, directly or indirectly.
			if (EcoreUtil.isAncestor(this, newStubFile))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			// Order matters: leave the old container, add to the new file's stub classes, then set
			// the container, and send all notifications together at the end.
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newStubFile != null)
				msgs = ((InternalEObject) newStubFile).eInverseAdd(this, StubPackage.NXT_STUB_FILE__STUB_CLASSES, NXTStubFile.class, msgs);
			msgs = eBasicSetContainer((InternalEObject) newStubFile, StubPackage.NXT_STUB__STUB_FILE, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StubPackage.NXT_STUB__STUB_FILE, newStubFile, newStubFile));
	}

	/**
     * Returns the stub methods, which serve as the lookup tables.
     */
	public EList getLookupTables() {
		// Returns the same live list as getMethods, so changes through either are seen by both.
		return getMethods();
	}

	public EList getTrashedMethods() {
		if (trashedMethods == null) {
			// Containment without inverse: a method moved here gets this stub as container, but no
			// inverse feature is updated on the method.
			trashedMethods = new EObjectContainmentEList(NXTStubMethod.class, this, StubPackage.NXT_STUB__TRASHED_METHODS);
		}
		return trashedMethods;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case StubPackage.NXT_STUB__METHODS :
					return ((InternalEList) getMethods()).basicAdd(otherEnd, msgs);
				case StubPackage.NXT_STUB__STUB_FILE :
					// Called when the file's stub classes list adds this stub; the old container
					// is left first so the stub never sits in two lists.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, StubPackage.NXT_STUB__STUB_FILE, msgs);
				default :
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
				case StubPackage.NXT_STUB__METHODS :
					return ((InternalEList) getMethods()).basicRemove(otherEnd, msgs);
				case StubPackage.NXT_STUB__STUB_FILE :
					// The file's list removes the stub itself, so here only the container link is
					// cleared.
					return eBasicSetContainer(null, StubPackage.NXT_STUB__STUB_FILE, msgs);
				case StubPackage.NXT_STUB__TRASHED_METHODS :
					// Reached when a trashed method leaves: its negative container ID is turned
					// back into this feature ID.
					return ((InternalEList) getTrashedMethods()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Tells the container which list to remove this stub from: for the stub file it is the file's
	 * stub classes.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative container ID names an opposite feature of this class; the stub-file one
		// maps to the file's stub classes list.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case StubPackage.NXT_STUB__STUB_FILE :
					return eContainer.eInverseRemove(this, StubPackage.NXT_STUB_FILE__STUB_CLASSES, NXTStubFile.class, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID means the container holds this stub through a reference with no opposite,
		// such as the file's trashed classes; subtracting from the base recovers that container's
		// own feature ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_STUB__CLASS_NAME :
				return getClassName();
			case StubPackage.NXT_STUB__METHODS :
				return getMethods();
			case StubPackage.NXT_STUB__STUB_FILE :
				// Goes through getStubFile, so a stub in the file's trashed list reads as having
				// no stub file.
				return getStubFile();
			case StubPackage.NXT_STUB__TRASHED_METHODS :
				return getTrashedMethods();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_STUB__CLASS_NAME :
				setClassName((String) newValue);
				return;
			case StubPackage.NXT_STUB__METHODS :
				// Clears then adds, so old methods are detached before the new collection is
				// added.
				getMethods().clear();
				getMethods().addAll((Collection) newValue);
				return;
			case StubPackage.NXT_STUB__STUB_FILE :
				setStubFile((NXTStubFile) newValue);
				return;
			case StubPackage.NXT_STUB__TRASHED_METHODS :
				getTrashedMethods().clear();
				getTrashedMethods().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_STUB__CLASS_NAME :
				setClassName(CLASS_NAME_EDEFAULT);
				return;
			case StubPackage.NXT_STUB__METHODS :
				getMethods().clear();
				return;
			case StubPackage.NXT_STUB__STUB_FILE :
				setStubFile((NXTStubFile) null);
				return;
			case StubPackage.NXT_STUB__TRASHED_METHODS :
				getTrashedMethods().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_STUB__CLASS_NAME :
				return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
			case StubPackage.NXT_STUB__METHODS :
				return methods != null && !methods.isEmpty();
			case StubPackage.NXT_STUB__STUB_FILE :
				return getStubFile() != null;
			case StubPackage.NXT_STUB__TRASHED_METHODS :
				return trashedMethods != null && !trashedMethods.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base string, without the class name.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (className: ");
		result.append(className);
		result.append(')');
		return result.toString();
	}

	/**
	 * Alias of getStubFile, with the same null result when the stub is not in a stub classes list.
	 */
	public NXTStubFile getNXTStubFile() {

		return getStubFile();
	}

	public void setNXTStubFile(NXTStubFile newStubFile) {

		setStubFile(newStubFile);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStub#purgeOrphanedDatas()
	 */
	public void purgeOrphanedDatas() {
		// Only live methods are purged; trashed methods are not visited.
		for (Iterator iterator = this.getMethods().iterator(); iterator.hasNext();) {
			NXTStubMethod stub = (NXTStubMethod)iterator.next();
			stub.purgeOrphanedDatas();
			
		}
	}
	

}
