/*
 * Builds a test suite editor page showing where the suite is deployed: the name of an EAR and a
 * server configuration, both read from the EAR location of the suite's default deployment. The
 * form creates one collapsible DeploySection, and load passes the test suite to it. The section
 * then fills two read-only text fields, so load needs the section's controls to exist first. Each
 * field has a Change button that opens a selection dialog, and an accepted change marks the editor
 * dirty and rewrites the field. getEAR and getServer read the values back from the field text.
 */
package com.ibm.rational.test.ct.ui.etools.testsuite;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.facade.deployment.DeploymentFacade;
import com.ibm.rational.test.ct.core.facade.deployment.DeploymentUtils;
import com.ibm.rational.test.ct.core.facade.deployment.EARLocationFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.etools.server.NXTServerUtil;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.java.editor.dialogs.SelectIdentifierDialog;
import com.ibm.rational.test.ct.ui.testsuite.util.ContextIDs;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.ServerCore;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.editor.extension.TestSuiteEditorExtension;
import org.eclipse.hyades.test.ui.editor.form.util.EditorForm;
import org.eclipse.hyades.test.ui.editor.form.util.EditorSection;
import org.eclipse.hyades.test.ui.editor.form.util.WidgetFactory;
import org.eclipse.hyades.test.ui.internal.editor.form.base.FormWidgetFactory;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Extension form for supporting a test deployment
 * 
 *
 */
public class NXTDeploymentForm extends EditorForm {

    protected TestSuiteEditorExtension testSuiteEditorExtension;
    protected EditorSection confSection;
    /**
     * Same object as confSection, kept with its concrete type so getEAR and getServer can reach
     * its text fields.
     */
    protected DeploySection earSection;
    
    /**
     * @param testSuiteEditorExtension_
     * @param widgetFactory_
     */
    public NXTDeploymentForm(TestSuiteEditorExtension testSuiteEditorExtension_ ,WidgetFactory widgetFactory_) {
        super(testSuiteEditorExtension_, widgetFactory_);
        this.setHeadingText(NXTUiEtoolsPlugin.getString("W_DEPLOY"));
        testSuiteEditorExtension = testSuiteEditorExtension_;
    }

