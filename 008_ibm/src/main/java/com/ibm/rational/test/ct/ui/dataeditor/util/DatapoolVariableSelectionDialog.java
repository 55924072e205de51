/*
 * Lets the user pick one datapool variable and one of its datapool's equivalence classes, and
 * reports whether that pair is acceptable. A tree on the left shows the input from the content
 * provider. Selecting a datapool file or a variable refills the table on the right with that
 * datapool's equivalence classes and selects the first one. Each selection change rebuilds a
 * datapool value from path, variable name and class name, then asks the validator for a status
 * that allows or blocks OK. A checkbox switches the validator's type check on or off.
 */
package com.ibm.rational.test.ct.ui.dataeditor.util;

import com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.values.DatapoolValue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.edit.datapool.IDatapoolVariable;
import org.eclipse.hyades.models.common.datapool.DPLDatapool;
import org.eclipse.hyades.models.common.datapool.DPLEquivalenceClass;
import org.eclipse.hyades.models.common.datapool.DPLVariable;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

public class DatapoolVariableSelectionDialog extends SelectionStatusDialog {

    /**
     * Rebuilt by updateDatapoolValue on every status update; getResult returns it rather than the
     * inherited result list.
     */
    private NXTDatapoolValue datapoolValueSelection;

    TreeViewer dpViewer;

    private ILabelProvider dpLabelProvider;

    private ITreeContentProvider dpContentProvider;

    private TableViewer eqViewer;

    private IBaseLabelProvider eqLabelProvider;

    private IStructuredContentProvider eqContentProvider;

    private Button typeCheckingCheckbox;

    /**
     * When set, updateOKStatus takes its status from this validator, and the checkbox pushes its
     * state into it.
     */
    private DatapoolVariableSelectionValidator fValidator = null;

    private ViewerSorter fSorter;

    private boolean fAllowMultiple = true;

    boolean fDoubleClickSelects = true;

    /**
     * Static, so setEmptyListMessage changes it for every instance of the dialog, not just this
     * one.
     */
    public static String fEmptyListMessage = DataPlugin
            .getString("DatapoolSelectionDialog.emptyList"); //$NON-NLS-1$

    public static final String dialogSettingsSectionKey = "NXTDatapoolVariableSelectionDialog"; //$NON-NLS-1$

    /**
     * retrieveDialogSettingsSection stores true under this key the first time it creates the
     * section.
     */
    public static final String dialogSettingsTypeCheckingKey = dialogSettingsSectionKey
            + ".TypeCheckingBoolean"; //$NON-NLS-1$

    private static final String VOID = ""; //$NON-NLS-1$

    /**
     * Both statuses carry an empty message; errorStatus is used only when the filtered tree input
     * has no elements.
     */
    private IStatus okStatus = new Status(IStatus.OK, "org.eclipse.ui", 0, VOID, null); //$NON-NLS-1$

    private IStatus errorStatus = new Status(IStatus.ERROR, "org.eclipse.ui", IStatus.ERROR, VOID, //$NON-NLS-1$
            null);

    /**
     * Last status computed by updateOKStatus; the tree's default-selection and double-click
     * handlers read it right after recomputing it.
     */
    IStatus fCurrStatus = okStatus;

    private List fFilters;

    private Object fInput;

    private Object eqInput;

    /**
     * Computed in open before the widgets exist, so createDialogArea can disable the viewers and
     * labels.
     */
    private boolean fIsEmpty;

    /**
     * Width and height in characters, converted to pixels for both viewers; the defaults give
     * about 60 columns by 18 rows.
     */
    private int fWidth = 60;

    private int fHeight = 18;

    /**
     * Constructor for DatapoolVariableSelectionDialog.
     */
    public DatapoolVariableSelectionDialog(Shell parent, ILabelProvider dpLabelProvider,
            ITreeContentProvider dpContentProvider, IBaseLabelProvider eqLabelProvider,
            IStructuredContentProvider eqContentProvider) {
        super(parent);

        this.dpLabelProvider = dpLabelProvider;
        this.dpContentProvider = dpContentProvider;
        this.eqLabelProvider = eqLabelProvider;
        this.eqContentProvider = eqContentProvider;

        // Starts the inherited result as an empty list; getResult below does not read it.
        setResult(new ArrayList(0));
        setStatusLineAboveButtons(true);
        setImage(CommonPluginImages.createImage(NXTUiPlugin.getDefault(),
                "icons/obj16/datapool_link_obj.gif"));
        // Adds maximize and resize to the inherited shell style so both viewers can grow.
        setShellStyle(getShellStyle() | SWT.MAX | SWT.RESIZE);

        IDialogSettings dialogSettings = DataPlugin.getDefault().getDialogSettings();

    }

