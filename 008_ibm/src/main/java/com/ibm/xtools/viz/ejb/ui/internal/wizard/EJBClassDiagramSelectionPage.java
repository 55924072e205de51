/*
 * A wizard page for choosing the class diagram file to open, or creating a new one. A check box
 * tied to the model property "Open_in_diagram" enables or disables a label, a filtered explorer
 * tree and a button; the button launches a diagram creation wizard. Picking a file in the tree
 * stores it as "Selected_diagram" and revalidates the page. When the page is entered, enter()
 * finds or creates the project's default diagram and preselects it in the tree. Finish depends on
 * whether the model reports itself valid.
 */
package com.ibm.xtools.viz.ejb.ui.internal.wizard;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModelEvent;
import com.ibm.wtp.common.operation.WTPOperationDataModelListener;
import com.ibm.wtp.common.ui.wizard.extensions.ExtendedWizardPage;
import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.viewers.explorer.IExplorerTreeContentProvider;
import com.ibm.xtools.common.ui.internal.viewers.CommonLabelProvider;
import com.ibm.xtools.common.ui.internal.views.explorer.ExplorerProviderFactory;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.operation.AddToSelectedClassDiagramOperationDataModel;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ui.internal.util.VizDiagramFileCreator;
import com.ibm.xtools.viz.ui.internal.util.VizDiagramUtil;
import com.ibm.xtools.viz.ui.internal.views.diagramnavigator.VizDiagramConstants;
import com.ibm.xtools.viz.ui.internal.wizards.ClassCreationWizard;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

public class EJBClassDiagramSelectionPage extends ExtendedWizardPage {
	/**
	 * Serves as this page's identifier and as the viewer id passed to the explorer content
	 * provider factory; the page factory compares the requested page id against it.
	 */
	public static final String PAGE_ID = "com.ibm.xtools.viz.ejb.ui.internal.wizard.EJBClassDiagramSelectionPage"; //$NON-NLS-1$
	protected TreeViewer treeViewer = null;
	/**
	 * Created lazily by getRootElement, so the content provider and the tree input get the same
	 * instance.
	 */
	private IViewerElement rootElement;

	public EJBClassDiagramSelectionPage(WTPOperationDataModel model) {
		super(model, PAGE_ID);
		setTitle(EJBResourceManager.getI18NString("EJBExtendedPage.Title")); //$NON-NLS-1$
		setDescription(EJBResourceManager
			.getI18NString("EJBExtendedPage.Description")); //$NON-NLS-1$
	}

