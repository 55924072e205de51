package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.execution.ITransformer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>ITransformer</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link #getTypeName <em>Type Name</em>}</li>
 * </ul>
 * </p>
 */
public class ITransformerImpl extends EObjectImpl implements ITransformer {
	/**
	 * The default value of the '{@link #getTypeName() <em>Type Name</em>}' attribute.
	 * @see #getTypeName()
	 */
	protected static final String TYPE_NAME_EDEFAULT = "";
	/**
	 * The cached value of the '{@link #getTypeName() <em>Type Name</em>}' attribute.
	 * @see #getTypeName()
	 */
	protected String typeName = TYPE_NAME_EDEFAULT;

	/**
	 * Base transformer with a single attribute, the type name, which starts as the
	 * empty string.
	 */
	protected ITransformerImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getITransformer();
	}
	/**
	 * Returns the value of the '<em><b>Type Name</b></em>' attribute.
	 * @return the value of the '<em>Type Name</em>' attribute.
	 * @see #setTypeName(String)
	 */
	public String getTypeName() {
		return typeName;
	}
	/**
	 * Sets the value of the '{@link com.ibm.r2a.internal.command.line.execution.ITransformer#getTypeName <em>Type Name</em>}' attribute.
	 * @param newTypeName the new value of the '<em>Type Name</em>' attribute.
	 * @see #getTypeName()
	 */
	public void setTypeName(String newTypeName) {
		// The setter notifies on every call, even when the value does not change, unlike the
		// filter setters.
		String oldTypeName = typeName;
		typeName = newTypeName;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ExecutionPackage.ITRANSFORMER__TYPE_NAME, oldTypeName, typeName));
	}

	/**
	 * The base class cannot transform. Subclasses must override this, or callers get
	 * UnsupportedOperationException.
	 */
	public IReport transformReport(IReport source, IProgressMonitor monitor) {
		throw new UnsupportedOperationException();
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.ITRANSFORMER__TYPE_NAME:
			return getTypeName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.ITRANSFORMER__TYPE_NAME:
			setTypeName((String)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.ITRANSFORMER__TYPE_NAME:
			setTypeName(TYPE_NAME_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.ITRANSFORMER__TYPE_NAME:
			// The type name counts as set only when it differs from the empty default. Null counts
			// as set.
			return TYPE_NAME_EDEFAULT == null ? typeName != null : !TYPE_NAME_EDEFAULT.equals(typeName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the default form, since their attribute values are not loaded.
	 */
	public String toString() {
		if(eIsProxy())
			return super.toString();
		StringBuffer result=new StringBuffer(super.toString());
		result.append(" (typeName: ");
		result.append(typeName);
		result.append(')');
		return result.toString();
	}
}
