package com.ibm.rational.test.ct.execution.etools.stubsessions.j2ee;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Entity;
import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.J2EEStubHandle;
import com.ibm.rational.test.ct.execution.codegen.CodeFactory;
import com.ibm.rational.test.ct.execution.etools.NXTExecutionEtoolsCore;
import com.ibm.rational.test.ct.execution.etools.sessions.j2ee.NXTJ2EEExecutionSession;
import com.ibm.rational.test.ct.execution.stubsessions.NXTAbstractStubSession;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.NXTEjbCreationtUtil;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.NXTEjbFileUtil;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.NXTEjbMethodUtil;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaModelHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

/** 
 * Stub session for J2EE stubs.
 */
public class NXTJ2EEStubSession extends NXTAbstractStubSession {

	/**
	 * Set once by the constructor; its tpco and isRemoteDriver fields are read during
	 * setupDeploymentProjects.
	 */
	private NXTJ2EEExecutionSession j2eeexecsession = null;

	/**
	 * Constructor.
	 * @param stubs The stub the session is running on.
	 * @param execsession The execution session attached to this stub session.
	 */
	public NXTJ2EEStubSession(IStubHandle[] stubs, NXTJ2EEExecutionSession execsession) {
		// The stubs array is held by the base class and read back through getStubs().
		super(stubs);
		this.j2eeexecsession = execsession;
	}

	/** 
		 * Run method.
		 * @param monitor The progress monitor.
		 * @throws CoreException CoreException
		 */
	public void run(IProgressMonitor monitor) throws CoreException {
		// The Driver deployment is done in the ctaEjb project.
	}

	
	
	/**
	 * Reset at the start of every setupDeploymentProjects call, so a second call can create the
	 * launcher again.
	 */
	private boolean needLaucherEjb=true;
	/** 
	 * Setup of deployment projects.
	 * @param monitor The progress monitor.
	 * @throws CoreException CoreException
	 */
	public void setupDeploymentProjects(IProgressMonitor monitor) throws CoreException {

		// Copy the resulting stub files in the ejb project (in the "ejbModule" folder
		// in order to be deployed with the other EJB files.

		IStubHandle [] stubIHandle = getStubs();
		
		// Stub sources are expanded into the ejbModule folder of the ctaEjb project so they are
		// deployed together with the other EJB files.
		IFolder ejbFolder = j2eeexecsession.tpco.getCtaEjbProj().getProject().getFolder("ejbModule");
		
		// The launcher EJB is only created when the driver is not remote.
		needLaucherEjb=!j2eeexecsession.isRemoteDriver;
		
		// First, generate all required files (expand stubs function and substitute tags)
		for (int i = 0; i < stubIHandle.length; ++i) {
			// Any handle that is not a J2EEStubHandle makes the whole setup fail through
			// Log.throwException.
			if (stubIHandle[i] instanceof J2EEStubHandle) {
				// Get the interface Java compilation unit from the main java stub.
				J2EEStubHandle stubHandle = (J2EEStubHandle)stubIHandle[i];
				IFile jstubFile = stubHandle.getMainJavaStub();
				if (jstubFile == null) {
					// Stops here only if Log.throwException actually throws; otherwise cu would be
					// built from a null file.
					Log.throwException(NXTExecutionEtoolsCore.getDefault(), "Failed to get main java stub for j2eeStub");
				}
				ICompilationUnit cu = JavaCore.createCompilationUnitFrom(jstubFile);
				
				
				
				// The original element's resource is read as an IFile, so the original element
				// must map to a single source file.
				IFile iFile = (IFile) stubHandle.getOriginalJavaElement().getCorrespondingResource();
				IType t= JavaModelHelper.getMainType(JavaCore.createCompilationUnitFrom(iFile));
				
				// retrieve the enterprise bean of the original element
				EnterpriseBean bean= NXTEjbMethodUtil.getEnterpriseBean(t); 
				
				
				// The launcher EJB is created at most once per call, for the first stub, and never
				// when the driver is remote.
				if (needLaucherEjb){
					// generate the ejb testdriver
					IProject ejbProj=j2eeexecsession.tpco.getCtaEjbProj();
					
					// The JNDI name is derived from the ctaEjb project name, so the driver side
					// must compute it with the same getEjbTdJndiName call.
					NXTEjbCreationtUtil.getInstance().createEjbInProject("NXTTestDriver", true, 
							"cta_ejblauncher", 
							NXTJ2EEExecutionSession.getEjbTdJndiName(ejbProj.getName()), // jndi name
							0, 
							true, 
							false, 
							false,
							false,
							null,
							null,
							ejbProj,
							new NullProgressMonitor() );
				}
				
				
				// Cleared after the first stub so that later stubs in the loop skip the launcher
				// creation.
				needLaucherEjb=false;
				
				
				// The bean's interfaces in the ctaEjb project are swapped for the stubbed ones
				// before the stub script is expanded.
				NXTEjbFileUtil.replaceEjbInterfacesWithStubbebEjbOnes(bean,j2eeexecsession.tpco.getCtaEjbProj());
				
				
				try {
					CodeFactory.createFileFromStubAndModel(cu, ejbFolder);
					
					// For EJB CMP, we have to create the concrete class on the server side
					// after hydration. So we have to generate the concrete class before
					// invoking the stub and after during the same transaction (if any)
					// For such purpose Have a look at the ConcreteBeanInstanceExtension class...
					stubConcreteClass( bean, j2eeexecsession.tpco.getCtaEjbProj(), t);
				}
				catch (Exception ex) {
					// The cause of the failure is dropped; only this fixed message is reported.
					Log.throwException(NXTExecutionEtoolsCore.getDefault(), "Could not expand J2EE Stub Script");
				}	                
			}
			else {
				Log.throwException(NXTExecutionEtoolsCore.getDefault() ,"(j2ee case) Stub element should be instance of J2EEStubHandle");
			}
			
			
		}		

	}

