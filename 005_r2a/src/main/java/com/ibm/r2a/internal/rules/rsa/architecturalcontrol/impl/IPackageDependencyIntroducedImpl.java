/*
 * Models a rule that flags a dependency introduced between two packages, as an EMF object that
 * holds a source package proxy and a target package proxy. The constructor fixes the graph level
 * to "packages". setMatches then expands each package edge into the type edges it is built from,
 * so the inherited matching runs once per type edge. The setters move each proxy's container link
 * before storing the field and send their change notifications in one batch, and eInverseRemove
 * lets a proxy detach without a call back. The reflective eGet, eSet, eUnset and eIsSet route
 * feature IDs, inherited ones included, to the typed accessors and default values.
 */
package com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl;

import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyIntroduced;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralPatternImpl;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IInducedEdge;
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
 * An implementation of the model object '<em><b>IPackage Dependency Introduced</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IPackageDependencyIntroducedImpl#getFromPackage <em>From Package</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IPackageDependencyIntroducedImpl#getToPackage <em>To Package</em>}</li>
 * </ul>
 * </p>
 */
public class IPackageDependencyIntroducedImpl extends IDependencyIntroducedImpl implements IPackageDependencyIntroduced {
	/**
	 * Builds the title from the localized "NAME" string looked up for this class, with the source
	 * and target package names as its two arguments. When either reference is still null it falls
	 * back to the inherited title, so a half-filled rule never dereferences a missing proxy.
	 */
	@Override
	public String getTitle() {
		return (this.getFromPackage() != null && this.getToPackage() != null) ?
				RSAPlugin.getDefault().getString(this.getClass(), "NAME", new Object[] {this.getFromPackage().getName(), this.getToPackage().getName()}) :
				 super.getTitle();
	}
	
	/**
	 * Unwraps the source proxy into the package object it stands for. The source reference must be
	 * set first: unlike getTitle, there is no null check, so an unset source ends in a
	 * NullPointerException.
	 */
	public Object getFrom() {
		return this.getFromPackage().getPackage();
	}

	/**
	 * Target counterpart of getFrom, with the same precondition that the target reference is set.
	 */
	public Object getTo() {
		return this.getToPackage().getPackage();
	}
	
	/**
	 * A package edge is induced by type edges; matches are set for each of them.
	 */
	@Override
	protected void setMatches(IEdge currentEdge, IGraph graph,
			IEngineListener collector) {
		// The cast assumes every edge reaching this rule is an IInducedEdge; any other edge type
		// throws ClassCastException. Each underlying edge goes to the inherited setMatches with
		// the same graph and collector, so a package edge built from three type edges yields three
		// inherited calls and none for the package edge itself.
		for (IEdge edge : ((IInducedEdge)currentEdge).edges()) {
			super.setMatches(edge, graph, collector);
		}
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

	protected IPackageDependencyIntroducedImpl() {
		super();
		// Switches the rule to the package graph after the inherited constructor has run, so this
		// value replaces any level set there. Because eIsSet compares against
		// GRAPH_LEVEL_EDEFAULT, a fresh instance reports the graph level as set unless that
		// default is itself "packages".
		super.setGraphLevel("packages");
	}

	@Override
	protected EClass eStaticClass() {
		// The feature ID constants used in the switches below are numbered within the EClass
		// returned here.
		return ArchitecturalcontrolPackage.eINSTANCE.getIPackageDependencyIntroduced();
	}

	public IPackageProxy getFromPackage() {
		return fromPackage;
	}

	/**
	 * Low-level store: it assigns the field and, only when listeners need it, queues one SET
	 * notification with the old and new values; it leaves the proxy's container link alone.
	 * setFromPackage calls it after the inverse calls, and eInverseRemove calls it with null when
	 * the proxy side drops the link.
	 */
	public NotificationChain basicSetFromPackage(
			IPackageProxy newFromPackage, NotificationChain msgs) {
		IPackageProxy oldFromPackage = fromPackage;
		fromPackage = newFromPackage;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__FROM_PACKAGE,
					oldFromPackage, newFromPackage);
			// The first notification becomes the chain itself and later ones are appended, so the
			// caller dispatches everything in one go.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Order matters: the old proxy is detached, the new one is attached, and only then is the
	 * field stored, with all notifications gathered in one chain and dispatched once at the end.
	 * Assigning the same object again skips the inverse calls and sends only a SET notification
	 * whose old and new values are equal.
	 */
	public void setFromPackage(IPackageProxy newFromPackage) {
		if (newFromPackage != fromPackage) {
			NotificationChain msgs = null;
			// The negative ID (EOPPOSITE_FEATURE_BASE minus the feature) makes the proxy clear
			// this object as its container, and the matching eInverseAdd below makes the new proxy
			// record it. A null old or new value skips its step.
			if (fromPackage != null)
				msgs = ((InternalEObject)fromPackage).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__FROM_PACKAGE, null, msgs);
			if (newFromPackage != null)
				msgs = ((InternalEObject)newFromPackage).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__FROM_PACKAGE, null, msgs);
			msgs = basicSetFromPackage(newFromPackage, msgs);
			// Listeners hear of the change only here, once the container links and the field
			// agree.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__FROM_PACKAGE, newFromPackage, newFromPackage));
	}

