package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.providers.NXTElementLabelProvider;
import com.ibm.rational.test.ct.generation.ui.providers.TestPatternCategoryTreeContentProvider;
import com.ibm.rational.test.ct.generation.ui.util.CategoryElement;
import com.ibm.rational.test.ct.generation.ui.util.TestGeneratorsExtensionRegistryReader;
import com.ibm.rational.test.ct.generation.ui.util.TestPatternElement;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard page which displays the available test patterns and lets the user select one.
 */

public abstract class NXTTestPatternSelectionPage extends NXTWizardSelectionPage implements ISelectionChangedListener, ITestPatternSelectionPage, IWizardContextDisplay
{
    
   /**
    * The tree viewer widget
    */
    protected TreeViewer testPatternTreeViewer;
    
    /**
     * Description of the selected pattern
     */
    private Label testPatternDescriptionText;
  
    /**
     * Root of the categories tree
     */
    private CategoryElement rootCategory;

    /**
     * Total number of patterns
     */
    private int nbOfPatterns;
    
    /**
     * Constructor
     */
    public NXTTestPatternSelectionPage(String genId, IWorkbench aWb, IStructuredSelection aSelection)
    {
        super("NXTTestPatternSelectionPage");//$NON-NLS-1$
        
        setTitle(NXTGenerationPlugin.getString("NXTTestPatternSelectionPage.Title")); //$NON-NLS-1$
        setDescription(NXTGenerationPlugin.getString("NXTTestPatternSelectionPage.Description"));        //$NON-NLS-1$
        
        TestGeneratorsExtensionRegistryReader rr = new TestGeneratorsExtensionRegistryReader();
        // The count is read once at construction and does not follow later changes to the
        // registry.
        nbOfPatterns = rr.getNumberOfPatterns();
        
        // The root category is built for this generator id before any widgets exist; it is only
        // shown when createControl calls setRootCategory.
        rootCategory = rr.read(genId);
      
    }

    /**
     * Constructor
     * @param genId
     * @param anImageDesc
     * @param aWb
     * @param aSelection
     */
    public NXTTestPatternSelectionPage(String genId, ImageDescriptor anImageDesc, IWorkbench aWb, IStructuredSelection aSelection)
    {
        this(genId, aWb, aSelection);
      
        setImageDescriptor(anImageDesc);        
    }
    /**
     * Initializes the widgets of the page.
     */
    @Override
    public void createControl(Composite parent) 
    {
        
        Composite panel = new Composite(parent, SWT.NONE);
        
        // Two equal-width columns: the pattern tree on the left, the description on the right.
        GridLayout gl = new GridLayout(2, true);
        panel.setLayout(gl);
        panel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
        
        this.createTestPatternSelectionPart(panel);
        this.createDescriptionPart(panel);
     
        // Description and completion follow the initial selection made in setRootCategory.
        this.selectionChanged(new SelectionChangedEvent(testPatternTreeViewer, testPatternTreeViewer.getSelection()));
        
        this.setControl(panel); 
    }  
    
    
    /**
     * Create the Pattern description labels
     * @param parent composite
     */
    private void createDescriptionPart(Composite parent) 
    {
        // create the composite to hold the widgets
        Composite labelGroup = new Composite(parent, SWT.NULL);
        labelGroup.setFont(parent.getFont());
        labelGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
               
        // create the desired layout for this wizard page
        GridLayout gl = new GridLayout(1, true);
        gl.marginHeight = 0;
        gl.marginWidth = 0;
        labelGroup.setLayout(gl);
        Label testpatternLabel = new Label(labelGroup, SWT.NONE);
        testpatternLabel.setText(NXTGenerationPlugin.getString("NXTTestPatternSelectionPage.PatternDesc")); //$NON-NLS-1$
        
        testPatternDescriptionText = new Label(labelGroup, SWT.WRAP);
        GridData gd = new GridData(GridData.FILL_BOTH);
        // The size hints keep the wrapping description label from growing to the width of its
        // text.
        gd.heightHint = 150;
        gd.widthHint = 150;
        testPatternDescriptionText.setLayoutData(gd);
  
    }
    
