/*
 * Builds and runs a modal dialog that collects the parameters of a find or find-and-replace over
 * UML model elements. These parameters are the search and replacement text, a "find in" scope,
 * option checkboxes and, in advanced mode, field and UML-type filters plus an OCL query. The
 * content sits in four stacked row composites. Row 0 is torn down and rebuilt when the
 * find/replace button is pressed, and rows 2 and 3 are rebuilt when advanced mode is toggled.
 * Static vectors and indexes keep the find and replace text history across dialog instances. On
 * OK, okPressed validates the input and saveValues copies the widget state into plain fields, so
 * the public getters can be read after open() returns.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElement;
import com.ibm.xtools.common.core.internal.util.ComboUtil;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.ui.internal.util.WindowUtil;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.providers.label.ModelLabelProvider;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.uml.core.internal.util.IUMLType;
import com.ibm.xtools.uml.core.internal.util.UMLModelUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;

public class FindAndReplaceDialog extends Dialog{

    /**
     * Recreated on every rebuild of row 0, so any reference to it is only valid until the next
     * find/replace toggle.
     */
    private Combo findWhat;
    private Combo replaceWith;
    /**
     * Read-only combo whose item at index i displays the entry at index i of findInList;
     * fillFindInList keeps the two in step.
     */
    Combo findIn;
    /**
     * Static, so the typed search history outlives this dialog; saveLists writes it from the combo
     * and fillFindAndReplaceLists reads it back into a new combo.
     */
    private static Vector findWhatList = new Vector();
    private static Vector replaceWithList = new Vector();
    /**
     * Per-instance list of FindInListElementItem scopes, seeded from the selection by
     * setFindInText and extended by the "..." picker.
     */
    Vector findInList = new Vector();
    private Button doNotSearchOnDiagramsButton;
    private Button wholeWordsOnlyButton;
    private Button matchCaseButton;
    Button confirmReplacementButton;
    /**
     * Remembered combo selections reused by fillFindInList; -1 means nothing is selected. The two
     * search indexes are static and track the static history lists.
     */
    private static int findWhatIndex = -1;
    private static int replaceWithIndex = -1;
    private int findInIndex = -1;
    /**
     * Row 0 holds the search and scope fields, row 1 the option checkboxes, row 2 the fields and
     * types viewers, and row 3 the OCL query.
     */
    private static final int numberOfRows = 4;
    Composite[] rows = new Composite[numberOfRows];
    private Composite composite;
    /**
     * Selection handed in by the caller; setFindInText turns it into the initial scope entries.
     */
    private IStructuredSelection selectedElements;
    /**
     * Elements of the scope chosen in findIn; set by updateSelectedElement and empty until a scope
     * has been resolved, which okPressed rejects.
     */
    private Vector findInSelectedElements = new Vector();
    /**
     * Flipped by the row 0 toggle button; while false the replaceWith combo is not built and
     * replace-only values are not read or saved.
     */
    boolean replaceMode = false;
    private boolean advancedMode = false;
    
    /**
     * All labels and messages are resolved once, when the class loads, through the plugin's
     * ResourceManager.
     */
    private static final String FIND_WHAT = ResourceManager.getInstance()
        .getString("FindAndReplace.FindWhatLabel.Text"); //$NON-NLS-1$
    private static final String SWITCH_TO_FIND_ONLY = ResourceManager.getInstance()
        .getString("FindAndReplace.SwitchToFindOnlyButton.Text"); //$NON-NLS-1$
    private static final String SWITCH_TO_REPLACE = ResourceManager.getInstance()
        .getString("FindAndReplace.SwitchToReplaceButton.Text"); //$NON-NLS-1$
    private static final String FIND_TITLE = ResourceManager.getInstance()
        .getString("FindAndReplace.FindDialogBox.Title"); //$NON-NLS-1$
    private static final String REPLACE_TITLE = ResourceManager.getInstance()
        .getString("FindAndReplace.ReplaceDialogBox.Title"); //$NON-NLS-1$
    private static final String REPLACE_WITH = ResourceManager.getInstance()
        .getString("FindAndReplace.ReplaceWithLabel.Text");  //$NON-NLS-1$
    private static final String SWITCH_TO_ADVANCED = ResourceManager.getInstance()
        .getString("FindAndReplace.SwitchToAdvancedButton.Text"); //$NON-NLS-1$   
    private static final String FIND_IN = ResourceManager.getInstance()
        .getString("FindAndReplace.FindInLabel.Text"); //$NON-NLS-1$
    private static final String NOTHING_SELECTED_MESSAGE = ResourceManager.getInstance()
        .getString("FindAndReplace.NoElementsSelectedMessage"); //$NON-NLS-1$
    private static final String NOTHING_SELECTED_TITLE = ResourceManager.getInstance()
        .getString("FindAndReplace.NoElementsSelectedMessageBox.Title"); //$NON-NLS-1$
    private static final String NO_SEARCH_STRING_MESSAGE = ResourceManager.getInstance()
        .getString("FindAndReplace.NoFindWhatSearchStringEnteredMessage"); //$NON-NLS-1$
    private static final String NO_SEARCH_STRING_TITLE = ResourceManager.getInstance()
        .getString("FindAndReplace.NoFindWhatSearchStringEnteredMessageBox.Title"); //$NON-NLS-1$
    private static final String MATCH_WHOLE_WORD_ONLY_CHECKBOX = ResourceManager.getInstance()
        .getString("FindAndReplace.MatchWholeWwordOnlyCheckBox.Text"); //$NON-NLS-1$
    private static final String DO_NOT_SEARCH_ON_DIAGRAMS_CHECKBOX = ResourceManager.getInstance()
        .getString("FindAndReplace.DoNotSearchOnDiagramsCheckBox.Text"); //$NON-NLS-1$
    private static final String MATCH_CASE_CHECKBOX = ResourceManager.getInstance()
        .getString("FindAndReplace.MatchCaseCheckBox.Text"); //$NON-NLS-1$
    private static final String CONFIRM_REPLACEMENT_CHECKBOX = ResourceManager.getInstance()
        .getString("FindAndReplace.ConfirmReplacementCheckBox.Text"); //$NON-NLS-1$
    private static String ALL_BUTTON = ResourceManager.getInstance()
        .getString("FindAndReplace.AllButton.Text"); //$NON-NLS-1$
    private static String NONE_BUTTON = ResourceManager.getInstance()
        .getString("FindAndReplace.NoneButton.Text"); //$NON-NLS-1$
    private static String FIELDS_GROUP = ResourceManager.getInstance()
        .getString("FindAndReplace.FieldsGroup.Text"); //$NON-NLS-1$
    private static String TYPES_GROUP = ResourceManager.getInstance()
        .getString("FindAndReplace.TypesGroup.Text"); //$NON-NLS-1$
    private static String OCL_GROUP = ResourceManager.getInstance()
        .getString("FindAndReplace.OCLQueryGroup.Text"); //$NON-NLS-1$
    private static String RESET_OCL = ResourceManager.getInstance()
        .getString("FindAndReplace.ResetOCLQueryButton.Text"); //$NON-NLS-1$
    private static String SWITCH_TO_BASIC = ResourceManager.getInstance()
        .getString("FindAndReplace.SwitchToBasicButton.Text"); //$NON-NLS-1$
    private static String NO_FIELDS_MESSAGE = ResourceManager.getInstance()
        .getString("FindAndReplace.NoFieldsSelectedMessage"); //$NON-NLS-1$
    private static String NO_FIELDS_TITLE = ResourceManager.getInstance()
        .getString("FindAndReplace.NoFieldsSelectedMessageBox.Title"); //$NON-NLS-1$
    private static String NO_SEARCH_TYPE_MESSAGE = ResourceManager.getInstance()
        .getString("FindAndReplace.NoSearchTypeSelectedMessage"); //$NON-NLS-1$
    private static String NO_SEARCH_TYPE_TITLE = ResourceManager.getInstance()
        .getString("FindAndReplace.NoSearchTypeSelectedMessageBox.Title"); //$NON-NLS-1$
    /**
     * Static viewers that are created only by makeRow3 in advanced mode and stay null before that;
     * callers test for null or for advancedMode before using them.
     */
    private static CheckboxTableViewer umlTypesViewer = null;
    private static CheckboxTableViewer fieldsViewer = null;
    /**
     * Exists only after makeRow4 has run in advanced mode; getOCLQueryText checks it for null.
     */
    Text oclQueryBox;
    private Button resetOclButton;
    private Button advancedButton;
    
    /**
     * Snapshot of the user's choices, filled by saveValues when OK passes validation, so the
     * getters below do not touch disposed widgets.
     */
    private boolean wholeWordsOnly;
    private boolean matchCase;
    private boolean searchNames;
    private boolean searchDocumentation;
    private boolean doNotSearchDiagrams;
    private boolean confirmReplacement;
    private String findWhatString;
    private String replaceWithString;
    private String oclQuery;
    
    // Null means every UML type is selected; only filled in advanced mode.
    private Object[] checkedUMLTypes = null;
    
    /**
     * Only stores the selection; no widgets exist until JFace calls createContents during open().
     */
    public FindAndReplaceDialog(Shell parentShell, IStructuredSelection selectedElements) {
        super(parentShell);
        
        this.selectedElements = selectedElements;
    }

    /**
     * Decides whether the diagram checkbox is disabled and whether documentation is searched in
     * basic mode.
     */
    private boolean isAllElementsUMLDiagrams() {        // An empty selection does not count as "allElementsUMLDiagrams". 
        if (findInSelectedElements.size() == 0) {
            return false;
        }
        for (int i = 0; i < findInSelectedElements.size(); i++) {
            if (!(findInSelectedElements.get(i) instanceof Diagram)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Scans every scope entry, including multi-element ones, so a root already covered by any
     * entry is not added again as its own entry.
     */
    private boolean findInAlreadyContainsElement(EObject element) {
        for (int i = 0; i < findInList.size(); i++) {
            Vector elements = ((FindInListElementItem)findInList.get(i)).getElements();
            if (elements.contains(element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the combos before refilling them from the static history. The replace combo is
     * touched only in replace mode, because otherwise it has not been built.
     */
    private void fillFindAndReplaceLists() {
        int i;
        findWhat.removeAll();
        for (i = 0; i < findWhatList.size(); i++) {
            findWhat.add((String)findWhatList.get(i));
        }

        if (replaceMode) {
            replaceWith.removeAll();
            for (i = 0; i < replaceWithList.size(); i++) {
                replaceWith.add((String)replaceWithList.get(i));
            }
        }
    }

    /**
     * Rebuilds the findIn items from findInList and then restores all three remembered selections.
     * The search combos must already be refilled, which fillLists guarantees by calling
     * fillFindAndReplaceLists first.
     */
    final void fillFindInList() {
        int i;
        findIn.removeAll();
        for (i = 0; i < findInList.size(); i++) {
            findIn.add(((FindInListElementItem)findInList.get(i)).getDisplayString());
        }
        
        if (findWhatIndex != -1) {
            findWhat.select(findWhatIndex);
        }
        if (replaceMode) {
            if (replaceWithIndex != -1) {
                replaceWith.select(replaceWithIndex);
            }
        }
        
        if (findInIndex != -1) {
            findIn.select(findInIndex);
        }        
    }
    
    /**
     * Order matters: the text history must be in the combos before fillFindInList selects the
     * remembered indexes in them.
     */
    private void fillLists() {
        fillFindAndReplaceLists();
        fillFindInList();
    }

    /**
     * Copies the combo items back into the static history. It must run after saveListState so that
     * newly typed text is included. replaceWithList is kept unchanged in find mode.
     */
    final void saveLists() {
        int i;
        findWhatList.clear();
        for (i = 0; i < findWhat.getItemCount(); i++) {
            findWhatList.add(findWhat.getItem(i));
        }
        
        if (replaceMode) {
            replaceWithList.clear();
            for (i = 0; i < replaceWith.getItemCount(); i++) {
                replaceWithList.add(replaceWith.getItem(i));
            }
        }
    }

    /**
     * Adds the typed text to the combo when it is not already an item and records its index. For
     * example, with items "a","b", typing "c" appends it and sets the index to 2, while typing "b"
     * sets the index to 1.
     */
    final void saveListState() {
        int stringIndex;
        stringIndex = ComboUtil.getStringIndexInCombo(findWhat.getText(), findWhat);
        if (stringIndex == -1) {
            findWhat.add(findWhat.getText());
            findWhatIndex = findWhat.getItemCount() - 1;
        } else {
            findWhatIndex = stringIndex;
        }
        
        if (replaceMode) {
            stringIndex = ComboUtil.getStringIndexInCombo(replaceWith.getText(), replaceWith);
            if (stringIndex == -1)
            {
                replaceWith.add(replaceWith.getText());
                replaceWithIndex = replaceWith.getItemCount() - 1;
            } else {
                replaceWithIndex = stringIndex;
            }            
        }

        // Becomes -1 when the user has made no choice; fillFindInList then leaves findIn
        // unselected.
        findInIndex = findIn.getSelectionIndex();
    }
    
    /**
     * Builds the first line of the four-column row 0: label, search combo, spacer, and the button
     * that switches between find and replace. It also sets the shell title to match the mode.
     */
    private void makeRow1Sub1(final boolean replace) { 
        rows[0].setLayout(new GridLayout(4, false));       
        rows[0].setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
            | GridData.HORIZONTAL_ALIGN_FILL));
        new Label(rows[0], SWT.NONE).setText(FIND_WHAT);
        findWhat = new Combo(rows[0], SWT.DROP_DOWN);
        GridData gd = new GridData(GridData.GRAB_HORIZONTAL
            | GridData.HORIZONTAL_ALIGN_FILL);
        // A width hint of 1 keeps long history entries from widening the dialog; the combo still
        // grows through the grab and fill flags.
        gd.widthHint = 1;
        findWhat.setLayoutData(gd);
        new Label(rows[0], SWT.NONE).setText(""); //$NON-NLS-1$
        final Button replaceButton = new Button(rows[0], SWT.PUSH);
        if (replace) {
            replaceButton.setText(SWITCH_TO_FIND_ONLY);
            this.getShell().setText(REPLACE_TITLE);
        } else {
            replaceButton.setText(SWITCH_TO_REPLACE);
            this.getShell().setText(FIND_TITLE);
        }
        gd = WindowUtil.makeButtonData(replaceButton);
        gd.horizontalAlignment = GridData.END;
        replaceButton.setLayoutData(gd);
        // Combo state has to be saved before disposeChildren, because it destroys the combos.
        // replaceMode is flipped before makeRow1 because the fill methods read it. The captured
        // replace is the mode this row was built in, so !replace gives the other mode. The packs
        // then resize the row, its parent and the shell to the new content.
        replaceButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                saveListState();
                saveLists();
                WindowUtil.disposeChildren(rows[0]);
                replaceMode = !replace;
                makeRow1(replaceMode);
                // The confirm-replacement checkbox in row 1 is not rebuilt, only shown or hidden.
                confirmReplacementButton.setVisible(replaceMode);
                rows[0].pack(true);
                rows[0].getParent().pack(true);
                FindAndReplaceDialog.this.getShell().pack(true);
            }
        });        
    }
    
    /**
     * Adds the replace line only in replace mode. In that case the advanced button goes here, and
     * in find mode makeRow1Sub3 places it instead.
     */
    private void makeRow1Sub2(boolean replace) {
        if (replace) {
            new Label(rows[0], SWT.NONE).setText(REPLACE_WITH);
            replaceWith = new Combo(rows[0], SWT.DROP_DOWN);
            GridData gd = new GridData(GridData.GRAB_HORIZONTAL
                | GridData.HORIZONTAL_ALIGN_FILL);
            gd.widthHint = 1;
            replaceWith.setLayoutData(gd);            
            new Label(rows[0], SWT.NONE).setText(""); //$NON-NLS-1$
            advancedButton = new Button(rows[0], SWT.PUSH);
            // The label follows the current advancedMode, because row 0 can be rebuilt while
            // advanced mode is on.
            advancedButton.setText(advancedMode == false ? SWITCH_TO_ADVANCED : SWITCH_TO_BASIC);
            advancedButton.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    toggleAdvancedMode();
                }
            });        
            gd = WindowUtil.makeButtonData(advancedButton);
            gd.horizontalAlignment = GridData.END;
            advancedButton.setLayoutData(gd);
        }
    }
    
    /**
     * Builds the scope line: a read-only findIn combo, a "..." button that picks scope elements,
     * and then either a placeholder or the advanced button.
     */
    private void makeRow1Sub3(boolean replace) {
        new Label(rows[0], SWT.NONE).setText(FIND_IN);
        findIn = new Combo(rows[0], SWT.DROP_DOWN | SWT.READ_ONLY);  
        GridData gd = new GridData(GridData.GRAB_HORIZONTAL
                                   | GridData.HORIZONTAL_ALIGN_FILL);
        gd.widthHint = 1;
        findIn.setLayoutData(gd);
        // Both a normal and a default selection re-resolve the chosen scope, so
        // findInSelectedElements and the diagram-dependent controls always follow the combo.
        findIn.addSelectionListener(new SelectionListener()
        {
            public void widgetDefaultSelected(SelectionEvent e) {
                updateSelectedElement();
            }
            public void widgetSelected(SelectionEvent e) {
                widgetDefaultSelected(e);
            }            
        });        
        Button ellipsis = new Button(rows[0], SWT.NONE);
        ellipsis.setText("&..."); //$NON-NLS-1$
        // Opens an element picker inside a read operation. The picked elements become one new
        // scope entry, or the existing entry with the same elements is reselected.
        ellipsis.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                try {
                    OperationUtil.runAsRead(new Runnable() {
                        public void run() {
                            ModelLabelProvider modelerLabelProvider = new ModelLabelProvider();
                            
                            // Uses the active shell when there is one, otherwise the workbench
                            // window shell.
                            SelectElementDialog dialog = new SelectElementDialog(
                                Display.getCurrent().getActiveShell() != null ? Display.getCurrent().getActiveShell()
                                    : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                                modelerLabelProvider){
                                // The picker's OK is allowed only when at least one element is
                                // picked.
                                protected boolean isValidSelection(List currentSelectedElements) {
                                    if (currentSelectedElements.size() >= 1) {
                                        return true;
                                    }
                                    return false;
                                }
                                // Models and profiles are listed only if they are in the
                                // workspace; every other element is listed.
                                protected boolean isDisplayable(Object element) {
                                    if ((element instanceof Model) || (element instanceof Profile)) {
                                        if (UMLModelUtil.isInWorkspace((org.eclipse.uml2.Package)element)) {
                                            return true;
                                        }
                                        else {
                                            return false;
                                        }
                                    }
                                    return true;
                                } 
                                protected boolean isDisplayableRuleRecursive(Object element) {
                                    return false;
                                }                               
                            };
                            dialog.setIsMultiSelectable(true);
                            dialog.addTreeViewerHint("com.ibm.xtools.common.ui.internal.viewers.TreeExpansionLevel", new Integer(0)); //$NON-NLS-1$
                            
                            // All picked elements go into a single entry, so a multi-selection
                            // forms one combined scope. The assertion requires every picked object
                            // to be an EObject.
                            if (dialog.open() == Window.OK) {
                                FindInListElementItem filei = new FindInListElementItem();
                                for (Iterator it = dialog.getSelectedElements().iterator(); it.hasNext();) {
                                    Object obj = it.next();
                                    Assert.isTrue(obj instanceof EObject);
                                    filei.insertElement((EObject)obj);
                                }
                                // Deduplicates by element set through findInListContains. A new
                                // entry is appended, the combo is refilled, and the last item is
                                // selected, overriding the selection that fillFindInList restored.
                                int foundFileiIndex = findInListContains(filei);
                                if (foundFileiIndex == -1) {
                                    findInList.add(filei);
                                    fillFindInList();
                                    findIn.select(findIn.getItemCount() - 1);
                                } else {
                                    findIn.select(foundFileiIndex);
                                }
                                // Applies the chosen scope at once, including the diagram-only
                                // adjustments.
                                updateSelectedElement();
                            }
        
                            // Runs after the picker closes, whichever button closed it.
                            modelerLabelProvider.dispose();
                        }
                    });    

                } catch (MSLActionAbandonedException ex) {
                    // An abandoned read is logged and the scope list is left as it was.
                    Log.error(ModelerPlugin
                        .getInstance(), 4, ex
                        .getMessage(), ex);
                }
            }
        });
        gd = WindowUtil.makeButtonData(ellipsis);
        // Replaces the width hint from makeButtonData with SWT.DEFAULT so the small "..." button
        // is sized by its text.
        gd.widthHint=SWT.DEFAULT;
        ellipsis.setLayoutData(gd);

        if (replace) {  // Placeholder keeps the four-column layout filled.
            new Label(rows[0], SWT.NONE).setText(""); //$NON-NLS-1$            
        } else {
            advancedButton = new Button(rows[0], SWT.PUSH);
            advancedButton.setText(advancedMode == false ? SWITCH_TO_ADVANCED : SWITCH_TO_BASIC);
            advancedButton.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    toggleAdvancedMode();
                }
            });        
            gd = WindowUtil.makeButtonData(advancedButton);
            gd.horizontalAlignment = GridData.END;
            advancedButton.setLayoutData(gd);            
        }
    }
    
    /**
     * setFindInText must fill findInList before fillLists copies it into the new findIn combo. On
     * a rebuild the list is already filled and setFindInText returns early, so the existing scopes
     * are kept.
     */
    final void makeRow1(boolean replace) {
        makeRow1Sub1(replace);
        makeRow1Sub2(replace);
        makeRow1Sub3(replace);
        
        setFindInText();
        fillLists();
    }
    
    /**
     * Returns the index of the first entry holding the same elements in any order, or -1. Entries
     * of a different size are skipped, and foundMatch is reset for each entry. For example, an
     * existing [A,B] matches a new [B,A], while an existing [A] does not match [A,B].
     */
    final int findInListContains(FindInListElementItem fileiToAdd)
    {
        boolean foundMatch = true;
        for (int i = 0; i < findInList.size(); i++) {
            Object obj = findInList.get(i);
            Assert.isTrue(obj instanceof FindInListElementItem);
            FindInListElementItem filei = (FindInListElementItem) obj;
            Vector elements = filei.getElements();
            Vector elementsFileiToAdd = fileiToAdd.getElements();
            if (elements.size() != elementsFileiToAdd.size()) {
                continue;
            }
            foundMatch = true;
            for (Iterator itFileiToAdd = elementsFileiToAdd.iterator(); itFileiToAdd.hasNext();) {
                Object objFileiToAdd = itFileiToAdd.next();
                if (!elements.contains(objFileiToAdd)) {
                    foundMatch = false;
                }
            }
            if (foundMatch) {
                return i;
            } 
        }
        return -1;
    }
    
    /**
     * Falls back to the last item when nothing valid is selected. For example, with three items
     * and no selection, index 2 is used. With an empty combo the index stays -1 and the previous
     * element vector is kept.
     */
    final void updateSelectedElement() {
        int selectionIndex = findIn.getSelectionIndex();
        if (selectionIndex < 0 || selectionIndex >= findIn.getItemCount())
        {
            selectionIndex = findIn.getItemCount() - 1;
        }
        if (selectionIndex != -1)
        {
            findInSelectedElements = (
                (FindInListElementItem) findInList.get(selectionIndex)).getElements();
        }
        adjustForFindIn();
    }
    
    /**
     * Scope-dependent control state. A scope made only of diagrams clears and disables "do not
     * search diagrams". In advanced mode it also forces names on and documentation off and grayed.
     * Any other scope re-enables the checkbox and checks both fields, overwriting the user's
     * earlier field choices.
     */
    protected void adjustForFindIn() {
        if (isAllElementsUMLDiagrams())
        {
            doNotSearchOnDiagramsButton.setSelection(false);
            doNotSearchOnDiagramsButton.setEnabled(false);
            
            // Documentation is not searched when only diagrams are selected.
            if ((advancedMode) && (fieldsViewer != null)) {
                fieldsViewer.setChecked(FindAndReplaceDialogFieldsContentProvider.getDocumentationElement(), false);
                fieldsViewer.setGrayed(FindAndReplaceDialogFieldsContentProvider.getDocumentationElement(), true);
                fieldsViewer.setChecked(FindAndReplaceDialogFieldsContentProvider.getNameElement(), true);
            }
        }
        else
        {
            doNotSearchOnDiagramsButton.setEnabled(true);
            if ((advancedMode) && (fieldsViewer != null)) {
                fieldsViewer.setGrayed(FindAndReplaceDialogFieldsContentProvider.getDocumentationElement(), false);
                fieldsViewer.setChecked(FindAndReplaceDialogFieldsContentProvider.getDocumentationElement(), true);
                fieldsViewer.setChecked(FindAndReplaceDialogFieldsContentProvider.getNameElement(), true);
            }
        }
    }

    /**
     * Seeds findInList from the initial selection, only while the list is empty. Each selected
     * EObject adds its root as an entry, unless any entry already holds that root, and adds the
     * element itself when it is not the root. More than one selected element also adds a combined
     * entry.
     */
    protected void setFindInText() {
        if (selectedElements == null) {
            // With no selection, the combo gets one blank item and findInList stays empty.
            findIn.add(""); //$NON-NLS-1$
            return;
        }
        else
        {
            if (findInList.size() > 0)
            {
                return;
            }
        }
        
        try {
            OperationUtil.runAsRead(new Runnable() {
                public void run() {
                    Iterator i = selectedElements.iterator();
                    FindInListElementItem allSelectedElementsItem = new FindInListElementItem();
                    while (i.hasNext()) {
                        Object obj = i.next();
                        if (obj instanceof EObject) {
                            EObject element = (EObject) obj;
                            EObject rootElement = EObjectContainmentUtil.getRootElement(element);
                            FindInListElementItem rootItem = new FindInListElementItem();
                            rootItem.insertElement(rootElement);
                            if( !findInAlreadyContainsElement(rootElement)){
                                findInList.add(rootItem);
                            }
                            // For example, selecting class C in model M gives the entries [M, C].
                            // Selecting M itself gives only [M].
                            if (rootElement != element) {
                                FindInListElementItem filei = new FindInListElementItem();
                                filei.insertElement(element);
                                findInList.add(filei);
                            }
                            allSelectedElementsItem.insertElement(element);
                        }
                    }
                    // A single element is already covered by its own entry or its root entry, so
                    // the combined entry is added only for two or more elements.
                    if (allSelectedElementsItem.getElements().size() > 1)
                    {
                        findInList.add(allSelectedElementsItem);
                    }
                    
                    // Set before the all-models entry is appended, so the default scope is the
                    // last entry derived from the selection: the combined entry, or the last
                    // element or root.
                    findInIndex = findInList.size() - 1;

                    // Anonymous subclass whose only change is the localized "all models" display
                    // text.
                    FindInListElementItem allModelsItem = new FindInListElementItem()
                    {
                        public String getDisplayString()
                        {
                            return ResourceManager.getI18NString("ShowRelatedElementsDialog.AllModelsComboItem"); //$NON-NLS-1$
                        }
                    };
                    // Collects the first root of each loaded resource when it is a Model or
                    // Profile in the workspace.
                    Iterator it = ResourceUtil.getResourceSet().getResources().iterator();
                    while (it.hasNext()) {
                        Object obj = it.next();
                        if (obj instanceof Resource) {
                            EObject eObj = ResourceUtil.getFirstRoot((Resource)obj);
                            if ((eObj instanceof Model) || (eObj instanceof Profile)) {
                                if (UMLModelUtil.isInWorkspace((org.eclipse.uml2.Package)eObj)) {
                                    allModelsItem.insertElement(eObj);
                                }
                            }
                        }
                    }
                    
                    Vector vec = allModelsItem.getElements();
                    // The all-models entry is added only when at least one model was found and it
                    // adds something: either several models, or no other scope exists. For
                    // example, one model and an existing [M, C] list leave it out, while two
                    // models give [M, C, All].
                    if ((vec.size() > 0) && ((vec.size() > 1) || (findInList.size() == 0))) {
                        findInList.add(allModelsItem);
                        // When all-models is the only entry, findInIndex was -1 above, so it
                        // becomes the default selection.
                        if (findInList.size() == 1) {
                            findInIndex = 0;
                        }
                    }
                }
            });
        } catch (MSLActionAbandonedException e) {
            Log.error(ModelerPlugin
                .getInstance(), 4, e
                .getMessage(), e);
        }

    }
    
    /**
     * Does nothing when the viewer is null or disabled. Grayed items are skipped, so "All" cannot
     * re-check documentation for a diagram-only scope.
     */
    final void setCheckStateForItemsThatHaveNotBeenGreyedInTable(CheckboxTableViewer tableViewer, boolean checkState) {
        if ((tableViewer != null) && (tableViewer.getControl().isEnabled())) {
            for (int i = 0; i < tableViewer.getTable().getItemCount(); i++) {
                if (tableViewer.getGrayed(tableViewer.getElementAt(i)) == false) {
                    tableViewer.setChecked(tableViewer.getElementAt(i), checkState);
                }                
            }
        }
    }
    
    /**
     * Adds the "All" and "None" buttons under a viewer, side by side in a two-column equal grid.
     * The single button variable is reused for the second button.
     */
    private void makeAllOrNone(Composite parent, final CheckboxTableViewer tableViewer) {
        Composite fieldsAllNone = new Composite(parent, SWT.NONE);
        fieldsAllNone.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
        fieldsAllNone.setLayout(new GridLayout(2, true));

        Button allOrNone = new Button(fieldsAllNone, SWT.PUSH);
        allOrNone.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
        allOrNone.setText(ALL_BUTTON);
        allOrNone.addSelectionListener(new SelectionAdapter()
            {
                public void widgetSelected(SelectionEvent e) {
                    setCheckStateForItemsThatHaveNotBeenGreyedInTable(tableViewer, true);
                }
            }
        );
        // Replaces the centered layout data set a few lines above with the standard button sizing.
        allOrNone.setLayoutData(WindowUtil.makeButtonData(allOrNone));              

        allOrNone = new Button(fieldsAllNone, SWT.PUSH);
        allOrNone.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
        allOrNone.setText(NONE_BUTTON);
        allOrNone.addSelectionListener(new SelectionAdapter()
            {
                public void widgetSelected(SelectionEvent e) {
                    setCheckStateForItemsThatHaveNotBeenGreyedInTable(tableViewer, false);
                }
            }
        );
        allOrNone.setLayoutData(WindowUtil.makeButtonData(allOrNone));
    }
    
    /**
     * In basic mode the row is collapsed with a zero height hint instead of being removed. Packing
     * the row, its parent and the shell lets the dialog shrink or grow with the mode.
     */
    protected void makeRow3() {
//      row 3 contains a group that contains the fields viewer and a group that
        //      contains the UML types viewer.
        if (advancedMode) {
            // Fields viewer is first
            Group fields = new Group(rows[2], SWT.NONE);
            fields.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_VERTICAL));
            fields.setLayout(new GridLayout(1, true));
            fields.setText(FIELDS_GROUP);            
            // Overwrites the static field each time advanced mode is built, so it always points at
            // the current viewer.
            fieldsViewer = CheckboxTableViewer.newCheckList(fields, SWT.V_SCROLL | SWT.BORDER);                        
            Assert.isTrue(fieldsViewer.getControl() instanceof Table);
            Table viewerControl = (Table)fieldsViewer.getControl();
            viewerControl.setLayoutData(new GridData(GridData.FILL_BOTH));

            fieldsViewer.setContentProvider(new FindAndReplaceDialogFieldsContentProvider());
            fieldsViewer.setLabelProvider(new FindAndReplaceDialogFieldsLabelProvider());
            fieldsViewer.setInput(new BaseViewerElement(null));
            // A click on a grayed item is undone by flipping the check back. The grayed
            // documentation field therefore stays unchecked.
            fieldsViewer.addCheckStateListener(new ICheckStateListener()
                {
                    public void checkStateChanged(CheckStateChangedEvent event) {
                        if (fieldsViewer.getGrayed(event.getElement())) {
                            fieldsViewer.setChecked(event.getElement(), !fieldsViewer.getChecked(event.getElement()));
                        }
                    }
                }
            ); 
            makeAllOrNone(fields, fieldsViewer);

            // UML Types Viewer second
            Group types = new Group(rows[2], SWT.NONE);
            types.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_VERTICAL));
            types.setLayout(new GridLayout(1, true));
            types.setText(TYPES_GROUP);
            umlTypesViewer = CheckboxTableViewer.newCheckList(types, SWT.V_SCROLL | SWT.BORDER); 
            Assert.isTrue(umlTypesViewer.getControl() instanceof Table);
            viewerControl = (Table)umlTypesViewer.getControl();
            viewerControl.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_VERTICAL));
            GridData gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
            // The GC measures the table font so that the types list is sized in text lines. For
            // example, a 15-pixel font height gives a height hint of 240, which is 16 lines.
            GC gc = new GC(viewerControl);
            gc.setFont(viewerControl.getFont());
            gd.heightHint = gc.getFontMetrics().getHeight() * 16;
            viewerControl.setLayoutData(gd);
            rows[2].setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL));
            viewerControl.pack();            
            umlTypesViewer.setLabelProvider(new FindAndReplaceDialogLabelProvider());
            umlTypesViewer.setContentProvider(new FindAndReplaceDialogContentProvider());
            umlTypesViewer.setInput(new BaseViewerElement(null));
            umlTypesViewer.setSorter(new ViewerSorter());
            // Every type starts checked, which matches the basic-mode behaviour where
            // checkedUMLTypes stays null and every type counts as selected.
            umlTypesViewer.setAllChecked(true);
            makeAllOrNone(types, umlTypesViewer);
            // Applies the diagram-only rule to the newly built fields viewer, because
            // adjustForFindIn could not do so while it did not exist.
            adjustForFindIn();
        } else {
            GridData gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
            gd.heightHint = 0;
            rows[2].setLayoutData(gd);
        }
        rows[2].pack(true);
        rows[2].getParent().pack(true);
        getShell().pack(true);
    }
    
    /**
     * Builds the OCL query group in advanced mode, or collapses row 3 to zero height in basic
     * mode. The shell itself is packed by the caller, toggleAdvancedMode.
     */
    protected void makeRow4() {
        if (advancedMode) {
            rows[3].setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL));
            Group group = new Group(rows[3], SWT.NONE);
            group.setText(OCL_GROUP);
            group.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL));
            group.setLayout(new GridLayout(2, false));
            oclQueryBox = new Text(group, SWT.BORDER);
            oclQueryBox.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
            resetOclButton = new Button(group, SWT.PUSH);
            resetOclButton.setText(RESET_OCL);
            resetOclButton.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    oclQueryBox.setText(""); //$NON-NLS-1$
                }
            });        
            resetOclButton.setLayoutData(WindowUtil.makeButtonData(resetOclButton));            
        } else {
            GridData gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
            gd.heightHint = 0;
            rows[3].setLayoutData(gd);
        }
        rows[3].pack(true);
        rows[3].getParent().pack(true);
    }
    
    /**
     * Disposes and rebuilds rows 2 and 3 for the new mode. Any text in the OCL box and any custom
     * field or type checks are lost on every toggle.
     */
    protected void toggleAdvancedMode() {
        WindowUtil.disposeChildren(rows[2]);
        WindowUtil.disposeChildren(rows[3]);
        
        advancedMode = !advancedMode;
        if (advancedMode == false) {
            advancedButton.setText(SWITCH_TO_ADVANCED);
        } else {
            advancedButton.setText(SWITCH_TO_BASIC);
        }
        makeRow3();
        makeRow4();
        getShell().pack(true);
    }
    
    /**
     * Builds the four rows top to bottom. Row 0 always starts in find mode. The layouts of rows 2
     * and 3 are set first because makeRow3 and makeRow4 only adjust their layout data.
     */
    protected Control createDialogArea(Composite parent) {
        parent.setLayout(new GridLayout(1, true));
        
        composite = new Composite(parent, SWT.NONE);
        GridLayout groupLayout = new GridLayout(1, false);
        // Zero spacing and margins keep the rows' own grids aligned with the dialog edges.
        groupLayout.horizontalSpacing = 0;
        groupLayout.marginWidth = 0;
        groupLayout.marginHeight = 0;
        composite.setLayout(groupLayout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

        
        // add one row per line in dialog
        for (int i = 0; i < numberOfRows; i++) {
            rows[i] = new Composite(composite, SWT.NONE);
        }
        
        // Two equal columns place the fields group and the types group side by side in advanced
        // mode.
        rows[2].setLayout(new GridLayout(2, true));       
        rows[2].setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
            | GridData.HORIZONTAL_ALIGN_FILL));

        rows[3].setLayout(new GridLayout(1, false));       
        rows[3].setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
            | GridData.HORIZONTAL_ALIGN_FILL));        
        
        // row 1
        makeRow1(false);
        
        // row 2
        rows[1].setLayout(new GridLayout(3, true));       
        // A three-column grid: whole words and "do not search diagrams" fill the first line, and a
        // spacer fills the third cell. Match case and confirm replacement then wrap onto the
        // second line.
        rows[1].setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
            | GridData.HORIZONTAL_ALIGN_FILL));
        
        // row 2 column 1
        wholeWordsOnlyButton = new Button(rows[1], SWT.CHECK);
        wholeWordsOnlyButton.setText(MATCH_WHOLE_WORD_ONLY_CHECKBOX);
                        
        // row 2, column 2
        doNotSearchOnDiagramsButton = new Button(rows[1], SWT.CHECK);
        doNotSearchOnDiagramsButton.setText(DO_NOT_SEARCH_ON_DIAGRAMS_CHECKBOX);
        
        // row 2, column 3
        new Label(rows[1], SWT.NONE).setText(""); //$NON-NLS-1$
        matchCaseButton = new Button(rows[1], SWT.CHECK);         
        matchCaseButton.setText(MATCH_CASE_CHECKBOX);
        
        // row 2, second line
        confirmReplacementButton = new Button(rows[1], SWT.CHECK);         
        confirmReplacementButton.setText(CONFIRM_REPLACEMENT_CHECKBOX);
        // Hidden until the row 0 button switches to replace mode.
        confirmReplacementButton.setVisible(false);
        
        // Row 3 - contains a group that contains the fields viewer and a group that
        // contains the UML types viewer.
        makeRow3();

        // Row 4 contains the OCL box and button
        makeRow4();
        
        parent.pack();
        
        // Must run last, because adjustForFindIn uses doNotSearchOnDiagramsButton, which is
        // created only above.
        updateSelectedElement();
        
        return parent;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
     */
    protected Control createContents(Composite parent) {
        // Builds the dialog area before the button bar. initializeDialogUnits must run before
        // createButtonBar, because JFace button sizing converts dialog units using the font
        // metrics it sets up. The dialog is then centered on the workbench window.
        Control contents = createDialogArea(parent);

        initializeDialogUnits(parent);
        
        createButtonBar(parent);

        parent.pack();
        WindowUtil.centerDialog(this.getShell(), PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
        return contents;
    }
    
    protected String getFindWhatText() {
        return findWhat.getText();
    }

    protected String getReplaceText() {
        // Only valid in replace mode, once the replace combo has been built; saveValues calls this
        // method only when replaceMode is set.
        Assert.isNotNull(replaceWith);
        return replaceWith.getText();
    }
    
    protected boolean getWholeWordsOnlyValue() {
        return wholeWordsOnlyButton.getSelection();
    }

    protected boolean getMatchCaseValue() {
        return matchCaseButton.getSelection();
    }
    
    protected boolean getDoNotSearchOnDiagrams() {
        return doNotSearchOnDiagramsButton.getSelection();
    }
    
    protected boolean getConfirmReplacementButton() {
        return confirmReplacementButton.getSelection();
    }
    
    /**
     * Basic mode always searches names; only the advanced fields viewer can turn this off.
     */
    protected boolean getNamesChecked() {
        if ((advancedMode) && (fieldsViewer != null)) {            
            return fieldsViewer.getChecked(FindAndReplaceDialogFieldsContentProvider.getNameElement());
        } else {
            return true;
        }
    }
    
    /**
     * In basic mode documentation is searched unless the scope contains nothing but diagrams,
     * which matches the forced state of the advanced viewer.
     */
    protected boolean getDocumentationChecked() {
        if ((advancedMode) && (fieldsViewer != null)) {            
            return fieldsViewer.getChecked(FindAndReplaceDialogFieldsContentProvider.getDocumentationElement());
        } 
        else {
            if (isAllElementsUMLDiagrams()) {
                return false;
            } else {
                return true;
            }
        }
    }

    protected String getOCLQueryText() {
        // null outside advanced mode, or before the OCL box has been built.
        if ((advancedMode) && (oclQueryBox != null)) {
            return oclQueryBox.getText();
        } else {
            return null;
        }
    }
    
    protected void okPressed() {
        // History is saved before validation, so the typed text stays in the static lists even
        // when a warning keeps the dialog open.
        saveListState();
        saveLists();
        // Each check below shows a warning and returns without closing, so the user can correct
        // the input. The checks run in order: scope, search text, fields, then types.
        if (findInSelectedElements.size() == 0) { // nothing is selected
            WindowUtil
                .doMessageBox(NOTHING_SELECTED_MESSAGE,
                    NOTHING_SELECTED_TITLE, SWT.ICON_WARNING, this.getShell());
            return;
        }
        // Only an exactly empty string is rejected; whitespace-only text passes.
        if (getFindWhatText().compareTo("") == 0) { //$NON-NLS-1$
            WindowUtil
                .doMessageBox(NO_SEARCH_STRING_MESSAGE,
                    NO_SEARCH_STRING_TITLE, SWT.ICON_WARNING, this.getShell());
            return;
        }
        if ((advancedMode) && (!getNamesChecked()) && (!getDocumentationChecked())) {
            WindowUtil.doMessageBox(NO_FIELDS_MESSAGE, NO_FIELDS_TITLE, SWT.ICON_WARNING, this.getShell());
            return;
        }
        // umlTypesViewer is non-null here, because makeRow3 built it when advanced mode was
        // switched on.
        if ((advancedMode) && (umlTypesViewer.getCheckedElements().length == 0)) {
            WindowUtil.doMessageBox(NO_SEARCH_TYPE_MESSAGE, NO_SEARCH_TYPE_TITLE, SWT.ICON_WARNING, this.getShell());
            return;
        }
        
        saveValues();
        
        // The values are snapshotted before super.okPressed closes the dialog and disposes the
        // widgets.
        super.okPressed();
    }
    
    /**
     * checkedUMLTypes is set only in advanced mode and otherwise keeps its null "all types"
     * meaning. replaceWithString is read only in replace mode, because the replace combo exists
     * only then.
     */
    protected void saveValues() {
        wholeWordsOnly = getWholeWordsOnlyValue();
        findWhatString = getFindWhatText();
        matchCase = getMatchCaseValue();
        searchNames = getNamesChecked();
        searchDocumentation = getDocumentationChecked();
        doNotSearchDiagrams = getDoNotSearchOnDiagrams();
        if (advancedMode == true) {            
            checkedUMLTypes = umlTypesViewer.getCheckedElements();
        }
        confirmReplacement = getConfirmReplacementButton();
        if (replaceMode) {
            replaceWithString = getReplaceText();
        }
        oclQuery = getOCLQueryText();
    }
    
    /**
     * Replace operations should call this method AFTER calling open().
     * @return the "Find what" value.
     */
    public String getFindWhat() {
        return findWhatString;
    }
    
    /**
     * Replace operations should call this method AFTER calling open().
     * @return the "Replace with" value.
     */
    public String getReplaceWith() {
        return replaceWithString;
    }
    
    /**
     * Replace operations should call this method AFTER calling open().
     * @return whether or not to enforce whole-word matching only.
     */
    public boolean getWholeWordsOnly() {
        return wholeWordsOnly;
    }
    
    /**
     * Replace operations should call this method AFTER calling open().
     * @return whether or not to enforce case-sensitive matches.
     */
    public boolean getMatchCase() {
        return matchCase;
    }
    
    /**
     * Replace operations should call this method AFTER calling open(). 
     * Client is responsible for checking whether OK button was pushed before  
     * getting this value.
     * 
     * @return true If search operation should look at element names, false otherwise.
     */
    public boolean getSearchNames() {
        return searchNames;
    }

    /**
     * Replace operations should call this method AFTER calling open(). 
     * Client is responsible for checking whether OK button was pushed before  
     * getting this value.
     * 
     * @return true If search operation should look at element documentation, false otherwise.
     */
    public boolean getSearchDocumentation() {
        return searchDocumentation;
    }
    
    /**
     * Snapshot taken by saveValues on OK; false if the dialog was cancelled.
     */
    public boolean getDoNotSearchDiagrams() {
        return doNotSearchDiagrams;
    }
    
    /**
     * Snapshot from saveValues. The checkbox can be ticked in find mode before it is hidden, so
     * callers should check getReplaceMode as well.
     */
    public boolean getConfirmReplacement() {
        return confirmReplacement;
    }
    
    /**
     * Replace operations should call this method AFTER calling open(). 
     * Client is responsible for checking whether OK button was pushed before  
     * getting this value.
     * @return Replace mode. True if dialog is in replace mode on OK, false if 
     * dialog is in find mode on OK.
     */
    public boolean getReplaceMode() {
        return replaceMode;
    }
    
    /**
     * Replace operations should call this method AFTER calling open(). 
     * Client is responsible for checking whether OK button was pushed before  
     * getting this value.
     * 
     * @return the OCL query that the user entered, if any. null indicates an empty string. 
     */
    public String getOCLQuery() {
        // Whitespace-only input counts as no query and yields null, as does a query from basic
        // mode.
        if ((oclQuery != null) && !oclQuery.trim().equals("")) { //$NON-NLS-1$
            return oclQuery;
        } else {
            return null;
        }
    }
    
    /**
     * Returns the field itself, not a snapshot, so it reflects the last scope resolved by
     * updateSelectedElement.
     */
    public Vector getFindInSelectedElements() {
        return findInSelectedElements;
    }
    
    public boolean isUMLTypeSelected(IUMLType umlType) {
        if (checkedUMLTypes == null) {
            return true;
        }
        // Matches by object identity (==), so the argument must be the same instance the types
        // content provider supplied.
        for (int i = 0; i < checkedUMLTypes.length; i++) {
            if (checkedUMLTypes[i] == umlType) {
                return true;
            }
        }
        return false;
    }
}
