/*
 * Lets the user pick a workspace container as the transform's target and saves it as its full
 * workspace path. The tree shows the workspace root through CPPTargetSelectorContent, and every
 * selection change goes through handleSelectionChange, which keeps the field selectedElement, the
 * read-only text and the dirty state in step. getTabData writes the path out, while setTabData and
 * populateContext turn a saved path back into a container with parseSelection. Two buttons open
 * C/C++ project wizards and select the new project once it exists. setTabData changes the
 * selection only once createContents has built the tree.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.ui;

import com.ibm.xtools.common.core.internal.viewers.explorer.LabelProviderAdapter;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.ui.AbstractTransformConfigTab;
import com.ibm.xtools.transform.uml2.cpp.internal.core.uml2cppPlugin;
import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;

import org.eclipse.cdt.make.ui.wizards.NewMakeCCProjectWizard;
import org.eclipse.cdt.managedbuilder.ui.wizards.NewManagedCCProjectWizard;
import org.eclipse.cdt.ui.wizards.NewCProjectWizard;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class CPPTargetTab extends AbstractTransformConfigTab {

	/**
	 * Shows the name of the selected container, or an empty string when the tree has no selection.
	 */
	private Text selectionContext;
	private TreeViewer treeViewer;
	/**
	 * Current target, updated only by handleSelectionChange; null when nothing is selected.
	 */
	private IContainer selectedElement;

	public CPPTargetTab(ITransformationDescriptor transDesc, String tabId, String label) {
		super(transDesc, tabId, label);
		setMessage(CPPString.getIString("TargetDialog.Message"));
	}

	public Control createContents(Composite parent) {
		
		
		Composite tab = new Composite(parent, SWT.NULL);
		tab.setLayout(new GridLayout());
		tab.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		
		Label label = new Label(tab, SWT.NONE);
		label.setText(CPPString.getIString("TargetDialog.SelectedLabel"));

		selectionContext = new Text(tab, SWT.READ_ONLY | SWT.BORDER | SWT.SINGLE);
		selectionContext.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		treeViewer = new TreeViewer(tab, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		treeViewer.setUseHashlookup(true);

		// define layout for the viewer
		Tree tree = treeViewer.getTree();
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL
				| GridData.FILL_BOTH);
		// A temporary GC reads the default font's metrics so the tree can be given a width of
		// about 60 average characters; it is disposed at once because a GC holds a native
		// resource.
		GC gc = new GC(tab);
		gc.setFont(JFaceResources.getDefaultFont());

		FontMetrics fontMetrics = gc.getFontMetrics();
		gc.dispose();

		gridData.widthHint = Dialog.convertWidthInCharsToPixels(fontMetrics, 60);
		tree.setLayoutData(gridData);

		tree.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				handleSelectionChange();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// ignore
			}
		});

		treeViewer.setLabelProvider(new LabelProviderAdapter());
		treeViewer.setContentProvider(new CPPTargetSelectorContent());
		// The input is the workspace root, so the content provider decides which of its members
		// appear in the tree.
		treeViewer.setInput(uml2cppPlugin.getWorkspace().getRoot());
		treeViewer.getTree().setFocus();

		Composite buttons = new Composite(tab, SWT.NONE);
		RowLayout rowLayout = new RowLayout();
		rowLayout.wrap = false;
		rowLayout.pack = true;
		rowLayout.justify = false;
		rowLayout.type = SWT.HORIZONTAL;
		rowLayout.marginLeft = 0;
		rowLayout.marginTop = 0;
		rowLayout.marginRight = 0;
		rowLayout.marginBottom = 0;
		rowLayout.spacing = 6;
		buttons.setLayout(rowLayout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		buttons.setLayoutData(data);

		Button newProjectButton = new Button(buttons, SWT.PUSH);
		newProjectButton.setText(CPPString.getIString("TargetDialog.NewButton"));
		newProjectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				createNewProject(new NewMakeCCProjectWizard());
			}
		});

		Button newManagedProjectButton = new Button(buttons, SWT.PUSH);
		newManagedProjectButton.setText(CPPString.getIString("TargetDialog.NewManagedButton"));
		newManagedProjectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				createNewProject(new NewManagedCCProjectWizard());
			}
		});

		// Run once after building so the text field and selectedElement match the tree's initial
		// selection.
		handleSelectionChange();
		return tab;
	}

	protected void handleSelectionChange() {
		IContainer oldSelectedElement = selectedElement;
		// The first selected element is cast to IContainer, so every element the tree offers must
		// be a container.
		StructuredSelection selection = (StructuredSelection) treeViewer.getSelection();
		String selectedName;
		if (selection.size() != 0) {
			selectedElement = (IContainer) selection.getFirstElement();
			selectedName = selectedElement.getName();
		} else {
			selectedElement = null;
			selectedName = "";
		}
		selectionContext.setText(selectedName);
		// Dirty is set only when the selected object changes by identity, so reselecting the same
		// container does not mark the tab changed.
		if (oldSelectedElement != selectedElement) {
			setDirty();
		}
	}

	protected void createNewProject(NewCProjectWizard wizard) {
		IWorkbenchWindow activeWindow = uml2cppPlugin.getActiveWorkbenchWindow();
		// The wizard's parent is the current display's active shell, falling back to the shell of
		// the active workbench window when there is none.
		Shell parent = Display.getCurrent().getActiveShell() != null ? Display.getCurrent().getActiveShell() : PlatformUI
				.getWorkbench().getActiveWorkbenchWindow().getShell();
		wizard.init(activeWindow.getWorkbench(), new StructuredSelection());
		WizardDialog wizDialog = new WizardDialog(parent, wizard);
		// open blocks until the wizard closes; a null result from getNewProject, as after a
		// cancel, leaves the tree and selection untouched.
		wizDialog.open();
		IProject newProject = wizard.getNewProject();
		if (newProject != null) {
			// The tree is refreshed first so the new project is present before it is selected and
			// revealed.
			treeViewer.refresh();
			StructuredSelection selection = new StructuredSelection(new Object[] { newProject });
			treeViewer.setSelection(selection, true);
			handleSelectionChange();
		}
	}

	/**
	 * Turns a saved full path such as "/Proj/src" back into a container; null, empty and
	 * unresolved paths, and paths to files, all give null.
	 */
	private IContainer parseSelection(String savedSelection) {
		if ((savedSelection != null) && (savedSelection.length() != 0)) {
			IWorkspaceRoot myRoot = uml2cppPlugin.getWorkspace().getRoot();
			Path savedPath = new Path(savedSelection);
			IResource savedContainer = myRoot.findMember(savedPath);
			if (savedContainer instanceof IContainer)
				return (IContainer) savedContainer;
			return null;
		}
		return null;
	}

	@Override
	public void setTabData(String newInfo) {
		IContainer savedContainer = parseSelection(newInfo);

		// If the path does not resolve or the tree is not built yet, the previous selection is
		// kept and the tab is not marked dirty.
		if ((savedContainer != null) && (treeViewer != null)) {
			StructuredSelection selection = new StructuredSelection(new Object[] { savedContainer });
			treeViewer.setSelection(selection, true);
			handleSelectionChange();
		} 

	}

	@Override
	public void populateContext(ITransformContext context, String info) {
		IContainer savedContainer = parseSelection(info);
		// The container, or null when the saved path no longer resolves, is stored under this key
		// for the transform.
		context.setPropertyValue("CONTEXT_TARGET_CONTAINER", savedContainer);
	}

	@Override
	public String getTabData() {
		// Full workspace path, for example "/Proj/src", the same form parseSelection reads back;
		// null when nothing is selected.
		if (selectedElement != null)
			return selectedElement.getFullPath().toString();
		else
			return null;
	}
}