    /**
     * Create the widgets to choose the Pattern
     * @param parent composite
     */
    private void createTestPatternSelectionPart(Composite parent) 
    {
        // create the composite to hold the widgets
        Composite labelGroup = new Composite(parent, SWT.NULL);
        labelGroup.setFont(parent.getFont());
        labelGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
               
        // create the desired layout for this wizard page
        GridLayout gl = new GridLayout(1, true);
        gl.marginHeight = 0;
        gl.marginWidth = 0;
        labelGroup.setLayout(gl);
        Label testPatternsLabel = new Label(labelGroup, SWT.NONE);
        testPatternsLabel.setText(NXTGenerationPlugin.getString("NXTTestPatternSelectionPage.AvailablePatterns")); //$NON-NLS-1$
        
        Tree tree = new Tree(labelGroup, SWT.BORDER);
        testPatternTreeViewer = new TreeViewer(tree); 
        TestPatternCategoryTreeContentProvider p = new TestPatternCategoryTreeContentProvider();         
        testPatternTreeViewer.setContentProvider(p);
        testPatternTreeViewer.setLabelProvider(new NXTElementLabelProvider());
        testPatternTreeViewer.getControl().setFocus();
        // Must run after the content and label providers are set, because setRootCategory sets the
        // viewer input and then calls readyToDisplay, which reads the built tree items.
        setRootCategory(rootCategory);
        // Registered after the initial selection was made in setRootCategory, because the
        // description label does not exist yet; createControl applies that first selection.
        testPatternTreeViewer.addSelectionChangedListener(this);
        testPatternTreeViewer.addDoubleClickListener(new IDoubleClickListener()
        {
            public void doubleClick(DoubleClickEvent event) 
            {
               BusyIndicator.showWhile(testPatternTreeViewer.getControl().getDisplay(), 
                       new Runnable(){
                              public void run() 
                              {
                                  goToNextPage();
                              }
                       }); 
              
            }
        });
     
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.heightHint = 150;
        gd.widthHint = 150;
        tree.setLayoutData(gd);
        tree.setFocus();
  
    }
    
    /**
     * If page is complete, go to next page.
     */
    protected void goToNextPage()
    {
    	// Double-clicking a category or a pattern with an error status does nothing, because those
    	// selections leave the page incomplete.
    	if (isPageComplete() ) 
    	{
    		getContainer().showPage(getNextPage());
    	}
    }
    
   
    /* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
	 */
	@Override
	public IWizardPage getNextPage() 
	{
	    BusyIndicator.showWhile(getControl().getDisplay(), new Runnable(){
                public void run() 
                {
                    runGetNextPage();
                }
        }); 
	    // runGetNextPage has already stored the selected pattern's wizard with setSelectedNode,
	    // which the superclass uses to supply the next page.
	    return super.getNextPage();
	}
	
	/**
	 * Initiate the selction of the next page for the wizard framework
	 */
	protected void runGetNextPage()
	{
	    try
        {
  	        ISelection selection = testPatternTreeViewer.getSelection();
	        Object selectedObjectInTestPatternTree = ((IStructuredSelection)selection).getFirstElement();
	        if( selectedObjectInTestPatternTree != null && selectedObjectInTestPatternTree instanceof TestPatternElement)
            {
	            TestPatternElement pElem = (TestPatternElement)selectedObjectInTestPatternTree;
    	        // The wizard node is only replaced when a pattern is selected; with a category
    	        // selected the previously selected node is kept.
    	        setSelectedNode(pElem.getWizard());
            }
	        
            // retrieve data entered on this page so they can be find in the context of the wizard
            retrieveData();
        } 
        catch (CoreException e)
        {
            // A CoreException from getWizard or retrieveData is only logged; the superclass still
            // returns a next page for whatever node was selected before.
            Log.error(NXTGenerationPlugin.getDefault(), 8035, "Error", e); //$NON-NLS-1$
        }
	}
	
	   /**
     * Method to retrieve information entered in this page of the wizard.
     */
	protected abstract void retrieveData();
	
