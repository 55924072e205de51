package com.ibm.r2a.internal.refactoring.wizards.pages;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.util.EngineMessages;
import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.refactoring.wizards.data.CycleProperties;
import com.ibm.r2a.internal.refactoring.wizards.data.EdgeProperties;
import com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier;
import com.ibm.r2a.internal.refactoring.wizards.validation.ICustomInputValidator;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.buildpaths.FolderSelectionDialog;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * First page that receives input from the user. It is used to either 
 * create a new class that will untangle a cycle, or searching for an 
 * existing one.
 * 
 */
public final class TangleInputPage extends AbstractUserInputWizardPage {

    /** Represents the default package of a project. */
    static final String DEFAULT = "<default>"; //$NON-NLS-1$

    /** Radio button whose selection triggers the search. */
    private Button searchRadioButton;
    /** Valid Source Folders that will appear in the container input dialog. */
    private IPackageFragmentRoot[] sourceFolders;

    /**
     * Public constructor that initializes the instance variables.
     * 
     * @param javaProject java project that the cycle belongs to
     * @param cycleProperties properties of the cycle
     * @param customInputValidator custom input validator put by the user
     */
    public TangleInputPage(
        final IJavaProject javaProject, final CycleProperties cycleProperties, 
        final ICustomInputValidator customInputValidator) {

        // Passes an empty page name to the superclass constructor; the visible text comes from the
        // message set below.
        super("");
        setMessage(EngineMessages.get(getClass(), "Message"),  //$NON-NLS-1$
            IMessageProvider.INFORMATION);

        this.javaProject = javaProject;
        this.cycleProperties = cycleProperties;
        this.customInputValidator = customInputValidator;
        className = "";

        // Runs in the constructor, before createControl, because createGenerateSection reads
        // sourceFolders to prefill the container field.
        computeSourceFolders();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */

    public void createControl(final Composite parent) {

        Composite container = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginWidth = 10;
        container.setLayout(layout);

        initializeDialogUnits(container);
        // Keeps the page incomplete until a verifier attached to the text fields accepts the
        // input.
        setPageComplete(false);

        Label classesLabel = new Label(container, SWT.NULL);
        classesLabel.setText(EngineMessages.get(getClass(), "Classes.Label")); //$NON-NLS-1$
        createTangleClassesList(createContainer(container));

        Label labelInfo = new Label(container, SWT.NULL);
        labelInfo.setText(EngineMessages.get(getClass(), "Edges.Label")); //$NON-NLS-1$
        createTangleLinkList(createContainer(container));

        Label label = new Label(container, SWT.NULL);
        label.setText(EngineMessages.get(getClass(), "Choices.Label")); //$NON-NLS-1$
        Composite tangleSearch = createContainer(container);
        // Search must be built before generate so searchRadioButton exists and starts selected;
        // both sections share one three-column container.
        createSearchSection(tangleSearch);
        createGenerateSection(tangleSearch);

        setControl(container);
        Dialog.applyDialogFont(container);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
     */

    public IWizardPage getNextPage() {

        // Validates and stores the input before moving on; returning this page keeps the wizard
        // here while the error message is shown.
        if (setDataForRefactoring() == false) {
            return this;
        }

        return super.getNextPage();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.wizards.pages.AbstractUserInputWizardPage#performFinish()
     */

    public boolean performFinish() {

        // Uses the same validation as getNextPage, so finishing straight from this page cannot
        // skip storing the input.
        if (setDataForRefactoring() == false) {
            return false;
        }

        return super.performFinish();
    }

    /**
     * Adds a modify listener to a specific text field.
     * 
     * @param textFieldNumber number of the text field
     * @param verifier verifier on this text input field
     */
    private void addTextFieldModifyListener(final int textFieldNumber, 
            final BasicTextInputVerifier verifier) {
        // The verifier is told its control first, so the first modify event already has a field to
        // read from.
        verifier.setTextControl(textFields[textFieldNumber]);
        textFields[textFieldNumber].addModifyListener(verifier);
    }

    /**
     * Computes the valid source folders.
     */
    private void computeSourceFolders() {

        List srcFolders = new LinkedList();

        // On JavaModelException no root is added and the list stays empty, so the page falls back
        // to no initial container and to searching the whole project for packages.
        try {
            IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();
            for (int i = 0; i < roots.length; i++) {
                if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
                    srcFolders.add(roots[i]);
                }
            }
        } catch (JavaModelException jme) {
        }

        // Only K_SOURCE roots are kept; binary roots such as jars can never be chosen as a
        // container.
        sourceFolders = (IPackageFragmentRoot[]) srcFolders
            .toArray(new IPackageFragmentRoot[srcFolders.size()]);
    }

    /**
     * Constructs the information of an edge which are printed in the list 
     * of the tangle properties page.
     * 
     * @param edgeProperties properties of the edge 
     * @return a string representing the information of the edge
     */
    private String constructEdgeInfo(final EdgeProperties edgeProperties) {

        StringBuffer info;
        info = new StringBuffer(edgeProperties.getDependencyType());

        // Adds one ", <line label> N" part per location, so an edge with locations on lines 12 and
        // 40 shows as "<type>, <line label> 12, <line label> 40".
        for (int i = 0; i < edgeProperties.getLocations().length; ++i) {

            info
                .append(", ")
                .append(EngineMessages.get(getClass(), "Location.Line")) //$NON-NLS-1$ //$NON-NLS-2$
                .append(" ").append(edgeProperties.getLocations()[i].getLine()); //$NON-NLS-1$
        }

        return info.toString();
    }

    /**
     * Creates a simple container where text fields can be put. 
     *
     * @param parent parent of the container
     * @return the container to be used by the wizard's page
     */
    private Composite createContainer(final Composite parent) {

        final int verticalLabelsSpacingInPixels = 9;
        Composite tangleLinkContainer = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout();
        layout.marginWidth = 20;
        layout.marginHeight = 5;
        // Three columns match each label, text field and button group; sections that span the full
        // width use a horizontal span of 3.
        layout.numColumns = 3;
        layout.verticalSpacing = verticalLabelsSpacingInPixels;
        tangleLinkContainer.setLayout(layout);

        GridData data = new GridData(GridData.FILL_BOTH);
        tangleLinkContainer.setLayoutData(data);

        return tangleLinkContainer;
    }

    /**
     * Creates a label - text input field - button group of controls.
     * 
     * @param parent parent of the controls
     * @param groupName what functionality this group has
     * @param controls controls of this page
     * @param nextEmptyControl next empty position in the controls array
     * @param textFieldNumber number of the text input field in this group
     * @param multipleButtonGroup true iff the group is part of a multiple-buttons group
     * @param verifier verifier to be put to the text input field
     * @param initialText initial text of the text field of this group
     * @return the created find button
     */
    private Button createControlGroup(
            final Composite parent, final String groupName,
            final Control[] controls, int nextEmptyControl, 
            final int textFieldNumber, boolean multipleButtonGroup,
            final BasicTextInputVerifier verifier, final String initialText) {

        // label
        GridData labelGridData = createEmptyGridDataWithHIdent(5);
        // nextEmptyControl is increased after each store, so a group takes three slots in a row:
        // label, text field, button.
        controls[nextEmptyControl++] = createLabel(parent, labelGridData,
            groupName + ".Label", multipleButtonGroup); //$NON-NLS-1$

        // text input field
        GridData textGridData = new GridData(GridData.FILL_HORIZONTAL);
        textFields[textFieldNumber] = createTextInputField(
            parent, textGridData, multipleButtonGroup, initialText, verifier);
        controls[nextEmptyControl++] = textFields[textFieldNumber];

        // button
        GridData buttonGridData = createWidthHintGridData(13, 128);
        Button result = createButton(
            parent, buttonGridData, groupName + ".Browse", SWT.PUSH, false, //$NON-NLS-1$
            multipleButtonGroup);
        // The last slot is not increased; callers must leave room for exactly three controls from
        // their start index.
        controls[nextEmptyControl] = result;

        return result;
    }

    /**
     * Creates the "Create" section of the page.
     * 
     * @param parent parent of the all the graphics elements
     */
    private void createGenerateSection(final Composite parent) {

        // Slots 0-2 hold the container group, 3-5 the package group, 6-7 the class label and
        // field, which has no button.
        final int createControlsCount = 8;
        final int labelAndFieldsNum = 3;

        Control[] controls = new Control[createControlsCount];
        final String initialContainerName;
        final String initialPackageName;
        final String initialClassName;

        BasicTextInputVerifier createClassInputVerifier;
        createClassInputVerifier = new CreateClassInputVerifier(
            this, textFields, javaProject, customInputValidator);
        EnhancedControlsActivator buttonListener;
        buttonListener = new EnhancedControlsActivator(
            controls, createClassInputVerifier);
        createButton(
            parent, createEmptyGridDataWithHSpan(3), 
            "Create.Radio", SWT.RADIO, false, true, buttonListener); //$NON-NLS-1$

        // Prefills the container with the first source folder plus a trailing '/', the same form
        // handleFindContainer writes.
        if (sourceFolders.length > 0) {
            initialContainerName = new StringBuffer()
                .append(sourceFolders[0].getElementName()).append('/')
                .toString();
        } else {
            initialContainerName = null;
        }

        Button sourceFolderButton = createControlGroup(
            parent, "Container", controls, 0, 1, false, null, initialContainerName); //$NON-NLS-1$

        sourceFolderButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(final SelectionEvent event) {
                handleFindContainer(sourceFolderButton);
            }
        });

        // Splits className at its last dot: for "a.b.C" the package is "a.b" and the class is "C";
        // with no dot, -1 + 1 makes the class name the whole string and the package null.
        int lastSeparatorPosition = className.lastIndexOf('.');

        if (lastSeparatorPosition != -1) {
            initialPackageName = className.substring(0, lastSeparatorPosition); 
        } else {
            initialPackageName = null;
        }

        Button packageFolderButton = createControlGroup(
            parent, "Package", controls, labelAndFieldsNum, 2, false, null, //$NON-NLS-1$
            initialPackageName);

        packageFolderButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(final SelectionEvent event) {
                handleFindPackage(packageFolderButton);
            }
        });

        // Create class name - Text label and input field
        GridData classLabelGridData = createEmptyGridDataWithHIdent(5);
        controls[6] = createLabel(parent, classLabelGridData, 
            "Class.Label", false); //$NON-NLS-1$
        initialClassName = className.substring(lastSeparatorPosition + 1);

        GridData classNameGridData = new GridData(GridData.FILL_HORIZONTAL);
        textFields[3] = createTextInputField(
            parent, classNameGridData, false, initialClassName, null);
        controls[7] = textFields[3];

        // Fields 1 to 3 (container, package, class) all report to the same verifier, so editing
        // any one of them revalidates the whole new-class input.
        for (int i = 1; i <= labelAndFieldsNum; ++i) {
            addTextFieldModifyListener(i, createClassInputVerifier);
        }
    }

    /**
     * Creates the "Search" section of the page.
     * 
     * @param parent parent of the all the graphics elements
     */
    private void createSearchSection(final Composite parent) {

        // Holds one label, text field and button group; the activator enables or disables these
        // when the radio button changes.
        final Control[] controls = new Control[2 + 1];
        ExistingClassInputVerifier existingClassInputVerifier;
        existingClassInputVerifier = new ExistingClassInputVerifier(
            this, customInputValidator);
        EnhancedControlsActivator buttonListener;
        buttonListener = new EnhancedControlsActivator(
            controls, existingClassInputVerifier);
        searchRadioButton = createButton(
            parent, createEmptyGridDataWithHSpan(3), 
            "Search.Radio",  //$NON-NLS-1$
            SWT.RADIO, true, true, buttonListener);

        Button findButton = createControlGroup(
            parent, "Search", controls, 0, 0, true,  //$NON-NLS-1$
            existingClassInputVerifier, null);
        findButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(final SelectionEvent event) {
                handleFindType();
            }
        });
    }

    /**
     * Creates the list containing the classes of the cycle.
     * 
     * @param parent parent of the groups of the list
     */
    private void createTangleClassesList(final Composite parent) {

        final int visibleLines = 4;

        org.eclipse.swt.widgets.List classesList = new org.eclipse.swt.widgets.List(
            parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.READ_ONLY);

        for (int i = 0; i < cycleProperties.getClassesOfCycle().length; i++) {
            classesList.add(cycleProperties.getClassesOfCycle()[i]);
        }

        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.horizontalSpan = 3;
        // Gives room for four lines of text; more entries are reached through the scroll bars.
        gd.heightHint = convertHeightInCharsToPixels(visibleLines);
        classesList.setLayoutData(gd);
    }

    /**
     * Creates the list containing the labels of the links of the cycle.
     * 
     * @param parent parent of the groups of the list
     */
    private void createTangleLinkList(final Composite parent) {

        final int visibleLines = 4;
        org.eclipse.swt.widgets.List edgesList = new org.eclipse.swt.widgets.List(
            parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.READ_ONLY);
        EdgeProperties[] edgesProperties = cycleProperties.getEdgesProperties();

        for (int i = 0; i < edgesProperties.length; i++) {
            edgesList.add(constructEdgeInfo(edgesProperties[i]));
        }

        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.horizontalSpan = 3;
        gd.heightHint = convertHeightInCharsToPixels(visibleLines);
        edgesList.setLayoutData(gd);
    }

    /** 
     * Handles the <b>Folder</b> button that allows the user to choose 
     * the folder of a new class that will untangle the cycle.
     * 
     * @param sourceFolderButton the folder button 
     */
    private void handleFindContainer(final Button sourceFolderButton) {

        final FolderSelectionDialog folderDialog;
        final int openInfo;
        
        folderDialog = new FolderSelectionDialog(getContainer().getShell(), 
            new WorkbenchLabelProvider(), new FolderProvider());
        folderDialog.setInput(
            javaProject.getProject().getWorkspace());
        folderDialog.addFilter(
            new ProjectViewerFilter(javaProject));
        folderDialog.setAllowMultiple(false);
        folderDialog.setTitle(
            EngineMessages.get(getClass(), "FindContainer.Title")); //$NON-NLS-1$
        folderDialog.setValidator(new FolderSelectionStatusValidator());
        
        openInfo = folderDialog.open();

        if (openInfo == SelectionDialog.OK) {

            IFolder folder = (IFolder) folderDialog.getFirstResult();
            IPath path = folder.getProjectRelativePath();
            Text sourceFolderText = textFields[1];
            // Writes a project-relative path with a trailing separator, the same form
            // getSourceFolder compares against after removing the project segment.
            sourceFolderText.setText(path.addTrailingSeparator().toString());
            sourceFolderButton.setFocus();
        }
    }

    /**
     * Returns the source folder that corresponds to a certain source folder 
     * name. If no corresponding source folder is found, <code>null</code> 
     * is returned.
     * 
     * @param sourceFolderName name of the requested source folder
     * @return the requested source folder object 
     */
    private IPackageFragmentRoot getSourceFolder(final String sourceFolderName) {
        // Source root paths start with the project name; dropping that first segment makes
        // "/proj/src" match the field text "src/".
        final int firstSegment = 1;

        IPackageFragmentRoot result;
        // Path is built before the null check; the loop below runs only for a non-null name.
        IPath sourceFolderPath = new Path(sourceFolderName);

        if (sourceFolderName != null) {
            for (int i = 0; i < sourceFolders.length; i++) {
                if (sourceFolders[i].getPath().removeFirstSegments(firstSegment)
                    .equals(sourceFolderPath)) {
                    result = sourceFolders[i];
                    return result;
                }
            }
        }

        return null;
    }

    /** 
     * Handles the <b>Package</b> button that allows the user to choose 
     * the package of a new class that will untangle the cycle.
     * 
     * @param packageButton the package button 
     */
    private void handleFindPackage(final Button packageButton) {

        final SelectionDialog packageDialog;
        final int openInfo;
        
        try {
            IPackageFragmentRoot sourceFolder = getSourceFolder(textFields[1].getText());

            if (sourceFolder != null) {
                packageDialog = JavaUI.createPackageDialog(
                    getContainer().getShell(), sourceFolder);               
            } else {
                packageDialog = JavaUI.createPackageDialog(
                    getContainer().getShell(), javaProject, 32);
            }

            packageDialog.setTitle(
                EngineMessages.get(getClass(), "FindPackage.Title")); //$NON-NLS-1$
            packageDialog.setMessage(
                EngineMessages.get(getClass(), "FindPackage.Message")); //$NON-NLS-1$

            openInfo = packageDialog.open();

            if (openInfo == SelectionDialog.OK) {
                
                final Object[] result = packageDialog.getResult();
                
                // Compares against the text of the selected element rather than its name, so the
                // default package is detected by its "<default>" label.
                if (result[0].toString().startsWith(DEFAULT)) {

                    textFields[2].setText(DEFAULT);
                } else {

                    final int firstSegment = 1;
                    
                    IPackageFragment fragment = (IPackageFragment) result[0];
                    IPackageFragmentRoot root = 
                        (IPackageFragmentRoot) fragment.getParent();
                    if (root != null) {
                        // Also overwrites the container field with the root of the chosen package,
                        // keeping the container and the package consistent.
                        IPath path = root.getPath().removeFirstSegments(firstSegment);
                        textFields[1].setText(path.addTrailingSeparator().toString());
                    } else {
                        textFields[1].setText("");
                    }

                    textFields[2].setText(fragment.getElementName());
                }

                packageButton.setFocus();
            }
        } catch (final JavaModelException jme) {
            // On a model error the package field is cleared so no partly chosen package stays in
            // the field.
            textFields[2].setText("");
            R2ARuleEnginePlugin.getDefault().error(jme);
            return;
        }
    }

    /** 
     * Handles the <b>Type</b> button that allows the user to choose 
     * an existing class - a new candidate for untangling the cycle.
     */    
    private void handleFindType() {

        final SelectionDialog typeDialog;
        final int openInfo;

        try {
            typeDialog = JavaUI.createTypeDialog(
                getContainer().getShell(), getContainer(), 
                SearchEngine.createWorkspaceScope(), 6, 
                false); 
            
            typeDialog.setTitle(
                EngineMessages.get(getClass(), "FindType.Title")); //$NON-NLS-1$
            typeDialog.setMessage(
                EngineMessages.get(getClass(), "FindType.Message")); //$NON-NLS-1$

            openInfo = typeDialog.open();

            if (openInfo == SelectionDialog.OK) {

                // Only the first selection is used; the dialog is created without multiple
                // selection.
                IType type = (IType) typeDialog.getResult()[0];
                textFields[0].setText(type.getFullyQualifiedName());
                textFields[0].selectAll();
            }
        } catch (final JavaModelException jme) {
            R2ARuleEnginePlugin.getDefault().error(jme);
            return;
        }
    }

    /**
     * Sets the data that were entered in the page to the inputNotifier's 
     * inputData map which will be used by the refactoring wizard.
     * 
     * @return false iff there is an error with the input
     */
    private boolean setDataForRefactoring() {

        final String existingClassFlag = "ExistingClass";
        final String containerStorageKey = "SourceFolder";
        final String classKey = "class";

        final IInputNotifier inputNotifier = getInputNotifier();

        if (searchRadioButton.getSelection()) {
            
            // The class has to resolve to a workspace type; otherwise the page stays incomplete
            // and nothing is stored.
            if (JavaCoreUtils.getType(textFields[0].getText()) == null) {
                setErrorMessage(
                    EngineMessages.get(getClass(), "Error.NotWorskpaceClass")); //$NON-NLS-1$
                setPageComplete(false);
                return false;
            }
            
            inputNotifier.setInput(classKey, 
                textFields[0].getText());
            inputNotifier.setInput(existingClassFlag, "true");
        } else {
            
            inputNotifier.setInput(containerStorageKey, textFields[1].getText());
            
            // A class in the default package is stored under its plain name without a leading dot.
            if (textFields[2].getText().equals(DEFAULT)) {
                inputNotifier.setInput(classKey, 
                    textFields[3].getText());
            } else {
                
                // Joins the package and class fields, e.g. "a.b" and "C" give "a.b.C".
                StringBuffer fullName = new StringBuffer(textFields[2].getText());
                fullName.append('.').append(textFields[3].getText());
                
                inputNotifier.setInput(classKey, fullName.toString());
            }
            
            inputNotifier.setInput(existingClassFlag, "false");
        }
        return true;
    }

    /** All the text fields on the page. */
    private final Text[] textFields = new Text[4];
    /** Java project that contains the cycle. */
    private final IJavaProject javaProject;
    /** Properties of the tangle. */
    private final CycleProperties cycleProperties;
    /** Custom input validator. */
    private final ICustomInputValidator customInputValidator;
    /** Name of the class that contains the interaction. */
    private final String className;
}
