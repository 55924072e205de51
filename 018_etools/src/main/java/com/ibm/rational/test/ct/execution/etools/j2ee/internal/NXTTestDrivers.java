/*
 * Creates a session bean in an EJB project and then edits its implementation class, adding imports
 * and two business-method additions. Callers reach it through a lazily created singleton. One
 * progress monitor covers the whole operation: each utility call gets its own one-unit
 * SubProgressMonitor, and the finally block closes the task even when a step throws.
 */
package com.ibm.rational.test.ct.execution.etools.j2ee.internal;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.rational.test.ct.execution.etools.NXTExecutionEtoolsCore;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.NXTEjbCreationtUtil;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.NXTEjbMethodUtil;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class NXTTestDrivers {

    /**
     * Set on the first getInstance call and returned unchanged on every later call.
     */
    private static NXTTestDrivers instance = null;

    /**
     * Private constructor prevents construction from other classes
     */
    private NXTTestDrivers() {

    }

    /**
     * @return the shared instance
     */
    public static NXTTestDrivers getInstance() {
        if (instance == null) {
            instance = new NXTTestDrivers();
        }
        return instance;
    }

    /**
     * Create a new session bean in the EJB project that acts as a test driver
     * 
     * @param ejbProject
     * @param ejbBeanName_fullyQualify
     * @param packageName_fullyQualify
     * @param EjbLresName
     * @param homeName
     * @param prmName
     * @param prmType
     * @throws CoreException
     */
    public void addEjbTestDriverToEjbProject(final IProject ejbProject, final String ejbBeanName_fullyQualify, final String packageName_fullyQualify,
            final String EjbLresName, final String homeName, final String prmName, final String prmType, final String methodName,
            final String testerName_fullyQualify, final IProgressMonitor monitor) throws CoreException {

        // Total work handed to beginTask; each utility call below claims one unit through its own
        // SubProgressMonitor.
        final int taskSize = 2;

        try {
            monitor.beginTask(NXTExecutionEtoolsCore.getString("NXTTestDrivers.addEjbTestDriverToEjbProject.pm"), //$NON-NLS-1$
                    taskSize);

            EnterpriseBean bean = null;

            // The three boolean flags go to the creation utility exactly as written. The bean it
            // returns is the handle every later edit works on.
            bean = NXTEjbCreationtUtil.getInstance().createSessionEjb20InProject(ejbBeanName_fullyQualify, packageName_fullyQualify, EjbLresName,
                    false, true,
                    true,
                    ejbProject, new SubProgressMonitor(monitor, 1));

            // A null bean skips every edit, so the method then only finishes the monitor.
            if (bean != null) {
                // Fully qualified type names handed to the import utility for the bean's
                // implementation class, which receives them before the business-method additions
                // below.
                final ArrayList imprts = new ArrayList();
                imprts.add("java.lang.reflect.Method"); //$NON-NLS-1$
                imprts.add("junit.framework.TestCase"); //$NON-NLS-1$
                imprts.add("com.ibm.rational.test.ct.execution.runtime.NXTLog"); //$NON-NLS-1$
                imprts.add("com.ibm.rational.test.ct.execution.runtime.NXTLogImpl"); //$NON-NLS-1$
                imprts.add("com.ibm.rational.test.ct.execution.runtime.NXTClassGetterImplEJB"); //$NON-NLS-1$
                NXTEjbMethodUtil.getInstance().addImportsToEjbBeanImplementationClass(imprts, bean, ejbProject, new SubProgressMonitor(monitor, 1));

                // In its first argument, this call passes a field declaration of the tester type
                // named wrter, together with homeName and prmName. The next call passes null in
                // that slot, with prmType and methodName.
                NXTEjbMethodUtil.getInstance().addBusinessMethodToEjb("private " + testerName_fullyQualify + " wrter = null;", //$NON-NLS-1$ //$NON-NLS-2$
                        homeName, prmName, bean, ejbProject, new SubProgressMonitor(monitor, 1));

                NXTEjbMethodUtil.getInstance().addBusinessMethodToEjb(null, prmType, methodName, bean, ejbProject, new SubProgressMonitor(monitor, 1));
            }
        } finally {
            // Runs whether or not creation or editing threw a CoreException, closing the task
            // begun above.
            monitor.done();
        }
    }
}
