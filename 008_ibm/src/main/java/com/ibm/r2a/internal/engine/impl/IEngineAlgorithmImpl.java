package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.ResourceType;

import java.net.URL;
import java.util.Collection;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>IEngine Algorithm</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl#getCategoryPath <em>Category Path</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl#getResourceType <em>Resource Type</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl#getXmlFileURL <em>Xml File URL</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl#getSupportedFileExtensions <em>Supported File Extensions</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl#isQuick <em>Quick</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl#getResourceFilters <em>Resource Filters</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class IEngineAlgorithmImpl extends EObjectImpl implements
		IEngineAlgorithm {

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * 
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = "default";

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * 
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getCategoryPath() <em>Category Path</em>}' attribute.
	 * @see #getCategoryPath()
	 */
	protected static final String[] CATEGORY_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCategoryPath() <em>Category Path</em>}' attribute.
	 * @see #getCategoryPath()
	 */
	protected String[] categoryPath = CATEGORY_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getResourceType() <em>Resource Type</em>}' attribute.
	 * @see #getResourceType()
	 */
	protected static final ResourceType RESOURCE_TYPE_EDEFAULT = ResourceType.FILE_LITERAL;

	/**
	 * The cached value of the '{@link #getResourceType() <em>Resource Type</em>}' attribute.
	 * @see #getResourceType()
	 */
	protected ResourceType resourceType = RESOURCE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getXmlFileURL() <em>Xml File URL</em>}' attribute.
	 * @see #getXmlFileURL()
	 */
	protected static final URL XML_FILE_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXmlFileURL() <em>Xml File URL</em>}' attribute.
	 * @see #getXmlFileURL()
	 */
	protected URL xmlFileURL = XML_FILE_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getSupportedFileExtensions() <em>Supported File Extensions</em>}' attribute.
	 * @see #getSupportedFileExtensions()
	 */
	protected static final String[] SUPPORTED_FILE_EXTENSIONS_EDEFAULT = {"java"};

	/**
	 * The cached value of the '{@link #getSupportedFileExtensions() <em>Supported File Extensions</em>}' attribute.
	 * @see #getSupportedFileExtensions()
	 */
	protected String[] supportedFileExtensions = SUPPORTED_FILE_EXTENSIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #isQuick() <em>Quick</em>}' attribute.
	 * @see #isQuick()
	 */
	protected static final boolean QUICK_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isQuick() <em>Quick</em>}' attribute.
	 * @see #isQuick()
	 */
	protected boolean quick = QUICK_EDEFAULT;

	/**
	 * The cached value of the '{@link #getResourceFilters() <em>Resource Filters</em>}' containment reference list.
	 * @see #getResourceFilters()
	 */
	protected EList resourceFilters = null;

	/**
	 * Keeps track of the first name given to the engine after it was instantiated.
	 */
	private String firstNameGiven = null;

	protected IEngineAlgorithmImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EnginePackage.eINSTANCE.getIEngineAlgorithm();
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		// Only the first rename away from the initial "default" name is recorded; later renames
		// leave firstNameGiven unchanged. If the name is set back to "default" before any other
		// name is recorded, the next rename is captured instead.
		if (firstNameGiven == null && NAME_EDEFAULT.equals(oldName))
			firstNameGiven = newName;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EnginePackage.IENGINE_ALGORITHM__NAME, oldName, name));
	}

	/**
	 * Two algorithms are equal when they have the same name.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof IEngineAlgorithm) {
			IEngineAlgorithm that = (IEngineAlgorithm) obj;
			// Equality rests only on the name. A null name on the other algorithm throws
			// NullPointerException here, even though hashCode tolerates a null name.
			return that.getName().equals(this.getName());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Must agree with equals: two algorithms with equal non-null names get the same hash. A
		// null name falls back to identity hashing.
		return getName() == null ? super.hashCode() : getName().hashCode();
	}

	public String[] getCategoryPath() {
		return categoryPath;
	}

	public void setCategoryPath(String[] newCategoryPath) {
		String[] oldCategoryPath = categoryPath;
		categoryPath = newCategoryPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EnginePackage.IENGINE_ALGORITHM__CATEGORY_PATH, oldCategoryPath, categoryPath));
	}

	public ResourceType getResourceType() {
		return resourceType;
	}

	public void setResourceType(ResourceType newResourceType) {
		ResourceType oldResourceType = resourceType;
		// A null resource type is replaced by the FILE literal, so getResourceType never returns
		// null and eIsSet can compare by identity.
		resourceType = newResourceType == null ? RESOURCE_TYPE_EDEFAULT : newResourceType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EnginePackage.IENGINE_ALGORITHM__RESOURCE_TYPE, oldResourceType, resourceType));
	}

	public URL getXmlFileURL() {
		return xmlFileURL;
	}

	public void setXmlFileURL(URL newXmlFileURL) {
		URL oldXmlFileURL = xmlFileURL;
		xmlFileURL = newXmlFileURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EnginePackage.IENGINE_ALGORITHM__XML_FILE_URL, oldXmlFileURL, xmlFileURL));
	}

	public String[] getSupportedFileExtensions() {
		return supportedFileExtensions;
	}

	public void setSupportedFileExtensions(String[] newSupportedFileExtensions) {
		String[] oldSupportedFileExtensions = supportedFileExtensions;
		supportedFileExtensions = newSupportedFileExtensions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EnginePackage.IENGINE_ALGORITHM__SUPPORTED_FILE_EXTENSIONS,
					oldSupportedFileExtensions, supportedFileExtensions));
	}

	public boolean isQuick() {
		return quick;
	}

	public void setQuick(boolean newQuick) {
		boolean oldQuick = quick;
		quick = newQuick;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EnginePackage.IENGINE_ALGORITHM__QUICK, oldQuick, quick));
	}

	public EList getResourceFilters() {
		if (resourceFilters == null) {
			// Created lazily on first access. The list holds AbstractFilter instances, and the
			// integer is the feature ID used in its notifications and in eInverseRemove.
			resourceFilters = new EObjectContainmentEList(com.ibm.r2a.internal.util.filter.AbstractFilter.class, this, EnginePackage.IENGINE_ALGORITHM__RESOURCE_FILTERS);
		}
		return resourceFilters;
	}

	// --------------------------------------------------------------------------
	// Operations
	// --------------------------------------------------------------------------

	public void analyze(IResource file, IEngineListener engineListener) {
		//
		// This needs to be overridden by subclasses that implement the API.
		//
		throw new UnsupportedOperationException();
	}

	public String getTitle() {
		// The title is always the current name, so it changes whenever setName is called.
		return getName();
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// A negative feature ID is a container feature rather than one of ours, so the container
		// link is cleared instead.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			// Removes a filter whose container is being changed elsewhere, keeping this list
			// consistent without sending a second inverse notification.
			case EnginePackage.IENGINE_ALGORITHM__RESOURCE_FILTERS: // resourceFilters
				return ((InternalEList) getResourceFilters()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EnginePackage.IENGINE_ALGORITHM__NAME: // name
			return getName();
		case EnginePackage.IENGINE_ALGORITHM__CATEGORY_PATH: // categoryPath
			return getCategoryPath();
		case EnginePackage.IENGINE_ALGORITHM__RESOURCE_TYPE: // resourceType
			return getResourceType();
		case EnginePackage.IENGINE_ALGORITHM__XML_FILE_URL: // xmlFileURL
			return getXmlFileURL();
		case EnginePackage.IENGINE_ALGORITHM__SUPPORTED_FILE_EXTENSIONS: // supportedFileExtensions
			return getSupportedFileExtensions();
		case EnginePackage.IENGINE_ALGORITHM__QUICK: // quick
			// eGet returns objects, so the primitive flag is boxed. eSet expects a Boolean and
			// unboxes it, so a null value throws there.
			return isQuick() ? Boolean.TRUE : Boolean.FALSE;
		case EnginePackage.IENGINE_ALGORITHM__RESOURCE_FILTERS: // resourceFilters
			return getResourceFilters();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EnginePackage.IENGINE_ALGORITHM__NAME: // name
			setName((String) newValue);
			return;
		case EnginePackage.IENGINE_ALGORITHM__CATEGORY_PATH: // categoryPath
			setCategoryPath((String[]) newValue);
			return;
		case EnginePackage.IENGINE_ALGORITHM__RESOURCE_TYPE: // resourceType
			setResourceType((ResourceType) newValue);
			return;
		case EnginePackage.IENGINE_ALGORITHM__XML_FILE_URL: // xmlFileURL
			setXmlFileURL((URL) newValue);
			return;
		case EnginePackage.IENGINE_ALGORITHM__SUPPORTED_FILE_EXTENSIONS: // supportedFileExtensions
			setSupportedFileExtensions((String[]) newValue);
			return;
		case EnginePackage.IENGINE_ALGORITHM__QUICK: // quick
			setQuick(((Boolean) newValue).booleanValue());
			return;
		case EnginePackage.IENGINE_ALGORITHM__RESOURCE_FILTERS: // resourceFilters
			// Clearing first makes eSet replace the whole filter list. The new filters become
			// contained by this algorithm, and the cleared ones lose this object as container.
			getResourceFilters().clear();
			getResourceFilters().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EnginePackage.IENGINE_ALGORITHM__NAME: // name
			setName(NAME_EDEFAULT);
			return;
		case EnginePackage.IENGINE_ALGORITHM__CATEGORY_PATH: // categoryPath
			setCategoryPath(CATEGORY_PATH_EDEFAULT);
			return;
		case EnginePackage.IENGINE_ALGORITHM__RESOURCE_TYPE: // resourceType
			setResourceType(RESOURCE_TYPE_EDEFAULT);
			return;
		case EnginePackage.IENGINE_ALGORITHM__XML_FILE_URL: // xmlFileURL
			setXmlFileURL(XML_FILE_URL_EDEFAULT);
			return;
		case EnginePackage.IENGINE_ALGORITHM__SUPPORTED_FILE_EXTENSIONS: // supportedFileExtensions
			setSupportedFileExtensions(SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
			return;
		case EnginePackage.IENGINE_ALGORITHM__QUICK: // quick
			setQuick(QUICK_EDEFAULT);
			return;
		case EnginePackage.IENGINE_ALGORITHM__RESOURCE_FILTERS: // resourceFilters
			// Unsetting leaves an empty list in place rather than null; eIsSet still reports unset
			// because it checks for emptiness.
			getResourceFilters().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EnginePackage.IENGINE_ALGORITHM__NAME: // name
			// Because the default is "default", a null name reports as set.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case EnginePackage.IENGINE_ALGORITHM__CATEGORY_PATH: // categoryPath
			// The default is null, so any non-null array, even an empty one, counts as set.
			return CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !CATEGORY_PATH_EDEFAULT.equals(categoryPath);
		case EnginePackage.IENGINE_ALGORITHM__RESOURCE_TYPE: // resourceType
			return resourceType != RESOURCE_TYPE_EDEFAULT;
		case EnginePackage.IENGINE_ALGORITHM__XML_FILE_URL: // xmlFileURL
			return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
		case EnginePackage.IENGINE_ALGORITHM__SUPPORTED_FILE_EXTENSIONS: // supportedFileExtensions
			// The arrays are compared by reference, so a fresh {"java"} array with the same
			// contents still counts as set. Only the shared default array itself reads as unset.
			return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
		case EnginePackage.IENGINE_ALGORITHM__QUICK: // quick
			return quick != QUICK_EDEFAULT;
		case EnginePackage.IENGINE_ALGORITHM__RESOURCE_FILTERS: // resourceFilters
			// A list that was never created, or is empty, reads as unset, so asking does not force
			// the list into existence.
			return resourceFilters != null && !resourceFilters.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy has no resolved attribute values, so only the base description is printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", categoryPath: ");
		// Arrays print as identity strings, not their elements. The filter list and the quick flag
		// are not included.
		result.append(categoryPath);
		result.append(", resourceType: ");
		result.append(resourceType);
		result.append(", xmlFileURL: ");
		result.append(xmlFileURL);
		result.append(", supportedFileExtensions: ");
		result.append(supportedFileExtensions);
		result.append(')');
		return result.toString();
	}

} // IEngineAlgorithmImpl
