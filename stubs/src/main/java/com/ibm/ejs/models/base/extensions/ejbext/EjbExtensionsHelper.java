/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext;

import com.ibm.ejs.models.base.extensions.ejbext.impl.EjbextPackageImpl;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Finds the extensions of an EJB jar and of its beans. The extensions of a jar are kept in the
 * file ejb-jar-ext.xmi beside its deployment descriptor; they are created, empty, when the
 * file does not exist yet.
 */
public final class EjbExtensionsHelper {

	/** The name of the file holding the extensions, beside the deployment descriptor. */
	private static final String EXTENSIONS_FILE = "ejb-jar-ext.xmi"; //$NON-NLS-1$

	/** Extensions of jars that belong to no resource. */
	private static final Map DETACHED = new WeakHashMap();

	private EjbExtensionsHelper() {
	}

	/**
	 * @return the extension of the jar, or null for a null jar
	 */
	public static EJBJarExtension getEJBJarExtension(EJBJar jar) {
		if (jar == null)
			return null;
		Resource jarResource = jar.eResource();
		if (jarResource == null || jarResource.getURI() == null) {
			EJBJarExtension extension = (EJBJarExtension) DETACHED.get(jar);
			if (extension == null) {
				extension = create(jar);
				DETACHED.put(jar, extension);
			}
			return extension;
		}
		URI uri = jarResource.getURI().trimSegments(1).appendSegment(EXTENSIONS_FILE);
		ResourceSet set = jarResource.getResourceSet();
		Resource resource = set == null ? null : set.getResource(uri, false);
		if (resource == null) {
			resource = new XMIResourceImpl(uri);
			try {
				if (set != null && set.getURIConverter().exists(uri, null))
					resource.load(null);
			} catch (java.io.IOException e) {
				// an unreadable file counts as none: the extensions start empty
				resource.getContents().clear();
			}
			if (set != null)
				set.getResources().add(resource);
		}
		for (Iterator it = resource.getContents().iterator(); it.hasNext();) {
			EObject object = (EObject) it.next();
			if (object instanceof EJBJarExtension)
				return (EJBJarExtension) object;
		}
		EJBJarExtension extension = create(jar);
		resource.getContents().add(extension);
		return extension;
	}

	/**
	 * @return the extension of the bean, created when it has none yet, or null for a bean
	 *         outside a jar
	 */
	public static EnterpriseBeanExtension getEjbExtension(EnterpriseBean bean) {
		EJBJarExtension jarExtension = getEJBJarExtension(bean == null ? null : bean.getEjbJar());
		if (jarExtension == null)
			return null;
		EList extensions = (EList) jarExtension.eGet(jarExtension.eClass().getEStructuralFeature("ejbExtensions")); //$NON-NLS-1$
		for (Iterator it = extensions.iterator(); it.hasNext();) {
			EnterpriseBeanExtension extension = (EnterpriseBeanExtension) it.next();
			if (extension.eGet(extension.eClass().getEStructuralFeature("enterpriseBean")) == bean) //$NON-NLS-1$
				return extension;
		}
		EnterpriseBeanExtension extension = (EnterpriseBeanExtension) EjbextPackageImpl.MODEL.create(bean instanceof ContainerManagedEntity
				? EjbextPackageImpl.CONTAINER_MANAGED_ENTITY_EXTENSION : EjbextPackageImpl.ENTERPRISE_BEAN_EXTENSION);
		extension.eSet(extension.eClass().getEStructuralFeature("enterpriseBean"), bean); //$NON-NLS-1$
		extensions.add(extension);
		return extension;
	}

	private static EJBJarExtension create(EJBJar jar) {
		EJBJarExtension extension = (EJBJarExtension) EjbextPackageImpl.MODEL.create(EjbextPackageImpl.EJB_JAR_EXTENSION);
		extension.eSet(extension.eClass().getEStructuralFeature("ejbJar"), jar); //$NON-NLS-1$
		return extension;
	}
}
