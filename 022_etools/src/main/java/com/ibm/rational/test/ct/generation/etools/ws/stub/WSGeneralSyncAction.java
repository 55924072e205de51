/*
 * Groups the web-service stub synchronization steps behind one shared instance.
 * computeStubBrothers finds the stubs in the same folder that come from the same WSDL and decides
 * whether the given stub is first by name. computeStubAggregateFromExistingStubs then wraps the
 * stored list into an aggregate. A second path regenerates Java implementations from a WSDL, moves
 * them into another Java project and builds stub models from them in
 * computeStubAggregateFromWSDL2JavaGeneration. The brother list is the only state, and getInstance
 * shares it between all callers.
 */
package com.ibm.rational.test.ct.generation.etools.ws.stub;

import com.ibm.etools.webservice.consumption.util.WSDLUtils;
import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.core.facade.stub.WSStubHandle;
import com.ibm.rational.test.ct.core.java.merge.ModelFactory;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.ws.merge.WSStubAggregate;
import com.ibm.rational.test.ct.core.ws.merge.WSStubFileExec;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.ws.util.WsdlSyncAction;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;

public class WSGeneralSyncAction
{
	/**
	 * Set only when computeStubBrothers returns true. It stays null until then, and
	 * computeStubAggregateFromExistingStubs returns null in that case.
	 */
	private List brotherList = null;
	/**
	 * Compared by identity in isElectedStubHandle; in the code shown it changes only through the
	 * protected setter.
	 */
	private WSStubHandle electedStubHandle = null;

	/**
	 * Returns true only when no same-WSDL stub in the folder sorts before aStubHandle by locale
	 * collation, and then records all such stubs, including aStubHandle itself when it is a folder
	 * member. Example: stubs "A" and "B" from one WSDL; called with "B", finding "A" gives
	 * compare("A","B") < 0, so it returns false and leaves the old list untouched. Called with
	 * "A", it returns true and stores both.
	 */
	public boolean computeStubBrothers(WSStubHandle aStubHandle) throws CoreException
	{
		// The main Java stub must sit directly in a folder; a stub at the project root would fail
		// this cast.
		IFolder folder = (IFolder)aStubHandle.getMainJavaStub().getParent();
		IResource[] folderMembers = folder.members();
		
		// Presized to avoid ArrayList resizing
		List stubBrothers = new ArrayList(folderMembers.length);
        
        // The default-locale Collator orders names by language rules rather than by raw character
        // codes, so the result can depend on the locale.
        Collator myCollator = Collator.getInstance();
        
		for (int i = 0; i < folderMembers.length; i++)
		{
            // First Level : Only consider files
        	IResource currentFile = folderMembers[i];
			if (currentFile instanceof IFile)
			{
				IFile xslFile = (IFile)currentFile;
				String fileExtension = xslFile.getFileExtension();
                
                // 2nd level : Check if it's a stub
                if ("testcomponent".equals(fileExtension)) //$NON-NLS-1$
				{
					IStubHandle stubHandle = StubFacade.
							getStubFactory().loadStub(xslFile);

                    // 3rd level : Check if
                    // - it is WSStub
                    // - originating from same WSDL
                    if (stubHandle instanceof WSStubHandle)
                    {
                        WSStubHandle wsStubHandle = (WSStubHandle)stubHandle;
                        // Stubs count as brothers only when their original WSDL locations are
                        // equal as strings, so two different paths to the same file do not match.
                        if (wsStubHandle.getOriginalWsdlFileLocation().equals(aStubHandle.getOriginalWsdlFileLocation()))
                        {
                            stubBrothers.add(stubHandle);
                            
                            // The early return skips the rest of the folder, so the partly filled
                            // local list is discarded.
                            if (myCollator.compare(stubHandle.getName(), aStubHandle.getName()) < 0)
                            {
                                return false;
                            }
                        }
                    }
				}
			}
		}
		
		// Clears the previous list in place before replacing it, which also empties any list a
		// caller got earlier from getBrotherList.
		if ((brotherList != null)&&(!brotherList.isEmpty())) {
			brotherList.clear();
		}
		setBrotherList(stubBrothers); 
		return true;
	}

