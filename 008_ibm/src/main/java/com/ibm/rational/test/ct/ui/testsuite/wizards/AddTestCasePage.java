/*
 * A wizard page where the user picks one test method from a table of the visible test cases of a
 * suite behavior, then names and describes the new test case. Selecting a row fills the name field
 * with a name suggested from the method name. The page is complete only when a name is entered and
 * exactly one row is selected, and this is checked again on every name edit and every row
 * selection. The getters read the widgets directly, so before createControl they return null or an
 * empty string.
 */
package com.ibm.rational.test.ct.ui.testsuite.wizards;

import com.ibm.rational.test.ct.core.facade.test.TestCaseFacade;
import com.ibm.rational.test.ct.core.java.merge.ModelAnalyser;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.ui.testsuite.TestsuitePlugin;

import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Allows the user to define the test case name and description.
 */
public class AddTestCasePage extends WizardPage {

	/**
	 * Suite behavior whose visible test cases fill the method table.
	 */
	private NXTTestSuiteBehavior behavior;
	private Table table;
	protected Text testCaseName;
	private Text testCaseDesc;

	
	/**
	 * Creates a new AddTestCasePage object configured with a behavior.
	 */
	public AddTestCasePage(String pageName, NXTTestSuiteBehavior b) {
		super(pageName);
		setTitle(TestsuitePlugin.getString("P_ADD_TEST_CASE_TITLE"));
		setDescription(TestsuitePlugin.getString("P_ADD_TEST_CASE_DESC"));
		behavior = b;
	}


