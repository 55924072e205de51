package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.MatchStatus;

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
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>IMatch</b></em>'.
 * 
 * 
 * <p>
 * 
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.r2a.internal.engine.impl.IMatchImpl#getStatus <em>Status</em>}</li>
 * <li>{@link com.ibm.r2a.internal.engine.impl.IMatchImpl#getRuleName <em>Rule Name</em>}</li>
 * <li>{@link com.ibm.r2a.internal.engine.impl.IMatchImpl#getMatchLinks <em>Match Links</em>}</li>
 * </ul>
 * 
 * <!-- end-user-doc -->
 * @generated
 */
public class IMatchImpl extends EObjectImpl implements IMatch {
	/**
	 * The default value of the '{@link #getStatus() <em>Status</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getStatus()
	 * @generated
	 * @ordered
	 */
	protected static final MatchStatus STATUS_EDEFAULT = MatchStatus.UNRESOLVED_LITERAL;

	/**
	 * The cached value of the '{@link #getStatus() <em>Status</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getStatus()
	 * @generated
	 * @ordered
	 */
	protected MatchStatus status = STATUS_EDEFAULT;

	/**
	 * The default value of the '{@link #getRuleName() <em>Rule Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getRuleName()
	 * @generated
	 * @ordered
	 */
	protected static final String RULE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRuleName() <em>Rule Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getRuleName()
	 * @generated
	 * @ordered
	 */
	protected String ruleName = RULE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMatchLinks() <em>Match Links</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getMatchLinks()
	 * @generated
	 * @ordered
	 */
	protected EList matchLinks = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected IMatchImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return EnginePackage.eINSTANCE.getIMatch();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public MatchStatus getStatus() {
		return status;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setStatus(MatchStatus newStatus) {
		MatchStatus oldStatus = status;
		status = newStatus == null ? STATUS_EDEFAULT
				: newStatus;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EnginePackage.IMATCH__STATUS, oldStatus, status));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getRuleName() {
		return ruleName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setRuleName(String newRuleName) {
		String oldRuleName = ruleName;
		ruleName = newRuleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EnginePackage.IMATCH__RULE_NAME, oldRuleName, ruleName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EList getMatchLinks() {
		if (matchLinks == null) {
			matchLinks = new EObjectContainmentEList(IMatchLink.class,
					this, EnginePackage.IMATCH__MATCH_LINKS);
		}
		return matchLinks;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case EnginePackage.IMATCH__MATCH_LINKS:
				return ((InternalEList) getMatchLinks()).basicRemove(otherEnd,
						msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EnginePackage.IMATCH__STATUS:
			return getStatus();
		case EnginePackage.IMATCH__RULE_NAME:
			return getRuleName();
		case EnginePackage.IMATCH__MATCH_LINKS:
			return getMatchLinks();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EnginePackage.IMATCH__STATUS:
			setStatus((MatchStatus) newValue);
			return;
		case EnginePackage.IMATCH__RULE_NAME:
			setRuleName((String) newValue);
			return;
		case EnginePackage.IMATCH__MATCH_LINKS:
			getMatchLinks().clear();
			getMatchLinks().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EnginePackage.IMATCH__STATUS:
			setStatus(STATUS_EDEFAULT);
			return;
		case EnginePackage.IMATCH__RULE_NAME:
			setRuleName(RULE_NAME_EDEFAULT);
			return;
		case EnginePackage.IMATCH__MATCH_LINKS:
			getMatchLinks().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EnginePackage.IMATCH__STATUS:
			return status != STATUS_EDEFAULT;
		case EnginePackage.IMATCH__RULE_NAME:
			return RULE_NAME_EDEFAULT == null ? ruleName != null
					: !RULE_NAME_EDEFAULT.equals(ruleName);
		case EnginePackage.IMATCH__MATCH_LINKS:
			return matchLinks != null && !matchLinks.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (status: ");
		result.append(status);
		result.append(", ruleName: ");
		result.append(ruleName);
		result.append(')');
		
		for(int i = 0; i < getMatchLinks().size(); i++){
			result.append(getMatchLinks().get(i).toString());
		}
		
		return result.toString();
	}

} //IMatchImpl
