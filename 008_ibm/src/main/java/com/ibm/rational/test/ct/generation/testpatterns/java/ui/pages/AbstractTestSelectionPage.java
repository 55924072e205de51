/*
 * A wizard page that lets the user pick one entry from a two-column table of available test
 * patterns and one constructor of the class under test. setAvailables and setClasse must be called
 * before createControl: createTable reads the first row of availables, and
 * createConstructorSelection calls getMethods on cut. Clicking a table row copies the row's data
 * pair into corresponding and selected. getConstructor then reports the constructor chosen in the
 * tree, or the default one picked while building it.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java.ui.pages;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.java.AnalyzeSUT;
import com.ibm.rational.test.ct.generation.ui.pages.NXTWizardSelectionPage;
import com.ibm.rational.test.ct.generation.ui.providers.AbstractTestScriptContentProvider;
import com.ibm.rational.test.ct.generation.ui.providers.AbstractTestScriptLabelProvider;
import com.ibm.rational.test.ct.generation.ui.util.TableSelector;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Page of the AbstractTest wizard where the test type must be selected
 */
public class AbstractTestSelectionPage extends NXTWizardSelectionPage implements ISelectionChangedListener {

	protected TreeViewer hierarchyViewer;
	
	protected TreeViewer treeScriptViewer;
	
	/**
	 * JFace viewer over table, fed from availables through the abstract-test content and label
	 * providers.
	 */
	protected TableViewer treeScriptTable;

	protected Table table;

	/**
	 * Input list for the table; stays null until setAvailables is called.
	 */
	protected List availables=null;

	/**
	 * Type taken from index 1 of the chosen row's data array.
	 */
	protected IType selected=null;
	
	/**
	 * String taken from index 0 of the chosen row's data array.
	 */
	protected String corresponding;
	
	/**
	 * Single-selection tree of the constructors found in cut.
	 */
	protected TableSelector viewer; 
	
	/**
	 * Class whose methods are scanned for constructors; set through setClasse.
	 */
	protected IType cut = null;
	
	/**
	 * Default constructor: the first top-level tree item, or null when the tree is empty.
	 */
	protected IMethod selectedConstructor = null;
	
	/**
	 * Constructor for AbstractTestSelectionPage.
	 * @param pageName
	 */
	public AbstractTestSelectionPage(String pageName) {
		super(pageName);
		setTitle(TestpatternsPlugin.getString("AbstractTestSelectionPage.Title")); //$NON-NLS-1$
		setDescription(TestpatternsPlugin.getString("AbstractTestSelectionPage.Description")); //$NON-NLS-1$
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		// top level group
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 200;
		container.setLayoutData(data);
		container.setFont(parent.getFont());
		
		// The table is built first, and both sections seed their own default selection while they
		// are built.
		createTable(container);
		createConstructorSelection(container);
		setPageComplete(false);
		setControl(container);
		// The page ends up complete, so the wizard can go on with the default row picked in
		// createTable.
		setPageComplete(true);
	}

