/*
 * Wizard page that lists the non-private, non-constructor methods of a selected Java type and lets
 * the user build an ordered list of calls in a table, then generates a test interface file from
 * that list. The input array, whose first element is expected to be an IType, either arrives
 * through setInput or is already set when createControl runs; either way populate refills the
 * upper method list and clears the call table. Selecting a method enables the add button, and
 * clicking it or double-clicking the method appends it to the table through addAction. getNextPage
 * hands the same input to an ImplementorListPage, and generateTestInterface turns the table
 * contents into source, writes it into the target project and marks it as a test script.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java.ui.pages;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.test.TestSuiteBehaviorCreator;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.common.TestSuite;
import com.ibm.rational.test.ct.generation.testpatterns.java.AnalyzeSUT;
import com.ibm.rational.test.ct.generation.testpatterns.java.TestScriptGenerator;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.PreScriptTable;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.SUTLabelProvider;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethodList;
import com.ibm.rational.test.ct.generation.ui.pages.NXTWizardPage;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.util.SUTContentProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;

/**
 * wizard page that allows to the user to choose the ordred list of the methods, 
 * that have to be called in a scenario 
 * 
 */
public class InterfaceMethodPage extends NXTWizardPage 
{
    /**
     * Selection handed to the page; createControl, setInput and generateTestInterface all treat
     * element 0 as an IType.
     */
    Object[]         input;
    AnalyzeSUT         sut;
    ISelection         selection;
    Font               font;
    Label              methodsLabel;
    TableViewer        methodsList;
    Table              table;
    
    /**
     * Ordered call table; getSUT returns its input as the TestMethodList that
     * generateTestInterface feeds to the generator.
     */
    protected PreScriptTable   viewer;
    
    /**
     * Alone decides canFlipToNextPage; it changes only through setHasChild.
     */
    protected boolean          hasChild=false;
    /**
     * Chooses the second TestScriptGenerator constructor argument in generateTestInterface.
     */
    protected boolean 		   isSingleTestcaseMode=true;
    /**
     * Starts as the localized default and is replaced by the name passed to generateTestInterface.
     */
    private String 			   testInterfaceName=TestpatternsPlugin.getString("W_DEFAULT");
   
	public static final int INTERFACE_MODE=1;
	public static final int ABSTRACT_MODE=2;
	public static final int INHERIT_MODE=3;
   
    /**
     * constructor
     * @param s : name of the page
     */
    public InterfaceMethodPage(String s) 
    {
        super(s);
        // Title and description are set once the superclass constructor has run.
        setCarac();
    }
    
    /**
     * give the next page
     */
    public IWizardPage getNextPage(){
    	IWizardPage page=super.getNextPage();
    	// The next page is populated only when this page is complete, so it receives the same type
    	// selection the user has been working on.
    	if(page instanceof ImplementorListPage && isPageComplete())
    	((ImplementorListPage)page).populate(input);
    	return page;
    }

    /**
     * The Next button depends only on hasChild, not on isPageComplete, so an empty call table does
     * not block it.
     */
    public boolean canFlipToNextPage(){
    	return hasChild;
	}
    
    public void setHasChild(boolean b){
    	hasChild=b;
    }
    
    
    /** 
     * creates the control for this page
     */
    public void createControl(Composite parent) 
    {
        initializeDialogUnits(parent);
        font=parent.getFont();
        Composite composite1 = new Composite(parent, SWT.NULL);
        
        GridLayout gridlayout = new GridLayout();
        // Label, method list and call table each span all four columns, so they stack vertically.
        gridlayout.numColumns=4;
        composite1.setLayout(gridlayout);
        
        createUpperPanel(composite1);
        createTable(composite1);
        // The page stays incomplete until populate runs or a call is added.
        setPageComplete(false);
       	
        setControl(composite1);
       	
           
        try {
        	// When input is not set yet, setInput populates the list later; otherwise it is assumed
        	// non-empty with an IType at index 0.
        	if(input!=null)
        	populate(((IType)input[0]).getMethods(),input);
        } catch (JavaModelException e) {
           // On failure the error is logged under its own id and the method list stays empty.
           Log.error(NXTGenerationPlugin.getDefault(),
   		               9036,
   		               "JavaModelException during populate of method list page", //$NON-NLS-1$
   		                e
   		                );
            
        }
    }
    
