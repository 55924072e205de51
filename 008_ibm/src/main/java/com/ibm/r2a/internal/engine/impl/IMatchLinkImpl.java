package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IMatchLink;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>IMatch Link</b></em>'.
 * 
 * 
 * <p>
 * 
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.r2a.internal.engine.impl.IMatchLinkImpl#getResourceName <em>Resource Name</em>}</li>
 * <li>{@link com.ibm.r2a.internal.engine.impl.IMatchLinkImpl#getStartPosition <em>Start Position</em>}</li>
 * <li>{@link com.ibm.r2a.internal.engine.impl.IMatchLinkImpl#getEndPosition <em>End Position</em>}</li>
 * <li>{@link com.ibm.r2a.internal.engine.impl.IMatchLinkImpl#getLineNumber <em>Line Number</em>}</li>
 * <li>{@link com.ibm.r2a.internal.engine.impl.IMatchLinkImpl#getResourceLastModified <em>Resource Last Modified</em>}</li>
 * </ul>
 * 
 * <!-- end-user-doc -->
 * @generated
 */
public class IMatchLinkImpl extends EObjectImpl implements IMatchLink {
	
	public int hashCode () {
		return getResourceName() == null ? 0 : getResourceName().hashCode();
	}
	
	public boolean equals (Object object) {
		boolean result = false;
		if (object instanceof IMatchLink) {
			IMatchLink match = (IMatchLink)object;
			result = match.getLineNumber() == getLineNumber() && match.getStartPosition() == getStartPosition() && match.getEndPosition() == getEndPosition() && (match.getResourceName() == null ? getResourceName() == null : match.getResourceName().equals(getResourceName()));
		}
		return result;
	}
	

	/**
	 * The default value of the '{@link #getResourceName() <em>Resource Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getResourceName()
	 * @generated
	 * @ordered
	 */
	protected static final String RESOURCE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResourceName() <em>Resource Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getResourceName()
	 * @generated
	 * @ordered
	 */
	protected String resourceName = RESOURCE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getStartPosition() <em>Start Position</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getStartPosition()
	 * @generated
	 * @ordered
	 */
	protected static final int START_POSITION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getStartPosition() <em>Start Position</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getStartPosition()
	 * @generated
	 * @ordered
	 */
	protected int startPosition = START_POSITION_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndPosition() <em>End Position</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getEndPosition()
	 * @generated
	 * @ordered
	 */
	protected static final int END_POSITION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getEndPosition() <em>End Position</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getEndPosition()
	 * @generated
	 * @ordered
	 */
	protected int endPosition = END_POSITION_EDEFAULT;

	/**
	 * The default value of the '{@link #getLineNumber() <em>Line Number</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getLineNumber()
	 * @generated
	 * @ordered
	 */
	protected static final int LINE_NUMBER_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getLineNumber() <em>Line Number</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getLineNumber()
	 * @generated
	 * @ordered
	 */
	protected int lineNumber = LINE_NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getResourceLastModified() <em>Resource Last Modified</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getResourceLastModified()
	 * @generated
	 * @ordered
	 */
	protected static final long RESOURCE_LAST_MODIFIED_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getResourceLastModified() <em>Resource Last Modified</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getResourceLastModified()
	 * @generated
	 * @ordered
	 */
	protected long resourceLastModified = RESOURCE_LAST_MODIFIED_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected IMatchLinkImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return EnginePackage.eINSTANCE.getIMatchLink();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getResourceName() {
		return resourceName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setResourceName(String newResourceName) {
		String oldResourceName = resourceName;
		resourceName = newResourceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EnginePackage.IMATCH_LINK__RESOURCE_NAME, oldResourceName,
					resourceName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public int getStartPosition() {
		return startPosition;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setStartPosition(int newStartPosition) {
		int oldStartPosition = startPosition;
		startPosition = newStartPosition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EnginePackage.IMATCH_LINK__START_POSITION, oldStartPosition,
					startPosition));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public int getEndPosition() {
		return endPosition;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setEndPosition(int newEndPosition) {
		int oldEndPosition = endPosition;
		endPosition = newEndPosition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EnginePackage.IMATCH_LINK__END_POSITION, oldEndPosition,
					endPosition));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public int getLineNumber() {
		return lineNumber;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setLineNumber(int newLineNumber) {
		int oldLineNumber = lineNumber;
		lineNumber = newLineNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EnginePackage.IMATCH_LINK__LINE_NUMBER, oldLineNumber,
					lineNumber));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public long getResourceLastModified() {
		return resourceLastModified;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setResourceLastModified(long newResourceLastModified) {
		long oldResourceLastModified = resourceLastModified;
		resourceLastModified = newResourceLastModified;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EnginePackage.IMATCH_LINK__RESOURCE_LAST_MODIFIED,
					oldResourceLastModified, resourceLastModified));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EnginePackage.IMATCH_LINK__RESOURCE_NAME:
			return getResourceName();
		case EnginePackage.IMATCH_LINK__START_POSITION:
			return new Integer(getStartPosition());
		case EnginePackage.IMATCH_LINK__END_POSITION:
			return new Integer(getEndPosition());
		case EnginePackage.IMATCH_LINK__LINE_NUMBER:
			return new Integer(getLineNumber());
		case EnginePackage.IMATCH_LINK__RESOURCE_LAST_MODIFIED:
			return new Long(getResourceLastModified());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EnginePackage.IMATCH_LINK__RESOURCE_NAME:
			setResourceName((String) newValue);
			return;
		case EnginePackage.IMATCH_LINK__START_POSITION:
			setStartPosition(((Integer) newValue).intValue());
			return;
		case EnginePackage.IMATCH_LINK__END_POSITION:
			setEndPosition(((Integer) newValue).intValue());
			return;
		case EnginePackage.IMATCH_LINK__LINE_NUMBER:
			setLineNumber(((Integer) newValue).intValue());
			return;
		case EnginePackage.IMATCH_LINK__RESOURCE_LAST_MODIFIED:
			setResourceLastModified(((Long) newValue).longValue());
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
		case EnginePackage.IMATCH_LINK__RESOURCE_NAME:
			setResourceName(RESOURCE_NAME_EDEFAULT);
			return;
		case EnginePackage.IMATCH_LINK__START_POSITION:
			setStartPosition(START_POSITION_EDEFAULT);
			return;
		case EnginePackage.IMATCH_LINK__END_POSITION:
			setEndPosition(END_POSITION_EDEFAULT);
			return;
		case EnginePackage.IMATCH_LINK__LINE_NUMBER:
			setLineNumber(LINE_NUMBER_EDEFAULT);
			return;
		case EnginePackage.IMATCH_LINK__RESOURCE_LAST_MODIFIED:
			setResourceLastModified(RESOURCE_LAST_MODIFIED_EDEFAULT);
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
		case EnginePackage.IMATCH_LINK__RESOURCE_NAME:
			return RESOURCE_NAME_EDEFAULT == null ? resourceName != null
					: !RESOURCE_NAME_EDEFAULT.equals(resourceName);
		case EnginePackage.IMATCH_LINK__START_POSITION:
			return startPosition != START_POSITION_EDEFAULT;
		case EnginePackage.IMATCH_LINK__END_POSITION:
			return endPosition != END_POSITION_EDEFAULT;
		case EnginePackage.IMATCH_LINK__LINE_NUMBER:
			return lineNumber != LINE_NUMBER_EDEFAULT;
		case EnginePackage.IMATCH_LINK__RESOURCE_LAST_MODIFIED:
			return resourceLastModified != RESOURCE_LAST_MODIFIED_EDEFAULT;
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
		result.append(" (resourceName: ");
		result.append(resourceName);
		result.append(", startPosition: ");
		result.append(startPosition);
		result.append(", endPosition: ");
		result.append(endPosition);
		result.append(", lineNumber: ");
		result.append(lineNumber);
		result.append(", resourceLastModified: ");
		result.append(resourceLastModified);
		result.append(')');
		return result.toString();
	}

} //IMatchLinkImpl
