/*
 * Stands in for the outside J2EE tooling API (EJB code generation helpers: the rules of a bean's
 * key), which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.codegen.helpers;

import com.ibm.ejs.models.base.extensions.ejbext.EJBJarExtension;
import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.etools.ejb.ContainerManagedEntity;

/**
 * The rules of the key of an entity bean.
 */
public class EnterpriseBeanHelper {

	/**
	 * Whether the key fields of the bean may change: not when the bean is a subtype of another
	 * bean, whose key it inherits.
	 */
	public static boolean canModifyKey(ContainerManagedEntity bean) {
		if (bean.getEjbJar() == null)
			return true;
		EJBJarExtension extension = EjbExtensionsHelper.getEJBJarExtension(bean.getEjbJar());
		return extension == null || extension.getSupertype(bean) == null;
	}
}
