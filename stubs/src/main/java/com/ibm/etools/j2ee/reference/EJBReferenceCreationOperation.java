/*
 * Stands in for the outside J2EE tooling's operation that creates an EJB reference, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.j2ee.reference;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.j2ee.common.impl.CommonPackageImpl;
import com.ibm.wtp.common.operation.WTPOperation;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;

/**
 * Adds the reference of the data model to its owner (linked to the target bean, with the target's
 * interfaces) and saves the descriptor.
 */
public class EJBReferenceCreationOperation extends WTPOperation {

	public EJBReferenceCreationOperation(EJBReferenceDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		EJBReferenceDataModel model = (EJBReferenceDataModel) operationDataModel;
		EnterpriseBean owner = (EnterpriseBean) model.getProperty(EJBReferenceDataModel.OWNER);
		EnterpriseBean target = (EnterpriseBean) model.getProperty(EJBReferenceDataModel.TARGET);
		boolean local = model.isLocal();
		String name = model.getStringProperty(EJBReferenceDataModel.REF_NAME);
		model.setProperty(EJBReferenceDataModel.REF_NAME, name);
		EObject ref = CommonPackageImpl.MODEL.create(local ? CommonPackageImpl.EJB_LOCAL_REF : CommonPackageImpl.EJB_REF);
		set(ref, "name", name); //$NON-NLS-1$
		set(ref, "link", target.getName()); //$NON-NLS-1$
		set(ref, "type", target.isSession() ? "Session" : "Entity"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (local) {
			set(ref, "localHome", target.getLocalHomeInterface() == null ? null : target.getLocalHomeInterface().getQualifiedName()); //$NON-NLS-1$
			set(ref, "local", target.getLocalInterface() == null ? null : target.getLocalInterface().getQualifiedName()); //$NON-NLS-1$
			owner.getEjbLocalRefs().add(ref);
		} else {
			set(ref, "home", target.getHomeInterface() == null ? null : target.getHomeInterface().getQualifiedName()); //$NON-NLS-1$
			set(ref, "remote", target.getRemoteInterface() == null ? null : target.getRemoteInterface().getQualifiedName()); //$NON-NLS-1$
			owner.getEjbRefs().add(ref);
		}
		save(owner);
	}

	private static void set(EObject object, String feature, Object value) {
		object.eSet(object.eClass().getEStructuralFeature(feature), value);
	}

	/** Saves the document of the element. */
	static void save(EObject element) throws CoreException {
		if (element == null || element.eResource() == null)
			return;
		try {
			element.eResource().save(Collections.EMPTY_MAP);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, EJBReferenceDataModel.PLUGIN_ID, e.getMessage(), e));
		}
	}
}