	public IPackageProxy getToPackage() {
		return toPackage;
	}

	/**
	 * Same store-and-queue steps as basicSetFromPackage, for the target reference.
	 */
	public NotificationChain basicSetToPackage(IPackageProxy newToPackage,
			NotificationChain msgs) {
		IPackageProxy oldToPackage = toPackage;
		toPackage = newToPackage;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__TO_PACKAGE,
					oldToPackage, newToPackage);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, store and dispatch order as setFromPackage, applied to the target
	 * reference.
	 */
	public void setToPackage(IPackageProxy newToPackage) {
		if (newToPackage != toPackage) {
			NotificationChain msgs = null;
			if (toPackage != null)
				msgs = ((InternalEObject)toPackage).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__TO_PACKAGE, null, msgs);
			if (newToPackage != null)
				msgs = ((InternalEObject)newToPackage).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__TO_PACKAGE, null, msgs);
			msgs = basicSetToPackage(newToPackage, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__TO_PACKAGE, newToPackage, newToPackage));
	}

	/**
	 * Called when the other end of a link detaches itself. For the two proxy references it only
	 * nulls the field through the basic setter and never calls back into the proxy, which keeps
	 * the removal from looping. Resource filters drop the given object from their list the same
	 * way, and unknown features go to the dynamic handler.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Maps a feature ID given relative to baseClass onto this class's own numbering, so
			// IDs of inherited features match the constants here.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__RESOURCE_FILTERS:
					return ((InternalEList<?>)getResourceFilters()).basicRemove(otherEnd, msgs);
				case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__FROM_PACKAGE:
					return basicSetFromPackage(null, msgs);
				case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__TO_PACKAGE:
					return basicSetToPackage(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID refers to this object's container link, which is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature feature, boolean resolve) {
		// Boolean features are boxed into Boolean.TRUE or Boolean.FALSE. The resolve flag is used
		// only by the dynamic fallback for features not listed.
		switch (eDerivedStructuralFeatureID(feature)) {
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__NAME:
				return getName();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__CATEGORY_PATH:
				return getCategoryPath();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__RESOURCE_TYPE:
				return getResourceType();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__XML_FILE_URL:
				return getXmlFileURL();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__QUICK:
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__RESOURCE_FILTERS:
				return getResourceFilters();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__USER_DEFINED:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__META_RULE:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__SEVERITY:
				return getSeverity();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__GRAPH_LEVEL:
				return getGraphLevel();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__FROM_PACKAGE:
				return getFromPackage();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__TO_PACKAGE:
				return getToPackage();
		}
		return eDynamicGet(feature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature feature, Object newValue) {
		// newValue is cast to the feature's type without any check, so a value of the wrong type
		// throws ClassCastException.
		switch (eDerivedStructuralFeatureID(feature)) {
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__NAME:
				setName((String)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__QUICK:
				setQuick((Boolean)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__RESOURCE_FILTERS:
				// The list is replaced as a whole: it is cleared, then filled from the given
				// collection, so it ends with exactly those elements in their order.
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__USER_DEFINED:
				setUserDefined((Boolean)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__META_RULE:
				setMetaRule((Boolean)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__SEVERITY:
				setSeverity((ProblemSeverity)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__FROM_PACKAGE:
				setFromPackage((IPackageProxy)newValue);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__TO_PACKAGE:
				setToPackage((IPackageProxy)newValue);
				return;
		}
		eDynamicSet(feature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__NAME:
				// Unset restores each feature's default: "default" for the name, true for quick,
				// false for the two flags, and the engine defaults for the rest.
				setName("default");
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__CATEGORY_PATH:
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__RESOURCE_TYPE:
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__XML_FILE_URL:
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__QUICK:
				setQuick(true);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__RESOURCE_FILTERS:
				getResourceFilters().clear();
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__USER_DEFINED:
				setUserDefined(false);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__META_RULE:
				setMetaRule(false);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__SEVERITY:
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__GRAPH_LEVEL:
				// Unsetting puts back the shared default, not the "packages" level chosen by the
				// constructor.
				setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__FROM_PACKAGE:
				// Going through the full setter with null also detaches the old proxy's container
				// link.
				setFromPackage((IPackageProxy)null);
				return;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__TO_PACKAGE:
				setToPackage((IPackageProxy)null);
				return;
		}
		eDynamicUnset(feature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		// Each case mirrors the default that eUnset restores, so a feature counts as set when it
		// differs from it; quick, for example, counts as set only while it is false.
		switch (eDerivedStructuralFeatureID(feature)) {
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__NAME:
				return !"default".equals(name);
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__CATEGORY_PATH:
				// Null-safe comparison: with a null default any non-null value counts as set, and
				// otherwise equals decides.
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__RESOURCE_TYPE:
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__XML_FILE_URL:
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__SUPPORTED_FILE_EXTENSIONS:
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__QUICK:
				return !quick;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__RESOURCE_FILTERS:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__USER_DEFINED:
				return userDefined;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__META_RULE:
				return metaRule;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__SEVERITY:
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__GRAPH_LEVEL:
				return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__FROM_PACKAGE:
				return fromPackage != null;
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED__TO_PACKAGE:
				return toPackage != null;
		}
		return eDynamicIsSet(feature);
	}
} //IPackageDependencyIntroducedImpl
