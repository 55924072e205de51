/*
 * Shows a wizard page where the user checks implementor classes of the classes under test, along
 * with their constructors and methods, in a checkable tree. populate scans the compilation units
 * of testProject. For each class under test it collects the first implementers and merges them
 * without duplicates. It keeps only public, concrete, non-interface types and pre-checks each
 * type's best constructor. The page counts as complete only while at least one method is checked.
 * In update mode a second tree lists already-tested entries, and a context menu moves a method
 * from there back into the selector. createControl must run before populate, because populate
 * dereferences the viewer that createSelector builds.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java.ui.pages;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.java.TSGToolBox;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.CUTContentProvider;
import com.ibm.rational.test.ct.generation.testpatterns.update.TestScriptLabelProvider;
import com.ibm.rational.test.ct.generation.testpatterns.update.TestScriptTreeContentProvider;
import com.ibm.rational.test.ct.generation.ui.pages.NXTWizardPage;
import com.ibm.rational.test.ct.generation.ui.util.SUTAnalyser;
import com.ibm.rational.test.ct.infrastructure.java.analysis.CodeAnaUtil;
import com.ibm.rational.test.ct.infrastructure.java.metrics.dependency.CompilationUnitResources;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.util.TreeSelector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * Page for selection of Implementor(s)
 */
public class ImplementorListPage extends NXTWizardPage implements ICheckStateListener {

	/**
	 * Checkable tree of implementor types and their members; created in createSelector, and its
	 * input is replaced by populate and by the add menu item.
	 */
	protected TreeSelector viewer;
	private Text testSuiteName;
	private Text testSuitePkg;
	/**
	 * Passed as the initial input when the TreeSelector is constructed.
	 */
	private Object[] cuts;
	/**
	 * Each element is an Object[] whose index 0 is an implementor type and index 1 a List of its
	 * methods; must be set before createControl for the already-tested tree to receive it as
	 * input.
	 */
	protected List alreadyTested = new ArrayList();
	protected TableViewer constructorsList;
	protected TableViewer methodsList;
	protected TreeViewer treeTestScriptViewer;
	/**
	 * Stays null until some class under test yields implementers; after populate it holds only the
	 * addable types, and the add menu item appends methods to it.
	 */
	protected List implementorsList = null;
	protected boolean isUpdate = false;
	/**
	 * Last IMethod selected in the already-tested tree, consumed by the add menu item.
	 */
	protected IMethod addableSelected = null;
	/**
	 * Project whose compilation units populate scans for candidate implementers; must be set
	 * before populate.
	 */
	protected IProject testProject;



	public ImplementorListPage(String pageName) {
		super(pageName);
		setTitle(TestpatternsPlugin.getString("W_IMP_TITLE")); 
		setDescription(TestpatternsPlugin.getString("W_IMP_DESCR")); 
	}
	
	/**
	 * Update-mode constructor; isUpdate makes createControl add the already-tested tree and makes
	 * populate drop already-tested types.
	 */
	public ImplementorListPage(String pageName, boolean isUpdate) {
		super(pageName);
		setTitle(TestpatternsPlugin.getString("ImplementorListPage.UpdateModeTitle")); 
		setDescription(TestpatternsPlugin.getString("ImplementorListPage.UpdateModeDescription"));
		this.isUpdate = isUpdate;
	}

