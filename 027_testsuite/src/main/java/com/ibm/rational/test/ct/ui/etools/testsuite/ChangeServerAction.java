/*
 * Lets the user pick a new application server for a web service stub, then applies the choice to
 * every stub in the same test suite that was generated from the same WSDL file. A caller first
 * passes the current server name, the stub and the test suite through setData. It then calls run,
 * which shows a server selection dialog, recomputes endpoint URLs and saves each updated stub, and
 * finally reads the outcome through getData. The newServer field is shared state: run sets it only
 * on a real change, and save(WSStubHandle) does nothing while it is null.
 */
package com.ibm.rational.test.ct.ui.etools.testsuite;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.core.facade.stub.WSStubHandle;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util.ProjectManagerUtil;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServerControl;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.UtilManager;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.java.editor.dialogs.SelectIdentifierDialog;
import com.ibm.rational.test.ct.ui.testsuite.util.IStubAction;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.jface.dialogs.Dialog;

/**
 * Action triggered when a user wants to change the server for a WSDL stub.
 * 
 */
public class ChangeServerAction implements IStubAction {
    
    private WSStubHandle stub;
    private String serverName;
    /**
     * Chosen server name; null when the dialog returned nothing usable or the current server was
     * picked again.
     */
    private String newServer;
    private TPFTestSuite testSuite;
    private String newUrl;
    /**
     * URL computed for the stub passed to setData, kept apart from newUrl, which the loop in run
     * overwrites for each matching stub.
     */
    private String firstUrl;

    
    /**
     * Expects a three-element array holding the current server name, the stub and the test suite;
     * the name is taken only when all three elements have these types.
     */
    public void setData(Object data) {
        if(data instanceof Object[]){
            Object arr[] = (Object[])data;
            if(arr[0] instanceof String && arr[1] instanceof WSStubHandle && arr[2] instanceof TPFTestSuite){
                serverName = (String)arr[0];
            }
            stub = (WSStubHandle)arr[1];
            testSuite = (TPFTestSuite)arr[2];
       }
    }

    /**
     * Returns {newServer, firstUrl}; a null first element tells the caller that no server change
     * was made.
     */
    public Object getData() {
        String results[] = new String[2];
        results[0] = newServer;
        results[1] = firstUrl;
        return results;
    }

    public void run() {
        if(stub == null){
            return;
        }
		IApplicationServerControl service = UtilManager.getApplicationServerControler();
        if(service == null){
            return;
        }

        IApplicationServer list[] = service.getServerList();
        if(list == null || list.length == 0){
            return;
        }
        
        // Index of the current server in the list; stays -1 when serverName is null or matches no
        // listed server.
        int selection = -1;
        
        List serverNameList = new ArrayList();
        for(int i = 0; i < list.length; i++){
            serverNameList.add(list[i].getName());
            if(serverName != null && serverName.equals(list[i].getName())){
                selection = i;
            }
        }
        String message = NXTUiEtoolsPlugin.getString("SERVER_CONF_DLG_DESC");
        SelectIdentifierDialog dialog = new SelectIdentifierDialog(serverNameList,message,selection){
            // Adds a row with a warning icon and warning text above the standard dialog area built
            // by the superclass.
            protected Control createDialogArea(Composite parent) {
                Composite composite =  new Composite(parent,SWT.NONE);
                GridLayout gl = new GridLayout(2,false);
                gl.marginHeight = 7;
                gl.marginWidth = 10;
                composite.setLayout(gl);
                Label label = new Label(composite,SWT.NONE);
                // The warning icon is loaded relative to the JFace Dialog class.
                Image im = ImageDescriptor.createFromFile(Dialog.class,"images/message_warning.gif").createImage();
                label.setImage(im);
                label = new Label(composite,SWT.NONE);
                label.setText(NXTUiEtoolsPlugin.getString("SERVER_CONF_DLG_WARNING_"));
                return super.createDialogArea(parent);
            }
            
        };
                
        dialog.setTitle(NXTUiEtoolsPlugin.getString("SERVER_CONF_DLG_TITLE"));      
        
        int code = dialog.open();
        if(code == IDialogConstants.OK_ID){
            Object[] result = dialog.getResult(); 
            if((result != null) && (result.length == 1)) {
                // A selection equal to the current server counts as no change and clears newServer
                // below.
                if ((result[0] instanceof String)&&(!result[0].equals(serverName))){
                    this.newServer = (String) result[0];
                    try {
						// Update the model 
						IApplicationServer webSphereServer = service.getServer(newServer);
						 // Now that user has selected a server, compute the new endpoint location
                        newUrl = ProjectManagerUtil.getUrlLocation(stub.getTestProject(),webSphereServer,stub.getName(),stub.getOriginalWsdlFileLocation().getLocation().toString());
                        // Remember the URL for this stub before the loop reuses newUrl for other
                        // stubs.
                        firstUrl = newUrl;
	                    stub.setApplicationServerName(newServer);
	                    stub.setUrlLocation(newUrl);
	                    // save the resource writing changes if any of the endpoint location or application server
	                    save(stub);
						// Every WSDL stub in the suite whose original WSDL file equals this stub's
						// file gets the same server, plus a URL computed from its own project and
						// name, and is then saved.
						if(testSuite != null){
							IFile file = stub.getOriginalWsdlFileLocation(); 
							IStubHandle[] stubList = StubFacade.getStubs(testSuite);
							for (int i = 0; i < stubList.length; i++) {
								if(stubList[i] instanceof WSStubHandle){
									WSStubHandle wss = (WSStubHandle)stubList[i];
									IFile wssFile = wss.getOriginalWsdlFileLocation();
									if(wssFile != null && wssFile.equals(file)){
										wss.setApplicationServerName(newServer);
										newUrl = ProjectManagerUtil.getUrlLocation(wss.getTestProject(),webSphereServer,wss.getName(),wss.getOriginalWsdlFileLocation().getLocation().toString());
										wss.setUrlLocation(newUrl);
										save(wss);
									}									
								}
							}
						}
                    } catch (CoreException e) {
							Log.error(NXTUiEtoolsPlugin.getDefault(),2700,"Problem computing web service URL",e);
							// On failure the URL is cleared, while newServer stays set and
							// firstUrl keeps any value already computed.
							newUrl = "";
                    }
                } else {
                    newServer = null;
                }
            } else {
                newServer = null;
            }
        }
    }
    
    /**
     * No-op; saving happens per stub through save(WSStubHandle) during run.
     */
    public void save() {
    }
    
    /**
     * Saves the stub model if a new server was selected
     * @param stub_ the stub handle to save
     */
    public void save(WSStubHandle stub_) {
        if(newServer == null){
            return;
        }
        // Any exception raised while locating the generated Java stub or saving it is logged with
        // code 2701 and not passed back to run.
        try {
            IFile file = stub_.getMainJavaStub();
            if (file == null) {
                Log.throwException(NXTUiEtoolsPlugin.getDefault(),"Could not find the main generated Java stub file");
            }
            
            file.getParent();
            stub_.save();
        } catch (Exception e) {
			Log.error(NXTUiEtoolsPlugin.getDefault(),2701,"Failed to write stub model file",e);
        }
    }

}