	// See the comment in the setupDeploymentProjects method about EJB CMP entities.
	private static void stubConcreteClass( EnterpriseBean eb, IProject ejbProject, IType beanMainType ) {
		// Every failure in this method is logged and swallowed, so a missing concrete class never
		// aborts setupDeploymentProjects.
		try {
			// Only container-managed entity beans get a concrete class; session beans and
			// bean-managed entities are left unchanged.
			if ( eb.isEntity() && eb.isContainerManagedEntity() && (beanMainType != null) ) {
				IPackageFragment pack = beanMainType.getPackageFragment();
				String packName = pack.getElementName();
				String ejbClassName = beanMainType.getFullyQualifiedName();
				String beanClassName = null;
				IPackageFragment[] packs = beanMainType.getJavaProject().getPackageFragments();
				if (packs != null) {
					// Only the package with the same name as the bean's package is searched, in
					// both binary class files and source units. The first subclass found ends the
					// whole search.
					search:
					for ( int j = 0; j < packs.length; j++ ) {
						if ( packs[j].getElementName().equals( packName ) ) {
							// Class files are searched before compilation units, so a binary match
							// takes precedence over a source one.
							IClassFile[] cfs = packs[j].getClassFiles();
							if (cfs != null) {
								for (int k = 0; k < cfs.length; k++) {
									IType type = cfs[k].getType();
									String superClass = type.getSuperclassName();
									if ((superClass != null) && superClass.equals(ejbClassName)) {
										// Found the concrete class
										beanClassName = type.getElementName();
										break search;
									}
								}
							}
							ICompilationUnit[] cus = packs[j].getCompilationUnits();
							if (cus != null) {
								for (int k = 0; k < cus.length; k++) {
									IType [] types= cus[k].getTypes();
									for (int l=0; l<types.length; ++l){
										String superClass = types[l].getSuperclassName();
										if ((superClass != null) && superClass.equals(ejbClassName)) {
											// Found the concrete class
											beanClassName = types[l].getElementName();
											break search;
										}
									}
								}
							}
						}
					}
					
					// If no subclass of the bean class is found, no concrete class is generated.
					if (beanClassName != null) {
						// The target path mirrors the package under ejbModule; for example package
						// a.b and class C give ejbModule/a/b/C.java.
						IFile concreteJavaFile = ejbProject.getFile( new Path("ejbModule").append( packName.replace('.', File.separatorChar) ).append( new StringBuffer().append(beanClassName).append(".java").toString() ) );
						if ( concreteJavaFile != null ) {
							// The content is written first to a temporary file under the plugin
							// state location, then loaded into the workspace through IFile.create.
							File tmpJavaFile = new File( NXTExecutionEtoolsCore.getDefault().getStateLocation().append(new StringBuffer().append(beanClassName).append(".java").toString()).toString() );
							PrintWriter pw = null;
							try {
								pw = new PrintWriter( new FileWriter( tmpJavaFile.getAbsolutePath() ));
								pw.print(
									concreteClassContent( 
										packName, 
										ejbClassName, 
										beanClassName, 
										(eb instanceof Entity ? ((Entity)eb).getPrimaryKeyName() : null) ) );
							}
							catch (Exception e) {
								Log.error( NXTExecutionEtoolsCore.getDefault(), 4011, new StringBuffer().append("Unable to write ").append(tmpJavaFile.getAbsolutePath()).toString(), e );
							}
							finally {
								if ( pw != null ) {
									pw.close();
								}
							}
							
							// IFile.create fails if the file already exists, and the outer catch
							// then logs the failure. The input stream opened here is not closed by
							// this code.
							concreteJavaFile.create( new FileInputStream(tmpJavaFile.getAbsolutePath()), true, new NullProgressMonitor() );
							// Reached only if create succeeds; on failure the temporary file stays
							// in the state location.
							tmpJavaFile.delete();
						}
					}
				}
			}
		}
		catch (Exception e) {
			Log.error( NXTExecutionEtoolsCore.getDefault(), -1, "Exception during EJB CMP concrete class generation", e );
		}
	}
	
