/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext.impl;

import com.ibm.ejs.models.base.extensions.ejbext.ContainerManagedEntityExtension;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.impl.ContainerManagedEntityFilter;
import java.util.Collections;
import java.util.List;

/**
 * The implementation of {@link ContainerManagedEntityExtension}.
 */
public class ContainerManagedEntityExtensionImpl extends EnterpriseBeanExtensionImpl implements ContainerManagedEntityExtension {

	public List getFilteredFeatures(ContainerManagedEntityFilter filter) {
		Object bean = eGet(eClass().getEStructuralFeature("enterpriseBean")); //$NON-NLS-1$
		return bean instanceof ContainerManagedEntity ? filter.filter((ContainerManagedEntity) bean) : Collections.EMPTY_LIST;
	}
}