	/**
	 * Creates the control used to pick a test method, name the testcase and specify a description.
	 */
	public void createControl(Composite parent) {
		// create the top level container.
		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout mlayout = new GridLayout();
        mlayout.numColumns = 1;
        composite.setLayout(mlayout);

        GridData grid = new GridData(GridData.FILL_BOTH);
        grid.heightHint = 200;
        composite.setLayoutData(grid);

		// set the font
		Font font = parent.getFont();
		composite.setFont(font);
		
		// Method
		Label lTestMethod = new Label(composite,SWT.NONE);       
        lTestMethod.setFont(font); 
        lTestMethod.setEnabled(true);  
        lTestMethod.setText(TestsuitePlugin.getString("P_ADD_TST_CASE_METHOD"));
        lTestMethod.setToolTipText(TestsuitePlugin.getString("P_ADD_TST_CASE_METHOD_TT"));
        GridData gridLabel = new GridData(GridData.FILL_BOTH);
        gridLabel.grabExcessVerticalSpace = false;        
        lTestMethod.setLayoutData(gridLabel);        
                
        // Builds and assigns the table; the name and description widgets are laid out below it in
        // the single column.
        createTestMethodPanel(composite);
        
        if ( table==null) return;		

		Label lName = new Label(composite,SWT.NONE);
		lName.setFont(font); 
		lName.setEnabled(true);
		lName.setText(TestsuitePlugin.getString("P_ADD_TST_CASE_NAME"));
		lName.setToolTipText(TestsuitePlugin.getString("P_ADD_TST_CASE_NAME_TT"));		
		GridData labelGD = new GridData(GridData.FILL_BOTH);
		labelGD.grabExcessHorizontalSpace = false;
		labelGD.grabExcessVerticalSpace = false;		
		lName.setLayoutData(labelGD);
		
		testCaseName = new Text(composite,SWT.LEFT | SWT.BORDER);   
		GridData nGrid = new GridData(GridData.FILL_BOTH);
		nGrid.grabExcessVerticalSpace = false;
		// Preferred size of about twenty characters wide and one line high, converted with the
		// dialog font units set up by initializeDialogUnits.
		nGrid.widthHint = this.convertWidthInCharsToPixels(20);
		nGrid.heightHint = this.convertHeightInCharsToPixels(1);
		testCaseName.setLayoutData(nGrid);
		// The verify listener runs before the text changes, so isValid there still sees the old
		// text; the modify listener below checks again once the change is made.
		testCaseName.addVerifyListener(new VerifyListener()
		{
			public void verifyText(VerifyEvent e) 
			{
				setPageComplete(isValid());
			}
		});
		testCaseName.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e) 
			{
			    setPageComplete(isValid());
			}
		});	
		
		Label lDesc = new Label(composite,SWT.NONE);
		lDesc.setFont(font); 
		lDesc.setEnabled(true);  
		lDesc.setText(TestsuitePlugin.getString("P_ADD_TST_CASE_DESC"));
		lDesc.setToolTipText(TestsuitePlugin.getString("P_ADD_TST_CASE_DESC_TT"));
		GridData descLabelGD = new GridData(GridData.FILL_BOTH);
		descLabelGD.grabExcessVerticalSpace= false;        
		lDesc.setLayoutData(descLabelGD);
		
		testCaseDesc = new Text(composite, SWT.LEFT | SWT.BORDER);   
		GridData dGrid = new GridData(GridData.FILL_BOTH);
		testCaseDesc.setLayoutData(dGrid);				
		
		// Double-click or Enter on a row (widgetDefaultSelected) does nothing.
		table.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {
			
			}

			public void widgetSelected(SelectionEvent e) {
				// Completion is checked before the name is filled in; setting the name then fires
				// the modify listener, which checks again with the new name.
				setPageComplete(isValid());
				NXTTestCaseBehavior selectedTestCase = getTestMethod();
				// Null when no row is selected or the row holds no test case behavior.
				if(selectedTestCase==null)
					setErrorMessage(TestsuitePlugin.getString("P_NO_TST_METHOD_ERROR"));
				else
				{
					String tCaseName = selectedTestCase.getMethodName();
					// The suggested name replaces whatever name the user had typed.
					testCaseName.setText(TestCaseFacade.suggestTestCaseName(tCaseName));
				}	
			}
			
		});
		
		// The name field is still empty at this point, so the page starts incomplete.
		setPageComplete(isValid());
		
		setControl(composite);
	}

    private void createTestMethodPanel(Composite parent)
    {
        table = new Table(parent, SWT.SINGLE|SWT.BORDER);
        TableItem item;
 
    	List visibleTestCase = ModelAnalyser.getVisibleTestCase(behavior);
    	// Adds one row for each entry that is an NXTTestCaseBehavior and skips any other entry.
    	// Each row stores its behavior as data, which getTestMethod reads back.
    	for(Object noElement : visibleTestCase)
        {
            if (noElement instanceof NXTTestCaseBehavior)
            {
            	NXTTestCaseBehavior testCase = (NXTTestCaseBehavior)noElement;
            	item = new TableItem(table, SWT.NONE);
            	item.setText(testCase.getMethodName());
            	item.setData(testCase);
            }
        }
        
		GridData testMethodGrid = new GridData(GridData.FILL_BOTH);
		// Preferred height of 40 pixels, but the table grabs spare space in both directions.
		testMethodGrid.heightHint = 40;
		testMethodGrid.grabExcessHorizontalSpace = true;
		testMethodGrid.grabExcessVerticalSpace = true;
		table.setLayoutData(testMethodGrid);
    }
	
	/**
	 * Gets the NXTTestCaseBehavior selected by the user.
	 */
	public NXTTestCaseBehavior getTestMethod() {
		NXTTestCaseBehavior selectedItem = null;
		// SWT.SINGLE allows at most one selected row, so this tests for a selection; the row's
		// data is cast only when it is an NXTTestCaseBehavior.
		if(table!=null && table.getSelectionCount() == 1)
		{
			TableItem item = table.getSelection()[0];
			Object itemData = item.getData();
			if ( (itemData!= null) && (itemData instanceof NXTTestCaseBehavior) )
			   selectedItem = (NXTTestCaseBehavior)itemData;	
		}		
		    
		return selectedItem;
	}
	
	/**
	 * Returns the test case name entered by the user.
	 */
	public String getTestCaseName() {
		if ( (testCaseName == null) )
		    return "";
		return testCaseName.getText(); 
	}
	
	/**
	 * Returns the test case description entered by the user.
	 */
	public String getTestCaseDescription() {
		if ( (testCaseDesc == null) )
		    return "";
		return testCaseDesc.getText();
	}
	
	/**
	 * Validates that a test case name has been entered and exactly one test method
	 * is selected. It does not check whether the name is valid.
	 */
	public boolean isValid() {
		// Each check returns false as soon as it fails, so reaching the end means both flags are
		// true. Example: a name of testAdd with no row selected gives false at the table check.
		boolean f1 = false;
		boolean f2 = false;		
		if ( (testCaseName != null) && (getTestCaseName() != null) &&
			 (!getTestCaseName().equals("")) )
            f1 = true;
		else
		    return false;
		if ( (table != null) && (table.getSelectionCount() == 1) )
			f2 = true;
		else
			return false;
		
		return f1 && f2;
	}	
}
