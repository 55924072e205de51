package com.ibm.rational.test.ct.generation.testpatterns.java.ui.pages;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.SUTLabelProvider;
import com.ibm.rational.test.ct.generation.testpatterns.update.ScriptLabelProvider;
import com.ibm.rational.test.ct.generation.testpatterns.update.ScriptTreeContentProvider;
import com.ibm.rational.test.ct.generation.testpatterns.update.TestMethodElement;
import com.ibm.rational.test.ct.generation.ui.pages.NXTStatusWizardPage;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.util.SUTContentProvider;
import com.ibm.rational.test.ct.infrastructure.ui.util.TreeSelector;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

public class SUTSelectionPage extends NXTStatusWizardPage implements
		ICheckStateListener {

	protected TreeSelector viewer;
	protected SUTContentProvider contentProvider;
	protected Object input;
	protected Font font;
	
	private boolean UpdateMode = false;
	protected TestMethodElement rootTestScript = null;
	protected Object[] mother;
	protected TreeViewer treeScriptViewer;

	private IType[] scope;

	private boolean interfaceSelection = false;

	/**
	 * This is the test case implementation for class testing
	 * 
	 * @param pageName
	 */
	public SUTSelectionPage(String pageName) {
		// Defaults to class testing, where only public concrete classes are offered.
		this(pageName, false);
	}

	/**
	 * This is the test case implementation for class or interface testing
	 * 
	 * @param pageName
	 * @param interfaceTesting
	 */
	public SUTSelectionPage(String pageName, boolean interfaceTesting) {
		super(pageName);
		interfaceSelection = interfaceTesting;
		setTitle(TestpatternsPlugin.getString("W_SUT_TITLE")); //$NON-NLS-1$
		setDescription(TestpatternsPlugin.getString("W_SUT_DESC")); //$NON-NLS-1$
	}

	/**
	 * This is the test case implementation for class and interface testing in
	 * update mode
	 * 
	 * @param pageName
	 * @param interfaceTesting
	 * @param updateMode
	 */
	public SUTSelectionPage(String pageName, boolean interfaceTesting,boolean updateMode) {
		super(pageName);
		interfaceSelection = interfaceTesting;
		// Update mode decides at control creation whether the script tree is shown and the options
		// panel omitted.
		UpdateMode = updateMode;
		setTitle(TestpatternsPlugin.getString("W_SUT_TITLE")); //$NON-NLS-1$
		setDescription(TestpatternsPlugin.getString("W_SUT_DESC")); //$NON-NLS-1$
	}

	/**
	 * Any check change re-runs validation so the page completes only while something is checked.
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		setPageComplete(validatePage(false));
	}

	public void createControl(Composite parent) {
		// Initialize the dialog units
		initializeDialogUnits(parent);
		
		// Get the inherited font
		font = parent.getFont();
		
		Composite topLevel = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout(4, true);
		topLevel.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 500;
		data.heightHint = 500;
		topLevel.setLayoutData(data);
		topLevel.setFont(font);

		// in UpdateMode, this widget is usefull to display the test script
		if( UpdateMode ){
			createTestScriptTree(topLevel);
			createUpdateLabel(topLevel);
		}
		
		createSelector( topLevel );
		
		// in Update mode the default parameters are never used. Then there is no options
		createButtonsGroup(topLevel);
		// The options panel with the inherited-methods toggle exists only outside update mode; in
		// update mode the default parameters are not used.
		if( ! UpdateMode ){
			createSubPanel(topLevel);
		}
		
		// The page starts incomplete because nothing is checked yet; the listeners update it
		// afterwards.
		setPageComplete(false);
		setControl(topLevel);
	}

	/**
	 * Returns only the checked elements that are methods.
	 */
	public List getCheckedMethods() {
		return viewer.getSelectedElements(IMethod.class);
	}

	/**
	 * Returns only the checked elements that are types.
	 */
	public List getCheckedTypes() {
		return viewer.getSelectedElements(IType.class);
	}

	/**
	 * This page always selects several test cases, never a single one.
	 */
	public boolean isSingleTestCaseMode() {
		return false;
	}

	/**
	 * The scope must be set before createControl, since getAddables reads it only while the
	 * selector is being built.
	 */
	public void setScope(IType[] scope2) {
		scope = scope2;
	}

	/**
	 * Create the viewer part
	 * 
	 * @param parent
	 */
	private void createSelector( Composite parent) {
		
		Composite group = new Composite(parent,SWT.NONE);
		group.setFont(parent.getFont());
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		group.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		// The selector takes three of the four equal columns; the buttons group fills the fourth.
		data.horizontalSpan = 3;
		group.setLayoutData(data);

		// A subclass may supply its own provider before the controls are built; one is created
		// only when none was set.
		if (contentProvider == null) {
			contentProvider = new SUTContentProvider();
		}

		SUTLabelProvider labelProvider = new SUTLabelProvider(2067);

		// In update mode the provider is told not to hide abstract types or interfaces, so
		// existing test targets of either kind stay visible.
		if (UpdateMode) {
			
			contentProvider.noAbstractMode = false;
			contentProvider.noInterfaceMode = false;
		}
		
		input = getAddables();
		viewer = new TreeSelector(group, input, contentProvider, labelProvider,SWT.BORDER);

		viewer.getTreeViewer().addCheckStateListener(this);
		
		GridData txtData = new GridData(GridData.FILL_BOTH);
		txtData.horizontalSpan = 3;
		txtData.widthHint = 300;
		txtData.heightHint = 100;
		txtData.grabExcessVerticalSpace = true;
		
		viewer.getTreeViewer().getControl().setLayoutData(txtData);
		
		// mother is set by setSut, which must be called before createControl for this input to
		// replace the one built from getAddables.
		if( mother!=null)
			viewer.setInput(mother);
	}

	protected Button createButton(Composite parent, int id, String label, boolean defaultButton) {
        Button button = new Button(parent, SWT.PUSH);
        button.setLayoutData(new GridData(GridData.FILL_BOTH));
        // The id is stored on the button as its data so it can be looked up from the widget later.
        button.setData(new Integer(id));
		button.setText(label);
		button.setFont(parent.getFont());
		if (defaultButton) {
			Shell shell = parent.getShell();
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
	 * The buttons allows to check/uncheck the Tree elements
	 * 
	 * @param composite
	 */
	protected Composite createButtonsGroup(Composite composite) {
		Composite group = new Composite(composite, SWT.NONE);
		group.setFont(composite.getFont());
		GridLayout layout = new GridLayout();
		group.setLayout(layout);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		group.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_END));
		
		Button selectAllButton = createButton(group, IDialogConstants.SELECT_ALL_ID, TestpatternsPlugin.getString("W_SELECT_BTN"), false); //$NON-NLS-1$
		selectAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Bulk check changes are not reported through checkStateChanged, so validation is
				// re-run here explicitly.
				viewer.setAllSelections(true);
				setPageComplete(validatePage(false));
			}
		});
		selectAllButton.setFont(font);
		setButtonLayoutData(selectAllButton);
		Button deselectAllButton = createButton(group, IDialogConstants.DESELECT_ALL_ID, TestpatternsPlugin.getString("W_DESELECT_BTN"), false); //$NON-NLS-1$
		deselectAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// As with select all, validation is triggered directly after clearing every check.
				viewer.setAllSelections(false);
				setPageComplete(validatePage(false));
			}
		});
		deselectAllButton.setFont(font);
		setButtonLayoutData(deselectAllButton);
		
		return group;
	}

	/**
	 * Label for the tree viewer of the available objects to test
	 * 
	 * @param parent
	 */
	private void createUpdateLabel(Composite parent) {
		
		Composite group = new Composite(parent,SWT.NONE);
		group.setFont(parent.getFont());
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		group.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		group.setLayoutData(data);
		data.horizontalSpan = 4;
		
		GridData LabelData = new GridData(GridData.FILL_HORIZONTAL);
		LabelData.horizontalSpan = 4;
		final Label label = new Label(group,SWT.NONE);
		label.setText(TestpatternsPlugin.getString("SUTSelectionPage.Available"));
		label.setLayoutData(LabelData);
		
	}

	protected void createSubPanel(Composite parent) {
		final Group group = new Group(parent, SWT.NONE);
		GridLayout gridLayout2 = new GridLayout();
		group.setLayout(gridLayout2);
		GridData group1gd = new GridData(GridData.FILL_BOTH);
		group1gd.grabExcessVerticalSpace = false;
		group1gd.horizontalSpan = 3;
		group.setLayoutData(group1gd);
		group.setFont(font);
		group.setText(TestpatternsPlugin.getString("W_GROUP_TITLE")); //$NON-NLS-1$

		// button to show/filter the inherited methods
		Button showInherited = new Button(group, SWT.CHECK);
		showInherited.addSelectionListener(new SelectionAdapter() {
			// Flips the provider's inherited-methods filter, then rebuilds the tree. Checked and
			// expanded elements are read before clear() because clear() drops both; afterwards
			// expansion is replayed first so the nodes exist again when the saved checks are
			// restored.
			public void widgetSelected(SelectionEvent event) {
				contentProvider.showInheritedMethods = !contentProvider.showInheritedMethods;
				List checked = viewer.getSelectedElements();
				
				Object[] treeElements = viewer.getTreeViewer().getExpandedElements();
				
				viewer.clear();
				
				// expand again the elements that were expanded before
    			for(int i=0;(treeElements != null && i<treeElements.length); i++ ){
    				viewer.getTreeViewer().expandToLevel(treeElements[i], 1);
    				// expandToLevel alone does not fire the viewer's own expansion listener, so
    				// treeExpanded is called by hand to let the TreeSelector populate the children
    				// it builds on expansion.
    				viewer.treeExpanded(new TreeExpansionEvent(viewer.getTreeViewer(), treeElements[i]));
    			}
				
				// Restoring checks must come after the re-expansion loop; elements not yet created
				// in the rebuilt tree would not receive their check state.
				viewer.setInitialCheckedElements(checked);
			}
		});
		showInherited.setText(TestpatternsPlugin.getString("W_SHOW_BTN")); //$NON-NLS-1$
		showInherited.setToolTipText(TestpatternsPlugin.getString("W_SHOW_DESC")); //$NON-NLS-1$
		showInherited.setSelection(false);
		showInherited.setEnabled(true);
		showInherited.setFont(font);
	}

	/**
	 * Collects the types offered for selection. With no scope, every file in the workspace is
	 * visited and each of its top-level types is filtered through isAddable; with a scope, only
	 * the given types are filtered. The result is empty, never null, when nothing qualifies.
	 */
	private Object[] getAddables() {

		final List ret = new ArrayList();
		if (scope == null) {
			IResourceVisitor visitor = new IResourceVisitor() {
				public boolean visit(IResource visitedResource)
						throws CoreException {
					if (visitedResource instanceof IFile) {
						IFile file = (IFile) visitedResource;
						ICompilationUnit unit = null;
						try {
							// Files that are not Java sources either throw or yield null here;
							// both cases are skipped by returning true, which keeps the visitor
							// descending so one bad file does not stop the whole walk.
							unit = JavaCore.createCompilationUnitFrom(file); 
						} 
						catch (Throwable e) {
							return true;
						}
						if (unit == null) {
							return true;
						}
						IType primary = null;
						IType[] types;
						try {
							types = unit.getTypes();
						} catch (JavaModelException e) {
							return true;
						}
						for (int i = 0; i < types.length; i++) {
							if (isAddable(types[i])) {
								ret.add(types[i]);
							}
						}
					}
					return true;
				}
			};
			try {
				// A CoreException aborts the rest of the walk, but the types already gathered are
				// still returned.
				ResourcesPlugin.getWorkspace().getRoot().accept(visitor);
			} catch (CoreException e) {
				Log.error(NXTGenerationPlugin.getDefault(), 9042, "Unable to build system under test", e); //$NON-NLS-1$
			}
		}
		// we are in a given list of elements...
		else {
			for (int i = 0; i < scope.length; i++) {
				try {
					// A type whose flags cannot be read is logged and skipped; the remaining scope
					// entries are still examined.
					if (isAddable(scope[i])) {
						ret.add(scope[i]);
					}
				} catch (JavaModelException e) {
					Log.error(NXTGenerationPlugin.getDefault(), 9043, "Unable to build system under test", e); //$NON-NLS-1$
				}
			}
		}
		return ret.toArray();
	}

	/**
	 * Returns true only for public types matching the page mode. In interface mode a public
	 * interface or abstract class qualifies; otherwise only a public concrete class, so an
	 * abstract class is never offered in class mode.
	 */
	protected boolean isAddable(IType type) throws JavaModelException {

		// Any class or interface member (e.g. fields, constructors, or
		// methods), can be one of:
		// public Visible to all classes.
		// protected Visible to any subclass of your class.
		// (default) Visible to all classes in the same package
		// (default-access) member.
		// private Visible only to your class. Allows you to have any
		// number of public or protected methods that access your fields,
		// and safely change your internal implementation while your methods
		// continue to work. Your object can change its internal
		// representation of a value at any time.

		int flag = type.getFlags();
		// must be public
		if (!Flags.isPublic(flag)) {
			return false;
		}
		// must be an interface or an abstract class
		if (interfaceSelection
				&& (Flags.isAbstract(flag) || Flags.isInterface(flag))) {
			return true;
		}
		// must be a concrete class
		if (!interfaceSelection && !Flags.isAbstract(flag)
				&& !Flags.isInterface(flag)) {
			return true;
		}
		return false;
	}

	public void setInput(Object obj) {
		viewer.setInput(obj);
	}

	public void setSut(Object[] objects, TestMethodElement root) {
		mother = objects;
		rootTestScript = root;
		
	}
	
	/**
	 * 
	 * Allow the user to see the test attached to the current test case.
	 * Double click on an expanded element allow the user to collapse it
	 * Double click on a collapse element allow the user to expand it
	 * 
	 * 
	 * @param parent
	 */
	private void createTestScriptTree(Composite parent) {
		
		Composite group = new Composite(parent,SWT.NONE);
		group.setFont(parent.getFont());
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		group.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		group.setLayoutData(data);
		data.horizontalSpan = 4;
		
		GridData LabelData = new GridData(GridData.FILL_HORIZONTAL);
		LabelData.horizontalSpan = 4;
		final Label label = new Label(group,SWT.NONE);
		label.setText(TestpatternsPlugin.getString("SUTSelectionPage.ScriptLabel"));
		label.setLayoutData(LabelData);
		
		// Use the max Tree space
		// TreeScript Tree
		final Tree tree = new Tree(group, SWT.BORDER);
		GridData txtData = new GridData(GridData.FILL_BOTH);
		txtData.widthHint = 200;
		txtData.heightHint = 100;
		tree.setLayoutData(txtData);
		
		// Create the corresponding tree viewer and its content provider
		treeScriptViewer = new TreeViewer(tree);
		ScriptTreeContentProvider provider = new ScriptTreeContentProvider();
		treeScriptViewer.setContentProvider(provider);
		
		// Create the corresponding label provider
		ScriptLabelProvider scriptLabelProvider = new ScriptLabelProvider();
		treeScriptViewer.setLabelProvider(scriptLabelProvider);

		// Without a root script the tree stays empty and no double-click handling is installed.
		if( rootTestScript == null ) return;
		
		// set the input
		if( rootTestScript.getChildren().length > 0 )
			treeScriptViewer.setInput(rootTestScript);
		
		// Add a double click listener. Double click on treeScriptViewer allow the user to collapse or expand elements
		treeScriptViewer.addDoubleClickListener(new IDoubleClickListener(){

			public void doubleClick(DoubleClickEvent event) {
				// ensure the selection
				StructuredSelection selection = (StructuredSelection) event.getSelection();
				Object obj = selection.getFirstElement();
				boolean isExpandedItem=false;
					
				if( obj instanceof TestMethodElement )
				{
					TestMethodElement elementToExpand = (TestMethodElement)obj;
					Object[] expandedElements = treeScriptViewer.getExpandedElements();
						
					// Identity comparison is used, so the element must be the same instance the
					// viewer holds, not merely an equal one.
					for(int i=0;i<expandedElements.length;i++)
						if( expandedElements[i] == elementToExpand )
							isExpandedItem=true;
					
					if( isExpandedItem )
						treeScriptViewer.collapseToLevel(obj, 1);
					else
						treeScriptViewer.expandToLevel(obj,1);				
				}
				
				
				
			}
			
		});
		

	}
	
	protected IStatus[] analysePage() {
		java.util.List ret = new ArrayList();
		{
			// The only rule checked: at least one tree element must be checked, otherwise an error
			// status is produced.
			if (viewer.getTreeViewer().getCheckedElements().length == 0)
				ret.add(StatusUtil.createStatus(
						TestpatternsPlugin.getString("W_SUT_ERROR_"), //$NON-NLS-1$
						IStatus.ERROR, NXTGenerationPlugin.getPluginId()));
		}

		IStatus[] status = new IStatus[ret.size()];
		ret.toArray(status);
		return status;
		}
	
	public boolean validatePage(boolean toBeAsked) {
		return super.validatePage(toBeAsked);
	}
}