	/**
	 * The two model properties this page lists for validation.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] { "Open_in_diagram", //$NON-NLS-1$
				"Selected_diagram" }; //$NON-NLS-1$
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite topComposite = new Composite(parent, SWT.NULL);
		GridLayout gridLayout1 = new GridLayout();
		gridLayout1.marginHeight = 0;
		topComposite.setLayout(gridLayout1);
		GridData gridData1 = new GridData(GridData.FILL_BOTH);
		topComposite.setLayoutData(gridData1);

		Button checkboxButton;
		checkboxButton = new Button(topComposite, SWT.CHECK);
		checkboxButton.setText(EJBResourceManager.getI18NString("AddToDiagram.Description")); //$NON-NLS-1$
		GridData checkBoxGridData = new GridData(GridData.FILL_HORIZONTAL);
		checkBoxGridData.horizontalSpan = 4;
		checkboxButton.setLayoutData(checkBoxGridData);

		// Ties the check box to the model property "Open_in_diagram"; the model listener
		// registered further down reacts when that property changes.
		synchHelper.synchCheckbox(checkboxButton,
			"Open_in_diagram", null); //$NON-NLS-1$

		Label blankLabel = new Label(topComposite, SWT.NULL);
		GridData blankLabelGridData = new GridData(
			GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		blankLabelGridData.horizontalSpan = 3;
		blankLabel.setLayoutData(blankLabelGridData);
		blankLabel.setText(""); //$NON-NLS-1$

		final Label aLabel = new Label(topComposite, SWT.NULL);
		GridData labelGridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		labelGridData.horizontalSpan = 3;
		aLabel.setLayoutData(labelGridData);
		aLabel
			.setText(EJBResourceManager.getI18NString("AddToDiagram.label")); //$NON-NLS-1$

		Composite treeComposite = new Composite(topComposite, SWT.NULL);
		GridLayout treeCompositeGridLayout = new GridLayout();
		treeCompositeGridLayout.numColumns = 3;
		treeCompositeGridLayout.marginHeight = 0;
		treeComposite.setLayout(treeCompositeGridLayout);

		GridData treeCompositeGridData = new GridData(GridData.FILL_BOTH);
		treeComposite.setLayoutData(treeCompositeGridData);

		// SWT.SINGLE allows one selected item, which matches handleSelectionChange reading only
		// the first selected element.
		treeViewer = new TreeViewer(treeComposite, SWT.SINGLE | SWT.READ_ONLY
			| SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		treeViewer.setUseHashlookup(true);

		Tree tree = treeViewer.getTree();
		GridData treeGridData = new GridData(GridData.FILL_BOTH);
		tree.setLayoutData(treeGridData);
		    

		// Only a plain selection is handled; a default selection, such as a double-click, does
		// nothing extra.
		tree.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				handleSelectionChange();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		treeViewer.setLabelProvider(new CommonLabelProvider());
		// The provider is built with the same root element that later becomes the tree input, with
		// the page id as the viewer id.
		IExplorerTreeContentProvider provider = ExplorerProviderFactory
			.makeTreeContentProvider(treeViewer, PAGE_ID,
				getRootElement());
		treeViewer.setContentProvider(provider);
		treeViewer.addFilter(getFilter(provider));
		treeViewer.setInput(getRootElement());

		final Button addButton = new Button(treeComposite, SWT.PUSH);
		GridData addButtonGridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL);
		addButton.setLayoutData(addButtonGridData);
		addButton.setText(EJBResourceManager.getI18NString("AddToDiagram.newDiagramButton")); //$NON-NLS-1$
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddButtonSelected();
			}
		});

		// setEnablement runs only when "Open_in_diagram" changes; nothing here calls it while the
		// controls are being built.
		model.addListener(new WTPOperationDataModelListener() {

			public void propertyChanged(WTPOperationDataModelEvent event) {
				if (event.getPropertyName().equals("Open_in_diagram")) { //$NON-NLS-1$
					setEnablement(aLabel, addButton, treeViewer.getTree());
				}
			}
			
		});
		
		return topComposite;
	}
	
	/**
	 * Enables or disables the label, the add button and the tree together from the model value.
	 * For example, clearing the check box sets "Open_in_diagram" to false and greys out all three
	 * controls.
	 */
	private void setEnablement(Label label, Button addButton, Tree tree) {
		boolean selected = false;
		
		if (model.getBooleanProperty("Open_in_diagram")) { //$NON-NLS-1$
			selected = true;
		}
		
		label.setEnabled(selected);
		addButton.setEnabled(selected);
		tree.setEnabled(selected);
	}

	/**
	 * Called for user clicks in the tree and again after a newly created diagram is selected
	 * programmatically.
	 */
	private void handleSelectionChange() {
		StructuredSelection selection = (StructuredSelection) treeViewer
			.getSelection();
		// An empty selection leaves the model and the error message unchanged.
		if (selection.size() == 0)
			return;
		IViewerElement selectedElement = (IViewerElement) selection
			.getFirstElement();

		//if selectedElement is not a file, disable Finish until something
		// else is selected.
		if (selectedElement.getElement() instanceof IFile) {
			// Both properties are written before validatePage, so the validation sees the newly
			// chosen file.
			getModel().setBooleanProperty("Open_in_Default",false); //$NON-NLS-1$
			getModel().setProperty("Selected_diagram", selectedElement.getElement()); //$NON-NLS-1$
			validatePage();
		} else {
			// Projects and folders can be selected but are not diagrams, so the page shows an
			// error and stays incomplete until a file is chosen.
			setErrorMessage(EJBResourceManager
				.getI18NString("Please_select_a_class_diagram_UI_")); //$NON-NLS-1$
			setPageComplete(false);
		}
	}
	
	/**
	 * Keeps an element only if it adapts to a diagram file, to a project with an EJB runtime, or
	 * to another container; everything else is hidden, including elements that are not IAdaptable.
	 */
	private ViewerFilter getFilter(final IExplorerTreeContentProvider provider) {
		return new ViewerFilter() {


			public boolean select(Viewer viewer, Object parentElement,
					Object element) {
				if (element instanceof IAdaptable) {
					//Is this a file?					
					IFile fileAdapter = (IFile) ((IAdaptable)element).getAdapter(IFile.class);
					// A file is kept only when its extension equals the design diagram extension,
					// so other files in a project never appear.
					if (fileAdapter != null) {
						return VizDiagramConstants.DESIGN_DIAGRAM_EXTENSION.equals(fileAdapter.getFileExtension());
					} else {
						IProject projectAdapter = (IProject) ((IAdaptable)element).getAdapter(IProject.class);
						// A project whose registered runtime is not an EJBNatureRuntime falls
						// through to return false, which hides it and everything under it.
						if (projectAdapter != null) {
							if (EJBNatureRuntime
									.getRegisteredRuntime(projectAdapter) instanceof EJBNatureRuntime) {
								return true;								
							}							
						} else {
							IContainer container = (IContainer) ((IAdaptable)element).getAdapter(IContainer.class);
							// Any other container, such as a folder, stays visible so that
							// diagrams nested inside it can be reached.
							if (container != null) {
								return true;
							}
							
						}
					}					
				}
				return false;
				}
		};
	}