	/*
	 * @see IWizardPage#getNextPage()
	 */
	public IWizardPage getNextPage() {
		// Returning null makes this the final page of the wizard.
		return null;
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		// Checking or unchecking a type cascades to its whole subtree, so its constructors and
		// methods follow the type's state.
		Object element = event.getElement();
		if (event.getChecked()) {
			setPageComplete(true);
			if (element instanceof IType) {
				viewer.getTreeViewer().setSubtreeChecked(element, true);
			}
		} else {
			if (element instanceof IType) {
				viewer.getTreeViewer().setSubtreeChecked(element, false);		
			}
		}
		// Overrides the earlier setPageComplete(true): completeness becomes whether anything at
		// all is still checked, e.g. unchecking the last type gives false.
		setPageComplete((viewer.getTreeViewer().getCheckedElements().length!=0));
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite composite= new Composite(parent, SWT.NONE);
		
		composite.setLayout(new GridLayout(4,true));

		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
		gd.heightHint = 200; 
		composite.setLayoutData(gd);
		composite.setFont(parent.getFont());
		

		// The already-tested tree spans all four columns, so it takes its own row above the
		// selector (three columns) and the button column.
		if (isUpdate) {
			createTestScriptTree(composite);
		}
		createSelector(composite);
		createButtonsGroup(composite);
		this.setPageComplete(false);
		setControl(composite);
	
		//to avoid false init of setPageComplete
		composite.addPaintListener(new PaintListener() {

			public void paintControl(PaintEvent e) {
				setPageComplete(true);
			}
		});
	
	}
	
	
	
	public List getCheckedMethods() {
		final Class marker1 = IMethod.class; 
		// TreeSelector returns only the checked elements of the given class, here methods and
		// constructors.
		return viewer.getSelectedElements(marker1);
	}
	
	public List getCheckedTypes() {
		final Class marker1 = IType.class; 
		return viewer.getSelectedElements(marker1);
	}

	/**
	 * Gets the testSuiteName.
	 * @return Returns a String
	 */
	public String getTestSuiteName() {
		return testSuiteName.getText();
	}

	/**
	 * Gets the testSuitePkg.
	 * @return Returns a String
	 */
	public String getDesinationPackage() {
		return testSuitePkg.getText();
	}
	
	public boolean isPageComplete(){
		
		// Both conditions must hold: with types checked but no method checked, the page is
		// incomplete whatever the flag says.
		return (!getCheckedMethods().isEmpty() && super.isPageComplete());
	}

	

	public void setAlreadyTested(List alreadyTested) {
		this.alreadyTested = alreadyTested;
	}
	
	public void setTestProject(IProject pr) {
		this.testProject = pr;
	}