	//------------------------------------------------------------------
    //                              API
	//------------------------------------------------------------------
    public boolean isElectedStubHandle(WSStubHandle aWsStubHandle)
    {
    	// Identity comparison, so an equal but separately loaded handle does not match.
    	return (aWsStubHandle == getElectedStubHandle());
    }
    
    public WSStubAggregate computeStubAggregateFromExistingStubs() throws CoreException {
    	
    	// An empty brother list still produces an aggregate, with no executions.
    	if(getBrotherList()==null)
    		return null;    	
    	
    	EList execs = new BasicEList();
    	Iterator iterator = getBrotherList().iterator();
    	
    	while (iterator.hasNext())
    	{
    		
    		// Each brother is wrapped in its own execution holding the handle; the numeric
    		// argument matches the one given to the aggregate below.
    		WSStubFileExec stubExec = new WSStubFileExec(1);
    		WSStubHandle wsstubHandle = (WSStubHandle) iterator.next();
    		stubExec.setWsStubHandle(wsstubHandle);
            
    		execs.add(stubExec);
    	}
    	
    	WSStubAggregate aggregate = new WSStubAggregate(1);
    	aggregate.setStubExecs(execs);
    	
    	return aggregate;
    } 

    /**
     * @param originalWsdlFileLocation
     * @param wtpProject
     * @param javaProject
     * @return array containing names of java implementation created, if no issue 
     */
    public String[] triggerWSDL2JavaGeneration(String originalWsdlFileLocation, IProject wtpProject, IProject javaProject) {
    	
    	// WsdlSyncAction is also a shared instance, so the location and projects set here stay on
    	// it after the call.
    	WsdlSyncAction wsdlSyncAction = WsdlSyncAction.getInstance();
    	wsdlSyncAction.setWsdlLocation(originalWsdlFileLocation);
    	wsdlSyncAction.setTestProject(wtpProject);
    	wsdlSyncAction.setOutputProject(javaProject);
    	wsdlSyncAction.doWSDL2JavaAction(new NullProgressMonitor());
		return wsdlSyncAction.getImplNameArray();
    }

    /**
     * Returns an array parallel to implArray: an entry stays null when its name does not resolve
     * to a compilation unit in the source project. javaProject first gains a dependency on the
     * source project and a JavaSource source folder.
     */
    public IFile[] moveAndStoreImplsIntoNewProject(String[] implArray, IProject wtpProject, IJavaProject javaProject) throws CoreException {
    	IFile[] javaImplArray = new IFile[implArray.length];
    	JavaProjectHelper.addRequiredProject(javaProject, JavaCore.create(wtpProject));
    	JavaProjectHelper.addSourceFolder(javaProject.getProject(), "JavaSource"); //$NON-NLS-1$
        
        for (int currentImpl = 0; currentImpl < implArray.length; currentImpl++)
        {	
        	// A fully qualified name such as "pkg.sub.EchoImpl" becomes
        	// "JavaSource/pkg/sub/EchoImpl.java", using the platform file separator.
        	String implPath = "JavaSource" //$NON-NLS-1$
				+ File.separator
				+ implArray[currentImpl].replace('.', File.separatorChar)
				+ ".java"; //$NON-NLS-1$
	        IFile implFromWtpProject = wtpProject.getFile(implPath);
	        IJavaElement implElement = JavaCore.create(implFromWtpProject);
	        
	        // The package is recreated under JavaSource in the target project with the same name,
	        // so the relative path stays valid there.
	        if (implElement instanceof ICompilationUnit) {
		        ICompilationUnit javaImplICU = (ICompilationUnit)implElement;
		        IJavaElement fragSrc = javaImplICU.getParent(); 
		        IPackageFragment frag = 
		        JavaProjectHelper.createPackage(javaProject, fragSrc.getElementName(), "JavaSource"); //$NON-NLS-1$
		        IPath dstPath = frag.getPath().append(implFromWtpProject.getName());			        
		        // The move is forced, so it goes ahead even if the workspace is out of sync with
		        // the file system; the file leaves the source project.
		        implFromWtpProject.move(dstPath, true, new NullProgressMonitor());
		        
		        // The handle is built from the same relative path in the target project, which is
		        // where the move put the file.
		        javaImplArray[currentImpl] = javaProject.getProject().getFile(implPath);
	        }
        }
        
        return javaImplArray;
    }


    
	/**
	 * First checks that a WSDL definition can be read from the file's URI and reports failures
	 * through Log.throwException. Then, for every Java implementation, it builds and saves a stub
	 * model and wraps it in an execution. Every entry of javaImplArray is expected to be non-null.
	 */
	public WSStubAggregate computeStubAggregateFromWSDL2JavaGeneration(String originalWsdlFileLocation, IJavaProject javaProject, IFile[] javaImplArray) throws CoreException {
    	File originalWsdl = new File(originalWsdlFileLocation);
    	if (originalWsdl == null) {
    		Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "Failed to find WSDL file from location"); //$NON-NLS-1$
    	}