    /**
     * Creates the deployment section of the form
     */
    protected void createEditorFormContents(Composite parent) {
        GridLayout layout = new GridLayout();
        layout.marginWidth = 10;
        layout.horizontalSpacing = 15;
        parent.setLayout(layout);
        
        // The section is registered with the form before its control is built inside parent.
        confSection = createConfigurationSection();
        registerSection(confSection);
        Control c = confSection.createControl(parent,getWidgetFactory());
        c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_BEGINNING));
    }
    
    public Control createControl() {
        Control control = super.createControl();
        // Help is attached only when a non-empty context id is found for the key.
        String contextID = ContextIDs.getContextId("testsuiteeditor001");
        if (control != null && contextID != null && contextID.length() != 0) 
            PlatformUI.getWorkbench().getHelpSystem().setHelp(control, contextID);
        return control;
    }
    /**
     * Creates the configuration section showing the EAR and the server configuration
     * 
     */
    protected EditorSection createConfigurationSection() {
        // The section is collapsible and takes its header and description from plugin strings; the
        // returned object is also what confSection holds.
        this.earSection = new DeploySection(this);
        earSection.setCollapsable(true);
        earSection.setHeaderText(NXTUiEtoolsPlugin.getString("DEPLOY_SECTION_TITLE"));
        earSection.setDescription(NXTUiEtoolsPlugin.getString("DEPLOY_SECTION_DESC"));
        return earSection;
    }
    

    
    /**
     * Returns the displayed EAR name, or an empty string when the section or its text field has
     * not been created yet.
     */
    public String getEAR() {
        if((earSection != null) && (earSection.getEarTxt() != null)) {
            String ear = earSection.getEarTxt().getText();
            if(ear != null) {
                return ear;
            }
        }
        return "";
    }
    
    public String getServer() {
        if((earSection != null) && (earSection.getServerConfTxt() != null)) {
            String server = earSection.getServerConfTxt().getText();
            if(server != null) {
                return server;
            }
        }
        return "";
    }
    

    protected TPFTestSuite getTestSuite(){
        return testSuiteEditorExtension.getTestSuite();
    }
    
    /**
     * Requires createEditorFormContents to have run, since confSection is created there and
     * setInput writes into its text fields.
     */
    public void load(){
        confSection.setInput(getTestSuite());
    }
    
    /**
     * User interface for configuration section.
     *  
     */
    protected class DeploySection extends EditorSection {
        
        /**
         * Read-only fields; they stay null until createClient runs.
         */
        protected StyledText earTxt;
        protected StyledText serverConfTxt;
        private TPFTestSuite input;
        private EditorForm form;
		private ModifyListener instListener;
        
        public DeploySection(EditorForm form_){
            super(form_);
            form = form_;
        }

        /**
         * The section offers no selection: this returns null and selectReveal ignores its
         * argument.
         */
        public IStructuredSelection getStructuredSelection() {
            return null;
        }

        public void selectReveal(ISelection selection_) {
        }

        public Object getInput() {
            return input;
        }
        
        /**
         * Set the test suite as the section input
         * @param input_ the test suite
         */
        public void setInput(Object input_){
            // Inputs other than a test suite are ignored; when no EAR location is found, both
            // fields keep their previous text.
            if(input_ instanceof TPFTestSuite){
                input = (TPFTestSuite)input_;
                // Compute the name of the EAR
                CFGLocation earLocation = getEARLocation(input);
                
                if(earLocation != null){
	                String earName = EARLocationFacade.getEARLocationEarName(earLocation);
	                earTxt.setText(earName);
	                String serverName = EARLocationFacade.getEARLocationServerConf(earLocation);
	                serverConfTxt.setText(serverName);
                }
            }
        }

        public Composite createClient(Composite parent_, FormWidgetFactory widgetFactory_) {
            Composite composite = NXTDeploymentForm.this.getWidgetFactory().createComposite(parent_);
            // Three columns per row: a label, a read-only text field that fills the width, and a
            // Change button.
            composite.setLayout(new GridLayout(3,false));
            
            NXTDeploymentForm.this.getWidgetFactory().createLabel(composite,NXTUiEtoolsPlugin.getString("LBL_EAR"));
            earTxt = NXTDeploymentForm.this.getWidgetFactory().createStyledText(composite,SWT.SINGLE|SWT.FULL_SELECTION);
            earTxt.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            earTxt.setEditable(false);
            Button changeBtn = NXTDeploymentForm.this.getWidgetFactory().createButton(composite,NXTUiEtoolsPlugin.getString("BTN_CHANGE_C"),SWT.PUSH);
            changeBtn.addSelectionListener(new SelectionListener(){

                public void widgetSelected(SelectionEvent event_) {
                    // The current field text is passed as the old value so the action can tell
                    // whether the choice differs.
                    changeEarAction(earTxt.getText());
                    
                }

                public void widgetDefaultSelected(SelectionEvent event_) {
                }
                
            });
            
            NXTDeploymentForm.this.getWidgetFactory().createLabel(composite,NXTUiEtoolsPlugin.getString("LBL_SERVER_CONF"));
            serverConfTxt = NXTDeploymentForm.this.getWidgetFactory().createStyledText(composite,SWT.SINGLE|SWT.FULL_SELECTION);
            serverConfTxt.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            serverConfTxt.setEditable(false);
            Button changeServerBtn = NXTDeploymentForm.this.getWidgetFactory().createButton(composite,NXTUiEtoolsPlugin.getString("BTN_CHANGE_H"),SWT.PUSH);
            changeServerBtn.addSelectionListener(new SelectionListener(){

                public void widgetSelected(SelectionEvent event_) {
                    changeServerConfAction(serverConfTxt.getText());
                }

                public void widgetDefaultSelected(SelectionEvent event_) {
                }
                
            });
            
            NXTDeploymentForm.this.getWidgetFactory().paintBordersFor(composite);
            
            return composite;
        }

        /**
         * Returns the names of all the EJBs interacting with the java behavior
         * @return the referenced EJB names, or null if the behavior could not be analyzed
         */
        protected List getEJBs(){
		    // Stays null when the behavior cannot be analyzed, which changeEarAction treats as
		    // nothing to offer.
		    List unresolvedEJBs = null;
		    // First, find out if is any EJB that could potentially need to be deployed
			try {
				// Goes from the test suite behavior to its Java behavior, then to the compilation
				// unit built from it; a ModelException anywhere in this chain is logged with code
				// 2702.
				ICompilationUnit icu = JavaCore.createCompilationUnitFrom(BehaviorUtils.getJavaBehavior(TestSuiteFacade.getTestSuiteBehavior(getTestSuite())));
				unresolvedEJBs = EJBModelUtility.getInstance().getReferencedEJBs(icu);
			} catch (ModelException e) {
			    Log.error(NXTUiEtoolsPlugin.getDefault(),2702,"Problem while analyzing behavior",e);
			}
			return unresolvedEJBs;
        }
        
        /**
         * Maps each enterprise bean object to its full name; beans whose name lookup throws are
         * logged and left out, so the result can be shorter than the input.
         */
        private List ejbListToString(List ejbList_){
            List lst = new ArrayList();
            for (Iterator iter = ejbList_.iterator(); iter.hasNext();) {
                Object type = iter.next();
                try {
                    String s = EJBModelUtility.getInstance().getEnterpriseBeanFullName(type);
                    lst.add(s);
                } catch (CoreException e) {
                    Log.error(NXTUiEtoolsPlugin.getDefault(),2703,"Problem while analyzing EJB",e);
                }
            } 
            return lst;
        }
        /**
         * Offers as candidates only EAR projects that contain every EJB the behavior references.
         * The search runs in a forked, cancelable progress dialog and fills prjStrings, which is
         * final so the runnable can add to it. The dialog is shown only if at least one EAR was
         * found.
         */
        protected void changeEarAction(final String oldEar){
            final List prjStrings = new ArrayList();
		    IRunnableWithProgress op = new IRunnableWithProgress(){
		        public void run(IProgressMonitor monitor_) throws InvocationTargetException, InterruptedException {
		            monitor_.beginTask(NXTUiEtoolsPlugin.getString("DLG_EJB_TASK"),2);
		            monitor_.worked(1);
		            List unresolvedEJBs = getEJBs();
		            // Analysis failed: the runnable ends early, prjStrings stays empty and no
		            // dialog opens.
		            if(unresolvedEJBs == null){
		                return;
		            }
		            monitor_.worked(1);
		            // Restarts the task with one unit per referenced EJB plus one for the final
		            // step.
		            monitor_.beginTask(NXTUiEtoolsPlugin.getString("DLG_EAR_TASK"),unresolvedEJBs.size()+1);
		            monitor_.worked(1);
		            // Collect the EAR projects that contain all the referenced EJBs
		            List earList = new ArrayList();
		            for(Iterator it = unresolvedEJBs.iterator(); it.hasNext();){
		                String ejbName = (String)it.next();
		                try {
		                    Object enterpriseBean = EJBModelUtility.getInstance().getEnterpriseBean(ejbName);
		                    IProject earProjectsReferencing[] = EJBModelUtility.getInstance().getReferencingEARProjects(enterpriseBean);
		                    for (int j = 0; (earProjectsReferencing != null)&&(j < earProjectsReferencing.length); j++) {
		                        List names = ejbListToString(EJBModelUtility.getInstance().getEnterpriseBeansInEARModules(earProjectsReferencing[j]));
		                        
		                        // Example: if the behavior references A and B, an EAR whose
		                        // modules hold A, B and C is kept, while one holding only A is
		                        // dropped; an EAR reached from both A and B is added once.
		                        if(names.containsAll(unresolvedEJBs)){
		                            if(!earList.contains(earProjectsReferencing[j])){
		                                earList.add(earProjectsReferencing[j]);
		                            }
		                        }
		                    }
		                } catch (CoreException e) {
		                    Log.error(NXTUiEtoolsPlugin.getDefault(),2704,"Unable to find EJBs references",e);
		                }
		                // Advances one unit per referenced EJB even when its lookup failed.
		                monitor_.worked(1);
		            }
		            // Only project names reach the dialog; the projects themselves are not kept.
		            for (Iterator it = earList.iterator(); it.hasNext();) {
		                IProject prj = (IProject)it.next();
		                prjStrings.add(prj.getName());    
		            } 
		            monitor_.worked(1);
		            monitor_.done();
		        }
		    
		    };
		    
		    try {
                // Any exception thrown by the run is logged with code 2705, and the method then
                // goes on with whatever prjStrings holds.
                new ProgressMonitorDialog(Display.getCurrent().getActiveShell()).run(true,true,op);
            } catch (Exception e) {
                Log.error(NXTUiEtoolsPlugin.getDefault(),2705,"Unable to retrieve compatible EARs",e);
            }
    
		    if(prjStrings.size()==0){
		        return;
		    }
		    
            SelectIdentifierDialog dialog = new SelectIdentifierDialog(prjStrings,NXTUiEtoolsPlugin.getString("EAR_DLG_DESC"));
            dialog.setTitle(NXTUiEtoolsPlugin.getString("EAR_DLG_TITLE"));      
            int code = dialog.open();
            
            if(code == IDialogConstants.OK_ID){
                Object[] result = dialog.getResult(); 
                // A choice is applied when the field was empty, or when the result is a single
                // String different from the old EAR; the editor is marked dirty before the field
                // changes.
                if((oldEar == null || oldEar.equals(""))||
	                  (result != null && result.length == 1 && result[0] instanceof String && !oldEar.equals(result[0]))) {	                    
	                NXTDeploymentForm.this.testSuiteEditorExtension.markDirty();
	                earTxt.setText((String) result[0]);
                }
                 
            }    
        }
        
        /**
         * Returns the first server whose name equals name, or null when none does.
         */
        private IServer getServerFromName(String name){
            List svrs = ServerCore.getResourceManager().getServers();
        	for (Iterator it = svrs.iterator(); it.hasNext();) {
        	    IServer svr = (IServer)it.next();
        	    String svrName = svr.getName();
        	    if(svrName != null && svrName.equals(name)){
        	        return svr;
        	    }
        	}
        	return null;
        }
        
        protected void changeServerConfAction(final String oldServerName){
		    
            // Server names are collected in the order the resource manager returns the servers.
            List svrStrings = new ArrayList();
            List svrs = ServerCore.getResourceManager().getServers();
        	
        	// Only servers accepted by isWAS5Server or isWAS6Server are offered; when there are
        	// none, no dialog opens.
        	for (Iterator it = svrs.iterator(); it.hasNext();) {
        	    IServer svr = (IServer)it.next();
        	    if(NXTServerUtil.getInstance().isWAS5Server(svr)||
        	            NXTServerUtil.getInstance().isWAS6Server(svr)){
        	        svrStrings.add(svr.getName());
        	    }
        	}
		    if(svrStrings.size()==0){
		        return;
		    }
		    
            SelectIdentifierDialog dialog = new SelectIdentifierDialog(svrStrings,NXTUiEtoolsPlugin.getString("SERVER_CONF_DLG_DESC"));
            dialog.setTitle(NXTUiEtoolsPlugin.getString("SERVER_CONF_DLG_TITLE"));      
            
            int code = dialog.open();
         
            if(code == IDialogConstants.OK_ID){
                Object[] result = dialog.getResult(); 
                // Same acceptance rule as for the EAR: the old value is empty, or the result is a
                // single String that differs from it.
                if((oldServerName == null || oldServerName.equals(""))||
                	  (result != null && result.length == 1 && result[0] instanceof String && !oldServerName.equals(result[0]))) {	                    
                    NXTDeploymentForm.this.testSuiteEditorExtension.markDirty();
                    serverConfTxt.setText((String) result[0]);
                }
                 
            }            
        }
        
        /**
         * Follows the default deployment to its remote J2EE artifact, then to that artifact's
         * location, which must be an EAR location. A missing link at any step raises a
         * CoreException that is caught here, logged with code 2706 and turned into a null result.
         */
        protected CFGLocation getEARLocation(TPFTestSuite testSuite){
            Object source = null;
            try {

	            TPFDeployment defDep = DeploymentUtils.getDefaultDeployment(TestSuiteUtils.getTestSuiteResource(testSuite));
	            if(defDep == null){
	                Status s = new Status(Status.ERROR,NXTUiEtoolsPlugin.getPluginId(),Status.ERROR,"Unable to find deployment",null);
	                throw new CoreException(s);
	            }                    
	            CFGArtifact j2eeArt = DeploymentFacade.getRemoteJ2EEArtifact(defDep);
	            if(j2eeArt == null){
	                Status s = new Status(Status.ERROR,NXTUiEtoolsPlugin.getPluginId(),Status.ERROR,"Unable to find artifact",null);
	                throw new CoreException(s);
	            }                    
	            CFGLocation loc = DeploymentFacade.getLocationForArtifact(defDep,j2eeArt);
	            // A location that exists but is not an EAR location is treated as missing.
	            if(loc == null || !EARLocationFacade.isEARLocation(loc)){
	                Status s = new Status(Status.ERROR,NXTUiEtoolsPlugin.getPluginId(),Status.ERROR,"Unable to find location",null);
	                throw new CoreException(s);
	            }

	            return loc;
            } catch (CoreException e) {
                Log.error(NXTUiEtoolsPlugin.getDefault(),2706,"Problem while analyzing deployment",e);
                return null;
            } 
        }

		/**
		 * Null until createClient has built the field; getEAR and getServer check for that.
		 */
		public StyledText getEarTxt() {
			return earTxt;
		}

		public StyledText getServerConfTxt() {
			return serverConfTxt;
		}
        
        
    }

}
