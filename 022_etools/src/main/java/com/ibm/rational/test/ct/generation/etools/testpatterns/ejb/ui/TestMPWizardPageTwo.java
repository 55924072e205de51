/*
 * Builds a wizard page where the user picks methods of the tested bean's home and business
 * interfaces and gathers them in a table, then turns that table into a TestMethodsPattern.
 * createControl lays out two side-by-side method lists, a PreScriptTable and a checkbox group, and
 * takes the shared model from the EJBTPWizard. onEnterPage must run before the lists show
 * anything, since it clears the page and installs content providers for the model's interfaces.
 * Double-clicking a list row or pressing Add calls addAction, which classifies the picked method
 * and appends it to the table. saveDatas reads the table's rows back into a new pattern in table
 * order.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.EJBTesPattern;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.TestMethodsPattern;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.PreScriptTable;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethod;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethodList;
import com.ibm.rational.test.ct.generation.ui.pages.NXTWizardPage;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.etools.ejb.util.EJBUIUtility;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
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

public class TestMPWizardPageTwo extends NXTWizardPage {

    ISelection selection;
    Label homeMethodsLabel;
    Label businessMethodsLabel;

    TableViewer homeMethodsList;
    TableViewer businessMethodsList;

    /**
     * Table of chosen methods; its input list is what saveTableSelection turns into the pattern,
     * and its row count decides whether the page is complete.
     */
    protected PreScriptTable viewer;
    /**
     * Shared wizard model, taken from the owning EJBTPWizard in createControl; it stays null if
     * that cast fails, so every later method that reads it depends on createControl having
     * succeeded.
     */
    EJBTPWizardModel model;
    TestMethodList testMethods;
    /**
     * Whether the lists show extended methods; onEnterPage sets it to false and the Show checkbox
     * flips it, and each time the content providers of both lists are installed again.
     */
    boolean showExtended = false;
    
    /**
     * Kinds stored with each added method and passed on to the pattern: HOME_METHOD_KIND for a
     * home method whose return type matches the tested business interface, BUSINESS_METHOD_KIND
     * for any business method, and OTHERHOME_METHOD_KIND for any other home method or when the
     * return-type check throws.
     */
    public static final int HOME_METHOD_KIND     = 0;
    public static final int BUSINESS_METHOD_KIND = 1;
    public static final int OTHERHOME_METHOD_KIND = 2;

    public TestMPWizardPageTwo(ISelection selection) {
	super("TestMethodsPatternWizardPageTwo"); //$NON-NLS-1$
	setTitle(Messages.getString("TestMethodsPatternWizardPageTwo.Test_configuration_2")); //$NON-NLS-1$
	setDescription(Messages.getString("TestMethodsPatternWizardPageTwo.Configure_your_test_3")); //$NON-NLS-1$
	this.selection = selection;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.rational.test.ct.generation.ui.pages.NXTWizardPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        // model
        try{
            // If the wizard is not an EJBTPWizard, the ClassCastException is logged and page
            // building continues with a null model.
            model = ((EJBTPWizard) getWizard()).model;
        }catch(Throwable exception){
            Log.error(NXTGenerationEtoolsPlugin.getDefault(), 9480, "", exception); //$NON-NLS-1$
        }
        // main panel
        Composite top = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        // Four columns: the labels and lists each span two so home and business sit side by side,
        // while the separators, the table and the Show group span all four.
        layout.numColumns = 4;
        top.setLayout(layout);

        // home methods
        homeMethodsLabel = new Label(top, SWT.NONE);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        homeMethodsLabel.setLayoutData(data);
        homeMethodsLabel.setText(Messages.getString("TestMethodsPatternWizardPageTwo.Home_methods_5")); //$NON-NLS-1$

        // business methods
        businessMethodsLabel = new Label(top, SWT.NONE);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        businessMethodsLabel.setLayoutData(data);
        businessMethodsLabel.setText(Messages.getString("TestMethodsPatternWizardPageTwo.Business_methods_6")); //$NON-NLS-1$

        // list home methods
        homeMethodsList = new TableViewer(top, SWT.SINGLE | SWT.BORDER);
        data = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_FILL);
        data.horizontalSpan = 2;
        // The 40-pixel height hint is only a starting size; FILL_BOTH lets the list grow with the
        // page.
        data.heightHint = 40;
        homeMethodsList.getControl().setLayoutData(data);
        homeMethodsList.getTable().addSelectionListener(new SelectionListener(){
            /* (non-Javadoc)
             * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
             */
            public void widgetDefaultSelected(SelectionEvent e) {
            }
            /* (non-Javadoc)
             * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
             */
            public void widgetSelected(SelectionEvent e) {
                // Selecting a row here clears the other list, so at most one list holds a
                // selection; addAction checks the home list first, so without this a leftover home
                // selection would win over a newer business pick.
                businessMethodsList.getTable().deselectAll();
            }
        });
        // Double-click is a shortcut for the Add button; both go through addAction.
        homeMethodsList.addDoubleClickListener(new IDoubleClickListener(){
            /* (non-Javadoc)
             * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
             */
            public void doubleClick(DoubleClickEvent event) {
                addAction();
            }
        });

        // list business methods
        businessMethodsList = new TableViewer(top, SWT.SINGLE | SWT.BORDER);
        data = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_FILL);
        data.horizontalSpan = 2;
        data.heightHint = 40;
        businessMethodsList.getControl().setLayoutData(data);
        businessMethodsList.getTable().addSelectionListener(new SelectionListener(){
            /* (non-Javadoc)
             * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
             */
            public void widgetDefaultSelected(SelectionEvent e) {
            }
            /* (non-Javadoc)
             * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
             */
            public void widgetSelected(SelectionEvent e) {
                // Mirror of the home list listener: a business selection clears any home
                // selection.
                homeMethodsList.getTable().deselectAll();
            }
        });
        businessMethodsList.addDoubleClickListener(new IDoubleClickListener(){
            /* (non-Javadoc)
             * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
             */
            public void doubleClick(DoubleClickEvent event) {
                addAction();
            }
        });
        // separator
        Label separator = new Label(top, SWT.SEPARATOR | SWT.HORIZONTAL | SWT.SHADOW_NONE);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalSpan = 4;
        separator.setLayoutData(data);
        separator.setText("label"); //$NON-NLS-1$
        // selected methods
        // separator
        Label separator2 = new Label(top, SWT.SEPARATOR | SWT.HORIZONTAL | SWT.SHADOW_NONE);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalSpan = 4;
        separator2.setLayoutData(data);
        separator2.setText("label"); //$NON-NLS-1$
        
        // viewer table only
        createTable(top);
        
        // show button
        createSubPanel(top);

        setControl(top);
    }
    
    /**
     * Adds the method selected in either list to the table. Example: with home row 2 selected, row
     * 2's element and text are used and its kind comes from its return type; with no home
     * selection but business row 0 selected, row 0 is added as BUSINESS_METHOD_KIND; with neither
     * selected, the method returns and the table is untouched.
     */
    protected void addAction(){
        int index = homeMethodsList.getTable().getSelectionIndex();
        IMethod method;
        int kind;
        String name;
        // SWT reports -1 from getSelectionIndex when nothing is selected, which sends control to
        // the business list.
        if (index > -1){
            method = (IMethod) homeMethodsList.getElementAt(index);
            // Preset so that a failing return-type check still leaves a usable kind.
            kind   = OTHERHOME_METHOD_KIND;
            
            try {
                // Needs model to be set; a null model throws here and is caught, leaving
                // OTHERHOME_METHOD_KIND.
                kind = EJBModelUtility.getInstance().isReturnTypeForJavaMethodEqualsToGivenJavaClass(method,
                            model.getTestedBusinessInterface(),true) == true
                    ? HOME_METHOD_KIND : OTHERHOME_METHOD_KIND;
            } catch (Throwable exception) {
                Log.error(NXTGenerationEtoolsPlugin.getDefault(), 9481, "", exception); //$NON-NLS-1$
            }
            
            // The row's displayed text becomes the name of the new table entry.
            name   = homeMethodsList.getTable().getItem(index).getText();
        }
        else{
            index = businessMethodsList.getTable().getSelectionIndex();
            if (index < 0){
                return;
            }
            method = (IMethod)businessMethodsList.getElementAt(index);
            kind   = BUSINESS_METHOD_KIND;
            name   = businessMethodsList.getTable().getItem(index).getText();
        }
        // The entry takes the row text, kind and IMethod; the table's buttons are then
        // re-evaluated before focus is moved.
        viewer.addElement(name, kind, method, true);
        viewer.setButtonsState();
        if (viewer.addButton.isEnabled()){
            viewer.addButton.setFocus();
        }
        // A successful add leaves at least one row, so the page can be completed; the early return
        // above leaves completion unchanged when nothing was picked.
        setPageComplete(true);
    }
    
    private void createTable(Composite panel) {
        // Two columns, titled for instances and calls, are passed to the table.
        viewer = new PreScriptTable(panel,
                new String[] {TestpatternsPlugin.getString("W_INSTANCES_COLUMN_TITLE"),  //$NON-NLS-1$
                              TestpatternsPlugin.getString("W_CALLS_COLUMN_TITLE")}, //$NON-NLS-1$
                true);
        // Flags the table's input list as an EJB test; saveTableSelection later reads this same
        // list.
        viewer.getInput().testsEJB = true;
        
        GridData data2 = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_FILL);
        data2.horizontalSpan = 4;
        
        viewer.getComposite().setLayoutData(data2);
        
        // specific button enablement
        viewer.addButton.addSelectionListener(new SelectionListener(){
            /* (non-Javadoc)
             * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
             */
            public void widgetSelected(SelectionEvent e) {
                addAction();
            }
            /* (non-Javadoc)
             * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
             */
            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });
        
        // Completion follows the row count whenever the table selection changes, so removing the
        // last row through the table makes the page incomplete again.
        viewer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                setPageComplete(viewer.size() != 0);
            }
        });
        
        // clear all
        viewer.clearButton.addSelectionListener(new SelectionListener(){
            /* (non-Javadoc)
             * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
             */
            public void widgetSelected(SelectionEvent e) {
                setPageComplete(false);
            }
            /* (non-Javadoc)
             * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
             */
            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });
    }

    // on enter
    public void onEnterPage() throws CoreException{
       
        // Clears the page first so lists and table entries from an earlier visit are gone, then
        // relabels the lists with the interface names and installs fresh providers; any Throwable,
        // including one caused by a null model, is handed to Log.throwException.
        try{
            // clean pages
            clearPage();
            // home methods
            String text = new StringBuffer().append(model.getTestedHomeInterfaceName())
                                        .append(" ") //$NON-NLS-1$
                                        .append(Messages.getString("TestMethodsPatternWizardPageTwo.methods_38")) //$NON-NLS-1$
                                        .toString();
            homeMethodsLabel.setText(text);
            // business methods
            text = new StringBuffer().append(model.getTestedBusinessInterfaceName())
                                .append(" ") //$NON-NLS-1$
                                .append(Messages.getString("TestMethodsPatternWizardPageTwo.methods_40")) //$NON-NLS-1$
                                .toString();
            businessMethodsLabel.setText(text);
            
            // Resetting to false brings both lists back in non-extended mode on every entry.
            showExtended = false;
            EJBUIUtility.getInstance().setExtendedMethodContentProvider(homeMethodsList, model.getTestedHomeInterface(),
                    showExtended);
            EJBUIUtility.getInstance().setExtendedMethodContentProvider(businessMethodsList,
                    model.getTestedBusinessInterface(), showExtended);
        }
        catch(Throwable exception){
            // log exception
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", exception); //$NON-NLS-1$
        }
    }
    
    /**
     * Builds a new pattern for the model's bean element and copies the model's local-test flag
     * before the rows are added.
     */
    public EJBTesPattern saveDatas() throws CoreException{
        EJBTesPattern   pattern = new TestMethodsPattern(model.getEjb().getElement());
        pattern.setIsLocal(model.localTest);
        // instantiates the selected methods
        saveTableSelection(pattern);

        return pattern;
    }
    
    /**
     * Appends one test method per table row, in row order, with its instance name, IMethod and
     * kind; an empty table adds nothing. The cast requires a TestMethodsPattern, otherwise a
     * ClassCastException is thrown on the first row.
     */
    public void saveTableSelection(EJBTesPattern pattern) throws CoreException{

        TestMethodList list = viewer.getInput();
       
        TestMethod testMethod;
        int i;
       
        for (i = 0; i < list.size(); i++) {
            testMethod = (TestMethod) list.get(i);
            ((TestMethodsPattern) pattern).addTestMethod(testMethod.getInstanceName(),
                    testMethod.getMethod(), testMethod.getKind());
        }
    }
    
    /**
     * Empties both method tables directly and removes every entry from the chosen-methods table.
     */
    private void clearPage(){
        // home
        homeMethodsList.getTable().removeAll();
        // business
        businessMethodsList.getTable().removeAll();
        viewer.removeAllAction();
    }
    
    /**
     * The SubPanel is the panel with the Show button
     */
    private void createSubPanel(Composite panel) {
        // Group spanning all four columns that holds the Show checkbox.
        Group subPanel = new Group(panel, SWT.NONE);
        subPanel.setLayout(new GridLayout());
        GridData subPanelGridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
        subPanelGridData.horizontalSpan = 4;
        subPanel.setLayoutData(subPanelGridData);
        Font panelFont=panel.getFont();
        subPanel.setFont(panelFont);
        subPanel.setText(TestpatternsPlugin.getString("W_GROUP_TITLE")); //$NON-NLS-1$
        // show button
        Button showButton = new Button(subPanel, SWT.CHECK);
        showButton.addSelectionListener(new SelectionListener(){
            /* (non-Javadoc)
             * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
             */
            public void widgetSelected(SelectionEvent e) {
                // The flag is flipped rather than read from the checkbox, so it matches the
                // checkbox only while both start out false; the checkbox is set unchecked below to
                // match the field's initial value.
                showExtended = ! showExtended;
                try {
                    EJBUIUtility.getInstance().setExtendedMethodContentProvider(homeMethodsList, model.getTestedHomeInterface(),
                            showExtended);
                    EJBUIUtility.getInstance().setExtendedMethodContentProvider(businessMethodsList,
                            model.getTestedBusinessInterface(), showExtended);
                } catch (CoreException exception) {
                    // A CoreException from either provider is logged, and the refresh below still
                    // runs.
                    Log.error(NXTGenerationEtoolsPlugin.getDefault(), 9482, "", //$NON-NLS-1$
                            exception);
                }
                // refresh makes each viewer re-read its elements from the provider just set;
                // update then repaints the tables at once.
                homeMethodsList.refresh();
                businessMethodsList.refresh();
                homeMethodsList.getTable().update();
                businessMethodsList.getTable().update();
            }
            /* (non-Javadoc)
             * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
             */
            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });
        showButton.setText(TestpatternsPlugin.getString("W_SHOW_BTN")); //$NON-NLS-1$
        showButton.setToolTipText(TestpatternsPlugin.getString("W_SHOW_DESC")); //$NON-NLS-1$
        showButton.setSelection(false);
        showButton.setEnabled(true);
        showButton.setFont(panelFont);
        GridData buttonBrowseGD = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
        showButton.setLayoutData(buttonBrowseGD);
    }
}
