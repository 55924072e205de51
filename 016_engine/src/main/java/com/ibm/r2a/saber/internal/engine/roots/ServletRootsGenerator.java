package com.ibm.r2a.saber.internal.engine.roots;

import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.util.JCSConstants;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * The entry points of a web application: for each concrete servlet class of the
 * application loader, the container's calls <code>init</code>, <code>service</code> and
 * <code>destroy</code> (with the parameter objects modelled in <code>roots.servletdf</code>,
 * loaded by the data flow loader, whose constructors are entry points too). The configuration key <code>servlet-names</code> may
 * restrict the servlets to a comma separated list of class names ("+" for all).
 */
public class ServletRootsGenerator extends RootGeneratorBase {

	/** Name of the loader of the data flow models of the container's objects. */
	public static final String parameterClassLoaderName = "DataFlow"; //$NON-NLS-1$

	/** Name of the loader of the application. */
	public static final String APPLICATION_LOADER = "Application"; //$NON-NLS-1$

	private static final String[] ENTRY_SIGS = { "init(Ljavax.servlet.ServletConfig;)V", //$NON-NLS-1$
		"service(Ljavax.servlet.ServletRequest;Ljavax.servlet.ServletResponse;)V", "destroy()V" }; //$NON-NLS-1$ //$NON-NLS-2$

	private final List servlets = new ArrayList();

	private final List roots = new ArrayList();

	/**
	 * Finds the servlets among the classes of the application loader.
	 */
	public ServletRootsGenerator(Properties config) {
		String names = config == null ? null : config.getProperty("servlet-names"); //$NON-NLS-1$
		JCSClassLoader app = JCSClassLoader.getLoader(APPLICATION_LOADER);
		JCSClass servlet = app.lookupClass("javax.servlet.Servlet"); //$NON-NLS-1$
		// When the application loader cannot see the Servlet interface, there are no servlets and
		// no roots.
		if (servlet == null)
			return;
		for (Iterator it = app.getClasses(); it.hasNext();) {
			JCSClass c = (JCSClass) it.next();
			// Only concrete classes count, since the container must be able to create them.
			if (c.isInterface() || c.isAbstract() || !servlet.isAssignableFrom(c))
				continue;
			// Commas wrap both sides so that "a.B" does not match "a.BC"; spaces after commas make
			// a name miss. Absent or "+" keeps every servlet.
			if (names != null && !"+".equals(names) && !("," + names + ",").contains("," + c.getLongName() + ",")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				continue;
			servlets.add(c);
			for (int i = 0; i < ENTRY_SIGS.length; i++) {
				JCSMethod m = c.getMethod(ENTRY_SIGS[i]);
				// A method met through several servlets is listed once.
				if (m != null && !roots.contains(m))
					roots.add(m);
			}
		}
		// the container makes the objects it passes them: their models' constructors
		for (Iterator it = servlets.isEmpty() ? JCSConstants.EMPTY_ITERATOR : JCSClassLoader.getLoader(parameterClassLoaderName).getClasses(); it.hasNext();) {
			// Only no-argument constructors become roots; a model without one adds nothing.
			JCSMethod m = ((JCSClass) it.next()).getMethod("<init>()V"); //$NON-NLS-1$
			if (m != null && !roots.contains(m))
				roots.add(m);
		}
	}

	/**
	 * Returns the servlet classes found.
	 */
	public Collection getServlets() {
		return servlets;
	}

	public Collection getRootMethods() {
		return roots;
	}
}
