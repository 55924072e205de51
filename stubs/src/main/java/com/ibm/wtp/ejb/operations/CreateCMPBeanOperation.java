/*
 * Stands in for the outside J2EE tooling's operation that makes a CMP entity bean,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.ejb.operations;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.impl.EjbPackageImpl;

/**
 * Makes the entity bean with container managed persistence its {@link CreateCMPBeanDataModel}
 * describes.
 */
public class CreateCMPBeanOperation extends CreateEntityBeanOperation {

	/**
	 * @param model the new bean
	 */
	public CreateCMPBeanOperation(CreateCMPBeanDataModel model) {
		super(model);
	}

	protected EClass getBeanClass() {
		return EjbPackageImpl.CONTAINER_MANAGED_ENTITY;
	}

	protected EnterpriseBean createBean(CreateEnterpriseBeanDataModel model) {
		ContainerManagedEntity cmp = (ContainerManagedEntity) super.createBean(model);
		cmp.setVersion(model.getStringProperty(CreateCMPBeanDataModel.CMP_VERSION));
		return cmp;
	}
}