	 /**
	  * Validate the contents of this page
	  * @return <code>true</code> if the page is valid else <code>false</code>
	  */
     protected boolean validatePage()
    {
        setErrorMessage(null);
        setMessage(null);

        // The returned status is discarded; validity comes only from the selected element's own
        // status.
        StatusUtil.createOKStatus();
        ISelection selection = testPatternTreeViewer.getSelection();
        Object selectedObjectInTestPatternTree = ((IStructuredSelection) selection).getFirstElement();
        if( selectedObjectInTestPatternTree != null && selectedObjectInTestPatternTree instanceof TestPatternElement)
        {
            TestPatternElement elem = (TestPatternElement)selectedObjectInTestPatternTree;
            IStatus localStatus = elem.getStatus();
            // A pattern without a status counts as valid and clears any earlier message.
            if( localStatus == null)
            {
                return true;
            }
            // Lets add more info as the severity gets higher
            if ( localStatus.getSeverity() >= IStatus.ERROR ) 
            {
            	setErrorMessage(localStatus.getMessage());
            }
            else if ( localStatus.getSeverity() == IStatus.WARNING ) 
            {
            	setMessage(localStatus.getMessage(),localStatus.getSeverity());
            } 
            // OK, INFO and WARNING keep the page complete; only WARNING is shown as a message, and
            // INFO messages are not shown.
            return localStatus.getSeverity() <= IStatus.WARNING;

        }
        
        // Nothing selected, or a category selected, leaves the page incomplete.
        return false;
    }

	
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event)
    {
        // Cleared first so that choosing a category does not leave the previous pattern's
        // description on screen.
        this.testPatternDescriptionText.setText("");
        handleTestPatternSelection(event);
        // Validation runs after the description update so the page messages reflect the new
        // selection.
        this.setPageComplete(validatePage());
     }
    
    /**
     * Method to handle the selection of the available test pattern
     * @param selectionChangedEvent
     */
    private void handleTestPatternSelection( SelectionChangedEvent selectionChangedEvent ) 
    {
        Object userTestPatternSelection = ((IStructuredSelection)selectionChangedEvent.getSelection()).getFirstElement();
        if( userTestPatternSelection instanceof TestPatternElement)
        {
            TestPatternElement pElem = (TestPatternElement)userTestPatternSelection;
            this.testPatternDescriptionText.setText(pElem.getDescription());        
        }       
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizardPage#canFlipToNextPage()
     */
    public boolean canFlipToNextPage()
    {
        // Only the completion flag set by selectionChanged decides whether Next is enabled.
        return isPageComplete();
    }
    
	/* (non-Javadoc)
     * @see com.ibm.rational.test.ct.generation.ui.pages.ITestPatternSelectionPage#getSelectedTestPatternElement()
     */
    public TestPatternElement getSelectedTestPatternElement()
    {
        TestPatternElement te = null;
        
        ISelection selection = this.testPatternTreeViewer.getSelection();
        Object selectedObjectInTestPatternTree = ((IStructuredSelection)selection).getFirstElement();
        if(selectedObjectInTestPatternTree != null && selectedObjectInTestPatternTree instanceof TestPatternElement)
        {
            te = (TestPatternElement)selectedObjectInTestPatternTree;
        }
        
        return te;
    }
	
    /**
     * @return The root of the categories tree
     */
    public CategoryElement getRootCategory()
    {
        return rootCategory;
    }
    
    /**
     * Set the tree root for the tree viewer
     */
    public void setRootCategory(CategoryElement root)
    {
        // Also called from createControl, so testPatternTreeViewer must exist before this is
        // called; calling it before createControl fails on the null viewer.
        rootCategory = root;
        testPatternTreeViewer.setInput(rootCategory);   
        readyToDisplay();
    }
    
    /**
     * @return The total number of patterns
     */
    public int getNbOfPatterns()
    {
        return nbOfPatterns;
    }
    
    
    /**
     * @return The dialog settings section name
     */
    abstract protected String getSettingsKey();
    
    /**
     * @param key
     * @return The last value used for this key from the dialog settings
     */
    protected String readDialogSettings(String key)
    {
        String value = null;
        IDialogSettings settings = NXTGenerationPlugin.getDefault().getDialogSettings();
        IDialogSettings section = settings.getSection(key);
        if (section != null ) 
        {
            // Every section stores the last pattern under the same "Last Pattern" key; sections
            // differ only by the name given in key.
            value = section.get("Last Pattern");
        }      
        return value;
    }
    
    /**
     * Returns the test pattern wizard of the selected node (null if no node is selected)
     * @throws CoreException if the selected node is not a test pattern wizard
     */
    public NXTTestPatternWizard getTestPatternWizard() throws CoreException
    {
        NXTTestPatternWizard wizard = null;
        
        IWizardNode node = getSelectedNode();
        if ( node != null ) 
        {
            if (node instanceof NXTTestPatternWizard)
            {
                wizard = (NXTTestPatternWizard)node;
            }
            else
            {
                // A selected node that is not a test pattern wizard becomes a CoreException rather
                // than a null return; null is returned only when nothing is selected.
                Log.throwException(NXTGenerationPlugin.getDefault(), "Invalid selected wizard");
            }
        } 
        
        return wizard;        
    }
    
    /*
     * Synchronize the tree selection with the last pattern selected from a previous time
     * @see com.ibm.rational.test.ct.generation.ui.pages.IWizardContextDisplay#readyToDisplay()
     */
    public void readyToDisplay()
    {
        // Restores the last pattern chosen in the section named by getSettingsKey(); only
        // top-level tree items are searched, so a pattern nested under a category is never
        // reselected and the first item is selected instead.
        String patternId = readDialogSettings(getSettingsKey());
        TreeItem[] items = testPatternTreeViewer.getTree().getItems();
        // An empty tree means the registry reader returned no patterns for this generator; the
        // page stays incomplete and nothing is selected.
        if (items.length == 0)
        {
        	Log.error(NXTGenerationPlugin.getDefault(), -1, "No test patterns found.");
        	return;
        }
        Object selectedObjectInTestPatternTree = null;
        if( patternId != null ) 
        {
 
            for( TreeItem item : items)
            {
                Object elem = item.getData();
                if(elem instanceof TestPatternElement )
                {
                    TestPatternElement aPatternElement = (TestPatternElement)elem;
                    // Comparison is by the extension's "id" attribute, which must match the value
                    // stored under "Last Pattern" in the dialog settings section.
                    if( aPatternElement.getConfigurationElement().getAttribute("id").equals(patternId) )
                    {
                        selectedObjectInTestPatternTree = elem;
                        break;
                    }
                }
            }
        }
    
        if(selectedObjectInTestPatternTree == null )
        {
            // Falls back to the first top-level item, which may be a category rather than a
            // pattern; in that case validatePage leaves the page incomplete.
            selectedObjectInTestPatternTree = items[0].getData();
        }
        if( selectedObjectInTestPatternTree != null ) 
        {
            // Once the page listens to the viewer, setting the selection fires selectionChanged;
            // the first selection, made before that, is applied by createControl.
            testPatternTreeViewer.setSelection(new StructuredSelection(selectedObjectInTestPatternTree));
        }
    }
   
}
