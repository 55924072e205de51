package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IResultSet;

import java.util.Collection;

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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>IResult Set</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IResultSetImpl#getReviewName <em>Review Name</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IResultSetImpl#getScopeName <em>Scope Name</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IResultSetImpl#getRootResourceNames <em>Root Resource Names</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IResultSetImpl#getTimeStamp <em>Time Stamp</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IResultSetImpl#getResults <em>Results</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IResultSetImpl#getEngineName <em>Engine Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class IResultSetImpl extends EObjectImpl implements IResultSet {
	/**
	 * The default value of the '{@link #getReviewName() <em>Review Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReviewName()
	 * @generated
	 * @ordered
	 */
	protected static final String REVIEW_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReviewName() <em>Review Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReviewName()
	 * @generated
	 * @ordered
	 */
	protected String reviewName = REVIEW_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getScopeName() <em>Scope Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getScopeName()
	 * @generated
	 * @ordered
	 */
	protected static final String SCOPE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getScopeName() <em>Scope Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getScopeName()
	 * @generated
	 * @ordered
	 */
	protected String scopeName = SCOPE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getRootResourceNames() <em>Root Resource Names</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRootResourceNames()
	 * @generated
	 * @ordered
	 */
	protected static final String[] ROOT_RESOURCE_NAMES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRootResourceNames() <em>Root Resource Names</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRootResourceNames()
	 * @generated
	 * @ordered
	 */
	protected String[] rootResourceNames = ROOT_RESOURCE_NAMES_EDEFAULT;

	/**
	 * The default value of the '{@link #getTimeStamp() <em>Time Stamp</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTimeStamp()
	 * @generated
	 * @ordered
	 */
	protected static final long TIME_STAMP_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getTimeStamp() <em>Time Stamp</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTimeStamp()
	 * @generated
	 * @ordered
	 */
	protected long timeStamp = TIME_STAMP_EDEFAULT;

	/**
	 * The cached value of the '{@link #getResults() <em>Results</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResults()
	 * @generated
	 * @ordered
	 */
	protected EList results = null;

	/**
	 * The default value of the '{@link #getEngineName() <em>Engine Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEngineName()
	 * @generated
	 * @ordered
	 */
	protected static final String ENGINE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEngineName() <em>Engine Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEngineName()
	 * @generated
	 * @ordered
	 */
	protected String engineName = ENGINE_NAME_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected IResultSetImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return EnginePackage.eINSTANCE.getIResultSet();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getReviewName() {
		return reviewName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setReviewName(String newReviewName) {
		String oldReviewName = reviewName;
		reviewName = newReviewName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRESULT_SET__REVIEW_NAME, oldReviewName, reviewName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getScopeName() {
		return scopeName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setScopeName(String newScopeName) {
		String oldScopeName = scopeName;
		scopeName = newScopeName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRESULT_SET__SCOPE_NAME, oldScopeName, scopeName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String[] getRootResourceNames() {
		return rootResourceNames;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRootResourceNames(String[] newRootResourceNames) {
		String[] oldRootResourceNames = rootResourceNames;
		rootResourceNames = newRootResourceNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRESULT_SET__ROOT_RESOURCE_NAMES, oldRootResourceNames, rootResourceNames));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public long getTimeStamp() {
		return timeStamp;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTimeStamp(long newTimeStamp) {
		long oldTimeStamp = timeStamp;
		timeStamp = newTimeStamp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRESULT_SET__TIME_STAMP, oldTimeStamp, timeStamp));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getResults() {
		if (results == null) {
			results = new EObjectContainmentEList(IMatch.class, this, EnginePackage.IRESULT_SET__RESULTS);
		}
		return results;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEngineName() {
		return engineName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEngineName(String newEngineName) {
		String oldEngineName = engineName;
		engineName = newEngineName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRESULT_SET__ENGINE_NAME, oldEngineName, engineName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case EnginePackage.IRESULT_SET__RESULTS:
					return ((InternalEList)getResults()).basicRemove(otherEnd, msgs);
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
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IRESULT_SET__REVIEW_NAME:
				return getReviewName();
			case EnginePackage.IRESULT_SET__SCOPE_NAME:
				return getScopeName();
			case EnginePackage.IRESULT_SET__ROOT_RESOURCE_NAMES:
				return getRootResourceNames();
			case EnginePackage.IRESULT_SET__TIME_STAMP:
				return new Long(getTimeStamp());
			case EnginePackage.IRESULT_SET__RESULTS:
				return getResults();
			case EnginePackage.IRESULT_SET__ENGINE_NAME:
				return getEngineName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IRESULT_SET__REVIEW_NAME:
				setReviewName((String)newValue);
				return;
			case EnginePackage.IRESULT_SET__SCOPE_NAME:
				setScopeName((String)newValue);
				return;
			case EnginePackage.IRESULT_SET__ROOT_RESOURCE_NAMES:
				setRootResourceNames((String[])newValue);
				return;
			case EnginePackage.IRESULT_SET__TIME_STAMP:
				setTimeStamp(((Long)newValue).longValue());
				return;
			case EnginePackage.IRESULT_SET__RESULTS:
				getResults().clear();
				getResults().addAll((Collection)newValue);
				return;
			case EnginePackage.IRESULT_SET__ENGINE_NAME:
				setEngineName((String)newValue);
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
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IRESULT_SET__REVIEW_NAME:
				setReviewName(REVIEW_NAME_EDEFAULT);
				return;
			case EnginePackage.IRESULT_SET__SCOPE_NAME:
				setScopeName(SCOPE_NAME_EDEFAULT);
				return;
			case EnginePackage.IRESULT_SET__ROOT_RESOURCE_NAMES:
				setRootResourceNames(ROOT_RESOURCE_NAMES_EDEFAULT);
				return;
			case EnginePackage.IRESULT_SET__TIME_STAMP:
				setTimeStamp(TIME_STAMP_EDEFAULT);
				return;
			case EnginePackage.IRESULT_SET__RESULTS:
				getResults().clear();
				return;
			case EnginePackage.IRESULT_SET__ENGINE_NAME:
				setEngineName(ENGINE_NAME_EDEFAULT);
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
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IRESULT_SET__REVIEW_NAME:
				return REVIEW_NAME_EDEFAULT == null ? reviewName != null : !REVIEW_NAME_EDEFAULT.equals(reviewName);
			case EnginePackage.IRESULT_SET__SCOPE_NAME:
				return SCOPE_NAME_EDEFAULT == null ? scopeName != null : !SCOPE_NAME_EDEFAULT.equals(scopeName);
			case EnginePackage.IRESULT_SET__ROOT_RESOURCE_NAMES:
				return ROOT_RESOURCE_NAMES_EDEFAULT == null ? rootResourceNames != null : !ROOT_RESOURCE_NAMES_EDEFAULT.equals(rootResourceNames);
			case EnginePackage.IRESULT_SET__TIME_STAMP:
				return timeStamp != TIME_STAMP_EDEFAULT;
			case EnginePackage.IRESULT_SET__RESULTS:
				return results != null && !results.isEmpty();
			case EnginePackage.IRESULT_SET__ENGINE_NAME:
				return ENGINE_NAME_EDEFAULT == null ? engineName != null : !ENGINE_NAME_EDEFAULT.equals(engineName);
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
		result.append(" (reviewName: "); //$NON-NLS-1$
		result.append(reviewName);
		result.append(", scopeName: "); //$NON-NLS-1$
		result.append(scopeName);
		result.append(", rootResourceNames: "); //$NON-NLS-1$
		result.append(rootResourceNames);
		result.append(", timeStamp: "); //$NON-NLS-1$
		result.append(timeStamp);
		result.append(", engineName: "); //$NON-NLS-1$
		result.append(engineName);
		result.append(')');
		return result.toString();
	}

} //IResultSetImpl
