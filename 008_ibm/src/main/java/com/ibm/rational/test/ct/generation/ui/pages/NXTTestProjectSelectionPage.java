/*
 * Lets the user choose the test project that generation works on. At construction it gathers the
 * open workspace projects that pass ProjectUtils.isNeXTProject and are not plugin projects, and
 * indexes them by name in projectNames. Typing in the field, the Browse dialog and the New button
 * all set testProject. Projects created through the wizard or the dialog are appended to both
 * projects and projectNames, so later name lookups find them. createControl preselects a project
 * from the workbench selection, falling back to the only candidate when there is exactly one.
 * analysePage turns the current choice into error statuses or a validator result, caching
 * validation elements in the shared validator and scope lists per project name.
 */
package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.core.model.project.impl.NXTScopeResourceImpl;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectSelectionDialog;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectValidationElement;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectValidator;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTNewProjectWizard;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.pde.util.PluginProjectHelper;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class NXTTestProjectSelectionPage 
	extends NXTStatusWizardPage
{

    /**
     * Workbench selection given at construction; it is read only once, by readSelection during
     * createControl.
     */
    private IStructuredSelection selection;

    /**
     * Current choice, read by page completion, analysePage and getSelectedTestProject; it is null
     * while the typed name matches no known project.
     */
    private IJavaProject testProject;

    /**
     * Candidate test projects, in discovery order followed by any created later; when it is empty,
     * Browse is disabled and analysePage adds an error.
     */
    protected List projects;
    /**
     * Element name to IJavaProject, used to resolve the text typed in the field; a later project
     * with the same name replaces the earlier entry, while both stay in projects.
     */
    protected Map projectNames;
    /**
     * Per-project-name cache of retrieveTestScope results, filled lazily by analysePage.
     */
    private Map testScopes;

    private Text testProjectNameText;
    /**
     * Created lazily by getInstanceOfValidator and shared by the Browse dialog and analysePage,
     * which also stores validation elements in it by project name.
     */
    private TestProjectValidator tpValidator;

    /**
     * Kept as a field so handleProjectNewButtonPressed can enable it once a project exists.
     */
    private Button browseButton;

	//
	// Constructors
	//

    public NXTTestProjectSelectionPage(IWorkbench workbench, 
    								   IStructuredSelection selection) 
    {
        super("Test Project Selection Page"); //$NON-NLS-1$
        setTitle(NXTGenerationPlugin.getString("NXTTestProjectSelectionPage.Title")); //$NON-NLS-1$
        setDescription(NXTGenerationPlugin.getString("NXTTestProjectSelectionPage.Description")); //$NON-NLS-1$

        this.selection = selection;

        testProject = null;

        tpValidator = null;
      

        projects = new LinkedList();
        projectNames = new HashMap();

        testScopes = new HashMap();

        // This runs inside the constructor, so an override of retrieveTestProjects in a subclass
        // executes before that subclass's own field initializers.
        retrieveTestProjects();
    }

    public NXTTestProjectSelectionPage(ImageDescriptor imageDescriptor, 
    								   IWorkbench workbench, 
    								   IStructuredSelection selection) 
    {
        this(workbench, selection);
        setImageDescriptor(imageDescriptor);
    }

    //
	// Protected methods
	//

    protected void retrieveTestProjects() {
        IProject [] rscProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        for(int i=0, length=rscProjects.length; i<length; i++) {
        	// Always true for a non-null element of an IProject array.
        	if (rscProjects[i] instanceof IProject) {
                IProject project = rscProjects[i];
                // Closed projects are skipped, as are projects that PluginProjectHelper reports as
                // plugin projects.
                if( project.isOpen() &&
                	ProjectUtils.isNeXTProject(project) &&
                    !PluginProjectHelper.isPluginProject(project) ) {
        	       IJavaProject jProject = JavaCore.create(project);
                   projects.add(jProject);
                   projectNames.put( jProject.getElementName(), jProject );
                }
            }
        }
    }
    
    /**
     * The order matters: the text field must exist before readSelection, because setText writes to
     * it, and addCustomContents runs first so that a subclass's widgets already exist when setText
     * calls handleProjectSelectionChanged.
     */
    public void createControl(Composite parent) {
        initializeDialogUnits(parent);

        // create composite 
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(1, true));
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        composite.setFont(parent.getFont());
        
        // create GridLayout
        Composite textComposite = new Composite(composite, SWT.NONE);
        // Three columns: the label takes one, and the composite holding the field and buttons
        // spans the other two.
        GridLayout layout = new GridLayout( 3, false);	
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        textComposite.setLayout(layout);
        GridData textCompositeData = new GridData(GridData.FILL_HORIZONTAL);
        textComposite.setLayoutData(textCompositeData);

        createTestProjectField(textComposite);

        addCustomContents(composite);
        
        readSelection();

        // The page starts complete only when readSelection managed to preselect a project.
        setPageComplete(getSelectedTestProject() != null);
        setControl(composite);
    }

    private void createTestProjectField(Composite parent) {
        
        Label label = new Label(parent, SWT.NONE );
        label.setText(NXTGenerationPlugin.getString("NXTTestProjectSelectionPage.TestProjects")); //$NON-NLS-1$
        GridData labelData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);            
        label.setLayoutData(labelData);                         
        
        Composite textComp = new Composite(parent, SWT.NONE);
        GridData textData = new GridData(GridData.FILL_HORIZONTAL);
        textData.grabExcessHorizontalSpace = true;	
        textData.horizontalSpan = 2;
        textComp.setLayoutData(textData);

        // Three columns hold the text field, Browse and New, in that order.
        GridLayout textLayout = new GridLayout(3, false);
        textLayout.marginHeight = 0;
        textLayout.marginWidth = 0;
        textComp.setLayout(textLayout);
        
        testProjectNameText = new Text(textComp, SWT.SINGLE | SWT.BORDER | SWT.LEFT);
        testProjectNameText.setEnabled(true);

        GridData textFieldData = new GridData(GridData.FILL_HORIZONTAL);
        testProjectNameText.setLayoutData(textFieldData);

        // Every edit re-resolves the name and revalidates, including edits made programmatically
        // by setText.
        testProjectNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				testProjectNameModified();
			}
		});

        browseButton = new Button(textComp, SWT.PUSH );
        // With no candidates Browse starts disabled, while New stays enabled so the user can
        // create the first project.
        browseButton.setEnabled(!projects.isEmpty() );
        GridData buttonData = new GridData(GridData.HORIZONTAL_ALIGN_END);
        
        browseButton.setLayoutData(buttonData);
        browseButton.setText(NXTGenerationPlugin.getString("Button.Browse.Label2")); //$NON-NLS-1$
        browseButton.addSelectionListener(new SelectionAdapter() {

						public void widgetSelected(SelectionEvent e) {
							browseTestProject();
						}
					});


        Button createButton = new Button(textComp, SWT.PUSH);
        createButton.setText( NXTGenerationPlugin.getString("NXTTestProjectSelectionPage.New") ); //$NON-NLS-1$
        GridData createButtonData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        createButton.setLayoutData(createButtonData);
        createButton.addSelectionListener( new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				handleProjectNewButtonPressed();
			}
		});

        
    }   

    
    
    /**
     * Opens NXTNewProjectWizard in a modal dialog and, on OK, registers the created project and
     * selects it. If no workbench window is active, it logs the problem and returns without
     * opening anything.
     */
    protected final void handleProjectNewButtonPressed() {
    	NXTNewProjectWizard nwizard = createNewProjectWizard();
    	
    	IWorkbenchWindow wb = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    	if (wb == null) {
    		Log.error(NXTGenerationPlugin.getDefault(), -1,
					"Unable to retrieve the currently active window for the workbench" ); //$NON-NLS-1$
    		return;
    	}
    	nwizard.init(wb.getWorkbench(), StructuredSelection.EMPTY);
    	
    	Shell activeShell = Display.getCurrent().getActiveShell();
    	WizardDialog wdialog = new WizardDialog(activeShell,
    											nwizard);
    	wdialog.create();

    	wdialog.open();
    	if (wdialog.getReturnCode() == Window.OK) {
    		IJavaProject newl = nwizard.getCreatedProject();
    		projects.add(newl);
    		projectNames.put(newl.getElementName(), newl);
    		// testProject is assigned before setText, so when the modify listener runs it finds
    		// the same project as before and does not call handleProjectSelectionChanged; setText
    		// then calls it itself.
    		testProject = newl;
    		setText(testProject);
    		setPageComplete( validatePage(false, IStatus.ERROR) );
    		// At least the new project is now in projects, so Browse becomes usable.
    		browseButton.setEnabled( !projects.isEmpty() );
    	}
		
	}

    /**
     * Factory hook so a subclass can supply its own wizard.
     */
    protected NXTNewProjectWizard createNewProjectWizard() {
		return new NXTNewProjectWizard();
	}

	/**
	 * The lookup is an exact, case-sensitive match on the map key, and an unknown name sets
	 * testProject to null. The hook fires only when a previous project existed and differs. For
	 * example, moving from project A to an unmatched "Ab" fires it, but moving from null to a
	 * matching name does not.
	 */
	protected void testProjectNameModified() {
    	String projectName = testProjectNameText.getText();
    	IJavaProject old = testProject;
    	testProject = (IJavaProject)projectNames.get(projectName);

    	setPageComplete( validatePage(false, IStatus.ERROR) );

    	if ((old != null) && 
    			!old.equals(testProject)) {
    		// implement it in the sub-classes if needed
    		handleProjectSelectionChanged();
    	}
    }
    
    /**
     * Hook that does nothing here; it is called by setText and by testProjectNameModified.
     */
    protected void handleProjectSelectionChanged() {
    	// do nothing
    }
	
	/**
	 * Shows the candidates in a selection dialog, preselecting the current project if there is
	 * one.
	 */
	protected final void browseTestProject() {

		IJavaProject[] rprojects = new IJavaProject[projects.size()];
		projects.toArray(rprojects);
		TestProjectSelectionDialog dialog = createTestProjectSelectionDialog(getShell(),
                                    						                 rprojects, 
                                    						                 getInstanceOfValidator());

        if ( testProject != null ) {
            dialog.setInitialSelections( new Object[] { testProject } );
        }
        
        dialog.setTitle( NXTGenerationPlugin.getString("NXTTestProjectSelectionPage.Title") );  //$NON-NLS-1$
        dialog.setMessage( NXTGenerationPlugin.getString("NXTTestProjectSelectionPage.Dialog.Message") ); //$NON-NLS-1$
        // The same validator instance is passed to the constructor and again here.
        dialog.setValidator( getInstanceOfValidator() );

        int res = dialog.open();
        
        // Projects created from inside the dialog are registered even when the dialog is
        // cancelled, so their names resolve later.
        List newProjects = dialog.getCreatedProjects();
        Iterator i = newProjects.iterator();
        while (i.hasNext()) {
        	IJavaProject p = (IJavaProject)i.next();
            projects.add( p );
            projectNames.put( p.getElementName(), p );
        }
        
        if( res == Window.OK ) {
             Object[] results = dialog.getResult();
             // Only the first result is used, and only when it is a TestProjectValidationElement.
             if (results[0] instanceof TestProjectValidationElement) {
                  testProject = ( (TestProjectValidationElement)results[0] ).getTestProject();
                  setText( testProject );
                  setPageComplete( validatePage(false, IStatus.ERROR) );
            }
        }
    }
    
    /**
     * Creates the validator on first use through the overridable factory and returns the same
     * instance afterwards.
     */
    private TestProjectValidator getInstanceOfValidator() {
        if (tpValidator == null) {
            tpValidator = createTestProjectValidator();           
        }
        return tpValidator;       
    }

    protected TestProjectValidator createTestProjectValidator() {
		return new TestProjectValidator();
	}

	protected TestProjectSelectionDialog createTestProjectSelectionDialog(Shell parent, IJavaProject [] projects, 
                                                              			  TestProjectValidator validator) {
		return new TestProjectSelectionDialog(parent, projects, validator);
	}

	/**
	 * The parameter shadows the field. The widget write is skipped before createControl, but
	 * handleProjectSelectionChanged is called either way.
	 */
	private void setText(IJavaProject testProject) {
        if (testProjectNameText != null) {
            testProjectNameText.setText( testProject.getElementName() );
        }
        handleProjectSelectionChanged();
    }

    /**
     * Hook for subclasses to add widgets below the project field on the one-column composite.
     */
    protected void addCustomContents(Composite parent) {
    	// empty by default
    }
    

    /**
     * Walks the selection and derives a Java project from each IJavaElement or IResource. A
     * project with the builder nature is kept as the candidate, but the loop goes on. A project
     * without the nature is replaced by the test project covering it, and the loop stops only if
     * one is found. For example, selecting [a file in test project T, a class in source project S
     * with no covering project] first gives T, then null, so the sole-candidate fallback decides.
     */
    private void readSelection() {
        
    	IJavaProject localTestProject = null;
    	
        try {
            Iterator i = selection.iterator();
            boolean haveTestProject = false;
            while ( i.hasNext() && !haveTestProject ) {
                Object current = i.next();
                if (current instanceof IJavaElement) {
                	localTestProject = ((IJavaElement)current).getJavaProject();
                } else if (current instanceof IResource) {
                	localTestProject = JavaCore.create(((IResource)current).getProject());
                }
                
                // An item that is neither kind leaves localTestProject at the previous item's
                // value.
                if (localTestProject != null && localTestProject.isOpen()) {
                	IProject project = localTestProject.getProject();
                	// a project that is not itself a test project: look for the test project covering it
                	if (!project.hasNature("com.ibm.rational.test.ct.core.ctbuildernature")) { //$NON-NLS-1$
                		localTestProject = findATestProjectFor(current);
                		haveTestProject = localTestProject != null;
                	}
                }

            }
            // Fallback: when nothing was found and exactly one candidate exists, that candidate is
            // used.
            if (localTestProject == null) {
            	// if there is only one test project, get it
            	int lg = projects.size();
            	if (lg == 1) {
            		localTestProject = (IJavaProject)projects.get(0);
            	}
            }
            
            // A project not among the candidates, such as a plugin project, is ignored, and the
            // field stays empty.
            if (localTestProject != null && 
            		projects.contains(localTestProject) ) {
        		this.testProject = localTestProject;
        		setText(testProject);
        	}
            
        } catch (CoreException e) {
            Log.error(NXTGenerationPlugin.getDefault(), 
                      8036,
                      "Unable to retrieve the nature of a project", //$NON-NLS-1$
                      e);
        }
    }
    
    /**
     * Checks the candidates in list order and scans each one's scope resources; the first match
     * returns that candidate, and null means none covers current. A scope entry matches by kind: a
     * Java project matches when current belongs to it, a package fragment when it contains a
     * compilation unit with current's file name or is current itself, and a compilation unit when
     * it has the same underlying resource.
     */
    private IJavaProject findATestProjectFor( Object current ) {
        
        try {            
            Iterator i = projects.iterator();
            while ( i.hasNext() ) {
                IJavaProject project = (IJavaProject) i.next();
                
                Iterator j = ProjectUtils.getNXTProject(project.getProject()).getScopeResources().iterator();
                while (j.hasNext()) {
                    final NXTScopeResourceImpl sRes = (NXTScopeResourceImpl)j.next();
                    
                    final IJavaElement element = sRes.getJavaElement();

                    if (element instanceof IJavaProject) {
                        if ( (current instanceof IJavaElement) &&
                             ((IJavaElement)current).getJavaProject().equals(element) ) {
                            return project;
                        } else if (current instanceof IResource) {
                        	if (JavaCore.create(((IResource)current).getProject()).equals(element)) {
                        		return project;
                        	}
                        }
                    }
                    //
                    // a package under test covers the compilation units it contains
                    //
                    else if ( element instanceof IPackageFragment ) {
                        if (current instanceof IJavaElement) {
                            // The match is by file name only, checked for validity as a
                            // compilation-unit name before the package is asked for a unit of that
                            // name.
                            String name = ((IJavaElement)current).getResource().getName();
                            if (JavaConventions.validateCompilationUnitName(name).getSeverity() != IStatus.ERROR &&
                                ((IPackageFragment)element).getCompilationUnit(name).exists() ) {
                                return project;
                            }
                            if (((IPackageFragment)element).equals(current)) {
                                return project;
                            }
                        }
                        else if (current instanceof IResource) {
                            String name = ((IResource)current).getName();
                            if (JavaConventions.validateCompilationUnitName(name).getSeverity() != IStatus.ERROR &&
                                ((IPackageFragment)element).getCompilationUnit(name).exists() ) {
                                return project;
                            }
                        }
                    } else if (element instanceof ICompilationUnit) {
                        if (current instanceof IJavaElement) {
                            if ( ((ICompilationUnit)element).getResource().equals( ((IJavaElement)current).getResource() )) {
                                return project;
                            }
                        } else if (current instanceof IResource) {
                            if ( ((ICompilationUnit)element).getResource().equals(current) ) {
                                return project;
                            }
                        }
                    }
                }

            }
        }
        catch(ModelException me) {
        	Log.error(NXTGenerationPlugin.getDefault(), 
                     8037,  
                     "Unable to retrieve the corresponding test project", //$NON-NLS-1$
                     me);                
        }
        
        return null;
    }

    /**
     * Validates the test project selection and the custom contents of the page.
     */
    protected final IStatus[] analysePage() {
        
        //
        // Make the validation of the project selection
        //
        List statusList = new ArrayList();
        // An empty candidate list is reported even when other statuses follow, so a page with no
        // projects and an empty field yields two errors.
        if( projects.isEmpty() ) {
            statusList.add(StatusUtil.createStatus(NXTGenerationPlugin.getString("NXTTestProjectSelectionPage.NoTestProjectFound_ERROR_"), IStatus.ERROR, NXTGenerationPlugin.getPluginId())); //$NON-NLS-1$
        }
        
        IJavaProject selectedProject = getSelectedTestProject();
        
        // With no selection, non-empty text that matches no name gives the no-match error; an
        // empty field gives the no-selection error.
        if( selectedProject == null ) {
            String pname = testProjectNameText.getText();
            if( !pname.equals("") && //$NON-NLS-1$
                !projectNames.keySet().contains( pname ) ) {
                statusList.add(StatusUtil.createStatus( NXTGenerationPlugin.getString("NXTTestProjectSelectionPage.NoMatches_ERROR_"), IStatus.ERROR, NXTGenerationPlugin.getPluginId())); //$NON-NLS-1$
            }
            else {
                statusList.add(StatusUtil.createStatus( NXTGenerationPlugin.getString("NXTTestProjectSelectionPage.NoSelectedProject_ERROR_"), IStatus.ERROR, NXTGenerationPlugin.getPluginId())); //$NON-NLS-1$
            }
        }
        else {
            
        	// We will reuse the TestProjectValidationElement determined earlier
        	// if still available to avoid uselessly re-doing the same work...            
            String pname = selectedProject.getElementName();
            // A validation element stored under this name in the shared validator is reused;
            // otherwise one is built from the cached or newly retrieved scopes and stored for next
            // time.
            TestProjectValidationElement element = getInstanceOfValidator().get( pname );
            if (element == null) {
            	List scopes = (List)testScopes.get(pname);
            	if (scopes == null) {
            		scopes = retrieveTestScope(selectedProject.getProject());
            		testScopes.put(pname, scopes);
            	}
            	
            	element = new TestProjectValidationElement( selectedProject, scopes);
            	getInstanceOfValidator().put(pname, element);
            }
                 
            // With a project selected, the result is exactly two statuses: the validator's verdict
            // on the element, then validateCustomContents.
            statusList.add(getInstanceOfValidator().validate(new Object[] { element }));
            statusList.add(validateCustomContents());
        }
        
        IStatus[] rstatus = new IStatus[statusList.size()];
        statusList.toArray(rstatus);
        
        return rstatus;
    }

    /**
     * Default scope list is empty; whatever a subclass returns is cached per project name in
     * testScopes.
     */
    protected List retrieveTestScope(IProject project) {
		return new LinkedList();
	}

	/**
	 * Consulted only when a project is selected; it is OK by default.
	 */
	protected IStatus  validateCustomContents() {
    	return StatusUtil.createOKStatus();
    }
    
    public IJavaProject getSelectedTestProject() {
        return testProject;
    }
    
    /**
     * Next depends only on page completion and not on whether a next page exists.
     */
    public boolean canFlipToNextPage() {
        return isPageComplete();
    }
    
    

}