    /**
     * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {
        // Events from any other source leave the page's completion state as it is.
        if (event.getSource() instanceof IFile) {
            IFile file = (IFile)event.getSource();
            if (BehaviorUtils.isTestScript(file)) {
                setPageComplete(true);
            }
        }
    }
	
	/**
	 *  Creates the table to lay out the available test types (NewTest,..)
	 * 
	 * @param container
	 */
	private void createTable(Composite container)
	{
		Composite table_container = new Composite(container, SWT.NONE);
		table_container.setFont(container.getFont());
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		//label
		Label tlabel = new Label(table_container, SWT.NONE);
		tlabel.setText(TestpatternsPlugin.getString("AbstractTestSelectionPage.TestLabel")); //$NON-NLS-1$
		tlabel.setLayoutData(data);
				
					
		//LabelProvider
		AbstractTestScriptLabelProvider tlabelprovider= new AbstractTestScriptLabelProvider();
		AbstractTestScriptContentProvider tprovider= new AbstractTestScriptContentProvider();
		
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		table_container.setLayout(layout);
		table_container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.FILL_BOTH));
	
		//table
		table = new Table(table_container, SWT.BORDER);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		table.setFont(container.getFont());
		table.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {
			}
			public void widgetSelected(SelectionEvent event) {
			    // Each row's data is an Object array with the String at index 0 and the IType at
			    // index 1; the same casts are used for the default row below.
			    corresponding=(String)((Object[])event.item.getData())[0];
				selected=(IType)((Object[])event.item.getData())[1];
				
			}
		
		});
		TableColumn tn = new TableColumn(table, SWT.BORDER);
		tn.setWidth(300);
		tn
				.setText(TestpatternsPlugin
						.getString("AbstractTestSelectionPage.TableColumn1")); //$NON-NLS-1$
		tn = new TableColumn(table, SWT.BORDER);
		tn.setWidth(300);
		tn
				.setText(TestpatternsPlugin
						.getString("AbstractTestSelectionPage.TableColumn2")); //$NON-NLS-1$
		
		treeScriptTable= new TableViewer(table);
		treeScriptTable.setContentProvider(tprovider);
		treeScriptTable.setLabelProvider(tlabelprovider);
		treeScriptTable.setInput(availables);
		
		//Select by default the first item in the table
		treeScriptTable.getTable().select(0);
	    corresponding=(String)((Object[])treeScriptTable.getTable().getItem(0).getData())[0];
		selected=(IType)((Object[])treeScriptTable.getTable().getItem(0).getData())[1];
		
	}
	
	private void createConstructorSelection(Composite container)
	{
		Composite comp_container = new Composite(container, SWT.NONE);
		comp_container.setFont(container.getFont());
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		//label
		Label tlabel = new Label(comp_container, SWT.NONE);
		tlabel.setText(TestpatternsPlugin.getString("AbstractTestSelectionPage.ConstructorsLabel")); //$NON-NLS-1$
		tlabel.setLayoutData(data);
		comp_container.setLayout(new GridLayout());
		comp_container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_BOTH));
	
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_BOTH);
		comp_container.setLayoutData(gd);
		gd.horizontalSpan = 3;
		gd.heightHint = 100;
		
		JavaElementLabelProvider labelProvider = 
			new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT | JavaElementLabelProvider.SHOW_TYPE);

		List list = new ArrayList();
		
		IMethod[] methods = null;
		// On a JavaModelException the error is logged and methods stays null, so an empty list
		// reaches AnalyzeSUT and the tree shows no constructors.
		try {
			methods = cut.getMethods();
		} catch (JavaModelException e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9031,
					 "JavaModelException during constructors analyse", //$NON-NLS-1$
					e);
		}
		
		if(methods != null){
			for(int i=0; i<methods.length; i++){
				list.add(methods[i]);
			}
		}
		
		AnalyzeSUT analyzeSUT = new AnalyzeSUT(list, false);
		
		// Only the constructors that AnalyzeSUT picks out of cut's methods are offered.
		viewer = new  TableSelector(analyzeSUT.getCtors(), labelProvider, comp_container, SWT.SINGLE);
		
		TreeItem[] treeItems = viewer.getTreeViewer().getTree().getItems();
		
		selectedConstructor = null;
		// With at least one item, the first top-level item becomes the default and is shown as
		// selected, so getConstructor has a value even if the user never clicks.
		if(treeItems.length>0){
			TreeItem root = treeItems[0];
			selectedConstructor = (IMethod)root.getData();
			viewer.getTreeViewer().setSelection(new StructuredSelection(selectedConstructor));
		}
	}

	/**
	 * Must be called before createControl, because createTable passes this list to the viewer as
	 * its input.
	 */
	public void setAvailables(List availables)
	{
		this.availables=availables;
	}

	/**
	 * Type of the chosen table row, which is row 0 until the user clicks another.
	 */
	public IType getSelected() {
		return selected;
	}
    
    /**
     * Always returns a one-element list; that element is null when nothing is selected and the
     * tree was empty.
     */
    public List getConstructor(){
    	List retour = new ArrayList();
    	
    	// The user's current tree selection takes precedence over the default found in
    	// createConstructorSelection.
    	if(viewer.getSelectedElement() != null){
    		retour.add(viewer.getSelectedElement());
    	}else{
    		retour.add(selectedConstructor);
    	}
    	return retour;
    }
    
    /**
     * String of the chosen table row, kept in step with getSelected.
     */
    public String getCorresponding() {
		return corresponding;
	}
	
	/**
	 * Must be set before createControl, because createConstructorSelection calls getMethods on it.
	 */
	public void setClasse(IType cut){
		this.cut = cut;
	}

}
