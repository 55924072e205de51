/*
 * Matches files by extension. satisfies accepts an IFile from the Eclipse workspace or a
 * java.io.File, reads its extension and compares it case-sensitively with the extension attribute;
 * any other object gives false. The name and extension attributes are reached through EMF's
 * reflective methods, which switch on the derived feature ID and hand other features to dynamic
 * storage. setExtension notifies listeners of each change.
 */
package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.FileUtils;
import com.ibm.r2a.internal.util.filter.ExtensionFilter;
import com.ibm.r2a.internal.util.filter.FilterPackage;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Extension Filter</b></em>'.
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.ibm.r2a.internal.util.filter.impl.ExtensionFilterImpl#getExtension <em>Extension</em>}</li>
 *   </ul>
 * </p>
 */
public class ExtensionFilterImpl extends AbstractFilterImpl implements ExtensionFilter {
	/**
	 * Example: with extension "java", an IFile for src/A.java is accepted and one for src/A.JAVA
	 * is not. While extension is null no IFile is accepted, because equals(null) is false.
	 */
	public boolean satisfies(Object o) {
		boolean result = false;

		if (o instanceof IFile) {
			String s1 = ((IFile)o).getFileExtension();
			// files without an extension report null
			if (s1 != null && s1.equals(getExtension()))
				result = true;
		} else if (o instanceof File) {
			// The extension text comes from FileUtils.getExtention, applied to the absolute path.
			String s1 = FileUtils.getExtention(((File)o).getAbsolutePath());
			if (s1.equals(getExtension()))
				result = true;
		}
		
		return result;
	}

	/**
	 * The default value of the '{@link #getExtension() <em>Extension</em>}' attribute.
	 * @see #getExtension()
	 */
	protected static final String EXTENSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExtension() <em>Extension</em>}' attribute.
	 * @see #getExtension()
	 */
	protected String extension = EXTENSION_EDEFAULT;

	/**
	 * Protected; FilterFactoryImpl.createExtensionFilter creates instances, and extension starts
	 * as null.
	 */
	protected ExtensionFilterImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FilterPackage.eINSTANCE.getExtensionFilter();
	}

	public String getExtension() {
		return extension;
	}

	/**
	 * The notification carries the old and the new value, and it is built only when
	 * eNotificationRequired reports that one is needed.
	 */
	public void setExtension(String newExtension) {
		String oldExtension = extension;
		extension = newExtension;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilterPackage.EXTENSION_FILTER__EXTENSION, oldExtension, extension));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FilterPackage.EXTENSION_FILTER__NAME:
				return getName();
			case FilterPackage.EXTENSION_FILTER__EXTENSION:
				return getExtension();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FilterPackage.EXTENSION_FILTER__NAME:
				setName((String)newValue);
				return;
			case FilterPackage.EXTENSION_FILTER__EXTENSION:
				setExtension((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FilterPackage.EXTENSION_FILTER__NAME:
				setName(NAME_EDEFAULT);
				return;
			case FilterPackage.EXTENSION_FILTER__EXTENSION:
				setExtension(EXTENSION_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FilterPackage.EXTENSION_FILTER__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case FilterPackage.EXTENSION_FILTER__EXTENSION:
				// Because the default is null, this reduces to extension != null.
				return EXTENSION_EDEFAULT == null ? extension != null : !EXTENSION_EDEFAULT.equals(extension);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * The inherited toString already appends the name, so the result reads like "<base text>
	 * (name: X) (extension: java)". A proxy returns only the base text.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (extension: ");
		result.append(extension);
		result.append(')');
		return result.toString();
	}

} //ExtensionFilterImpl
