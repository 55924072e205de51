/*
 * A wizard page for choosing constructors and methods of the system under test from two
 * side-by-side tables and scheduling them as calls in a central table. setScope keeps the public,
 * non-abstract methods of public, non-abstract classes and wraps them in an AnalyzeSUT through
 * setSut; populate then fills both tables from it. Selecting a row in one table clears the
 * selection in the other, and the add button or a double-click runs addAction, which appends the
 * selected row to the call table and marks the page complete. A checkbox flips the shared content
 * provider's inherited-methods flag and rebuilds the methods list. getNextPage hands the mother
 * type to an ImplementorListPage.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java.ui.pages;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.java.AnalyzeSUT;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.PreScriptTable;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.SUTLabelProvider;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethodList;
import com.ibm.rational.test.ct.generation.testpatterns.update.ScriptLabelProvider;
import com.ibm.rational.test.ct.generation.testpatterns.update.ScriptTreeContentProvider;
import com.ibm.rational.test.ct.generation.testpatterns.update.TestMethodElement;
import com.ibm.rational.test.ct.generation.ui.pages.NXTWizardPage;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.util.SUTContentProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;

public class ScenarioLevelPage extends NXTWizardPage {

	/**
	 * Stays null until setSut is called; populate and the inherited-methods checkbox do nothing
	 * while it is null.
	 */
	protected AnalyzeSUT sut;

	protected ISelection selection;

	protected Font font;

	/**
	 * Component for the Constructors title
	 */
	protected Label constructorsLabel;

	/**
	 * Component for the MUTs title
	 */
	protected Label methodsLabel;

	/**
	 * Component for selecting a constructor
	 */
	protected TableViewer constructorsList;

	/**
	 * Component for selecting a MUT
	 */
	protected TableViewer methodsList;

	/**
	 * Component which allows to schedule the method calls
	 */
	public PreScriptTable viewer;

	/**
	 * createTestScriptTree reads this only while the control is being built, so a root passed to
	 * setSut afterwards never reaches the tree.
	 */
	protected TestMethodElement rootTestScript = new TestMethodElement("test_method"); //$NON-NLS-1$

	/**
	 * While null, getNextPage returns null, so the wizard cannot move past this page.
	 */
	protected IType mother = null;

	/**
	 * Shared by both tables, and its showInheritedMethods flag is the state the checkbox toggles.
	 * populate swaps in a new instance but carries the flag across.
	 */
	protected SUTContentProvider contentProvider = new SUTContentProvider();

	/**
	 * When true, createControl puts the existing-scripts tree above the tables.
	 */
	protected boolean isUpdatePage = false;

	public String W_CTOR_PANEL_TITLE = TestpatternsPlugin.getString("W_CTOR_PANEL_TITLE"); //$NON-NLS-1$

	public String W_MUT_PANEL_TITLE = TestpatternsPlugin.getString("W_MUT_PANEL_TITLE"); //$NON-NLS-1$

	public String W_INSTANCES_COLUMN_TITLE = TestpatternsPlugin.getString("W_INSTANCES_COLUMN_TITLE"); //$NON-NLS-1$

	public String W_CALLS_COLUMN_TITLE = TestpatternsPlugin.getString("W_CALLS_COLUMN_TITLE"); //$NON-NLS-1$

	/**
	 * Read only in createControl, so it has to be set before the control is created.
	 */
	public boolean addSubPanel = true;

	/**
	 * Constructor for the Wizard Page.
	 */
	public ScenarioLevelPage(String pageName) {
		super(pageName);
		setTitle(TestpatternsPlugin.getString("W_PSP_TITLE")); //$NON-NLS-1$
		setDescription(TestpatternsPlugin.getString("W_PSP_DESC")); //$NON-NLS-1$
	}

	public ScenarioLevelPage(String pageName, boolean isUpdatePage, IType mother) {
		this(pageName);
		this.isUpdatePage = isUpdatePage;
		this.mother = mother;
	}

	/**
	 * The next page is filled only when this page is complete, with the mother type as its single
	 * input element.
	 */
	public IWizardPage getNextPage() {
		if (mother == null) return null;
		IWizardPage nextPage = super.getNextPage();
		if (nextPage instanceof ImplementorListPage && isPageComplete()) {
			((ImplementorListPage) nextPage).populate(new Object[] { mother });
		}
		return nextPage;
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		font = parent.getFont();

		Composite container = new Composite(parent, SWT.NONE);
		// Four equal columns. Each selection table spans two of them, and the tree, call table and
		// option group span all four.
		container.setLayout(new GridLayout(4, true));
		GridData containerGridData1 = new GridData(GridData.FILL_BOTH);
		containerGridData1.widthHint = 500;
		containerGridData1.heightHint = 500;
		container.setLayoutData(containerGridData1);

		if (isUpdatePage) {
			createTestScriptTree(container);
		}
		createUpperPanel(container);
		createCentralTable(container);
		if (addSubPanel) createSubPanel(container);
		// Does nothing if no SUT has been set yet, so setSut followed by populate, or setScope,
		// must fill the tables later.
		populate();

		// The page starts incomplete, so at least one call must be added before the user can
		// continue.
		setPageComplete(false);

		setControl(container);
	}

	private void createCentralTable(Composite parent) {
		GridData gridData;
		viewer = new PreScriptTable(parent, new String[] { W_INSTANCES_COLUMN_TITLE, W_CALLS_COLUMN_TITLE }, true);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 4;
		gridData.widthHint = 350;
		viewer.getComposite().setLayoutData(gridData);

		viewer.addButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				addAction();
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		// Completion follows the call table: any selection change marks the page complete only
		// while it holds at least one row.
		viewer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				setPageComplete(viewer.size() != 0);
			}
		});

		// Clearing the call table leaves no scheduled calls, so the page goes back to incomplete.
		viewer.clearButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				setPageComplete(false);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
	}

	public void populate() {
		if (sut == null) return;

		SUTLabelProvider labelProvider = new SUTLabelProvider(2067);
		// A new provider is created on every populate, and the previous flag is copied over so the
		// methods list keeps matching the checkbox.
		boolean showInherited = contentProvider != null && contentProvider.showInheritedMethods;
		contentProvider = new SUTContentProvider();
		contentProvider.showInheritedMethods = showInherited;

		if (constructorsList != null) {
			constructorsList.setContentProvider(contentProvider);
			constructorsList.setLabelProvider(labelProvider);
			Object[] arrayCtors = sut.getArrayCtors();
			constructorsList.setInput(arrayCtors);
		}
		if (methodsList != null) {
			methodsList.setContentProvider(contentProvider);
			methodsList.setLabelProvider(labelProvider);
			// With the flag on, the list comes from the class hierarchy through
			// getArrayMutsWithHierachy; otherwise it is the SUT's own methods.
			methodsList.setInput(showInherited ? getArrayMutsWithHierachy() : sut.getArrayMuts());
		}
	}

	public void setSut(AnalyzeSUT newSut) {
		// If the new SUT is different from the old one, we reset the page
		if (sut != newSut) {
			if (viewer != null) viewer.removeAllAction();
			if (methodsList != null && methodsList.getTable() != null) methodsList.getTable().clearAll();
			if (constructorsList != null && constructorsList.getTable() != null) constructorsList.getTable()
					.clearAll();
		}
		sut = newSut;
	}

	/**
	 * The SUT is replaced first, which may reset the page, and only then is the script root
	 * swapped.
	 */
	public void setSut(AnalyzeSUT newSut, TestMethodElement root) {
		this.setSut(newSut);
		rootTestScript = root;
	}

	/**
	 * Returns the scheduled calls, not the AnalyzeSUT. viewer is only assigned in
	 * createCentralTable, so this needs createControl to have run.
	 */
	public TestMethodList getSUT() {
		return viewer.getInput();
	}

	/**
	 * Adds the selected constructor or method to the scheduled calls.
	 */
	protected void addAction() {
		// The constructors table is checked first. Because selecting in one table deselects the
		// other, at most one of them normally has a selection. Example: method row 3 is selected,
		// so the constructor index is -1, the else branch reads index 3 and adds that row as
		// METHOD_KIND.
		int selIndex = constructorsList.getTable().getSelectionIndex();
		IMethod entity;
		if (selIndex > -1) {
			entity = (IMethod) constructorsList.getElementAt(selIndex);
			// The second argument marks the kind of entry, a constructor or a method.
			// The visible row text is passed along as the entry label.
			viewer.addElement(constructorsList.getTable().getItem(selIndex).getText(), TestMethodList.CTOR_KIND,
					entity, true);
		} else {
			selIndex = methodsList.getTable().getSelectionIndex();
			if (selIndex > -1) {
				entity = (IMethod) methodsList.getElementAt(selIndex);
				viewer.addElement(methodsList.getTable().getItem(selIndex).getText(), TestMethodList.METHOD_KIND, entity,
						true);
			}
		}
		// selIndex is still -1 only when neither table had a selection, and then neither the
		// buttons nor the page state change.
		if (selIndex > -1) {
			viewer.setButtonsState();
			// Focus goes back to the add button only if setButtonsState left it enabled.
			if (viewer.addButton.isEnabled()) viewer.addButton.setFocus();
			// We can go further, let's the user decide when he wants to finish
			setPageComplete(true);
		}
	}

	/**
	 * Create the tree showing the existing test scripts
	 */
	private void createTestScriptTree(Composite container) {
		GridData containerGridData1;
		// Test script explorer
		Composite composite = new Composite(container, SWT.NONE);
		composite.setFont(container.getFont());
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		composite.setLayout(layout);
		containerGridData1 = new GridData(GridData.FILL_BOTH);
		containerGridData1.horizontalSpan = 4;
		composite.setLayoutData(containerGridData1);

		// Label above the tree
		GridData labelGridData = new GridData(GridData.FILL_HORIZONTAL);
		Label l = new Label(composite, SWT.NONE);
		l.setText(TestpatternsPlugin.getString("SUTSelectionPage.ScriptLabel")); //$NON-NLS-1$
		l.setLayoutData(labelGridData);

		// The tree per se
		Tree tree = new Tree(composite, SWT.BORDER);
		GridData td = new GridData(GridData.FILL_BOTH);
		td.widthHint = 300;
		td.heightHint = 100;
		tree.setLayoutData(td);

		// The viewer
		TreeViewer treeViewer = new TreeViewer(tree);
		treeViewer.setContentProvider(new ScriptTreeContentProvider());
		treeViewer.setLabelProvider(new ScriptLabelProvider());
		// An empty root leaves the tree with no input, so it shows nothing.
		if (rootTestScript.getChildren().length > 0) treeViewer.setInput(rootTestScript);
	}

	/**
	 * Implements all the GUI required to selected Constructors & MUTs.
	 */
	private void createUpperPanel(Composite parent) {

		// Left title = Constructors
		GridData leftLabelGridData = new GridData(GridData.FILL_HORIZONTAL);
		leftLabelGridData.horizontalSpan = 2;
		constructorsLabel = new Label(parent, SWT.NONE);
		constructorsLabel.setLayoutData(leftLabelGridData);
		constructorsLabel.setFont(font);
		constructorsLabel.setText(W_CTOR_PANEL_TITLE);

		// Right title = MUTs
		GridData rightLabelGridData = new GridData(GridData.FILL_HORIZONTAL);
		rightLabelGridData.horizontalSpan = 2;
		methodsLabel = new Label(parent, SWT.NONE);
		methodsLabel.setLayoutData(rightLabelGridData);
		methodsLabel.setFont(font);
		methodsLabel.setText(W_MUT_PANEL_TITLE);

		// Left table = Constructors
		GridData leftTableGridData1 = new GridData(GridData.FILL_BOTH);
		leftTableGridData1.horizontalSpan = 2;
		leftTableGridData1.heightHint = 80;
		leftTableGridData1.widthHint = 250;

		// Single selection, so getSelectionIndex in addAction gives the one chosen row or -1.
		constructorsList = new TableViewer(parent, SWT.SINGLE | SWT.BORDER);
		constructorsList.getControl().setLayoutData(leftTableGridData1);

		constructorsList.getTable().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// Keeps the two tables mutually exclusive, which addAction relies on to decide
				// between a constructor and a method.
				methodsList.getTable().deselectAll();
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		constructorsList.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				// A double-click does the same as pressing the add button.
				addAction();
			}
		});

		// Right table = MUTs
		GridData rightTableGridData1 = new GridData(GridData.FILL_BOTH);
		rightTableGridData1.horizontalSpan = 2;
		rightTableGridData1.heightHint = 80;
		rightTableGridData1.widthHint = 250;

		methodsList = new TableViewer(parent, SWT.SINGLE | SWT.BORDER);
		methodsList.getControl().setLayoutData(rightTableGridData1);

		methodsList.getTable().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				constructorsList.getTable().deselectAll();
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		methodsList.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				addAction();
			}
		});
	}

	/**
	 * Creates the group holding the option to show inherited methods.
	 */
	private void createSubPanel(Composite parent) {
		Group subPanel = new Group(parent, SWT.NULL);
		subPanel.setLayout(new GridLayout());

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		subPanel.setLayoutData(gridData);
		subPanel.setFont(parent.getFont());
		subPanel.setText(TestpatternsPlugin.getString("W_GROUP_TITLE")); //$NON-NLS-1$
		Button showInheritedMethodsButton = new Button(subPanel, SWT.CHECK);
		showInheritedMethodsButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// Flips the flag instead of reading the checkbox state. The two stay in step
				// because both start false and populate carries the flag over. The field is read
				// when the event fires, so the toggle acts on the provider populate most recently
				// installed.
				contentProvider.showInheritedMethods = !contentProvider.showInheritedMethods;
				if (sut == null) return;
				// Rebuilt through getArrayMutsWithHierachy in both directions; which children it
				// lists depends on contentProvider.getChildren under the updated flag.
				methodsList.setInput(getArrayMutsWithHierachy());
				methodsList.refresh();
				methodsList.getTable().update();
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		showInheritedMethodsButton.setText(TestpatternsPlugin.getString("W_SHOW_BTN")); //$NON-NLS-1$
		showInheritedMethodsButton.setToolTipText(TestpatternsPlugin.getString("W_SHOW_DESC")); //$NON-NLS-1$
		showInheritedMethodsButton.setSelection(false);
		showInheritedMethodsButton.setEnabled(true);
		showInheritedMethodsButton.setFont(font);
	}

	/**
	 * Gathers the children of every class under test, sut.getCuts(), from the content provider,
	 * keeping only non-constructors. A child whose kind cannot be read is logged and skipped.
	 * Example: two classes each giving one constructor and two methods yield four entries.
	 */
	protected Object[] getArrayMutsWithHierachy() {
		List result = new ArrayList();
		Object[] theMuts;
		Iterator it = sut.getCuts().iterator();
		for (; it.hasNext();) {
			theMuts = contentProvider.getChildren(it.next());
			for (int i = 0; i < theMuts.length; i++) {
				try {
					if (!((IMethod) theMuts[i]).isConstructor()) result.add(theMuts[i]);
				} catch (JavaModelException e) {
					Log.error(NXTGenerationPlugin.getDefault(), 9040, "Unable to check if constructor", e);
				}
			}
		}
		// If nothing was kept, for example when every child is a constructor, it falls back to the
		// SUT's own method list.
		if (result.size() == 0) result = sut.getMuts();
		return result.toArray();
	}

	/**
	 * Recalculate the scope, update the SUT, and repopulate the page
	 * 
	 * @param elements
	 */
	public void setScope(IType[] elements) {
		// A null array is ignored. An empty array still builds an empty AnalyzeSUT and resets the
		// page.
		if (elements == null) return;

		List scoppedElements = new ArrayList();
		IMethod[] methods;
		for (int i = 0; i < elements.length; i++) {
			try {
				// Interfaces are skipped, and a class counts only if it is public and not
				// abstract. Only its public, non-abstract members from getMethods are kept, and in
				// JDT that list includes constructors.
				if (elements[i].isInterface()) continue;
				int flags = elements[i].getFlags();
				if (Flags.isPublic(flags) && !Flags.isAbstract(flags)) {

					methods = elements[i].getMethods();

					if (methods != null) {
						for (int j = 0; j < methods.length; j++) {
							int methodFlags = methods[j].getFlags();
							if (Flags.isPublic(methodFlags) && !Flags.isAbstract(methodFlags))
								scoppedElements.add(methods[j]);
						}
					}
				}
			} catch (JavaModelException e) {
				// A failure on one type is logged and the loop moves on. Methods already added
				// from that type stay in the scope.
				Log.error(NXTGenerationPlugin.getDefault(), 9041, "The scope is not valid", e);
			}
		}
		// A freshly built AnalyzeSUT never equals the current one, so setScope always clears the
		// scheduled calls before repopulating.
		this.setSut(new AnalyzeSUT(scoppedElements, false));
		populate();
	}
}
