/*
 * Single shared holder for the state of a WSDL-to-Java run. Callers set the test project, output
 * project and WSDL location, then call doWSDL2JavaAction, which runs the generator and records the
 * package name and stub names for later reads. Because getInstance always returns the same object,
 * values set by one caller remain visible to every later caller until they are overwritten.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.util;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class WsdlSyncAction {
    
    private IWsdlToJava wsdlToJava = null;

	protected IProject testProject = null;
    protected IProject outputProject = null;
    protected String wsdlLocation = null;
    protected String[] implNameArray = null;
    protected String packageName = null;
    
    private static WsdlSyncAction instance = null;
    
    private WsdlSyncAction() {
    }
    
    public static WsdlSyncAction getInstance() {
        if (instance == null) {
            instance = new WsdlSyncAction();
        }
        return instance;
    }
    
    public boolean doWSDL2JavaAction(IProgressMonitor monitor){
        if (getWsdlLocation() != null) {
            // The runtime id is derived from the test project, but the output project receives the
            // generated files in update below, so both projects should be set before this call.
            wsdlToJava = WsdlToJavaFactory.getWsdlToJava(WsdlToJavaFactory.getRuntimeId(getTestProject()), getWsdlLocation(), true, monitor);
            String[] stubArray = wsdlToJava.getStubs();
            // No stubs means nothing usable was generated: the temporary output is discarded, and
            // the package name and stub names from any earlier run are left unchanged.
            if( stubArray.length == 0){
                wsdlToJava.clean(monitor);
				Log.error(NXTGenerationEtoolsPlugin.getDefault(), -1, NXTGenerationEtoolsPlugin.getString("WsdlSelectionPage.NO_BINDINGS_FOUND_ERROR_")); //$NON-NLS-1$
                return false;
			}        	
            setPackageName(wsdlToJava.getPackageName());
            setImplNameArray(stubArray);
            // Records are stored before update, so the package and stub names are set even if
            // moving the files fails, because update logs its errors instead of throwing them.
            wsdlToJava.update(getOutputProject(), "Stub", monitor); //$NON-NLS-1$
            return true;
        }   
        // A null WSDL location skips generation and returns false without changing any state.
        return false;
    }
    
    public void setTestProject(IProject testProject) {
        this.testProject = testProject;
    }

    public IProject getTestProject() {
        return testProject;
    }

    public String getWsdlLocation() {
        return wsdlLocation;
    }

    public void setWsdlLocation(String wsdlLocation) {
        this.wsdlLocation = wsdlLocation;
    }

    public String[] getImplNameArray() {
        return implNameArray;
    }

    public void setImplNameArray(String[] implNameArray) {
        this.implNameArray = implNameArray;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public IProject getOutputProject() {
        return outputProject;
    }

    public void setOutputProject(IProject outputProject) {
        this.outputProject = outputProject;
    }

}
