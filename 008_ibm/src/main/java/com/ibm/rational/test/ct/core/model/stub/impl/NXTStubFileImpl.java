/*
 * Holds the stubs of one stub file as an EMF model object, in two containment lists: live stub
 * classes, whose entries point back to this file, and trashed classes, which have no back pointer.
 * The inverse add and remove methods are called by the EMF lists and by NXTStubImpl to keep both
 * sides of each containment in step. eGet, eSet, eUnset and eIsSet give reflective access to the
 * two lists. Two plain flags sit outside the EMF feature set, and purging orphaned data walks down
 * to each live stub.
 */
package com.ibm.rational.test.ct.core.model.stub.impl;

import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class NXTStubFileImpl extends EObjectImpl implements NXTStubFile {

	/**
	 * Both lists stay null until first asked for, so eIsSet can test for null without creating
	 * them.
	 */
	protected EList stubClasses = null;
	protected EList trashedClasses = null;

	/**
	 * These flags are plain fields, not model features: eGet and eSet don't reach them and
	 * changing them sends no notification.
	 */
	private boolean skipBuild = false;
	private boolean skipDataValidation = false;	
	
	protected NXTStubFileImpl() {

		super();
	}

	protected EClass eStaticClass() {
		return StubPackage.eINSTANCE.getNXTStubFile();

	}

	/**
	 * Lazily created; stubs added here get their stub file set to this object, and removing one
	 * clears it.
	 */
	public EList getStubClasses() {
		if (stubClasses == null) {
			stubClasses = new EObjectContainmentWithInverseEList(NXTStub.class, this, StubPackage.NXT_STUB_FILE__STUB_CLASSES, StubPackage.NXT_STUB__STUB_FILE);
		}
		return stubClasses;
	}

	public EList getTrashedClasses() {
		if (trashedClasses == null) {
			// Containment with no inverse: a stub held here keeps this file as its container, but
			// its getStubFile returns null because its container feature ID is not the stub-file
			// one.
			trashedClasses = new EObjectContainmentEList(NXTStub.class, this, StubPackage.NXT_STUB_FILE__TRASHED_CLASSES);
		}
		return trashedClasses;
	}

	/**
	 * Only the stub classes list has an inverse, so only it needs a basic add; basicAdd
	 * skips the inverse call so the other side is not updated twice.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case StubPackage.NXT_STUB_FILE__STUB_CLASSES :
					return ((InternalEList) getStubClasses()).basicAdd(otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID means the other end holds this file through a reference with no
		// opposite, so any current container is left before the new one is taken.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case StubPackage.NXT_STUB_FILE__STUB_CLASSES :
					return ((InternalEList) getStubClasses()).basicRemove(otherEnd, msgs);
				// Reached when a trashed stub leaves this file: the stub's
				// eBasicRemoveFromContainer turns its negative container ID back into this feature
				// ID.
				case StubPackage.NXT_STUB_FILE__TRASHED_CLASSES :
					return ((InternalEList) getTrashedClasses()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative ID: this file's own container is letting go of it, so only the container link
		// is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_STUB_FILE__STUB_CLASSES :
				return getStubClasses();
			case StubPackage.NXT_STUB_FILE__TRASHED_CLASSES :
				return getTrashedClasses();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_STUB_FILE__STUB_CLASSES :
				// Replaces rather than merges: the list is emptied first, so each old stub is
				// removed and its stub file cleared before the new ones are added; newValue must
				// be a collection of NXTStub.
				getStubClasses().clear();
				getStubClasses().addAll((Collection) newValue);
				return;
			case StubPackage.NXT_STUB_FILE__TRASHED_CLASSES :
				getTrashedClasses().clear();
				getTrashedClasses().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_STUB_FILE__STUB_CLASSES :
				// Unset means empty; on a list never created this creates it empty.
				getStubClasses().clear();
				return;
			case StubPackage.NXT_STUB_FILE__TRASHED_CLASSES :
				getTrashedClasses().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_STUB_FILE__STUB_CLASSES :
				// An empty list counts as unset, the same as one never created.
				return stubClasses != null && !stubClasses.isEmpty();
			case StubPackage.NXT_STUB_FILE__TRASHED_CLASSES :
				return trashedClasses != null && !trashedClasses.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public void setSkipBuild(boolean value) {
		skipBuild = value;
	}

	public boolean isSkipBuild() {
		return skipBuild;
	}

	public void setSkipDataValidation(boolean value) {
		skipDataValidation = value;
	}

	public boolean isSkipDataValidation() {
		return skipDataValidation;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubFile#purgeOrphanedDatas()
	 */
	public void purgeOrphanedDatas() {
		// Only live stub classes are purged; stubs in the trashed list are not visited.
		for (Iterator iterator = this.getStubClasses().iterator(); iterator.hasNext();) {
			NXTStub stub = (NXTStub)iterator.next();
			stub.purgeOrphanedDatas();
			
		}
	}

}