    	if (WSDLUtils.getWSDLDefinition(originalWsdl.toURI().toString()) == null) {
    		Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "Failed to get WSDL definition"); //$NON-NLS-1$
    	}
    	
    	WSStubAggregate wsStubAggregate = null;

    	// With no project, the only action is the Log.throwException report, and the method
    	// returns null.
    	if (javaProject != null) {

	    	wsStubAggregate = new WSStubAggregate(2);
	    	EList stubExecs = new BasicEList();

	    	for (int currentJavaImpl = 0; currentJavaImpl < javaImplArray.length; currentJavaImpl++)
	        {
	        	IFile javaImplFile = javaImplArray[currentJavaImpl];
	        	// A stub file is created for each implementation, the model is filled from its
	        	// compilation unit, and it is saved before being wrapped. Each saved stub
	        	// therefore exists on disk even if a later entry fails.
	        	ICompilationUnit javaImplICU = JavaCore.createCompilationUnitFrom(javaImplFile);

		        NXTStubFile stubFile = ConfigurationUtils.createStubFile(javaImplFile);
		        ModelFactory.createModelFromStub(javaImplICU, stubFile);
		        ConfigurationUtils.saveResource(stubFile);
		        
                WSStubFileExec stubExec = new WSStubFileExec(2);
		        stubExec.setStubFile(stubFile);
		        stubExecs.add(stubExec);
	        }

	    	// With an empty javaImplArray the aggregate is returned without any executions set.
	    	if(!stubExecs.isEmpty()){
	    		wsStubAggregate.setStubExecs(stubExecs);
	    	}
    	} else {
    		Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "Failed to create temporary project"); //$NON-NLS-1$
    	}
    	return wsStubAggregate;
	}

	public List getBrotherList() {
		return brotherList;
	}
	
	public void setBrotherList(List someBrothers) {
		brotherList = someBrothers;
	}

	protected WSStubHandle getElectedStubHandle() {
		return electedStubHandle;
	}
	
	protected void setElectedStubHandle(WSStubHandle newElectedStubHandle) {
		electedStubHandle = newElectedStubHandle;
	}
	
	private IJavaProject createTempJavaProject() {
		
		Calendar calNow = Calendar.getInstance();
		String javaProjectName = ".cta_exec_" //$NON-NLS-1$
						+ calNow.getTimeInMillis()
						;
		IJavaProject javaProject = null;
        
		try {
			IProject project = ProjectUtilities.getProject(javaProjectName);
			if (project.exists()) {
				project.delete(true, new NullProgressMonitor());
			}
			javaProject = JavaProjectHelper.createJavaProject(javaProjectName);
        	JavaProjectHelper.addSourceFolder(javaProject.getProject(), "src"); //$NON-NLS-1$
		} catch (CoreException ce) {
		    Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8431, "Error during creation of temp Java project" + javaProjectName, ce); //$NON-NLS-1$
		}
		return javaProject;
	}

	private static WSGeneralSyncAction instance = null;

	private WSGeneralSyncAction(){}

	/**
	 * Lazily creates the single instance on first call with no locking, so the brother list is
	 * shared by every caller.
	 */
	public static WSGeneralSyncAction getInstance(){
		if(instance==null)
			instance=new WSGeneralSyncAction();
		return instance;
	}
}