	/**
	 * Creates the root around a null element on first use and returns that same instance on every
	 * later call.
	 */
	protected IViewerElement getRootElement() {
		if (rootElement == null)
			rootElement = new BaseViewerElement(null);
		return rootElement;
	}

	/**
	 * Opens the diagram creation wizard on the model's project and, unless it is cancelled,
	 * selects the created diagram in the tree. Nothing happens when the model has no project.
	 */
	protected void handleAddButtonSelected() {
		ClassCreationWizard wizard = new ClassCreationWizard();
		IProject p = AddToSelectedClassDiagramOperationDataModel
			.getProject(getModel());
		if (p != null) {
			wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(p),
				false);
			WizardDialog dialog = new WizardDialog(getShell(), wizard);
			int status = dialog.open();
			// If Cancel was pressed, do not perform any more actions.
			if (status == WizardDialog.CANCEL) {
				return;
			}
			IFile d = wizard.getDiagramFile();

			final IViewerElement[] elements;
			List list = new ArrayList();
			list.add(d);
			elements = ((IExplorerTreeContentProvider) treeViewer
				.getContentProvider()).getCorrespondingViewerElements(list
				.toArray(), true);
			// If the new file has no matching tree element, for example because the filter hides
			// it, nothing is selected.
			if (elements.length != 0) {
				//
				// Select the new diagram in the tree
				//
				treeViewer.getControl().getDisplay().asyncExec(new Runnable() {

					// Runs later on the UI thread. handleSelectionChange is called directly
					// because setting a selection in code does not raise the tree's widget
					// selection event, so the listener above would not store the diagram in the
					// model.
					public void run() {
						StructuredSelection selection = new StructuredSelection(
							elements[0]);
						treeViewer.setSelection(selection, true);
						treeViewer.getTree().setFocus();
						handleSelectionChange();

					}
				});
			}
		}
	}

    /**
     * The page supplies no operation of its own.
     */
    public WTPOperation createOperation() {
        return null;
    }

    /**
     * Finish is allowed exactly when the model reports itself valid.
     */
    public boolean canPageFinish() {
		return getModel().isValid();
	}

	/**
	 * When the model has a project, looks up its default diagram. If there is none, creates one at
	 * the project root under a localized default name and records the creation in
	 * "Default_dnx_created". Then selects the diagram in the tree.
	 */
	protected void enter() {
		// Select the default diagram, creating it if it does not exist
		IProject p = AddToSelectedClassDiagramOperationDataModel
				.getProject(getModel());
		if (p != null) {
			//Get the default diagram
			IFile defDiagram = EJBUIUtil.getDefaultDiagram(p, new NullProgressMonitor(),
					false);
			if (defDiagram == null) {
				// No default diagram was found, so create a new one
				defDiagram = VizDiagramUtil.createNewDiagramFile(
						VizDiagramFileCreator.getInstance(),
						p.getFullPath(),
						EJBResourceManager
								.getI18NString("DefaultDiagramName.label"), //$NON-NLS-1$
						VizDiagramUtil.getInitialContents(),
						UMLDiagramKind.CLASS_LITERAL, EJBUIUtil.getShell(),
						new NullProgressMonitor());
				getModel().setBooleanProperty("Default_dnx_created",true); //$NON-NLS-1$
			}
			//First convert to a ViewerElement
			IViewerElement[] selected = ((IExplorerTreeContentProvider) treeViewer
					.getContentProvider())
					.getCorrespondingViewerElements(new Object[] { defDiagram },
							true);
			// Selection is set only when exactly one tree element matches the diagram; with zero
			// or several matches the tree is left as it is.
			if (selected.length == 1) {
				StructuredSelection selection = new StructuredSelection(
						selected[0]);
				//Ensure the element is revealed
				treeViewer.expandToLevel(selected[0], 1);
				treeViewer.setSelection(selection, true);
			}
		}
	}
	
}