    /**
     * fills the methodList with the given elements
     * @param f : methods to insert
     * @param input : input given by the selection
     */
    public void populate(Object[] f, Object[] input){
        // Entries are removed one at a time by taking element 0 until the viewer has none left.
        while (methodsList.getElementAt(0)!=null){
             methodsList.remove(methodsList.getElementAt(0));
         }
    // The call table is cleared too, so calls chosen for a previous type do not survive a new
    // input.
    viewer.setInput(null);

     if(!viewer.isEmpty)
         viewer.removeAllAction();
     
     // Only IMethod elements are kept; private methods are skipped here and constructors by the
     // continue below.
     for (int i = 0; i < f.length; i++) {
     	if(f[i] instanceof IMethod){
         IMethod method =(IMethod)f[i];
         int flags=0;
         try
         {
             // If getFlags fails, flags stays 0, which Flags.isPrivate treats as not private, so
             // the method is still listed.
             flags = method.getFlags();
         }
         catch (JavaModelException jme)
         {
             Log.error(NXTGenerationPlugin.getDefault(),
                   9037,
                   "JavaModelException", //$NON-NLS-1$
                    jme
                    );
         }
         if (!Flags.isPrivate(flags)){
         	boolean isConstructor=false;
         	try
             {
         		// If the constructor check fails, isConstructor stays false and the method is
         		// added anyway.
         		isConstructor=method.isConstructor();
         		if(isConstructor)
         		continue;
             }
             catch (JavaModelException jme)
             {
                 Log.error(NXTGenerationPlugin.getDefault(),
                       9038,
                       "JavaModelException during contructor testing", //$NON-NLS-1$
                        jme
                        );
             }
         	methodsList.add(method);
         }
     	}
     }
     // Marked complete even when nothing was added, for example for a type whose methods are all
     // private.
     setPageComplete(true);
     // Stored after filling the list so getNextPage and generateTestInterface use the latest
     // input.
     this.input=input;
    }
    
    
    
    
    
    /**
     * setter
     */
    public void setSut(AnalyzeSUT s){
        sut=s;
    }
    
    
    /**
     * setter
     */
    public void setInput(Object[] input){
        this.input=input;
        // methodsList is null until createControl runs; in that case createControl populates from
        // the stored input instead.
        if(methodsList!=null){
        	try {
                populate(((IType)input[0]).getMethods(),input);
            } catch (JavaModelException e) {
               Log.error(NXTGenerationPlugin.getDefault(),
           		               9039,
           		               "JavaModelException during populate of method list page", //$NON-NLS-1$
           		                e
           		                );
            }  
        }
            
    }
    
    /**
     * setter
     * @param b boolean to set
     */
    
    public void setIsSingleTestcaseMode(boolean b){
    	isSingleTestcaseMode=b;
    }
    
    /**
     * getter
     * @return the name of the test interface entered by the user
     */
    public String getTestInterfaceName(){
    	return testInterfaceName;
    }
    
    /**
     * generates the parent test interface
     * @param name
     * @param packageName
     * @param project
     * @return the generated parent test interface
     * @throws CoreException
     */
    public IFile generateTestInterface(String name, String packageName, IJavaProject project) throws CoreException{
    ICompilationUnit cu=null;
    TestScriptGenerator tg=null;
	IProgressMonitor monitor = new NullProgressMonitor();
    Object o=input[0];
    // Kept so getTestInterfaceName returns the generated name afterwards.
    testInterfaceName=name;
    TestMethodList list=this.getSUT();
    
    // Single testcase mode passes true as the second argument; the third argument is true in both
    // branches.
    if(this.isSingleTestcaseMode)
		tg=new TestScriptGenerator(list, true,true);
	else
		tg= new TestScriptGenerator(list, false,true);
    // For an IType the generator takes its simple name as interface name, switches to interface
    // mode and copies the type's imports.
    if(o instanceof IType)
    {
    	
        tg.setInterfaceName(((IType)o).getElementName());
        tg.setInterfaceMode(true);
        		
        //add imports of the class
        tg.addToImportList((IType)o);
    }
    
    if(tg==null)
		return null;
    // The suite is named after the user's name and wraps the generator; generateTest returns the
    // source text as a string.
    TestSuite ts = new TestSuite(testInterfaceName, tg);
    ts.setInterfaceMode(true);
    ts.setPackageName(packageName);
    String classString = ts.generateTest();
   
    if(o!=null ){
    	// The cast expects an IType; the source type's project is added to the target project's
    	// class path.
    	IJavaProject mainProject=((IType)o).getJavaProject();
    	if(project!=null && mainProject!=null){
    		JavaProjectHelper.addProjectClassPath(project,mainProject );
    	}
    }
    
	try {
		// The source is written as a new compilation unit; if it is not yet recognized as a test
		// script it is converted, with no progress reporting.
		cu=ProjectUtils.createBehaviorFile(project, classString, packageName, testInterfaceName);
		if (!BehaviorUtils.isTestScript((IFile)cu.getResource()))
		{
			TestSuiteBehaviorCreator.makeTestScript(cu, false, monitor);
		}
		// Returns the workspace file at the compilation unit's path.
		return ResourcesPlugin.getWorkspace().getRoot().getFile(cu.getPath());
	} catch (ModelException e) {
		// The ModelException goes to Log.throwException; if that call returns, null is returned.
		Log.throwException(NXTGenerationPlugin.getDefault(), "Error", e);
		return null;
	}	
	}
    
    
    /**
     * getter
     * @return the methods to be tested 
     */

