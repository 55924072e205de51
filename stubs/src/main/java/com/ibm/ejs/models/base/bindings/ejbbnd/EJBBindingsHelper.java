/*
 * Stands in for the EJB bindings model of an application server (the EJB jar bindings model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.bindings.ejbbnd;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.impl.EjbPackageImpl;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.j2ee.common.impl.MetaModel;

import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Finds the bindings of an EJB jar, kept in the file ejb-jar-bnd.xmi beside its deployment
 * descriptor.
 */
public final class EJBBindingsHelper {

	private static final MetaModel MODEL = new MetaModel("ejbbnd", "ejbbnd.xmi") { //$NON-NLS-1$ //$NON-NLS-2$
		protected EObject newInstance(String className) {
			return "EJBJarBinding".equals(className) ? new EJBJarBindingImpl() : null; //$NON-NLS-1$
		}
	};

	private static final EClass EJB_JAR_BINDING = MODEL.eClass("EJBJarBinding", false, null); //$NON-NLS-1$

	static {
		MODEL.reference(EJB_JAR_BINDING, "ejbJar", EjbPackageImpl.EJB_JAR, false, false); //$NON-NLS-1$
		MODEL.string(EJB_JAR_BINDING, "currentBackendId"); //$NON-NLS-1$
	}

	private EJBBindingsHelper() {
	}

	/**
	 * @return the bindings of the jar read from its bindings file, or null when it has none
	 */
	public static EJBJarBinding getEJBJarBinding(EJBJar jar) {
		Resource jarResource = jar == null ? null : jar.eResource();
		ResourceSet set = jarResource == null ? null : jarResource.getResourceSet();
		if (set == null || jarResource.getURI() == null)
			return null;
		URI uri = jarResource.getURI().trimSegments(1).appendSegment("ejb-jar-bnd.xmi"); //$NON-NLS-1$
		if (!set.getURIConverter().exists(uri, null))
			return null;
		try {
			Resource resource = set.getResource(uri, true);
			for (Iterator it = resource.getContents().iterator(); it.hasNext();) {
				Object object = it.next();
				if (object instanceof EJBJarBinding)
					return (EJBJarBinding) object;
			}
		} catch (RuntimeException e) {
			// an unreadable bindings file counts as none
		}
		return null;
	}

	/**
	 * The implementation of {@link EJBJarBinding}.
	 */
	private static class EJBJarBindingImpl extends J2EEEObjectImpl implements EJBJarBinding {

		public String getCurrentBackendId() {
			return string("currentBackendId"); //$NON-NLS-1$
		}
	}
}
