/*
 * A transformer that passes a report through unchanged and tags itself with the type name
 * ID_TRANSFORMER_TYPE when constructed. Its only feature is the inherited type name, which it
 * exposes reflectively.
 */
package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IIdentityTransformer;
import com.ibm.r2a.internal.command.line.execution.IReport;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object '<em><b>IIdentity Transformer</b></em>'.
 * 
 */
public class IIdentityTransformerImpl extends ITransformerImpl implements IIdentityTransformer {
	protected IIdentityTransformerImpl() {
		super();
		// Every new instance carries this type name. Unsetting later writes the empty string
		// instead, after which eIsSet reports false.
		super.setTypeName("ID_TRANSFORMER_TYPE");
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIIdentityTransformer();
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IIDENTITY_TRANSFORMER__TYPE_NAME:
			return getTypeName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IIDENTITY_TRANSFORMER__TYPE_NAME:
			setTypeName((String)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IIDENTITY_TRANSFORMER__TYPE_NAME:
			setTypeName("");
			return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IIDENTITY_TRANSFORMER__TYPE_NAME:
			// The type name counts as set whenever it differs from the empty string, so the
			// constructor's value reads as set.
			return "" == null ? typeName != null : !"".equals(typeName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Reports one unit of work on the monitor, which must not be null, and returns the same report
	 * instance with nothing copied or changed.
	 */
	public IReport transformReport(IReport iReport, IProgressMonitor progressMonitor) {
		progressMonitor.worked(1);
		return iReport;
	}

} //IIdentityTransformerImpl
