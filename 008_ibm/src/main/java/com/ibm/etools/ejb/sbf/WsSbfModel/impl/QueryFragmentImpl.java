package com.ibm.etools.ejb.sbf.WsSbfModel.impl;

import com.ibm.etools.ejb.sbf.WsSbfModel.QueryFragment;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelPackage;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.wrd.extensions.util.AnnotationUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Query Fragment</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.ejb.sbf.WsSbfModel.impl.QueryFragmentImpl#getSdo <em>Sdo</em>}</li>
 *   <li>{@link com.ibm.etools.ejb.sbf.WsSbfModel.impl.QueryFragmentImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.etools.ejb.sbf.WsSbfModel.impl.QueryFragmentImpl#getChildren <em>Children</em>}</li>
 *   <li>{@link com.ibm.etools.ejb.sbf.WsSbfModel.impl.QueryFragmentImpl#getAlias <em>Alias</em>}</li>
 *   <li>{@link com.ibm.etools.ejb.sbf.WsSbfModel.impl.QueryFragmentImpl#getCmr <em>Cmr</em>}</li>
 *   <li>{@link com.ibm.etools.ejb.sbf.WsSbfModel.impl.QueryFragmentImpl#getIndex <em>Index</em>}</li>
 *   <li>{@link com.ibm.etools.ejb.sbf.WsSbfModel.impl.QueryFragmentImpl#isIsDerived <em>Is Derived</em>}</li>
 *   <li>{@link com.ibm.etools.ejb.sbf.WsSbfModel.impl.QueryFragmentImpl#getOrderByClause <em>Order By Clause</em>}</li>
 *   <li>{@link com.ibm.etools.ejb.sbf.WsSbfModel.impl.QueryFragmentImpl#getParentAlias <em>Parent Alias</em>}</li>
 *   <li>{@link com.ibm.etools.ejb.sbf.WsSbfModel.impl.QueryFragmentImpl#getWhereClause <em>Where Clause</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class QueryFragmentImpl extends EObjectImpl implements QueryFragment {
	/**
	 * The cached value of the '{@link #getSdo() <em>Sdo</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSdo()
	 * @generated
	 * @ordered
	 */
	protected SDOModel sdo = null;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParent()
	 * @generated
	 * @ordered
	 */
	protected QueryFragment parent = null;

	/**
	 * The cached value of the '{@link #getChildren() <em>Children</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChildren()
	 * @generated
	 * @ordered
	 */
	protected EList children = null;

	/**
	 * The default value of the '{@link #getAlias() <em>Alias</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAlias()
	 * @generated
	 * @ordered
	 */
	protected static final String ALIAS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAlias() <em>Alias</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAlias()
	 * @generated
	 * @ordered
	 */
	protected String alias = ALIAS_EDEFAULT;

	/**
	 * The default value of the '{@link #getCmr() <em>Cmr</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCmr()
	 * @generated
	 * @ordered
	 */
	protected static final String CMR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCmr() <em>Cmr</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCmr()
	 * @generated
	 * @ordered
	 */
	protected String cmr = CMR_EDEFAULT;

	/**
	 * The default value of the '{@link #getIndex() <em>Index</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIndex()
	 * @generated
	 * @ordered
	 */
	protected static final int INDEX_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getIndex() <em>Index</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIndex()
	 * @generated
	 * @ordered
	 */
	protected int index = INDEX_EDEFAULT;

	/**
	 * This is true if the Index attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean indexESet = false;

	/**
	 * The default value of the '{@link #isIsDerived() <em>Is Derived</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsDerived()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_DERIVED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsDerived() <em>Is Derived</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsDerived()
	 * @generated
	 * @ordered
	 */
	protected boolean isDerived = IS_DERIVED_EDEFAULT;

	/**
	 * This is true if the Is Derived attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean isDerivedESet = false;

	/**
	 * The default value of the '{@link #getOrderByClause() <em>Order By Clause</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOrderByClause()
	 * @generated
	 * @ordered
	 */
	protected static final String ORDER_BY_CLAUSE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOrderByClause() <em>Order By Clause</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOrderByClause()
	 * @generated
	 * @ordered
	 */
	protected String orderByClause = ORDER_BY_CLAUSE_EDEFAULT;

	/**
	 * The default value of the '{@link #getParentAlias() <em>Parent Alias</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParentAlias()
	 * @generated
	 * @ordered
	 */
	protected static final String PARENT_ALIAS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParentAlias() <em>Parent Alias</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParentAlias()
	 * @generated
	 * @ordered
	 */
	protected String parentAlias = PARENT_ALIAS_EDEFAULT;

	/**
	 * The default value of the '{@link #getWhereClause() <em>Where Clause</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWhereClause()
	 * @generated
	 * @ordered
	 */
	protected static final String WHERE_CLAUSE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWhereClause() <em>Where Clause</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWhereClause()
	 * @generated
	 * @ordered
	 */
	protected String whereClause = WHERE_CLAUSE_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected QueryFragmentImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WsSbfModelPackage.eINSTANCE.getQueryFragment();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SDOModel getSdo() {
		if (sdo != null && sdo.eIsProxy()) {
			SDOModel oldSdo = sdo;
			sdo = (SDOModel)eResolveProxy((InternalEObject)sdo);
			if (sdo != oldSdo) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, WsSbfModelPackage.QUERY_FRAGMENT__SDO, oldSdo, sdo));
			}
		}
		return sdo;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SDOModel basicGetSdo() {
		return sdo;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSdo(SDOModel newSdo) {
		SDOModel oldSdo = sdo;
		sdo = newSdo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfModelPackage.QUERY_FRAGMENT__SDO, oldSdo, sdo));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public QueryFragment getParent() {
		if (parent != null && parent.eIsProxy()) {
			QueryFragment oldParent = parent;
			parent = (QueryFragment)eResolveProxy((InternalEObject)parent);
			if (parent != oldParent) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, WsSbfModelPackage.QUERY_FRAGMENT__PARENT, oldParent, parent));
			}
		}
		return parent;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public QueryFragment basicGetParent() {
		return parent;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetParent(QueryFragment newParent, NotificationChain msgs) {
		QueryFragment oldParent = parent;
		parent = newParent;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, WsSbfModelPackage.QUERY_FRAGMENT__PARENT, oldParent, newParent);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setParent(QueryFragment newParent) {
		if (newParent != parent) {
			NotificationChain msgs = null;
			if (parent != null)
				msgs = ((InternalEObject)parent).eInverseRemove(this, WsSbfModelPackage.QUERY_FRAGMENT__CHILDREN, QueryFragment.class, msgs);
			if (newParent != null)
				msgs = ((InternalEObject)newParent).eInverseAdd(this, WsSbfModelPackage.QUERY_FRAGMENT__CHILDREN, QueryFragment.class, msgs);
			msgs = basicSetParent(newParent, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfModelPackage.QUERY_FRAGMENT__PARENT, newParent, newParent));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getChildren() {
		if (children == null) {
			children = new EObjectWithInverseResolvingEList(QueryFragment.class, this, WsSbfModelPackage.QUERY_FRAGMENT__CHILDREN, WsSbfModelPackage.QUERY_FRAGMENT__PARENT);
		}
		return children;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setAlias(String newAlias) {
		String oldAlias = alias;
		alias = newAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfModelPackage.QUERY_FRAGMENT__ALIAS, oldAlias, alias));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getCmr() {
		return cmr;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCmr(String newCmr) {
		String oldCmr = cmr;
		cmr = newCmr;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfModelPackage.QUERY_FRAGMENT__CMR, oldCmr, cmr));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setIndex(int newIndex) {
		int oldIndex = index;
		index = newIndex;
		boolean oldIndexESet = indexESet;
		indexESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfModelPackage.QUERY_FRAGMENT__INDEX, oldIndex, index, !oldIndexESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetIndex() {
		int oldIndex = index;
		boolean oldIndexESet = indexESet;
		index = INDEX_EDEFAULT;
		indexESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, WsSbfModelPackage.QUERY_FRAGMENT__INDEX, oldIndex, INDEX_EDEFAULT, oldIndexESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetIndex() {
		return indexESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isIsDerived() {
		return isDerived;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setIsDerived(boolean newIsDerived) {
		boolean oldIsDerived = isDerived;
		isDerived = newIsDerived;
		boolean oldIsDerivedESet = isDerivedESet;
		isDerivedESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfModelPackage.QUERY_FRAGMENT__IS_DERIVED, oldIsDerived, isDerived, !oldIsDerivedESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetIsDerived() {
		boolean oldIsDerived = isDerived;
		boolean oldIsDerivedESet = isDerivedESet;
		isDerived = IS_DERIVED_EDEFAULT;
		isDerivedESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, WsSbfModelPackage.QUERY_FRAGMENT__IS_DERIVED, oldIsDerived, IS_DERIVED_EDEFAULT, oldIsDerivedESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetIsDerived() {
		return isDerivedESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getOrderByClause() {
		return orderByClause;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setOrderByClause(String newOrderByClause) {
		String oldOrderByClause = orderByClause;
		orderByClause = newOrderByClause;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfModelPackage.QUERY_FRAGMENT__ORDER_BY_CLAUSE, oldOrderByClause, orderByClause));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getParentAlias() {
		return parentAlias;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setParentAlias(String newParentAlias) {
		String oldParentAlias = parentAlias;
		parentAlias = newParentAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfModelPackage.QUERY_FRAGMENT__PARENT_ALIAS, oldParentAlias, parentAlias));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getWhereClause() {
		return whereClause;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWhereClause(String newWhereClause) {
		String oldWhereClause = whereClause;
		whereClause = newWhereClause;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfModelPackage.QUERY_FRAGMENT__WHERE_CLAUSE, oldWhereClause, whereClause));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case WsSbfModelPackage.QUERY_FRAGMENT__PARENT:
					if (parent != null)
						msgs = ((InternalEObject)parent).eInverseRemove(this, WsSbfModelPackage.QUERY_FRAGMENT__CHILDREN, QueryFragment.class, msgs);
					return basicSetParent((QueryFragment)otherEnd, msgs);
				case WsSbfModelPackage.QUERY_FRAGMENT__CHILDREN:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case WsSbfModelPackage.QUERY_FRAGMENT__PARENT:
					return basicSetParent(null, msgs);
				case WsSbfModelPackage.QUERY_FRAGMENT__CHILDREN:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSbfModelPackage.QUERY_FRAGMENT__SDO:
				if (resolve) return getSdo();
				return basicGetSdo();
			case WsSbfModelPackage.QUERY_FRAGMENT__PARENT:
				if (resolve) return getParent();
				return basicGetParent();
			case WsSbfModelPackage.QUERY_FRAGMENT__CHILDREN:
				return getChildren();
			case WsSbfModelPackage.QUERY_FRAGMENT__ALIAS:
				return getAlias();
			case WsSbfModelPackage.QUERY_FRAGMENT__CMR:
				return getCmr();
			case WsSbfModelPackage.QUERY_FRAGMENT__INDEX:
				return new Integer(getIndex());
			case WsSbfModelPackage.QUERY_FRAGMENT__IS_DERIVED:
				return isIsDerived() ? Boolean.TRUE : Boolean.FALSE;
			case WsSbfModelPackage.QUERY_FRAGMENT__ORDER_BY_CLAUSE:
				return getOrderByClause();
			case WsSbfModelPackage.QUERY_FRAGMENT__PARENT_ALIAS:
				return getParentAlias();
			case WsSbfModelPackage.QUERY_FRAGMENT__WHERE_CLAUSE:
				return getWhereClause();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSbfModelPackage.QUERY_FRAGMENT__SDO:
				setSdo((SDOModel)newValue);
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__PARENT:
				setParent((QueryFragment)newValue);
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__CHILDREN:
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__ALIAS:
				setAlias((String)newValue);
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__CMR:
				setCmr((String)newValue);
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__INDEX:
				setIndex(((Integer)newValue).intValue());
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__IS_DERIVED:
				setIsDerived(((Boolean)newValue).booleanValue());
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__ORDER_BY_CLAUSE:
				setOrderByClause((String)newValue);
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__PARENT_ALIAS:
				setParentAlias((String)newValue);
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__WHERE_CLAUSE:
				setWhereClause((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSbfModelPackage.QUERY_FRAGMENT__SDO:
				setSdo((SDOModel)null);
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__PARENT:
				setParent((QueryFragment)null);
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__CHILDREN:
				getChildren().clear();
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__ALIAS:
				setAlias(ALIAS_EDEFAULT);
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__CMR:
				setCmr(CMR_EDEFAULT);
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__INDEX:
				unsetIndex();
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__IS_DERIVED:
				unsetIsDerived();
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__ORDER_BY_CLAUSE:
				setOrderByClause(ORDER_BY_CLAUSE_EDEFAULT);
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__PARENT_ALIAS:
				setParentAlias(PARENT_ALIAS_EDEFAULT);
				return;
			case WsSbfModelPackage.QUERY_FRAGMENT__WHERE_CLAUSE:
				setWhereClause(WHERE_CLAUSE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSbfModelPackage.QUERY_FRAGMENT__SDO:
				return sdo != null;
			case WsSbfModelPackage.QUERY_FRAGMENT__PARENT:
				return parent != null;
			case WsSbfModelPackage.QUERY_FRAGMENT__CHILDREN:
				return children != null && !children.isEmpty();
			case WsSbfModelPackage.QUERY_FRAGMENT__ALIAS:
				return ALIAS_EDEFAULT == null ? alias != null : !ALIAS_EDEFAULT.equals(alias);
			case WsSbfModelPackage.QUERY_FRAGMENT__CMR:
				return CMR_EDEFAULT == null ? cmr != null : !CMR_EDEFAULT.equals(cmr);
			case WsSbfModelPackage.QUERY_FRAGMENT__INDEX:
				return isSetIndex();
			case WsSbfModelPackage.QUERY_FRAGMENT__IS_DERIVED:
				return isSetIsDerived();
			case WsSbfModelPackage.QUERY_FRAGMENT__ORDER_BY_CLAUSE:
				return ORDER_BY_CLAUSE_EDEFAULT == null ? orderByClause != null : !ORDER_BY_CLAUSE_EDEFAULT.equals(orderByClause);
			case WsSbfModelPackage.QUERY_FRAGMENT__PARENT_ALIAS:
				return PARENT_ALIAS_EDEFAULT == null ? parentAlias != null : !PARENT_ALIAS_EDEFAULT.equals(parentAlias);
			case WsSbfModelPackage.QUERY_FRAGMENT__WHERE_CLAUSE:
				return WHERE_CLAUSE_EDEFAULT == null ? whereClause != null : !WHERE_CLAUSE_EDEFAULT.equals(whereClause);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (alias: ");
		result.append(alias);
		result.append(", cmr: ");
		result.append(cmr);
		result.append(", index: ");
		if (indexESet) result.append(index); else result.append("<unset>");
		result.append(", isDerived: ");
		if (isDerivedESet) result.append(isDerived); else result.append("<unset>");
		result.append(", orderByClause: ");
		result.append(orderByClause);
		result.append(", parentAlias: ");
		result.append(parentAlias);
		result.append(", whereClause: ");
		result.append(whereClause);
		result.append(')');
		return result.toString();
	}
	
	public boolean isRoot(){
		return this.cmr==null;
	}
	
	public String getQuery(){
		StringBuffer sb=new StringBuffer();
		if(isRoot()){
			getRootFragmentQuery(sb);
		}
		else{
			getNonRootFragmentQuery(sb);
		}
		String query=sb.toString();
		return query;
	}
	
	private void getRootFragmentQuery(StringBuffer sb){
		SDOModel sdo=getSdo();
		if(sdo==null)return;
		sdo.writeSelectClause(sb,getAlias());
		sdo.writeFromClause(sb,getAlias());
		writeWhereClause(sb);
		writeOrderByClause(sb);
	}
	
	private void getNonRootFragmentQuery(StringBuffer sb){
		SDOModel sdo=getSdo();
		if(sdo==null)return;
		sdo.writeSelectClause(sb,getAlias());
		sdo.writeInFromClause(sb,getCmr(),getParentAlias(),getAlias());
		writeWhereClause(sb);
		writeOrderByClause(sb);
	}
	
	
	private void writeWhereClause(StringBuffer sb){
		if(getWhereClause()!=null){
			sb.append("where");
			sb.append(getWhereClause());
		}
	}
	
	private void writeOrderByClause(StringBuffer sb){
		if(getOrderByClause()!=null){
			if(getWhereClause()!=null){
				sb.append(' ');
			}
			sb.append("order by");
			sb.append(getOrderByClause());
		}
	}
	
	public boolean hasWhereClause(){
		return (whereClause!=null && whereClause.length()>0) || childHasWhereClause();
	}
	
	private boolean childHasWhereClause(){
		if(children==null || children.isEmpty())return false;
		for(int i=0;i<children.size();i++){
			QueryFragment child=(QueryFragment)children.get(i);
			if(child.hasWhereClause())return true;
		}
		return false;
	}
	
	public boolean canGenerate(){
		return sdo!=null && AnnotationUtil.INSTANCE.canGenerate(sdo);
	}
	
	public Collection getChildrenCMRNames(){
		if(children==null || children.isEmpty())return Collections.EMPTY_LIST;
		int size=children.size();
		Collection c;
		if(size>3){
			c=new HashSet(size);
		}
		else{
			c=new ArrayList(size);
		}
		for(int i=0;i<size;i++){
			QueryFragment child=(QueryFragment)children.get(i);
			c.add(child.getCmr());
		}
		return c;
	}

} //QueryFragmentImpl
