package com.ibm.etools.ejb.sbf.WsSbfDoclet.impl;

import com.ibm.etools.ejb.sbf.WsSbfDoclet.QueryDoclet;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfDocletPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation class for QueryDoclet interface
 */
public class QueryDocletImpl extends EObjectImpl implements QueryDoclet {
  
	
	/**
	 * Creates a new instance.
	 */
	protected QueryDocletImpl() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	protected EClass eStaticClass() {
		return WsSbfDocletPackage.eINSTANCE.getQueryDoclet();
	}

	// ////////////////////////////////////////////////////////
	// / Interface methods
	// ////////////////////////////////////////////////////////
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' feature.
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' feature.
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * Returns the value of the '<em>Name</em>' feature.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the '<em>Name</em>' feature.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// The notification is built only when there are listeners, so setting with no adapters
		// costs nothing extra.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					WsSbfDocletPackage.QUERY_DOCLET__NAME, oldName,
					name));
	}

	/**
	 * The default value of the '{@link #getQuery() <em>Query</em>}'
	 * feature.
	 */
	protected static final String QUERY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getQuery() <em>Query</em>}'
	 * feature.
	 */
	protected String query = QUERY_EDEFAULT;

	/**
	 * Returns the value of the '<em><b>Query</b></em>'
	 * feature.
	 * @return the value of the '<em>Query</em>' feature.
	 * @see #setQuery(String)
	 * 
	 */
	public String getQuery() {
		return query;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.ejb.sbf.WsSbfDoclet.QueryDoclet#getQuery <em>Query</em>}'
	 * feature.
	 * @param newQuery the new value of the '<em>Query</em>' feature.
	 * @see #getQuery()
	 * 
	 */
	public void setQuery(String newQuery) {
		String oldQuery = query;
		query = newQuery;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfDocletPackage.QUERY_DOCLET__QUERY, oldQuery, query));
	}

	/**
	 * The default value of the '{@link #isReadOnly() <em>Read Only</em>}' attribute.
	 * @see #isReadOnly()
	 */
	protected static final boolean READ_ONLY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isReadOnly() <em>Read Only</em>}' attribute.
	 * @see #isReadOnly()
	 */
	protected boolean readOnly = READ_ONLY_EDEFAULT;

	/**
	 * This is true if the Read Only attribute has been set.
	 */
	protected boolean readOnlyESet = false;
	/**
	 * Returns the value of the '<em><b>Read Only</b></em>' feature.
	 * @return the value of the '<em>Read Only</em>' feature.
	 * @see #setReadOnly(boolean)
	 * 
	 */
	public boolean isReadOnly() {
		return this.readOnly;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.ejb.sbf.WsSbfDoclet.QueryDoclet#isReadOnly <em>Read Only</em>}'
	 * feature.
	 * @param newReadOnly the new value of the '<em>Read Only</em>' attribute.
	 * @see #unsetReadOnly()
	 * @see #isSetReadOnly()
	 * @see #isReadOnly()
	 * 
	 */
	public void setReadOnly(boolean newReadOnly) {
		boolean oldReadOnly = readOnly;
		readOnly = newReadOnly;
		boolean oldReadOnlyESet = readOnlyESet;
		// The set flag is turned on even if the new value equals the default, so
		// setReadOnly(false) still counts as set.
		readOnlyESet = true;
		// The last argument marks whether this set changed the feature from unset to set.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfDocletPackage.QUERY_DOCLET__READ_ONLY, oldReadOnly, readOnly, !oldReadOnlyESet));
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.ejb.sbf.WsSbfDoclet.QueryDoclet#isReadOnly <em>Read Only</em>}' feature.
	 * @see #setReadOnly(boolean)
	 * @see #isReadOnly()
	 * @see #isSetReadOnly()
	 * 
	 */
	public void unsetReadOnly() {
		boolean oldReadOnly = readOnly;
		boolean oldReadOnlyESet = readOnlyESet;
		// The value goes back to false and the flag is cleared, so isSetReadOnly() becomes false
		// again.
		readOnly = READ_ONLY_EDEFAULT;
		readOnlyESet = false;
		// oldReadOnlyESet tells listeners whether the feature was set before this unset.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, WsSbfDocletPackage.QUERY_DOCLET__READ_ONLY, oldReadOnly, READ_ONLY_EDEFAULT, oldReadOnlyESet));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.ejb.sbf.WsSbfDoclet.QueryDoclet#isReadOnly <em>Read Only</em>}' feature is set.
	 * @return whether the value of the '<em>Read Only</em>' feature is set.
	 * @see #unsetReadOnly()
	 * @see #isReadOnly()
	 * @see #setReadOnly(boolean)
	 * 
	 */
	public boolean isSetReadOnly() {
   return readOnlyESet;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSbfDocletPackage.QUERY_DOCLET__NAME :
				return getName();
			case WsSbfDocletPackage.QUERY_DOCLET__QUERY :
				return getQuery();
			case WsSbfDocletPackage.QUERY_DOCLET__READ_ONLY :
				// The primitive is boxed to the shared Boolean constants to avoid allocating a new
				// object.
				return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
		}
		// IDs not handled here fall through to dynamic features.
		return eDynamicGet(eFeature, resolve);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case WsSbfDocletPackage.QUERY_DOCLET__NAME:
			setName((String)newValue);
			return;
		case WsSbfDocletPackage.QUERY_DOCLET__QUERY:
			setQuery((String)newValue);
			return;
		case WsSbfDocletPackage.QUERY_DOCLET__READ_ONLY:
			// Passing null here throws NullPointerException, because the value is unboxed with no
			// check.
			setReadOnly(((Boolean)newValue).booleanValue());
			return;	  
		}
		eDynamicSet(eFeature, newValue);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case WsSbfDocletPackage.QUERY_DOCLET__NAME:
			// Name and query have no separate set flag, so unsetting just stores the null default.
			setName(NAME_EDEFAULT);
			return;
		case WsSbfDocletPackage.QUERY_DOCLET__QUERY:
			setQuery(QUERY_EDEFAULT);
			return;
		case WsSbfDocletPackage.QUERY_DOCLET__READ_ONLY:
			unsetReadOnly();
			return;  
		}
		eDynamicUnset(eFeature);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case WsSbfDocletPackage.QUERY_DOCLET__NAME:
			// With a null default, any non-null name counts as set, and an empty string counts
			// too.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case WsSbfDocletPackage.QUERY_DOCLET__QUERY:
			return QUERY_EDEFAULT == null ? query != null : !QUERY_EDEFAULT.equals(query);
		case WsSbfDocletPackage.QUERY_DOCLET__READ_ONLY:
			// readOnly uses its explicit flag, so a stored false still counts as set after
			// setReadOnly(false).
			return isSetReadOnly();
		}
		return eDynamicIsSet(eFeature);
	}

	// ////////////////////////////////////////////////////////
	// / End Interface methods
	// ////////////////////////////////////////////////////////

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#toString()
	 */
	public String toString() {
		// A proxy shows only the base form, because its feature values are not loaded.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", query: "); //$NON-NLS-1$
		result.append(query);
		result.append(", readOnly: "); //$NON-NLS-1$
		// The output shows "<unset>" rather than false so that an unset flag is not mistaken for a
		// false value.
		if (readOnlyESet) result.append(readOnly); else result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

}