	/**
	 * Rebuilds the selector from scratch from the implementors of every IType in
	 * classesUnderTest.
	 */
	public void populate (Object[] classesUnderTest) {
		// Clears the selector first, so a call that finds no implementers leaves it empty rather
		// than showing stale entries.
		viewer.setInput(null);
		List typesEligibleForDefaultConstructor = new ArrayList();
		List allImplementors = null;
		for(int i=0;i<classesUnderTest.length;i++) {
			if (classesUnderTest[i] instanceof IType) {
				List eligibleClasses = new ArrayList();
				List analysedUnits = new ArrayList();
				// analysedUnits is created empty just above, so testProject's units are retrieved
				// again for every IType in classesUnderTest; if retrieval throws, the error is
				// logged and whatever getUnits returns is used.
				SUTAnalyser sutAnalyser = new SUTAnalyser();
				if (analysedUnits.isEmpty()) {
					try {
						sutAnalyser.retrieveUnitsToBeAnalysed(testProject);
					} catch (Exception e) {
						Log.error(NXTGenerationPlugin.getDefault(), 9032, "Unable to retrieve compilation units", e); //$NON-NLS-1$
					} 
					analysedUnits = sutAnalyser.getUnits();
				}

				for (Iterator iter = analysedUnits.iterator(); iter.hasNext();) {
					CompilationUnitResources.Unit unit = (CompilationUnitResources.Unit) iter.next();
					IType mainType = unit.getCompilationUnit().findPrimaryType();
					if (mainType != null) {
						String parentName = null;
						try {
							parentName = mainType.getSuperclassName();
						}
						catch (JavaModelException e) {
							Log.error(NXTGenerationPlugin.getDefault(), 9033, "JavaModelException during scope init in NXT Update", e); //$NON-NLS-1$
						} 
						// A primary type extending "TestCase" or "MyTestCase" is excluded; one
						// with no superclass name is kept, as is one whose lookup threw, since
						// parentName then stays null.
						boolean isNXTScope = (parentName != null && parentName.endsWith("TestCase")); //$NON-NLS-1$
						if (!isNXTScope) {
							eligibleClasses.add(mainType);
						}
					}
				}
				 
				// Candidates are limited to the eligible primary types; results from all classes
				// under test are merged, and contains (equals) prevents duplicates.
				List found = CodeAnaUtil.findFirstImplementers((IType)classesUnderTest[i], null, eligibleClasses);
				if (found != null) {
					if (allImplementors == null) {
						allImplementors = new ArrayList();
					}
					for (Iterator iter = found.iterator(); iter.hasNext();) {
						Object implementor = iter.next();
						if (!allImplementors.contains(implementor)) {
							allImplementors.add(implementor);
						}
					}
				}
				// Assigned inside the loop, so after it the field holds the cumulative list, or
				// keeps its previous value if no IType produced results.
				implementorsList = allImplementors;
			}
		}
		
		/*
		 * removes already tested elements from implementorList
		 */
		if (isUpdate) {
			// Each already-tested entry's type (index 0) is removed from the candidates before any
			// filtering.
			if (!alreadyTested.isEmpty()) {
				for (Iterator iter = alreadyTested.iterator(); iter.hasNext();) {
					Object[] element = (Object[]) iter.next();
					implementorsList.remove(element[0]);
				}
			}
		}

		if(implementorsList!=null) {
			List initiallyChecked = new ArrayList();
			for (Iterator iter = implementorsList.iterator(); iter.hasNext();) {
				Object element = iter.next();
				
				// Non-IType elements are dropped; a type without a constructor is replaced by a
				// working-copy type that has one, then kept only if isAddable accepts it.
				if (element instanceof IType) {
					Object elementToAdd = addDefaultConstructor(element);
					try {
						if (isAddable((IType)elementToAdd)) {
							typesEligibleForDefaultConstructor.add(elementToAdd);
							// The best constructor is pre-checked; if none is found, the type
							// itself is pre-checked, which per checkStateChanged's rules cascades
							// nothing here because initial checks bypass that listener.
							IMethod bestConstructor = TSGToolBox.getBestConstructor((IType) elementToAdd); 
							if (bestConstructor != null) {
								initiallyChecked.add(bestConstructor);
							}
							else {
								initiallyChecked.add(elementToAdd);
							}
						}
					} catch (JavaModelException e) {
						Log.error(NXTGenerationPlugin.getDefault(), 9034, "Unable to get a constructor", e); //$NON-NLS-1$
					}
				}
			}
			// From here the field holds only the displayed types, which is the list the add menu
			// item appends to.
			implementorsList = typesEligibleForDefaultConstructor;
			viewer.setInput(typesEligibleForDefaultConstructor.toArray());
			
			viewer.setInitialCheckedElements(initiallyChecked);
			viewer.getTreeViewer().expandAll();
		}
	}


	private void createSelector(Composite parent) {
		Composite classGroup = new Composite(parent, SWT.NONE);

		classGroup.setFont(parent.getFont());
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0; 
		classGroup.setLayout(layout);
		classGroup
				.setLayoutData(new GridData(GridData.FILL_BOTH));

		// This GridData replaces the one set just above; horizontalSpan 3 leaves the fourth grid
		// column for the buttons.
		GridData data = new GridData(GridData.FILL_BOTH);
		classGroup.setLayoutData(data);
		data.horizontalSpan = 3;
		data.heightHint = 100;
		
		CUTContentProvider provider = new CUTContentProvider();		
		// Labels include method return types so overloads and constructors can be told apart.
		JavaElementLabelProvider labelProvider = new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT
				| JavaElementLabelProvider.SHOW_RETURN_TYPE);
		
		viewer = new TreeSelector(
				classGroup, 
				cuts,
				provider,
				labelProvider,
				SWT.BORDER);
		