    /**
     * Creates the section on first call and defaults type checking to true there; later calls
     * return the existing section unchanged.
     */
    public static IDialogSettings retrieveDialogSettingsSection() {
        IDialogSettings settings = DataPlugin.getDefault().getDialogSettings()
                .getSection(dialogSettingsSectionKey);
        if (settings == null) {
            settings = DataPlugin.getDefault().getDialogSettings().addNewSection(
                    dialogSettingsSectionKey);
            settings.put(dialogSettingsTypeCheckingKey, true);
        }

        return settings;
    }

    public NXTDatapoolValue getDatapoolVariableSelection() {
        return datapoolValueSelection;
    }

    /**
     * @param selection The selection to set.
     */
    public void setDatapoolVariableSelection(NXTDatapoolValue selection) {
        this.datapoolValueSelection = selection;
    }

    /**
     * @return the selected datapool value, or an empty array if there is none.
     */
    public Object[] getResult() {

        Object[] empty = new Object[]{};

        if (datapoolValueSelection != null) {
            Object[] newResult = new Object[1];
            newResult[0] = datapoolValueSelection;
            return newResult;
        }

        return empty;
    }

    /**
     * Sets the initial selection.
     * @param element object to be selected.
     */
    public void setInitialSelection(Object element) {
        // Applied to the tree in create after the widgets exist, which also fills the class table
        // through the tree's selection listener.
        setInitialSelections(new Object[]{element});
    }

    /**
     * Sets up the message to be displayed if the list is empty.
     * @param message String to be displayed if the list is empty.
     */
    public void setEmptyListMessage(String message) {
        fEmptyListMessage = message;
    }

    /**
     * Sets whether multiple selection is allowed  
     */
    public void setAllowMultiple(boolean allowMultiple) {
        // Read only in createTreeViewer, so it must be set before the dialog is created; setSorter
        // and addFilter have the same timing.
        fAllowMultiple = allowMultiple;
    }

    /**
     * Sets whether a double-click in the list selects an element
     */
    public void setDoubleClickSelects(boolean doubleClickSelects) {
        // Read twice: when the tree is built (to attach the default-selection listener) and on
        // each double-click.
        fDoubleClickSelects = doubleClickSelects;
    }

    /**
     * Sets a sorter which sorts the result. 
     */
    public void setSorter(ViewerSorter sorter) {
        fSorter = sorter;
    }

    /**
     * Adds a filter to every viewer
     */
    public void addFilter(ViewerFilter filter) {
        // The list is allocated on the first filter; until then fFilters stays null, and both
        // users check for that.
        if (fFilters == null) {
            fFilters = new ArrayList(4);
        }
        fFilters.add(filter);
    }

    public void setValidator(DatapoolVariableSelectionValidator validator) {
        fValidator = validator;
    }

    /**
     * Must be set before open, because evaluateIfTreeEmpty reads it before any widget is built.
     */
    public void setInput(Object input) {
        fInput = input;
    }

    public void setSize(int width, int height) {
        fWidth = width;
        fHeight = height;
    }

    protected void updateOKStatus() {

        if (!fIsEmpty) {
            // The value is rebuilt first because the validator reads it through getResult.
            updateDatapoolValue();

            if (fValidator != null) {
                fCurrStatus = fValidator.validate(getResult());
                updateStatus(fCurrStatus);
            } else {
                fCurrStatus = okStatus;
                updateStatus(fCurrStatus);
            }
        } else {
            fCurrStatus = errorStatus;
            updateStatus(fCurrStatus);
        }
    }

    public int open() {
        // The emptiness check has to happen before super.open creates the dialog area, which reads
        // fIsEmpty.
        fIsEmpty = evaluateIfTreeEmpty(fInput);
        super.open();
        return getReturnCode();
    }

