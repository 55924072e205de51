/*
 * Stands in for the outside J2EE tooling's operation that adds CMP fields to a bean, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.ejb.operations;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.creation.CMPField;
import com.ibm.etools.ejb.impl.EjbPackageImpl;
import com.ibm.wtp.common.operation.WTPOperation;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.JavaRefFactory;

/**
 * Adds a persistent attribute to the bean for each field of the data model (a key attribute too
 * when the field is part of the key) and saves the descriptor.
 */
public class AddCMPFieldsOperation extends WTPOperation {

	public AddCMPFieldsOperation(AddCMPFieldsDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		AddCMPFieldsDataModel model = (AddCMPFieldsDataModel) operationDataModel;
		ContainerManagedEntity bean = (ContainerManagedEntity) model.getProperty(AddCMPFieldsDataModel.ENTERPRISE_BEAN);
		List fields = model.getCMPFields();
		for (int i = 0; i < fields.size(); i++) {
			CMPField field = (CMPField) fields.get(i);
			CMPAttribute attribute = (CMPAttribute) EjbPackageImpl.MODEL.create(EjbPackageImpl.CMP_ATTRIBUTE);
			attribute.setName(field.getName());
			String type = field.getType() == null || field.getType().length() == 0 ? "java.lang.String" : field.getType(); //$NON-NLS-1$
			attribute.setType((JavaHelpers) JavaRefFactory.eINSTANCE.reflectType(type, bean));
			bean.getPersistentAttributes().add(attribute);
			if (field.isKey())
				bean.getKeyAttributes().add(attribute);
		}
		if (bean.eResource() != null)
			try {
				bean.eResource().save(Collections.EMPTY_MAP);
			} catch (IOException e) {
				throw new InvocationTargetException(e);
			}
	}
}