		// Registers the page so checkStateChanged handles subtree cascading and completeness.
		viewer.getTreeViewer().addCheckStateListener(this);
	}
	
	private void createTestScriptTree(Composite parent) {
		Composite classGroup = new Composite(parent, SWT.NONE);

		classGroup.setFont(parent.getFont());
		// The Add menu is enabled and shown only while an IMethod is selected in this tree, which
		// guarantees addableSelected is set when it fires.
		final Menu menu = new Menu(classGroup);
		MenuItem addMenuItem = new MenuItem(menu, SWT.PUSH);
		addMenuItem.setText(TestpatternsPlugin.getString("ImplementorListPage.AddMenu")); 
		classGroup.setMenu(menu);
				
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0; 
		classGroup.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		classGroup.setLayoutData(data);
		data.horizontalSpan = 4;
		
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.horizontalSpan = 4;
		Label alreadyTestedLabel = new Label(classGroup, SWT.NONE);
		alreadyTestedLabel.setText(TestpatternsPlugin.getString("ImplementorListPage.AlreadyTestedLabel")); 
		alreadyTestedLabel.setLayoutData(data2);

		Tree tree = new Tree(classGroup, SWT.BORDER);

		treeTestScriptViewer = new TreeViewer(tree);

		TestScriptTreeContentProvider scriptContentProvider = new TestScriptTreeContentProvider();		

		treeTestScriptViewer.setContentProvider(scriptContentProvider);

		TestScriptLabelProvider scriptLabelProvider = new TestScriptLabelProvider();		

		treeTestScriptViewer.setLabelProvider(scriptLabelProvider);

		// Input is set only if alreadyTested is non-empty at creation time; later changes need the
		// add handler's setInput.
		if (!alreadyTested.isEmpty()) {
			treeTestScriptViewer.setInput(alreadyTested);
		}

		// Double-clicking a type entry (an Object[] row) toggles it one level; expansion is
		// detected by identity (==) against the viewer's expanded elements.
		treeTestScriptViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				StructuredSelection sel = (StructuredSelection) event.getSelection();
				Object selItem = sel.getFirstElement();
				boolean isExpanded = false;
				if (selItem instanceof Object[]) {
					Object[] item = (Object[]) selItem;
					Object[] elements = treeTestScriptViewer.getExpandedElements();

					for (int i = 0; i < elements.length; i++) {
						if (elements[i] == item) {
							isExpanded = true;
						}
					}
					
					if (isExpanded) {
						treeTestScriptViewer.collapseToLevel(item, 1);
					}
					else {
						treeTestScriptViewer.expandToLevel(item, 1);
					}
				}

			}});
		
		treeTestScriptViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				StructuredSelection sel = (StructuredSelection) event.getSelection();
				if (sel.getFirstElement() instanceof IMethod) {
					addableSelected = (IMethod) sel.getFirstElement();
					menu.setEnabled(true);
					menu.setVisible(true);
				}
				else {
					menu.setEnabled(false);
					menu.setVisible(false);
				}
			}
			
		});
		
		// Adding moves the selected method into the selector. Example: method m of type T is
		// appended, the selector is rebuilt and m checked, m is removed from T's method list in
		// alreadyTested, and the tree is refreshed.
		addMenuItem.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				implementorsList.add(addableSelected);
				viewer.setInput(implementorsList.toArray());
				viewer.getTreeViewer().setChecked(addableSelected, true);
				setPageComplete(true);
				
				//remove the added method from its class entry in the alreadyTested tree
				IType implementor = (IType) addableSelected.getParent();
				for (Iterator iter = alreadyTested.iterator(); iter.hasNext();) {
					Object[] tmp = (Object[]) iter.next();
					if (tmp[0].equals(implementor)) {
						List constructorlist = (List) tmp[1];
						constructorlist.remove(addableSelected);
					}
				}
				treeTestScriptViewer.setInput(alreadyTested);

			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// nothing to do
			}
			
		});


		GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
		data3.horizontalSpan = 4;
		Label addableClassesLabel = new Label(classGroup, SWT.NONE);
		addableClassesLabel.setText(TestpatternsPlugin.getString("ImplementorListPage.AddableClassesLabel")); 
		addableClassesLabel.setLayoutData(data3);

		GridData data0 = new GridData(GridData.FILL_BOTH);
		data0.heightHint = 60;
		data0.widthHint = 400;
		data0.horizontalSpan = 4;

		treeTestScriptViewer.getControl().setLayoutData(data0);

	}

	/**
	 * Select All and Deselect All change every check at once and set the completeness flag
	 * directly, bypassing checkStateChanged.
	 */
	private void createButtonsGroup(Composite parent) {
		Font font = parent.getFont();
		// top level group
		Composite buttonComposite= new Composite(parent,SWT.NONE);
		buttonComposite.setFont(parent.getFont());
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0; 
		buttonComposite.setLayout(layout);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_END);
		buttonComposite.setLayoutData(data);
		
		Button selectAll= createButton(buttonComposite, IDialogConstants.SELECT_ALL_ID, TestpatternsPlugin.getString("W_SELECT_BTN"), false); //$NON-NLS-1$
		selectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				viewer.setAllSelections(true);
				setPageComplete(true);
			}
		});	
		selectAll.setFont(font);
		setButtonLayoutData(selectAll);

		Button deselectAll= createButton(buttonComposite, IDialogConstants.DESELECT_ALL_ID, TestpatternsPlugin.getString("W_DESELECT_BTN"), false); //$NON-NLS-1$
	 	
		deselectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				viewer.setAllSelections(false);
				// Deselecting leaves nothing checked, so the page is marked incomplete.
				setPageComplete(false);
			}
		});
		deselectAll.setFont(font);
		setButtonLayoutData(deselectAll);
	}
	
	/**
	 * Stores the dialog id as Integer widget data; only when defaultButton is true does the button
	 * become the shell's default and take focus, and both callers here pass false.
	 */
	private Button createButton(Composite parent, int id, String label, boolean defaultButton) {
		Button button= new Button(parent, SWT.PUSH);
		GridData data= new GridData();
		button.setLayoutData(data);
		button.setData(new Integer(id));
		button.setText(label);
		button.setFont(parent.getFont());
		if (defaultButton) {
			Shell shell= parent.getShell();
			if (shell != null) {
				shell.setDefaultButton(button);
			}
			button.setFocus();
		}
		button.setFont(parent.getFont());
		setButtonLayoutData(button);		
		return button;
	}
	
	/**
	 * Only public, non-abstract, non-interface types qualify; e.g. a public abstract class returns
	 * false.
	 */
	protected boolean isAddable(IType type) throws JavaModelException {
		int flags = type.getFlags();
		if(Flags.isPublic(flags) && !Flags.isAbstract(flags) && !Flags.isInterface(flags)) {
			return true;
		}
		return false;
	}
	
	/**
	 * If the type declares no constructor, a working copy of its compilation unit is made and
	 * "public Name() {}" is added to the working copy's primary type, which is returned in place
	 * of the original; no commit or save is called here. Types with a constructor, non-ITypes and
	 * failures (logged) return the element unchanged.
	 */
	protected Object addDefaultConstructor (Object element) {
		if (element instanceof IType) {
			boolean hasConstructor = false;
			IType type = ((IType)element);
			try {
				IMethod[] methods = type.getMethods();
				for (int i = 0; i < methods.length ; i++) {
					if(methods[i].isConstructor()) {
						hasConstructor = true;
					}
				}
				if (!hasConstructor) {	
					ICompilationUnit unit = type.getCompilationUnit();
					ICompilationUnit workingCopy = unit.getWorkingCopy(null); 
					IType workingCopyType = workingCopy.findPrimaryType();
					String constructorCode = "public "+type.getElementName()+"() {}\n"; //$NON-NLS-1$ //$NON-NLS-2$
					workingCopyType.createMethod(constructorCode, null, false,new NullProgressMonitor());
					return workingCopyType;
				}
			} catch (JavaModelException e) {
				Log.error(NXTGenerationPlugin.getDefault(), 9035, "Unable to analyze class under test", e); //$NON-NLS-1$
			}	
		}
		return element;
	}
	
}
