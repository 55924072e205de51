/*
 * Models a rule that flags a dependency removed between two packages, as an EMF object that
 * contains a source package proxy and a target package proxy. The constructor fixes the graph
 * level to "packages". Unlike the introduced-dependency rule, edge matching is left entirely to
 * the inherited code. The setters move each proxy's container link before storing the field and
 * send their notifications in one batch, and eInverseRemove lets a proxy detach without a call
 * back. The reflective eGet, eSet, eUnset and eIsSet dispatch feature IDs, inherited ones
 * included, to the typed accessors and defaults.
 */
package com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyRemoved;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralPatternImpl;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import java.net.URL;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>IPackage Dependency Removed</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IPackageDependencyRemovedImpl#getFromPackage <em>From Package</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IPackageDependencyRemovedImpl#getToPackage <em>To Package</em>}</li>
 * </ul>
 * </p>
 */
public class IPackageDependencyRemovedImpl extends IDependencyRemovedImpl implements IPackageDependencyRemoved {
	/**
	 * Uses the localized "NAME" string for this class, filled with the source and target package
	 * names, but only when both proxies are present. Otherwise it returns the inherited title, so
	 * neither getName call can hit a null reference.
	 */
	@Override
	public String getTitle() {
		return (this.getFromPackage() != null && this.getToPackage() != null) ?
				RSAPlugin.getDefault().getString(this.getClass(), "NAME", new Object[] {this.getFromPackage().getName(), this.getToPackage().getName()}) :
				 super.getTitle();
	}
	
	/**
	 * Returns the package behind the source proxy. No null check is made, so callers must set the
	 * source first or get a NullPointerException.
	 */
	public Object getFrom() {
		return this.getFromPackage().getPackage();
	}

	/**
	 * Same as getFrom for the target proxy, under the same precondition.
	 */
	public Object getTo() {
		return this.getToPackage().getPackage();
	}
	
	/**
	 * The cached value of the '{@link #getFromPackage() <em>From Package</em>}' reference.
	 * @see #getFromPackage()
	 * @ordered
	 */
	protected IPackageProxy fromPackage = null;

	/**
	 * The cached value of the '{@link #getToPackage() <em>To Package</em>}' reference.
	 * @see #getToPackage()
	 * @ordered
	 */
	protected IPackageProxy toPackage = null;

	protected IPackageDependencyRemovedImpl() {
		super();
		// Runs after the inherited constructor and overrides its graph level, so this rule works
		// on the package graph. eIsSet then reports the graph level as set whenever "packages"
		// differs from GRAPH_LEVEL_EDEFAULT.
		super.setGraphLevel("packages");
	}

	@Override
	protected EClass eStaticClass() {
		// The IPACKAGE_DEPENDENCY_REMOVED constants in the switches are feature IDs of the EClass
		// returned here.
		return ArchitecturalcontrolPackage.eINSTANCE.getIPackageDependencyRemoved();
	}

	public IPackageProxy getFromPackage() {
		return fromPackage;
	}