    protected void cancelPressed() {
        // Clears only the inherited result list; datapoolValueSelection keeps its last value.
        setResult(null);
        super.cancelPressed();
    }

    protected void computeResult() {
        // Called by the base dialog when OK is pressed, so the value reflects the selections at
        // that moment.
        updateDatapoolValue();
    }

    public void create() {
        // Passing null makes the busy cursor use the current display while the widgets are built.
        BusyIndicator.showWhile(null, new Runnable() {

            public void run() {
                DatapoolVariableSelectionDialog.super.create();
                // Runs only after super.create, because dpViewer exists only then; the reveal flag
                // scrolls the initial element into view.
                dpViewer.setSelection(new StructuredSelection(getInitialElementSelections()),
                        true);
                updateOKStatus();
            }
        });
    }

    protected Control createSelectDatapoolDialogArea(Composite composite) {

        Composite dialogArea = new Composite(composite, SWT.NONE);
        // Layout
        GridLayout layout = new GridLayout(2, true);
        layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
        layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
        layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
        layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
        dialogArea.setLayout(layout);
        dialogArea.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH));
        applyDialogFont(dialogArea);

        return dialogArea;
    }

    protected Control createDialogArea(Composite composite) {
        // Children must be created in this order because the grid places them row by row, left to
        // right.
        Composite dialogArea = (Composite) createSelectDatapoolDialogArea(composite);

        String msg = DataPlugin.getString("DatapoolSelector.DatapoolViewer.Title"); //$NON-NLS-1$
        Label mainlabel = createLabel(dialogArea, msg);

        String msg2 = DataPlugin.getString("DatapoolSelector.EquivalenceClassViewer.Title"); //$NON-NLS-1$
        Label eqlabel = createLabel(dialogArea, msg2);

        TreeViewer treeViewer = createTreeViewer(dialogArea);

        TableViewer tableViewer = createTableViewer(dialogArea);

        GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH);
        data.widthHint = convertWidthInCharsToPixels(fWidth);
        data.heightHint = convertHeightInCharsToPixels(fHeight);
        Tree treeWidget = treeViewer.getTree();
        treeWidget.setLayoutData(data);
        treeWidget.setFont(composite.getFont());

        GridData data2 = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH);
        data2.widthHint = convertWidthInCharsToPixels(fWidth);
        data2.heightHint = convertHeightInCharsToPixels(fHeight);
        Table tableWidget = tableViewer.getTable();
        tableWidget.setLayoutData(data2);
        tableWidget.setFont(composite.getFont());

        GridData dataTC = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        dataTC.horizontalSpan = 2;
        typeCheckingCheckbox = createTypeChecheckingCheckbox(
                dialogArea,
                DataPlugin.getString("DatapoolSelector.CheckTypeCheckbox.Label")); //$NON-NLS-1$
        typeCheckingCheckbox.setLayoutData(dataTC);

        // Only the viewers and their labels are disabled; the checkbox stays active.
        if (fIsEmpty) {
            treeWidget.setEnabled(false);
            mainlabel.setEnabled(false);
            tableWidget.setEnabled(false);
            eqlabel.setEnabled(false);
        }

        return dialogArea;
    }

    protected Button createTypeChecheckingCheckbox(final Composite parent, final String label) {
        // The box always starts unchecked, whatever checkType the validator was built with or the
        // dialog settings hold.
        typeCheckingCheckbox = new Button(parent, SWT.CHECK);
        typeCheckingCheckbox.setText(label);
        typeCheckingCheckbox.setSelection(false);
        // Pushes the unchecked state into the validator at once, then computes the first status
        // while the area is still being built.
        fValidator.setCheckType(typeCheckingCheckbox.getSelection());
        updateOKStatus();
        // Both normal and default selection sync the validator and revalidate, so keyboard and
        // mouse toggles act the same way.
        typeCheckingCheckbox.addSelectionListener(new SelectionListener() {

            public void widgetSelected(SelectionEvent e) {
                fValidator.setCheckType(typeCheckingCheckbox.getSelection());
                updateOKStatus();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
                fValidator.setCheckType(typeCheckingCheckbox.getSelection());
                updateOKStatus();
            }
        });
        return typeCheckingCheckbox;
    }

    protected Label createLabel(Composite parent, String text) {
        Label label = new Label(parent, SWT.NONE);
        label.setText(text);
        label.setFont(parent.getFont());
        return label;
    }

    protected TableViewer createTableViewer(Composite parent) {
        // Single selection, because only one equivalence class goes into the built value.
        eqViewer = new TableViewer(new Table(parent, SWT.BORDER | SWT.V_SCROLL | SWT.SINGLE));
        eqViewer.setContentProvider(eqContentProvider);
        eqViewer.setLabelProvider(eqLabelProvider);
        eqViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                updateOKStatus();
            }
        });
        // Starts empty; the table is filled only when the tree selection changes.
        eqViewer.setInput(new ArrayList());
        return eqViewer;
    }

    private void updateDatapoolValue() {
        String path = VOID;
        String var = VOID;
        String value = VOID;

        // Resets to a value built from nulls, so a stale pair never survives when the current
        // selections are incomplete.
        datapoolValueSelection = DatapoolValue.createDatapoolValue(null, null, null);

        IStructuredSelection browsed2Sel = (IStructuredSelection) dpViewer.getSelection();

        if ((browsed2Sel != null) && !(browsed2Sel.isEmpty())) {
            Object dpVar = null;

            dpVar = browsed2Sel.getFirstElement();
            // Only the first selected element counts, and only if it is a DPLVariable; a selected
            // datapool file leaves the value as built from nulls.
            if (dpVar instanceof DPLVariable) {
                Object parent = dpContentProvider.getParent(dpVar);

                var = ((DPLVariable) dpVar).getName();

                if ((parent != null) && (parent instanceof DPLDatapool)) {

                    Resource eres = ((DPLDatapool) parent).eResource();

                    // path stays the empty string when the resource has no URI path.
                    if ((eres != null) && (eres.getURI() != null) && (eres.getURI().path() != null)) {
                        IPath fullPath = new Path(eres.getURI().path());
                        // Drops the first URI segment, so a path of /a/b/c.datapool becomes
                        // b/c.datapool, with the platform's separator.
                        path = fullPath.removeFirstSegments(1).toOSString();
                    }

                    IStructuredSelection clSel = (IStructuredSelection) eqViewer.getSelection();
                    if ((clSel != null) && (!(clSel.isEmpty()))) {

                        Object clVar = clSel.getFirstElement();
                        // The full value is built only when the variable's parent is a DPLDatapool
                        // and a class is selected in the table.
                        if (clVar instanceof DPLEquivalenceClass) {
                            datapoolValueSelection = DatapoolValue.createDatapoolValue(path, var,
                                    ((DPLEquivalenceClass) clVar).getName());
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the class table for a tree element, always preferring a loaded datapool file, then a
     * variable's parent datapool.
     */
    final void updateEqClassesFromDatapoolSelection(Object dpObj) {
        if (dpObj != null) {

            if (dpObj instanceof IFile) {
                IFile file = (IFile) dpObj;
                // Loads the file through the content provider's resource set, so the content
                // provider must be a DatapoolProvider for this cast.
                if (file.getFileExtension().equals("datapool")) //$NON-NLS-1$
                {
                    Object[] dps = DatapoolValue.getDatapoolFromEMFFile(file,
                            ((DatapoolProvider) dpContentProvider).getResourceSet());
                    // Only the first loaded object is used. If it is not a datapool, control falls
                    // through to the variable check below, which clears the table.
                    if ((dps[0] != null) && (dps[0] instanceof DPLDatapool)) {
                        DPLDatapool selectedDatapool = (DPLDatapool) dps[0];
                        List eqClasses = selectedDatapool.getEquivalenceClasses();

                        eqViewer.setInput(eqClasses);
                        if (eqViewer.getElementAt(0) != null) {
                            // Selecting the first class fires the table's listener, which
                            // recomputes the status.
                            eqViewer.setSelection(new StructuredSelection(eqViewer.getElementAt(0)));
                        }
                        return;
                    }
                }
            }

            if (dpObj instanceof IDatapoolVariable) {
                Object parent = dpContentProvider.getParent(dpObj);
                // When a variable's parent is not a DPLDatapool, the table keeps whatever input it
                // had before.
                if ((parent != null) && (parent instanceof DPLDatapool)) {
                    DPLDatapool selectedDatapool = (DPLDatapool) parent;
                    List eqClasses = selectedDatapool.getEquivalenceClasses();

                    eqViewer.setInput(eqClasses);
                    if (eqViewer.getElementAt(0) != null) {
                        eqViewer.setSelection(new StructuredSelection(eqViewer.getElementAt(0)));
                    }
                }

            } else {
                // Deselect eqViewer
                eqViewer.setInput(new Object[]{});
            }
        } else {
            eqViewer.setInput(new Object[]{});
        }
    }

    protected TreeViewer createTreeViewer(Composite parent) {
        int style = SWT.BORDER;

        // Multiple tree selection is allowed by default, but only the first selected element is
        // ever used.
        if (fAllowMultiple)
            style |= SWT.MULTI;
        else
            style |= SWT.SINGLE;

        Tree tree = new Tree(parent, style);
        dpViewer = new TreeViewer(tree);
        dpViewer.setContentProvider(dpContentProvider);
        dpViewer.setLabelProvider(dpLabelProvider);
        dpViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                ISelection sel = event.getSelection();
                // The table is refilled before the status update so updateDatapoolValue sees the
                // new class selection.
                updateEqClassesFromDatapoolSelection(((IStructuredSelection) sel)
                        .getFirstElement());
                updateOKStatus();
            }
        });
        // A null sorter leaves the tree in content-provider order.
        dpViewer.setSorter(fSorter);

        if (fFilters != null) {
            // Each filter is added in the order it was registered.
            for (int i = 0; i != fFilters.size(); i++) {
                dpViewer.addFilter((ViewerFilter) fFilters.get(i));
            }
        }

        if (fDoubleClickSelects) {
            // Enter or double-click on a tree item presses OK, but only when the freshly computed
            // status is OK.
            dpViewer.getTree().addSelectionListener(new SelectionAdapter() {

                public void widgetDefaultSelected(SelectionEvent e) {
                    updateOKStatus();
                    if (fCurrStatus.isOK()) {
                        DatapoolVariableSelectionDialog.super.buttonPressed(IDialogConstants.OK_ID);
                    }
                }
            });
        }

        dpViewer.addDoubleClickListener(new IDoubleClickListener() {

            public void doubleClick(DoubleClickEvent event) {
                updateOKStatus();
                // Toggle expansion unless the double-click selects a valid element
                if (!fDoubleClickSelects || !fCurrStatus.isOK()) {
                    ISelection sel = event.getSelection();
                    if (sel instanceof IStructuredSelection) {
                        Object elem = ((IStructuredSelection) sel).getFirstElement();
                        if (dpViewer.getExpandedState(elem)) {
                            dpViewer.collapseToLevel(elem, 1);
                        } else {
                            dpViewer.expandToLevel(elem, 1);
                        }
                    }
                }
            }
        });

        // The input is set after all listeners are attached, then the whole tree is expanded so
        // variables show without clicking.
        dpViewer.setInput(fInput);

        dpViewer.expandAll();
        return dpViewer;
    }

    protected TreeViewer getTreeViewer() {
        return dpViewer;
    }

    /**
     * Checks only top-level elements, passing them through each filter in order; for example,
     * three datapool files all rejected by one filter count as empty.
     */
    private boolean evaluateIfTreeEmpty(Object viewerInput) {
        Object[] elements = dpContentProvider.getElements(viewerInput);
        if (elements.length > 0) {
            if (fFilters != null) {

                for (int i = 0; i < fFilters.size(); i++) {
                    ViewerFilter curr = (ViewerFilter) fFilters.get(i);
                    elements = curr.filter(dpViewer, viewerInput, elements);
                }
            }
        }
        return elements.length == 0;
    }

    protected void handleShellCloseEvent() {
        super.handleShellCloseEvent();
        // Closing the window sets the result list to null as Cancel does; getResult is unaffected.
        if (getReturnCode() == CANCEL) {
            setResult(null);
        }
    }
}
