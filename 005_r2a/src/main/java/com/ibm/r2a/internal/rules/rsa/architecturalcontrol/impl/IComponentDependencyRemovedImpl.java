/*
 * A rule-model object whose dependency ends are two component proxies, From and To, held as
 * containment references. getFrom and getTo return the proxies' types, and getTitle uses their
 * names. The typed setters bring each proxy's container link into line with this object before one
 * batched dispatch of notifications. The basicSet methods change only the field, so eInverseRemove
 * can clear a reference without calling back into the proxy. The reflective methods map every
 * feature ID, inherited ones too, onto the typed accessors, with unset defaults that match the
 * is-set tests.
 */
package com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyRemoved;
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
 * An implementation of the model object '<em><b>Component Dependency Removed</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IComponentDependencyRemovedImpl#getFromComponent <em>From Component</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IComponentDependencyRemovedImpl#getToComponent <em>To Component</em>}</li>
 * </ul>
 * </p>
 *
 */
public class IComponentDependencyRemovedImpl extends IDependencyRemovedImpl implements IComponentDependencyRemoved {
	/**
	 * Both proxies must be present for the class's "NAME" resource string to be filled, with the
	 * From name as the first argument and the To name as the second. Otherwise the inherited title
	 * is returned.
	 */
	public String getTitle() {
		if (getFromComponent() != null && getToComponent() != null)
			return RSAPlugin.getDefault().getString(getClass(),
				"NAME",
				new Object[] {
					getFromComponent().getName(),
					getToComponent().getName()});
		else
			return super.getTitle();
	}

	public Object getFrom() {
		// Gives the type behind the From proxy as the dependency's source. A null From Component
		// makes the getType call throw NullPointerException, so set the reference before asking.
		return getFromComponent().getType();
	}

	public Object getTo() {
		// The same for the target: the To proxy's type, which needs To Component to be non-null.
		return getToComponent().getType();
	}

	/**
	 * The cached value of the '{@link #getFromComponent() <em>From Component</em>}' containment reference.
	 * @see #getFromComponent()
	 */
	protected IComponentTypeProxy fromComponent = null;

	/**
	 * The cached value of the '{@link #getToComponent() <em>To Component</em>}' containment reference.
	 * @see #getToComponent()
	 */
	protected IComponentTypeProxy toComponent = null;

	/**
	 * Protected, so only subclasses and code in this package can construct instances.
	 */
	protected IComponentDependencyRemovedImpl() {
		super();
		// Runs after the superclass constructor, so every new instance reports "components" as its
		// graph level. eUnset later restores GRAPH_LEVEL_EDEFAULT instead, and eIsSet calls this
		// value set unless that default is also "components".
		super.setGraphLevel("components");
	}

	protected EClass eStaticClass() {
		// Returns the IComponentDependencyRemoved class of the model package, whose feature
		// numbering the reflective switch statements rely on.
		return ArchitecturalcontrolPackage.eINSTANCE.getIComponentDependencyRemoved();
	}

	/**
	 * Returns the value of the '<em><b>From Component</b></em>' containment reference.
	 * @return the value of the '<em>From Component</em>' containment reference.
	 * @see #setFromComponent(IComponentTypeProxy)
	 */
	public IComponentTypeProxy getFromComponent() {
		return fromComponent;
	}

