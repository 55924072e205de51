/*
 * Creates stubs for enterprise beans. importEJBJARStub gathers the bean-managed, container-managed
 * and session beans of a jar, logs that message-driven beans are skipped, and hands each stubbable
 * bean to importEJBStub. The IProject overload only converts the project and delegates. For one
 * bean, the stub file path is derived from the bean class's compilation unit. If that file exists,
 * the user is asked whether to overwrite it. Generation is delegated to
 * StubImportFactory.importStub and wrapped in a new J2EE stub handle. A declined overwrite loads
 * the handle from the existing file instead.
 */
package com.ibm.rational.test.ct.generation.etools.ejb.stub;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.J2EEStubHandle;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.stub.StubImportFactory;
import com.ibm.rational.test.ct.generation.ui.util.StubImportOverwrite;
import com.ibm.rational.test.ct.generation.util.NXTModelCreator;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.wtp.j2ee.ui.J2EEEditorUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Factory class used to create stub code for Ejb stubs
 * 
 */
public class EjbStubImportFactory {
    public EjbStubImportFactory() {
        super();
    }
    
    public static List importEJBJARStub(
            EJBJar ejbjar,
            IJavaProject project,
            IProgressMonitor monitor)
        throws IllegalArgumentException, CoreException {
        
        List result = new ArrayList();
        
        // Get BMP, CMP and Session beans
        List beans = ejbjar.getBeanManagedBeans();
        // The three bean kinds are merged into one list so a single loop handles them;
        // message-driven beans are never added.
        beans.addAll(ejbjar.getContainerManagedBeans());
        beans.addAll(ejbjar.getSessionBeans());
        
        // Message-driven beans only produce an info log entry; nothing is generated for them.
        if (!ejbjar.getMessageDrivenBeans().isEmpty()) {
            Log.info(
                NXTGenerationEtoolsPlugin.getDefault(),
                8400,
                "Stubbing of MDBs is not supported. Ignoring.");//$NON-NLS-1$
        }

        // Create stub
        for (Iterator it = beans.iterator(); it.hasNext();) {
            EnterpriseBean bean = (EnterpriseBean)it.next();
            
            // isStubbable only tests, through EJBModelUtility, that the object is an enterprise
            // bean.
            if(EjbStubUtility.getInstance().isStubbable(bean)) {
                // Each bean gets a one-unit sub-monitor of the caller's monitor; null handles are
                // left out, so the list can be shorter than the number of beans.
                IStubHandle stub = importEJBStub(bean, project, new SubProgressMonitor(monitor,1));
                if (stub != null) {                
                    result.add(stub);
                }
            }
        }
        return result;
    }

    /**
     * Generate Ejb stub code for import using Java Stub generation
     * @param ejbbean
     * @param prj
     * @param monitor
     * @throws CoreException
     * @throws IllegalArgumentException
     */
    public static IStubHandle importEJBStub(EnterpriseBean ejbbean, IProject prj, IProgressMonitor monitor) throws IllegalArgumentException, CoreException {
        // JavaCore.create gives the Java-model view of the workspace project, so both overloads
        // share one implementation.
        return importEJBStub(ejbbean, JavaCore.create(prj), monitor);
    }
    
    public static IStubHandle importEJBStub(EnterpriseBean ejbbean, IJavaProject javaProject, IProgressMonitor monitor) throws IllegalArgumentException, CoreException {

        IStubHandle emfStubHandle = null;
        IFile stubCompilationUnitFile = null;

        // Setting up asking for overwrite of existing file
        StubImportOverwrite javaStubOverwrite = new StubImportOverwrite();
        javaStubOverwrite.initializeContext();
        
    	boolean bOverwriteStub = false;

    	final ICompilationUnit ejbCompilationUnit = J2EEEditorUtility.
            										getCompilationUnit(ejbbean.getEjbClass());
    	// The target path is computed before generation so that an existing stub file can be
    	// detected and kept unless the user agrees to replace it.
    	final IFile outputFile = ProjectUtils.createStubFile(javaProject, ejbCompilationUnit);

        if (outputFile.exists()) {
        	bOverwriteStub = javaStubOverwrite.toBeOverwrited(outputFile);
        } else {
        	bOverwriteStub = true;
        }

        if(bOverwriteStub)
        {
        	try {
        		// The same overwrite context is passed on; the last flag is true only for an
        		// entity bean that is also container-managed.
        		stubCompilationUnitFile = StubImportFactory.importStub(ejbCompilationUnit,
        				javaProject,
        				monitor,
        				javaStubOverwrite,
        				ejbbean.isEntity() && ejbbean.isContainerManagedEntity());
        	} 
        	catch (Exception e) {
        		Log.throwException(
        				NXTGenerationEtoolsPlugin.getDefault(),
        				"Call to j2se import stub (for ejb case) failed", 
        				e);//$NON-NLS-1$
        	}
        	// The handle is built from the generated file, the bean's name and the bean class's
        	// compilation unit.
        	emfStubHandle = (J2EEStubHandle)NXTModelCreator.createJ2eeStub(stubCompilationUnitFile, ejbbean.getName(), ejbCompilationUnit);	        	
        }
        else
        {
        	// stub file already exists and user does not want to overwrite:
        	// reuse the existing stub
        	emfStubHandle = (J2EEStubHandle)NXTModelCreator.getJ2eeStub(outputFile);
        }
        return emfStubHandle;
    }

    /**
     * Check if Ejb Type is supported for Stubbing.
     * 
     * @param oBean
     * @return true only for session beans
     */
    public boolean isEjbTypeSupportedForStubbing(Object oBean) {
        EnterpriseBean bean = (EnterpriseBean) oBean;

        // Only session beans give true; entity and message-driven beans give false.
        if (bean.isSession()) {
            return true;
        } else {
            return false;
        }

    }
}