	public TestMethodList getSUT(){
		return viewer.getInput();
	}
	
	/**
	 * creates the table of methods to call
	 * @param composite
	 */
	
    private void createTable(Composite composite)
    {
         // One-column table whose header is the localized calls title.
         viewer = new PreScriptTable(composite, new String[] {TestpatternsPlugin.getString("W_CALLS_COLUMN_TITLE")}, false); //$NON-NLS-1$
         SelectionListener [] buttonTable = new SelectionListener [1];
         buttonTable[0]= new SelectionListener() {
             public void widgetSelected(SelectionEvent e)
             {
                 addAction();
             }

             public void widgetDefaultSelected(SelectionEvent e) {}
         };
         
         GridData gData;

         gData = new GridData (GridData.FILL_BOTH);
         gData.horizontalSpan = 4;
         viewer.getComposite().setLayoutData(gData);
         // The table's Add button runs addAction with the method currently selected in the upper
         // list.
         viewer.addButton.addSelectionListener(buttonTable[0]);
         viewer.getViewer().addSelectionChangedListener(new ISelectionChangedListener(){
         	public void selectionChanged(SelectionChangedEvent e)
             {
                 // Any selection change in the table recomputes completeness: complete only while
                 // the table holds at least one call.
                 setPageComplete(viewer.size() != 0 );
             }
         });
    }
    
    
    /**
     * adds the selected element of methodList to the table
     *
     */
    
    protected void addAction()
    {
        // The add button is enabled by selecting a row in the single-selection list, so one
        // selected index is expected here.
        int i= methodsList.getTable().getSelectionIndex();
        IMethod object = (IMethod)methodsList.getElementAt(i);
        // The row's displayed label becomes the table text, and the IMethod is stored as a
        // METHOD_KIND entry.
        viewer.addElement(methodsList.getTable().getItem(i).getText(), TestMethodList.METHOD_KIND, object, false);
        // Button states are refreshed and focus returns to the add button when it stays enabled,
        // so repeated adds need no extra clicks.
        viewer.setButtonsState();
        setPageComplete(true);
        if (viewer.addButton.isEnabled())
            viewer.addButton.setFocus();
    }
    
    
    
    /**
     * createsthe apper panel of the page
     * @param composite1
     */
    
    private void createUpperPanel(Composite composite1){
        methodsLabel = new Label(composite1, SWT.NULL);
     	GridData d1 = new GridData(GridData.FILL_HORIZONTAL);
     	d1.horizontalSpan=4;
     	
     	methodsLabel.setLayoutData(d1);
     	methodsLabel.setFont(font);
     	methodsLabel.setText(TestpatternsPlugin.getString("W_MET_LIST_TITLE")); //$NON-NLS-1$
        
     	
     	// SWT.SINGLE keeps the selection to one method, matching addAction reading a single index.
     	methodsList = new TableViewer(composite1, SWT.BORDER | SWT.SINGLE);
     	
     	GridData d2 = new GridData(GridData.FILL_BOTH);
     	d2.horizontalSpan=4;
     	// Size hints give the list a small default area; FILL_BOTH lets it grow with the dialog.
     	d2.heightHint=40;
     	d2.widthHint=300;
     	methodsList.getControl().setLayoutData(d2);
     	methodsList.getTable().addSelectionListener(new SelectionListener()
        {

         	public void widgetDefaultSelected(SelectionEvent e)
            {
               
            } 
		    public void widgetSelected(SelectionEvent e)
		    {
		        // Selecting any method enables the add button.
		        viewer.addButton.setEnabled(true);
		    }
        });
     	// Double-clicking a method is a shortcut for the add button.
     	methodsList.addDoubleClickListener(new IDoubleClickListener(){
            public void doubleClick(DoubleClickEvent dO)
            {
                addAction();
            }
        });
     	// display flags for the method labels
     	int mask = 2067;
     	// The label provider formats each method according to this mask; SUTContentProvider
     	// supplies the elements.
     	SUTLabelProvider sutLabelProvider = new SUTLabelProvider(mask);
         SUTContentProvider scp = new SUTContentProvider();
         methodsList.setContentProvider(scp);
         methodsList.setLabelProvider (sutLabelProvider);
    }
    
    /**
     * sets the characteristics of the page
     */
    public void setCarac(){
    // Both strings come from the plugin's localized resources.
    setTitle(TestpatternsPlugin.getString("W_ABSTRACT_SUBTITLE")); //$NON-NLS-1$
    setDescription(TestpatternsPlugin.getString("W_ABSTRACT_DESC"));
    }
    
}
