package com.ibm.etools.ejb.sbf.WsSbfDoclet.impl;

import com.ibm.etools.ejb.sbf.WsSbfDoclet.FacadeTransaction;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.FacadeViewType;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfDocletPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * EMF model object for one session facade class; attributes are plain cached fields.
 */
public class SessionFacadeClassImpl extends EObjectImpl implements
		SessionFacadeClass {

	/**
	 * Protected so instances come from the package factory rather than direct construction.
	 */
	protected SessionFacadeClassImpl() {
		super();
	}

	/**
	 * Ties this object to its EClass in the package, which reflective access and feature ID lookup
	 * rely on.
	 */
	protected EClass eStaticClass() {
		return WsSbfDocletPackage.eINSTANCE.getSessionFacadeClass();
	}

	/**
	 * The default value of the '{@link #getExtends() <em>Extends</em>}' attribute.
	 * @see #getExtends()
	 */
	protected static final String EXTENDS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExtends() <em>Extends</em>}' attribute.
	 * @see #getExtends()
	 */
	protected String extends_ = EXTENDS_EDEFAULT;

	/**
	 * The default value of the '{@link #getHomeLocalClass() <em>Home Local Class</em>}' attribute.
	 * @see #getHomeLocalClass()
	 */
	protected static final String HOME_LOCAL_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHomeLocalClass() <em>Home Local Class</em>}' attribute.
	 * @see #getHomeLocalClass()
	 */
	protected String homeLocalClass = HOME_LOCAL_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getHomeRemoteClass() <em>Home Remote Class</em>}'
	 * attribute.
	 * @see #getHomeRemoteClass()
	 */
	protected static final String HOME_REMOTE_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHomeRemoteClass() <em>Home Remote Class</em>}' attribute.
	 * @see #getHomeRemoteClass()
	 */
	protected String homeRemoteClass = HOME_REMOTE_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getInterfaceLocalClass() <em>Interface Local Class</em>}'
	 * attribute.
	 * @see #getInterfaceLocalClass()
	 */
	protected static final String INTERFACE_LOCAL_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInterfaceLocalClass() <em>Interface Local Class</em>}'
	 * attribute.
	 * @see #getInterfaceLocalClass()
	 */
	protected String interfaceLocalClass = INTERFACE_LOCAL_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getInterfaceRemoteClass() <em>Interface Remote Class</em>}'
	 * attribute.
	 * @see #getInterfaceRemoteClass()
	 */
	protected static final String INTERFACE_REMOTE_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInterfaceRemoteClass() <em>Interface Remote Class</em>}'
	 * attribute.
	 * @see #getInterfaceRemoteClass()
	 */
	protected String interfaceRemoteClass = INTERFACE_REMOTE_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * @see #getJndiName()
	 */
	protected static final String JNDI_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * @see #getJndiName()
	 */
	protected String jndiName = JNDI_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getLocalJndiName() <em>Local Jndi Name</em>}' attribute.
	 * @see #getLocalJndiName()
	 */
	protected static final String LOCAL_JNDI_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLocalJndiName() <em>Local Jndi Name</em>}' attribute.
	 * @see #getLocalJndiName()
	 */
	protected String localJndiName = LOCAL_JNDI_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getMatch() <em>Match</em>}' attribute.
	 * @see #getMatch()
	 */
	protected static final String MATCH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMatch() <em>Match</em>}' attribute.
	 * @see #getMatch()
	 */
	protected String match = MATCH_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getQueries() <em>Queries</em>}' attribute.
	 * @see #getQueries()
	 */
	protected static final String QUERIES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getQueries() <em>Queries</em>}' attribute.
	 * @see #getQueries()
	 */
	protected String queries = QUERIES_EDEFAULT;

	/**
	 * The default value of the '{@link #getTransaction() <em>Transaction</em>}' attribute.
	 * @see #getTransaction()
	 */
	protected static final FacadeTransaction TRANSACTION_EDEFAULT = FacadeTransaction.CONTAINER_LITERAL;

	/**
	 * The cached value of the '{@link #getTransaction() <em>Transaction</em>}' attribute.
	 * @see #getTransaction()
	 */
	protected FacadeTransaction transaction = TRANSACTION_EDEFAULT;

	/**
	 * This is true if the Transaction attribute has been set.
	 * @see #getTransaction()
	 */
	protected boolean transactionESet = false;

	/**
	 * The default value of the '{@link #getValueObjects() <em>Value Objects</em>}' attribute.
	 * @see #getValueObjects()
	 */
	protected static final String VALUE_OBJECTS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValueObjects() <em>Value Objects</em>}' attribute.
	 * @see #getValueObjects()
	 */
	protected String valueObjects = VALUE_OBJECTS_EDEFAULT;

	/**
	 * The default value of the '{@link #getViewType() <em>View Type</em>}' attribute.
	 * @see #getViewType()
	 */
	protected static final FacadeViewType VIEW_TYPE_EDEFAULT = FacadeViewType.BOTH_LITERAL;

	/**
	 * The cached value of the '{@link #getViewType() <em>View Type</em>}' attribute.
	 * @see #getViewType()
	 */
	protected FacadeViewType viewType = VIEW_TYPE_EDEFAULT;

	/**
	 * This is true if the View Type attribute has been set.
	 * @see #getViewType()
	 */
	protected boolean viewTypeESet = false;

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#getExtends()
	 */
	public String getExtends() {
		return extends_;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#setExtends(java.lang.String)
	 */
	public void setExtends(String newExtends) {
		String oldExtends = extends_;
		extends_ = newExtends;
		// The old value is captured before the assignment so the SET notification can carry both
		// old and new values; listeners are only notified when some adapter is attached.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfDocletPackage.SESSION_FACADE_CLASS__EXTENDS, oldExtends, extends_));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#getHomeLocalClass()
	 */
	public String getHomeLocalClass() {
		return homeLocalClass;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#setHomeLocalClass(java.lang.String)
	 */
	public void setHomeLocalClass(String newHomeLocalClass) {
		String oldHomeLocalClass = homeLocalClass;
		homeLocalClass = newHomeLocalClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfDocletPackage.SESSION_FACADE_CLASS__HOME_LOCAL_CLASS, oldHomeLocalClass, homeLocalClass));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#getHomeRemoteClass()
	 */
	public String getHomeRemoteClass() {
		return homeRemoteClass;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#setHomeRemoteClass(java.lang.String)
	 */
	public void setHomeRemoteClass(String newHomeRemoteClass) {
		String oldHomeRemoteClass = homeRemoteClass;
		homeRemoteClass = newHomeRemoteClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfDocletPackage.SESSION_FACADE_CLASS__HOME_REMOTE_CLASS, oldHomeRemoteClass, homeRemoteClass));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#getInterfaceLocalClass()
	 */
	public String getInterfaceLocalClass() {
		return interfaceLocalClass;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#setInterfaceLocalClass(java.lang.String)
	 */
	public void setInterfaceLocalClass(String newInterfaceLocalClass) {
		String oldInterfaceLocalClass = interfaceLocalClass;
		interfaceLocalClass = newInterfaceLocalClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfDocletPackage.SESSION_FACADE_CLASS__INTERFACE_LOCAL_CLASS, oldInterfaceLocalClass, interfaceLocalClass));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#getInterfaceRemoteClass()
	 */
	public String getInterfaceRemoteClass() {
		return interfaceRemoteClass;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#setInterfaceRemoteClass(java.lang.String)
	 */
	public void setInterfaceRemoteClass(String newInterfaceRemoteClass) {
		String oldInterfaceRemoteClass = interfaceRemoteClass;
		interfaceRemoteClass = newInterfaceRemoteClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfDocletPackage.SESSION_FACADE_CLASS__INTERFACE_REMOTE_CLASS, oldInterfaceRemoteClass, interfaceRemoteClass));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#getJndiName()
	 */
	public String getJndiName() {
		return jndiName;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#setJndiName(java.lang.String)
	 */
	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfDocletPackage.SESSION_FACADE_CLASS__JNDI_NAME, oldJndiName, jndiName));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#getLocalJndiName()
	 */
	public String getLocalJndiName() {
		return localJndiName;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#setLocalJndiName(java.lang.String)
	 */
	public void setLocalJndiName(String newLocalJndiName) {
		String oldLocalJndiName = localJndiName;
		localJndiName = newLocalJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfDocletPackage.SESSION_FACADE_CLASS__LOCAL_JNDI_NAME, oldLocalJndiName, localJndiName));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#getMatch()
	 */
	public String getMatch() {
		return match;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#setMatch(java.lang.String)
	 */
	public void setMatch(String newMatch) {
		String oldMatch = match;
		match = newMatch;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfDocletPackage.SESSION_FACADE_CLASS__MATCH, oldMatch, match));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#getName()
	 */
	public String getName() {
		return name;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#setName(java.lang.String)
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfDocletPackage.SESSION_FACADE_CLASS__NAME, oldName, name));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#getQueries()
	 */
	public String getQueries() {
		return queries;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#setQueries(java.lang.String)
	 */
	public void setQueries(String newQueries) {
		String oldQueries = queries;
		queries = newQueries;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfDocletPackage.SESSION_FACADE_CLASS__QUERIES, oldQueries, queries));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#getTransaction()
	 */
	public FacadeTransaction getTransaction() {
		return transaction;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#setTransaction(com.ibm.etools.ejb.sbf.WsSbfDoclet.FacadeTransaction)
	 */
	public void setTransaction(FacadeTransaction newTransaction) {
		FacadeTransaction oldTransaction = transaction;
		// A null argument falls back to the default CONTAINER_LITERAL, so transaction is never
		// null; passing null still marks the attribute as set.
		transaction = newTransaction == null ? TRANSACTION_EDEFAULT : newTransaction;
		boolean oldTransactionESet = transactionESet;
		// Once set, the attribute counts as set even when the value equals the default; only
		// unsetTransaction clears the flag.
		transactionESet = true;
		// The last argument tells listeners whether the attribute was unset before this call, so a
		// first set is reported as a change of set state.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfDocletPackage.SESSION_FACADE_CLASS__TRANSACTION, oldTransaction, transaction, !oldTransactionESet));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#unsetTransaction()
	 */
	public void unsetTransaction() {
		FacadeTransaction oldTransaction = transaction;
		boolean oldTransactionESet = transactionESet;
		// Restores the default value and clears the set flag together, so isSetTransaction and the
		// field stay consistent.
		transaction = TRANSACTION_EDEFAULT;
		transactionESet = false;
		// UNSET reports the default as the new value and whether the attribute had been set
		// before.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, WsSbfDocletPackage.SESSION_FACADE_CLASS__TRANSACTION, oldTransaction, TRANSACTION_EDEFAULT, oldTransactionESet));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#isSetTransaction()
	 */
	public boolean isSetTransaction() {
		return transactionESet;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#getValueObjects()
	 */
	public String getValueObjects() {
		return valueObjects;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#setValueObjects(java.lang.String)
	 */
	public void setValueObjects(String newValueObjects) {
		String oldValueObjects = valueObjects;
		valueObjects = newValueObjects;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfDocletPackage.SESSION_FACADE_CLASS__VALUE_OBJECTS, oldValueObjects, valueObjects));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#getViewType()
	 */
	public FacadeViewType getViewType() {
		return viewType;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#setViewType(com.ibm.etools.ejb.sbf.WsSbfDoclet.FacadeViewType)
	 */
	public void setViewType(FacadeViewType newViewType) {
		FacadeViewType oldViewType = viewType;
		// Same null rule as transaction: null becomes the default BOTH_LITERAL and still marks the
		// attribute as set.
		viewType = newViewType == null ? VIEW_TYPE_EDEFAULT : newViewType;
		boolean oldViewTypeESet = viewTypeESet;
		// The flag, not the value, decides isSetViewType; setting BOTH_LITERAL explicitly still
		// reports true.
		viewTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfDocletPackage.SESSION_FACADE_CLASS__VIEW_TYPE, oldViewType, viewType, !oldViewTypeESet));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#unsetViewType()
	 */
	public void unsetViewType() {
		FacadeViewType oldViewType = viewType;
		boolean oldViewTypeESet = viewTypeESet;
		// Restores BOTH_LITERAL and clears the set flag in one step.
		viewType = VIEW_TYPE_EDEFAULT;
		viewTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, WsSbfDocletPackage.SESSION_FACADE_CLASS__VIEW_TYPE, oldViewType, VIEW_TYPE_EDEFAULT, oldViewTypeESet));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass#isSetViewType()
	 */
	public boolean isSetViewType() {
		return viewTypeESet;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Maps the feature to its derived ID so subclasses that add features still reach these
		// cases; unknown IDs fall through to dynamic lookup.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__EXTENDS :
				return getExtends();
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__HOME_LOCAL_CLASS :
				return getHomeLocalClass();
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__HOME_REMOTE_CLASS :
				return getHomeRemoteClass();
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__INTERFACE_LOCAL_CLASS :
				return getInterfaceLocalClass();
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__INTERFACE_REMOTE_CLASS :
				return getInterfaceRemoteClass();
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__JNDI_NAME :
				return getJndiName();
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__LOCAL_JNDI_NAME :
				return getLocalJndiName();
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__MATCH :
				return getMatch();
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__NAME :
				return getName();
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__QUERIES :
				return getQueries();
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__TRANSACTION :
				return getTransaction();
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__VALUE_OBJECTS :
				return getValueObjects();
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__VIEW_TYPE :
				return getViewType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Casts assume the caller passes a String, FacadeTransaction or FacadeViewType matching
		// the feature; a wrong type throws ClassCastException.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__EXTENDS :
				setExtends((String) newValue);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__HOME_LOCAL_CLASS :
				setHomeLocalClass((String) newValue);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__HOME_REMOTE_CLASS :
				setHomeRemoteClass((String) newValue);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__INTERFACE_LOCAL_CLASS :
				setInterfaceLocalClass((String) newValue);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__INTERFACE_REMOTE_CLASS :
				setInterfaceRemoteClass((String) newValue);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__JNDI_NAME :
				setJndiName((String) newValue);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__LOCAL_JNDI_NAME :
				setLocalJndiName((String) newValue);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__MATCH :
				setMatch((String) newValue);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__NAME :
				setName((String) newValue);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__QUERIES :
				setQueries((String) newValue);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__TRANSACTION :
				setTransaction((FacadeTransaction) newValue);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__VALUE_OBJECTS :
				setValueObjects((String) newValue);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__VIEW_TYPE :
				setViewType((FacadeViewType) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) {
		// String attributes are reset by setting their default, which still fires a SET
		// notification; the two enum attributes use their unset methods so their set flags are
		// cleared.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__EXTENDS :
				setExtends(EXTENDS_EDEFAULT);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__HOME_LOCAL_CLASS :
				setHomeLocalClass(HOME_LOCAL_CLASS_EDEFAULT);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__HOME_REMOTE_CLASS :
				setHomeRemoteClass(HOME_REMOTE_CLASS_EDEFAULT);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__INTERFACE_LOCAL_CLASS :
				setInterfaceLocalClass(INTERFACE_LOCAL_CLASS_EDEFAULT);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__INTERFACE_REMOTE_CLASS :
				setInterfaceRemoteClass(INTERFACE_REMOTE_CLASS_EDEFAULT);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__JNDI_NAME :
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__LOCAL_JNDI_NAME :
				setLocalJndiName(LOCAL_JNDI_NAME_EDEFAULT);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__MATCH :
				setMatch(MATCH_EDEFAULT);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__NAME :
				setName(NAME_EDEFAULT);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__QUERIES :
				setQueries(QUERIES_EDEFAULT);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__TRANSACTION :
				unsetTransaction();
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__VALUE_OBJECTS :
				setValueObjects(VALUE_OBJECTS_EDEFAULT);
				return;
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__VIEW_TYPE :
				unsetViewType();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		// String attributes count as set when they differ from their null default; the enum
		// attributes use the explicit set flags, since their defaults are non-null and a
		// set-to-default value must still count.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__EXTENDS :
				// With a null default this reduces to a non-null check; the equals branch covers a
				// non-null default.
				return EXTENDS_EDEFAULT == null ? extends_ != null : !EXTENDS_EDEFAULT.equals(extends_);
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__HOME_LOCAL_CLASS :
				return HOME_LOCAL_CLASS_EDEFAULT == null ? homeLocalClass != null : !HOME_LOCAL_CLASS_EDEFAULT.equals(homeLocalClass);
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__HOME_REMOTE_CLASS :
				return HOME_REMOTE_CLASS_EDEFAULT == null ? homeRemoteClass != null : !HOME_REMOTE_CLASS_EDEFAULT.equals(homeRemoteClass);
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__INTERFACE_LOCAL_CLASS :
				return INTERFACE_LOCAL_CLASS_EDEFAULT == null ? interfaceLocalClass != null : !INTERFACE_LOCAL_CLASS_EDEFAULT.equals(interfaceLocalClass);
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__INTERFACE_REMOTE_CLASS :
				return INTERFACE_REMOTE_CLASS_EDEFAULT == null ? interfaceRemoteClass != null : !INTERFACE_REMOTE_CLASS_EDEFAULT.equals(interfaceRemoteClass);
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__JNDI_NAME :
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__LOCAL_JNDI_NAME :
				return LOCAL_JNDI_NAME_EDEFAULT == null ? localJndiName != null : !LOCAL_JNDI_NAME_EDEFAULT.equals(localJndiName);
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__MATCH :
				return MATCH_EDEFAULT == null ? match != null : !MATCH_EDEFAULT.equals(match);
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__NAME :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__QUERIES :
				return QUERIES_EDEFAULT == null ? queries != null : !QUERIES_EDEFAULT.equals(queries);
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__TRANSACTION :
				return isSetTransaction();
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__VALUE_OBJECTS :
				return VALUE_OBJECTS_EDEFAULT == null ? valueObjects != null : !VALUE_OBJECTS_EDEFAULT.equals(valueObjects);
			case WsSbfDocletPackage.SESSION_FACADE_CLASS__VIEW_TYPE :
				return isSetViewType();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the base description because their attribute fields are not loaded.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (extends: ");
		result.append(extends_);
		result.append(", homeLocalClass: ");
		result.append(homeLocalClass);
		result.append(", homeRemoteClass: ");
		result.append(homeRemoteClass);
		result.append(", interfaceLocalClass: ");
		result.append(interfaceLocalClass);
		result.append(", interfaceRemoteClass: ");
		result.append(interfaceRemoteClass);
		result.append(", jndiName: ");
		result.append(jndiName);
		result.append(", localJndiName: ");
		result.append(localJndiName);
		result.append(", match: ");
		result.append(match);
		result.append(", name: ");
		result.append(name);
		result.append(", queries: ");
		result.append(queries);
		result.append(", transaction: ");
		// Unset enum attributes print as <unset> rather than their default value, so explicit and
		// implicit defaults can be told apart.
		if (transactionESet)
			result.append(transaction);
		else
			result.append("<unset>");
		result.append(", valueObjects: ");
		result.append(valueObjects);
		result.append(", viewType: ");
		if (viewTypeESet)
			result.append(viewType);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

}
