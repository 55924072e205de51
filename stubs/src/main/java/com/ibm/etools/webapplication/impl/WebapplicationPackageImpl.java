/*
 * Stands in for the outside J2EE tooling API (web application deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webapplication.impl;

import com.ibm.etools.j2ee.common.impl.MetaModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The metamodel of the web application deployment descriptor (web.xml), built in code.
 */
public final class WebapplicationPackageImpl {

	public static final MetaModel MODEL = new MetaModel("webapplication", "webapplication.xmi") { //$NON-NLS-1$ //$NON-NLS-2$
		protected EObject newInstance(String className) {
			if ("WebApp".equals(className)) //$NON-NLS-1$
				return new WebAppImpl();
			if ("ServletType".equals(className)) //$NON-NLS-1$
				return new ServletTypeImpl();
			if ("JSPType".equals(className)) //$NON-NLS-1$
				return new JSPTypeImpl();
			if ("Servlet".equals(className)) //$NON-NLS-1$
				return new ServletImpl();
			if ("ServletMapping".equals(className)) //$NON-NLS-1$
				return new ServletMappingImpl();
			return null;
		}
	};

	public static final EClass WEB_APP = MODEL.eClass("WebApp", false, null); //$NON-NLS-1$

	public static final EClass WEB_TYPE = MODEL.eClass("WebType", true, null); //$NON-NLS-1$

	public static final EClass SERVLET_TYPE = MODEL.eClass("ServletType", false, new EClass[] {WEB_TYPE}); //$NON-NLS-1$

	public static final EClass JSP_TYPE = MODEL.eClass("JSPType", false, new EClass[] {WEB_TYPE}); //$NON-NLS-1$

	public static final EClass SERVLET = MODEL.eClass("Servlet", false, null); //$NON-NLS-1$

	public static final EClass SERVLET_MAPPING = MODEL.eClass("ServletMapping", false, null); //$NON-NLS-1$

	static {
		MODEL.string(WEB_APP, "displayName"); //$NON-NLS-1$
		MODEL.string(WEB_APP, "description"); //$NON-NLS-1$
		MODEL.string(WEB_APP, "version"); //$NON-NLS-1$
		MODEL.reference(WEB_APP, "servlets", SERVLET, true, true); //$NON-NLS-1$
		MODEL.reference(WEB_APP, "servletMappings", SERVLET_MAPPING, true, true); //$NON-NLS-1$
		MODEL.string(SERVLET_TYPE, "className"); //$NON-NLS-1$
		MODEL.string(JSP_TYPE, "jspFile"); //$NON-NLS-1$
		MODEL.string(SERVLET, "servletName"); //$NON-NLS-1$
		MODEL.string(SERVLET, "displayName"); //$NON-NLS-1$
		MODEL.string(SERVLET, "description"); //$NON-NLS-1$
		MODEL.attribute(SERVLET, "loadOnStartup", EcorePackage.Literals.EJAVA_OBJECT, null); //$NON-NLS-1$
		MODEL.reference(SERVLET, "webType", WEB_TYPE, false, true); //$NON-NLS-1$
		MODEL.attribute(SERVLET, "params", EcorePackage.Literals.EJAVA_OBJECT, null); //$NON-NLS-1$
		MODEL.string(SERVLET_MAPPING, "urlPattern"); //$NON-NLS-1$
		MODEL.reference(SERVLET_MAPPING, "servlet", SERVLET, false, false); //$NON-NLS-1$
	}

	private WebapplicationPackageImpl() {
	}
}