	/**
	 * Builds the source of a concrete CMP class with empty persistence hooks. The finder methods
	 * return the primary key they are given, so no database lookup takes place. Those finders are
	 * added only when pkName is not null, that is, only when eb is an Entity.
	 */
	private static String concreteClassContent( String package_, String superclass, String className, String pkName ) {
		return 
			 new StringBuffer()
				.append("package ").append(package_).append(";\n")
				.append("import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;\n")
				.append("import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;\n")
				.append("import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;\n")
				.append("import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;\n")
				.append("public class ").append(className).append(" extends ").append(superclass).append(" implements javax.ejb.EntityBean, ConcreteBean {\n")
				.append("\tprivate ConcreteBeanInstanceExtension instanceExtension;\n")
				.append("\tpublic PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() { return instanceExtension; }\n")
				.append("\tpublic ").append(className).append("() { super(); instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this); }\n")
				.append("\tpublic void hydrate(Object inRecord) { }\n")
				.append("\tpublic void resetCMP() { }\n")
				.append("\tpublic void resetCMR() { }\n")
				.append("\tpublic Object createPrimaryKey() { return null; }\n")
				.append("\tpublic int getNumberOfFields() { return 1; }\n")
				.append((pkName ==null ? "" :
					  new StringBuffer()
						.append("\tpublic ").append(pkName).append(" ejbFindByPrimaryKey(").append(pkName).append(" pk) throws javax.ejb.FinderException { return pk; }\n")
						.append("\tpublic Object ejbFindByPrimaryKey(java.lang.Object pk) throws javax.ejb.FinderException { return pk; }\n")
						.append("\tpublic ").append(pkName).append(" ejbFindByPrimaryKeyForCMR_Local(").append(pkName).append(" pk) throws javax.ejb.FinderException { return pk; }\n")
						.toString())).append("}\n")
			.toString();
	}
	
	/** 
	 * Cleanup of deployment project.
	 * @param monitor The progress monitor.
	 * @throws CoreException CoreException
	 */
	public void cleanupDeploymentProjects(IProgressMonitor monitor) throws CoreException {

		// Nothing to clean up for EJB stub sessions.
	
	}
	
	
	
	/** 
	 * Stop method.
	 * @param monitor The progress monitor.
	 * @throws CoreException CoreException
	 */
	public void stop(IProgressMonitor monitor) throws CoreException {

	}

	/** 
	 * Validation of the session's prerequesite before the execution phase.
	 * @return List p_MessageList A list of messages in case of failure.
	 */
	public List validateBeforeExecution() {
		// Nothing is added to the base validation messages.
		List validationMessageList = super.validateBeforeExecution();
	
		// Nothing to add...
		
		return validationMessageList;
    } 
	

	/** 
	 * Validation of the session's prerequesite before the generation phase.
	 * @return List p_MessageList A list of messages in case of failure.
	 */
	public List validateBeforeGeneration() {
		// Nothing is added to the base validation messages.
		List validationMessageList = super.validateBeforeGeneration();
		
		// Nothing to add...
		
		return validationMessageList;
    } 
	 

}
