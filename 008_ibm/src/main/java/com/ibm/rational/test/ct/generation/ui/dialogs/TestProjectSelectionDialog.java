package com.ibm.rational.test.ct.generation.ui.dialogs;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.util.TableSelector;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTNewProjectWizard;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.listeners.IContainerListener;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

/**
 * Modal dialog for test project selection.
 */
public class TestProjectSelectionDialog extends SelectionStatusDialog {
    
    /**
     * Table used to display the available projects.
     */
    protected TableSelector tableSelector;
    
    /**
     * The list of projects to be displayed.
     */
    private List projects;
    
    /**
     * New Project button. 
     */
    private Button newProjectButton;

	/**
	 * The validator for the data fields.
	 */
	protected TestProjectValidator validator;
    
    /**
     * The list of created projects.
     */
    private List createdProjects;
    
    /**
     * Creates a new modal dialog for test project selection.
     * 
     * @param parent the parent shell.
     * @param projects the projects to be displayed.
     */
    public TestProjectSelectionDialog(Shell parent, IJavaProject[] projects) {
    	this(parent, projects,null);
    }
 
    /**
     * Creates a new modal dialog for test project selection with a validator.
     * 
     * @param parent the parent shell.
     * @param projects the projects to be displayed.
     * @param validator the validator.
     */
    public TestProjectSelectionDialog(Shell parent, IJavaProject[] projects, TestProjectValidator validator) {
        super(parent);

        int shellStyle = getShellStyle();
        // Adds RESIZE to the inherited shell style so the dialog can be resized.
        shellStyle |= SWT.RESIZE;
        setShellStyle(shellStyle);
        setStatusLineAboveButtons(false);
        
        // Copies the array into a mutable list, because projects created from the New button are
        // appended to it later.
        this.projects=new LinkedList(Arrays.asList(projects));
        this.validator = validator;
        this.createdProjects = new LinkedList();
    }

    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite)super.createDialogArea(parent);

		createMessageArea(composite);
        
        Composite inner = new Composite(composite, SWT.NONE);
        inner.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout layout2 = new GridLayout(3, false);
        layout2.marginHeight= 0;
        layout2.marginWidth= 0;
        inner.setLayout(layout2);
        // The project part is added before the scope part. Subclasses fill the scope part in the
        // third column of the grid.
        addTestProjectSelectionPart(inner);
        addTestScopePart(inner);
        
        // Listeners are attached after both parts exist, because they refer to the table and the
        // New button.
        addListeners();
        
        return composite;
    }

	/**
	 * Adds the test project selection part.
	 */
    private void addTestProjectSelectionPart(Composite parent){
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout layout1 = new GridLayout(2, false);
        layout1.marginHeight= 0;
        layout1.marginWidth= 0;
        composite.setLayout(layout1);
        Label label = new Label(composite, SWT.NONE);
        label.setText(NXTGenerationPlugin.getString("NXTTestProjectSelectionPage.TestProjects")); //$NON-NLS-1$
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        data.horizontalSpan = 2;
        label.setLayoutData(data);
        
        tableSelector = new TableSelector(
                projects,
                new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT),
                composite,
                4);
        tableSelector.getTreeViewer().getControl().setFocus();
        newProjectButton = new Button(composite, SWT.PUSH);
        newProjectButton.setText(NXTGenerationPlugin.getString("NXTTestProjectSelectionPage.New")); //$NON-NLS-1$
        newProjectButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
    }
    
    /**
     * Adds the test scope part. Do nothing in this class, it will be overridden in derivated class.
     */
    protected void addTestScopePart(Composite parent){
    }
    
    /**
     * Adds listeners.
     */
    protected void addListeners() {
        // Listener on the table selector
        tableSelector.addContainerListener(new IContainerListener() {
            public void containerModified() {
                // Refreshes the table whenever its container reports a change, so the shown rows
                // stay in step with the list.
                tableSelector.refresh();
            }
        });
        // Selection change listener
        tableSelector.getTreeViewer().addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                handleTestProjectSelectionChanged();
            }      
        });
        tableSelector.getTreeViewer().addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
                handleTestProjectDoubleClick();
            }
        });
		// Listener on the New button
		newProjectButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                handleProjectNewButtonPressed();
            }
        });   
    }
    
    /**
     * Executed on the selection of a changed in the table viewer 
     */
    protected void handleTestProjectSelectionChanged(){
       	validateDialog();
    }

    protected void validateDialog(){
       	//Force validation of selection
        computeResult();
        if (this.validator != null){
	        // Validation runs only when a validator is set. With no validator, the status and the
	        // OK button are left as they are.
	        IStatus status = this.validator.validate(getResult());
	        updateStatus(status);        	
        }
    }
    
    /**
     * Executed on the double-click of a test project
     */
    protected void handleTestProjectDoubleClick(){
    	// A double-click confirms only when the current selection has already passed validation
    	// and OK is enabled.
    	if (this.getOkButton().isEnabled() == true)
    	    okPressed();
    }
    
	/**
	 * Executes the add project button
	 */
	protected final void handleProjectNewButtonPressed() {
	    NXTNewProjectWizard wizard = createNewProjectWizard();
	    IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	    // A missing workbench window is logged, and no wizard is opened.
	    if (window == null){
    		Log.error(NXTGenerationPlugin.getDefault(), -1, "Unable to retrieve the currently active window for the workbench");
    		return;
	    }
	    wizard.init(window.getWorkbench(), StructuredSelection.EMPTY);
        Shell shell = Display.getCurrent().getActiveShell();
        WizardDialog dialog = new WizardDialog(shell, wizard);
        dialog.create();
        dialog.open(); //open the new wizard
    	// Only a finished wizard adds a project. Selecting it fires the selection listener, which
    	// runs validation again.
    	if (dialog.getReturnCode() == WizardDialog.OK) {
    	    IJavaProject created = wizard.getCreatedProject();
    	    this.projects.add(created);
    	    tableSelector.addElement(created);
    	    tableSelector.getTreeViewer().setSelection(new StructuredSelection(created));
    	    // Each created project is recorded only once, even if the same one is reported twice.
    	    if (createdProjects.contains(created) == false){
    	        createdProjects.add(created);
    	    }
        }
    }
    
    /**
     * Creates the NXT New Project Wizard class that will be used when creating a new project.
     * By default, we create a "NXTNewProjectWizard".
     * 
     * @return the NXT New Project Wizard class.
     */
    protected NXTNewProjectWizard createNewProjectWizard(){
        return new NXTNewProjectWizard();
    }
    
    protected Control createContents(Composite parent){
        Control control = super.createContents(parent);
        // Only the first of the initial selections is applied, and a null first entry is ignored.
        List types = getInitialElementSelections();
        if (types.isEmpty() == false){
            Object selected = types.get(0);
            if (selected != null){
                tableSelector.getTreeViewer().setSelection(new StructuredSelection(selected));
            }
        }
        // Runs after the contents and initial selection exist, so the status and OK button match
        // the initial state.
        validateDialog();
        return control;
    }

	/**
	 * Computes the result from the table selection.
	 */
	protected void computeResult() {
	    List res = new LinkedList();
	    List named = tableSelector.getSelectedElements();
	    // Only the first selected project counts. With nothing selected, the result is an empty
	    // list.
	    if (named.isEmpty() == false){
	        IJavaProject project = (IJavaProject)named.get(0);
		    res.add(new TestProjectValidationElement(project, new LinkedList()));
	    }
	    setResult(res);
	}
	
	/**
	 * Sets the validator of this project selection dialog.
	 * 
	 * @param validator the test project validator used to validate the project selections.
	 */
	public void setValidator(TestProjectValidator validator) {
		this.validator = validator;
	}

    /**
     * Returns the list of created projects since the creation of that dialog.
     * 
     * @return the list of created projects since the creation of that dialog.
     */
    public List getCreatedProjects() {
        // Returns the live list rather than a copy, so changes made by the caller show up in the
        // dialog.
        return this.createdProjects;
    }
}
