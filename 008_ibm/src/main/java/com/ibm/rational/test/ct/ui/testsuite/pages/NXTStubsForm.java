package com.ibm.rational.test.ct.ui.testsuite.pages;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.testsuite.TestsuitePlugin;
import com.ibm.rational.test.ct.ui.testsuite.actions.AddStubAction;
import com.ibm.rational.test.ct.ui.testsuite.actions.EditStubAction;
import com.ibm.rational.test.ct.ui.testsuite.actions.NewStubAction;
import com.ibm.rational.test.ct.ui.testsuite.actions.RemoveTestSuiteElementAction;
import com.ibm.rational.test.ct.ui.testsuite.util.ContextIDs;
import com.ibm.rational.test.ct.ui.testsuite.util.IStubAction;
import com.ibm.rational.test.ct.ui.testsuite.util.StubContentProvider;
import com.ibm.rational.test.ct.ui.testsuite.util.StubDescriptionSection;
import com.ibm.rational.test.ct.ui.testsuite.util.StubLabelProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofilePackage;
import org.eclipse.hyades.models.common.testprofile.TPFTestComponent;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.editor.extension.TestSuiteEditorExtension;
import org.eclipse.hyades.test.ui.editor.form.base.IHasEStructuralFeature;
import org.eclipse.hyades.test.ui.editor.form.util.EditorForm;
import org.eclipse.hyades.test.ui.editor.form.util.ExtensibleEObjectTableSection;
import org.eclipse.hyades.test.ui.editor.form.util.WidgetFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public class NXTStubsForm extends EditorForm implements ISelectionChangedListener, IHasEStructuralFeature {
	/** A NEW action object. */
    protected NewStubAction newStubAction;
	/** An ADD action object. */
    protected AddStubAction addStubAction;
	/** A REMOVE action object. */
    protected RemoveTestSuiteElementAction removeStubAction;
	/** An EDIT action object. */
    protected EditStubAction editStubAction;

    /** The associated test suite editor extension. */
	private TestSuiteEditorExtension testSuiteEditorExtension;
	
	/** A section for the stubs. */
	private ExtensibleEObjectTableSection stubsSection;
	/** A section for the stub description. */
	private StubDescriptionSection stubDescSection;
	/** A flag for finding out the first time this form is activated. */
	private boolean firstActivation = true;
	protected Composite parentComposite;
	
	private IStubAction wsStubAction;
	
	/**
	 * Creates a StubsForm.
	 * 
	 * @param parent the editor extension
	 * @param factory the shared widget factory
	 */
	public NXTStubsForm(TestSuiteEditorExtension parent, WidgetFactory factory) {
		super(parent, factory);
		setHeadingText(TestsuitePlugin.getString("W_STUBS")); //$NON-NLS-1$
		testSuiteEditorExtension = parent; /* Save a reference to the editor extension for later retrieval. */
	}
	
	public void dispose() {
		// Both sections are created in createEditorFormContents, so disposing before the contents
		// are built throws NullPointerException.
		stubsSection.dispose();
		stubDescSection.dispose();
		super.dispose();
	}
	
	/**
	 * Returns the current test suite.
	 * 
	 * @return the current test suite
	 */
	protected TPFTestSuite getTestSuite() {
		return testSuiteEditorExtension.getTestSuite();
	}

	/**
	 * Creates the page's body.
     *
	 * @param parent the parent composite
	 */
	protected void createEditorFormContents(Composite parent) {
		parentComposite = parent;
		
	    /* Create the page body - a 2-column layout. */
	    GridLayout layout = new GridLayout();
	    // Column 1 holds the stubs table and column 2 the description of the selected stub.
	    layout.numColumns = 2;
	    layout.makeColumnsEqualWidth = false;
	    layout.marginWidth= 10;
	    layout.horizontalSpacing= 15;
	    parent.setLayout(layout);

	     /* Column 1 */
	    Composite column1 = createColumn(parent);
	     /* Column 2 */
	    Composite column2 = createColumn(parent);
    
	    /* Create the actions. */
	    addStubAction = new AddStubAction();
	    newStubAction = new NewStubAction();
	    removeStubAction = new RemoveTestSuiteElementAction();
	    editStubAction = new EditStubAction();
	   
	    /* Create the stub section, add it to the list of sections that have to be kept in sync, create
	     * its controls in column 1, and initialize its layout data. */
        stubsSection = new ExtensibleEObjectTableSection(this, Common_TestprofilePackage.eINSTANCE.getTPFTestSuite_TestComponents(), 1, new IAction[] { newStubAction, addStubAction, removeStubAction, editStubAction }) {
			protected void fillContextMenu(IMenuManager manager) {
				// Remove and edit are disabled in read-only mode but never re-enabled here; their
				// own selection handling has to restore them.
				if (removeStubAction != null) {
					if (removeStubAction.isEnabled()) {
						removeStubAction.setEnabled(!isReadOnly());
					}
					manager.add(removeStubAction);
				}
				if (editStubAction != null) {
					if (editStubAction.isEnabled()) {
						editStubAction.setEnabled(!isReadOnly());
					}
					manager.add(editStubAction);
				}
			}
			
			protected IContentProvider getContentProvider() {
				StubContentProvider contentProvider = new StubContentProvider();
				// Each call builds a new provider and also registers it with the section so both
				// refer to the same instance.
				setContentProvider(contentProvider);
				return contentProvider;
			}
			
			public IBaseLabelProvider getLabelProvider() {
				StubLabelProvider labelProvider = new StubLabelProvider();
				setLabelProvider(labelProvider);
				return labelProvider;
			}
        };
		// Registration keeps the section in sync with the form; the description section is
		// registered the same way below.
		registerSection(stubsSection);
        stubsSection.setHeaderText(TestsuitePlugin.getString("W_STUBS")); //$NON-NLS-1$
		stubsSection.setCollapsable(true);        
		Control c = stubsSection.createControl(column1, getWidgetFactory());
	    c.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_BEGINNING));
	    
	    /* Create the description section, add it to the list of sections that have to be kept in sync,
	     * create its controls in column 2, and initialize its layout data. */
	    stubDescSection = new StubDescriptionSection(this);
        stubDescSection.setHeaderText(TestsuitePlugin.getString("EDT_GENERAL_INFO")); //$NON-NLS-1$
        registerSection(stubDescSection);
	    Control c2 = stubDescSection.createControl(column2, getWidgetFactory());
	    c2.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_BEGINNING));

	    /* Delegate the stubs section viewer as the viewer to reflect changes. */
		addStubAction.setStructuredViewer(stubsSection.getTableViewer());		
		newStubAction.setStructuredViewer(stubsSection.getTableViewer());
		removeStubAction.setStructuredViewer(stubsSection.getTableViewer());
		editStubAction.setStructuredViewer(stubsSection.getTableViewer());
	}
	
	public Control createControl() {
		Control control = super.createControl();
		String contextId = ContextIDs.getContextId("testsuiteeditor001");
		// Help is attached only when a non-empty context id is found.
		if (control != null && contextId != null && contextId.length() != 0) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(control, contextId);
		}
		return control;
	}
	
	/**
	 * Initializes and displays all the widgets in this page.
	 */
	public void load() {
		/* Feed the stubs and its description sections with the current test suite. */
		stubsSection.getTableViewer().removeSelectionChangedListener(this);			// disable listener temporarily to avoid side effects
	    stubsSection.setInput(getTestSuite());
	    stubsSection.getTableViewer().addSelectionChangedListener(this);	
	}
	
	public void selectReveal(ISelection input) {
		// If the input is a test suite component, need to feed the form a
		// stub handle for the stub viewer to consume.
		if ((input instanceof StructuredSelection) && (((StructuredSelection) input).size() == 1)) {
			Object input_obj = ((StructuredSelection) input).getFirstElement();
			if (input_obj instanceof TPFTestComponent) {
				IStubHandle handle;
				try {
					handle = StubFacade.resolveStubReference((TPFTestComponent) input_obj);
					input = new StructuredSelection(handle);
				} catch (CoreException e) {
					// If the reference cannot be resolved, the original selection is passed on
					// unchanged.
					Log.error(NXTUiPlugin.getDefault(), 2205, "Unable to load stub", e);
				}
			}
		}
		stubsSection.selectReveal(input);
		// Relayout so the sections resize after the reveal.
		parentComposite.layout();
	}
	
    /**
     * Notifies this listener that the given selection in a selection provider has changed.
     * 
     * @param event an event containing information about the selection change
     */
	public void selectionChanged(SelectionChangedEvent event) {
	    // Only selection events from the stubs table update the description; events from other
	    // providers are ignored.
	    if (event.getSource() != stubsSection.getTableViewer()) {
	        return;
	    }
		// The cast holds because a table viewer returns a structured selection.
		IStructuredSelection sel = (IStructuredSelection) getSelection();
		stubDescSection.setInput(sel);
		updateScrolledComposite();
		parentComposite.layout();
	}
	
	/**
	 * Returns the current selection.
	 * 
	 * @return the current selection
	 */
	public ISelection getSelection() {
		return stubsSection.getTableViewer().getSelection();
	}
	
	public boolean activated() {
		// Focus goes to the stubs section only on the first activation; later activations keep
		// whatever had focus.
		if (firstActivation) {
			firstActivation = false;
			stubsSection.setFocus();
		}
		return super.activated();
	}
	
	public EStructuralFeature getStructuralFeature() {
		// The same feature the stubs section was built on, so the overview page and this form show
		// the same list.
		return Common_TestprofilePackage.eINSTANCE.getTPFTestSuite_TestComponents();
	}
	
	public StubDescriptionSection getStubDescSection(){
		return stubDescSection;
	}
	
	public void setWSStubAction(IStubAction action){
		wsStubAction = action;
		
	}
	
	public IStubAction getWSStubAction(){
		return wsStubAction;
	}

}