	/**
	 * Stores the value and queues a SET notification for the From Component without updating the
	 * proxy's inverse side or dispatching anything.
	 */
	public NotificationChain basicSetFromComponent(IComponentTypeProxy new_fromComponent, NotificationChain msgs) {
		IComponentTypeProxy old_fromComponent = fromComponent;
		fromComponent = new_fromComponent;
		// Listeners decide whether a notification is built at all. With none, msgs is returned as
		// given, possibly null.
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__FROM_COMPONENT, old_fromComponent, new_fromComponent);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IComponentDependencyRemovedImpl#getFromComponent <em>From Component</em>}' containment reference.
	 * @param new_fromComponent the new value of the '<em>From Component</em>' containment reference.
	 * @see #getFromComponent()
	 */
	public void setFromComponent(IComponentTypeProxy new_fromComponent) {
		// The containment moves only when the new value is a different object. The old proxy is
		// released and the new one adopted through their container links, then
		// basicSetFromComponent writes the field and appends this object's SET. Everything is
		// dispatched in one go. An identical value only sends a SET whose old and new values
		// match, and only when someone listens.
		if (new_fromComponent != fromComponent) {
			NotificationChain msgs = null;
			// The negative ID formed from EOPPOSITE_FEATURE_BASE tells the proxy to change its own
			// container link, so it stops or starts pointing back at this object.
			if (fromComponent != null)
				msgs = ((InternalEObject)fromComponent).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__FROM_COMPONENT, null, msgs);
			if (new_fromComponent != null)
				msgs = ((InternalEObject)new_fromComponent).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__FROM_COMPONENT, null, msgs);
			// Writing the field last puts this object's notification after the proxies'
			// notifications in the chain.
			msgs = basicSetFromComponent(new_fromComponent, msgs);
			// Nothing is sent when no notification was collected.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__FROM_COMPONENT, new_fromComponent, new_fromComponent));
	}

	/**
	 * Returns the value of the '<em><b>To Component</b></em>' containment reference.
	 * @return the value of the '<em>To Component</em>' containment reference.
	 * @see #setToComponent(IComponentTypeProxy)
	 */
	public IComponentTypeProxy getToComponent() {
		return toComponent;
	}

	/**
	 * Same contract for the To Component.
	 */
	public NotificationChain basicSetToComponent(IComponentTypeProxy new_toComponent, NotificationChain msgs) {
		IComponentTypeProxy old_toComponent = toComponent;
		toComponent = new_toComponent;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__TO_COMPONENT, old_toComponent, new_toComponent);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IComponentDependencyRemovedImpl#getToComponent <em>To Component</em>}' containment reference.
	 * @param new_toComponent the new value of the '<em>To Component</em>' containment reference.
	 * @see #getToComponent()
	 */
	public void setToComponent(IComponentTypeProxy new_toComponent) {
		// Mirrors setFromComponent for the To Component.
		if (new_toComponent != toComponent) {
			NotificationChain msgs = null;
			if (toComponent != null)
				msgs = ((InternalEObject)toComponent).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__TO_COMPONENT, null, msgs);
			if (new_toComponent != null)
				msgs = ((InternalEObject)new_toComponent).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__TO_COMPONENT, null, msgs);
			// As with From, the field is written only after both proxies have updated their
			// container links.
			msgs = basicSetToComponent(new_toComponent, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__TO_COMPONENT, new_toComponent, new_toComponent));
	}

	/**
	 * Handles a contained object leaving. Resource filters drop it from their list. The From or To
	 * reference is nulled through its basicSet method, with no inverse call back to the proxy. A
	 * negative featureID instead means this object itself is being taken out of its container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Maps featureID, given relative to baseClass, onto this class's own numbering before
			// matching.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__RESOURCE_FILTERS:
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
				case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__FROM_COMPONENT:
					return basicSetFromComponent(null, msgs);
				case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__TO_COMPONENT:
					return basicSetToComponent(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Clears this object's own container link and adds any resulting notification to msgs,
		// which the caller must dispatch.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// case labels are the feature IDs of this class
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__NAME:
				return getName();
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__CATEGORY_PATH:
				return getCategoryPath();
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__RESOURCE_TYPE:
				return getResourceType();
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__XML_FILE_URL:
				return getXmlFileURL();
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__QUICK:
				// Boolean features are returned boxed as the shared Boolean constants, because
				// eGet returns Object.
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__RESOURCE_FILTERS:
				return getResourceFilters();
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__USER_DEFINED:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__META_RULE:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__SEVERITY:
				return getSeverity();
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__GRAPH_LEVEL:
				return getGraphLevel();
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__FROM_COMPONENT:
				return getFromComponent();
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__TO_COMPONENT:
				return getToComponent();
		}
		// Feature IDs not matched above, and the resolve flag, go only to the dynamic lookup.
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// newValue is cast to each feature's type, so a mismatch throws ClassCastException. The
		// boolean cases need a non-null Boolean, because unboxing null throws
		// NullPointerException.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__NAME:
				setName((String)newValue);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__QUICK:
				setQuick(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__RESOURCE_FILTERS:
				// Replaces the contents, not the list object: the list is cleared, then refilled
				// from newValue in iteration order.
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__USER_DEFINED:
				setUserDefined(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__META_RULE:
				setMetaRule(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__SEVERITY:
				setSeverity((ProblemSeverity)newValue);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__FROM_COMPONENT:
				// Uses the public setter so the proxy's container link and notifications are
				// handled as in a direct call.
				setFromComponent((IComponentTypeProxy)newValue);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__TO_COMPONENT:
				setToComponent((IComponentTypeProxy)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		// Restores the same defaults eIsSet checks: "default" for name, true for quick, false for
		// user-defined and meta-rule, an empty resource filter list, null for both components, and
		// the declaring classes' EDEFAULT constants elsewhere.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__NAME:
				setName("default");
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__CATEGORY_PATH:
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__RESOURCE_TYPE:
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__XML_FILE_URL:
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__QUICK:
				setQuick(true);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__RESOURCE_FILTERS:
				getResourceFilters().clear();
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__USER_DEFINED:
				setUserDefined(false);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__META_RULE:
				setMetaRule(false);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__SEVERITY:
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__GRAPH_LEVEL:
				// Resets to GRAPH_LEVEL_EDEFAULT, which need not equal the "components" value a
				// new instance starts with.
				setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__FROM_COMPONENT:
				// Going through setFromComponent releases the proxy from this container and
				// notifies a SET to null.
				setFromComponent((IComponentTypeProxy)null);
				return;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__TO_COMPONENT:
				setToComponent((IComponentTypeProxy)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		// Each feature is set when its field differs from the default eUnset restores. Object
		// defaults get a null-safe check (a null default makes any non-null value set; otherwise
		// equals decides), and resource type and severity are compared by reference.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__NAME:
				// Must match the "default" literal in eUnset, or an unset name would still read as
				// set.
				return !"default".equals(name);
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__CATEGORY_PATH:
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__RESOURCE_TYPE:
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__XML_FILE_URL:
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__SUPPORTED_FILE_EXTENSIONS:
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__QUICK:
				return quick != true;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__RESOURCE_FILTERS:
				// A list that is null and one that is empty are both reported as unset.
				return resourceFilters != null && !resourceFilters.isEmpty();
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__USER_DEFINED:
				return userDefined != false;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__META_RULE:
				return metaRule != false;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__SEVERITY:
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__GRAPH_LEVEL:
				return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__FROM_COMPONENT:
				// Any non-null proxy counts as set, since null is the only default.
				return fromComponent != null;
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED__TO_COMPONENT:
				return toComponent != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //IComponentDependencyRemovedImpl