	/**
	 * Stores the new proxy and, if anyone listens, adds a SET notification carrying old and new
	 * values to the chain. It does no container bookkeeping; that is left to setFromPackage, while
	 * eInverseRemove uses this method to null the field.
	 */
	public NotificationChain basicSetFromPackage(IPackageProxy newFromPackage,
			NotificationChain msgs) {
		IPackageProxy oldFromPackage = fromPackage;
		fromPackage = newFromPackage;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__FROM_PACKAGE,
					oldFromPackage, newFromPackage);
			// With no chain yet, the notification starts one; otherwise it joins the existing
			// chain for a single later dispatch.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Steps run in a fixed order: release the old proxy, attach the new one, store the field, then
	 * dispatch the collected notifications once. Setting the identical object again skips all of
	 * that and only sends a SET notification with equal old and new values.
	 */
	public void setFromPackage(IPackageProxy newFromPackage) {
		if (newFromPackage != fromPackage) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID is a negative ID, so the old proxy
			// clears this object as its container, and the eInverseAdd call below makes the new
			// proxy record it as its container.
			if (fromPackage != null)
				msgs = ((InternalEObject)fromPackage).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__FROM_PACKAGE, null, msgs);
			if (newFromPackage != null)
				msgs = ((InternalEObject)newFromPackage).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__FROM_PACKAGE, null, msgs);
			msgs = basicSetFromPackage(newFromPackage, msgs);
			// Dispatch waits until links and field are both updated, so listeners never observe a
			// half-done change.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__FROM_PACKAGE, newFromPackage, newFromPackage));
	}

	public IPackageProxy getToPackage() {
		return toPackage;
	}

	/**
	 * Target-side twin of basicSetFromPackage.
	 */
	public NotificationChain basicSetToPackage(IPackageProxy newToPackage,
			NotificationChain msgs) {
		IPackageProxy oldToPackage = toPackage;
		toPackage = newToPackage;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__TO_PACKAGE,
					oldToPackage, newToPackage);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Target-side twin of setFromPackage, following the same release, attach, store and dispatch
	 * order.
	 */
	public void setToPackage(IPackageProxy newToPackage) {
		if (newToPackage != toPackage) {
			NotificationChain msgs = null;
			if (toPackage != null)
				msgs = ((InternalEObject)toPackage).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__TO_PACKAGE, null, msgs);
			if (newToPackage != null)
				msgs = ((InternalEObject)newToPackage).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__TO_PACKAGE, null, msgs);
			msgs = basicSetToPackage(newToPackage, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__TO_PACKAGE, newToPackage, newToPackage));
	}

	/**
	 * Used when the other end breaks a link. The proxy references are simply nulled through their
	 * basic setters, with no call back into the proxy, so the removal does not recurse. A resource
	 * filter is taken out of the list without further inverse calls, and unknown features reach
	 * the dynamic handler.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Converts the ID, taken relative to baseClass, into this class's numbering so
			// inherited features line up with the cases.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__RESOURCE_FILTERS:
					return ((InternalEList<?>)getResourceFilters()).basicRemove(otherEnd, msgs);
				case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__FROM_PACKAGE:
					return basicSetFromPackage(null, msgs);
				case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__TO_PACKAGE:
					return basicSetToPackage(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative IDs concern the container, whose link is cleared here.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature feature, boolean resolve) {
		// Boolean features come back boxed. The resolve flag matters only for features that fall
		// through to the dynamic getter.
		switch (eDerivedStructuralFeatureID(feature)) {
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__NAME:
				return getName();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__CATEGORY_PATH:
				return getCategoryPath();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__RESOURCE_TYPE:
				return getResourceType();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__XML_FILE_URL:
				return getXmlFileURL();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__QUICK:
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__RESOURCE_FILTERS:
				return getResourceFilters();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__USER_DEFINED:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__META_RULE:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__SEVERITY:
				return getSeverity();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__GRAPH_LEVEL:
				return getGraphLevel();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__FROM_PACKAGE:
				return getFromPackage();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__TO_PACKAGE:
				return getToPackage();
		}
		return eDynamicGet(feature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature feature, Object newValue) {
		// The value is cast straight to each feature's type, so a mismatched value throws
		// ClassCastException.
		switch (eDerivedStructuralFeatureID(feature)) {
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__NAME:
				setName((String)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__QUICK:
				setQuick((Boolean)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__RESOURCE_FILTERS:
				// Replaces the filter list wholesale, so afterwards it holds exactly the elements
				// of the given collection.
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__USER_DEFINED:
				setUserDefined((Boolean)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__META_RULE:
				setMetaRule((Boolean)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__SEVERITY:
				setSeverity((ProblemSeverity)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__FROM_PACKAGE:
				setFromPackage((IPackageProxy)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__TO_PACKAGE:
				setToPackage((IPackageProxy)newValue);
				return;
		}
		eDynamicSet(feature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__NAME:
				// Defaults restored on unset: "default" for the name, true for quick, false for
				// the flags, and the engine constants for the other features.
				setName("default");
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__CATEGORY_PATH:
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__RESOURCE_TYPE:
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__XML_FILE_URL:
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__QUICK:
				setQuick(true);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__RESOURCE_FILTERS:
				getResourceFilters().clear();
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__USER_DEFINED:
				setUserDefined(false);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__META_RULE:
				setMetaRule(false);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__SEVERITY:
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__GRAPH_LEVEL:
				// This restores the shared default graph level, not the "packages" value set in
				// the constructor.
				setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__FROM_PACKAGE:
				// The full setter is used so the old proxy's container link is released as well.
				setFromPackage((IPackageProxy)null);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__TO_PACKAGE:
				setToPackage((IPackageProxy)null);
				return;
		}
		eDynamicUnset(feature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		// Each test is the inverse of the default used by eUnset; for example, quick is reported
		// as set only while false, and the name only while it differs from "default".
		switch (eDerivedStructuralFeatureID(feature)) {
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__NAME:
				return !"default".equals(name);
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__CATEGORY_PATH:
				// When the default is null, any non-null value counts as set; otherwise equals
				// decides.
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__RESOURCE_TYPE:
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__XML_FILE_URL:
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__SUPPORTED_FILE_EXTENSIONS:
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__QUICK:
				return !quick;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__RESOURCE_FILTERS:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__USER_DEFINED:
				return userDefined;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__META_RULE:
				return metaRule;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__SEVERITY:
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__GRAPH_LEVEL:
				return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__FROM_PACKAGE:
				return fromPackage != null;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED__TO_PACKAGE:
				return toPackage != null;
		}
		return eDynamicIsSet(feature);
	}
} //IPackageDependencyRemovedImpl
