/*
 * Builds a wizard page where the user checks report files in a workspace tree, picks an existing
 * destination directory, chooses an output format and sets an only-failed option, then reads those
 * choices back through getters. createControl lays out the tree selector first and then the
 * destination, format and options controls. Typing in the destination field, the browse button and
 * check changes in the tree all recompute completeness through isValid. isValid also caches the
 * checked IFile elements in files, which getSourceFiles returns. setSelection has to be called
 * before createControl for its list to pre-check tree elements.
 */
package com.ibm.rational.test.ct.execution.ui.report;

import com.ibm.rational.test.ct.execution.ui.NXTExecutionUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.util.TreeSelector;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Implements ICheckStateListener so it can register itself on the tree viewer, and every check or
 * uncheck re-runs validation.
 */
public class ExportWizardPage extends WizardPage implements ICheckStateListener
{
    /**
     * Format codes returned by getFileOutputFormat; each radio button writes one of them into
     * fileFormat.
     */
    public static int XML_FILE_FORMAT = 1;
    public static int ONE_HTML_FILE_FORMAT = 2;
    public static int SEVERAL_HTML_FILES_FORMAT = 3;
    
    protected Text destinationTxt;
    
    /**
     * Starts false to match the unchecked box and is flipped on each click of that box.
     */
    protected boolean onlyFailed = false;
    
    /**
     * Starts at the XML code to match the radio button that createSubPanel selects by default.
     */
    protected int fileFormat = XML_FILE_FORMAT;
    
	private TreeSelector viewer;

    /**
     * Replaced on every isValid call with the checked IFile elements; null until the first
     * validation.
     */
    private List files;
    
    /**
     * Elements to pre-check in the tree; read once, when createSelector builds the viewer.
     */
    private List selection;
    
    /**
     * Creates an instance of ExportWizardPage
     * 
     */
    public ExportWizardPage()
    {
        super("ExportWizardPage");
        setTitle(NXTExecutionUiPlugin.getString("EXPORT_RES_PAGE_TITLE"));
        setDescription(NXTExecutionUiPlugin.getString("EXPORT_RES_PAGE_DESC"));
    }
    
   
    /**
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     * 
     */
    public void createControl(Composite parent)
    {
        // Sets up the font metrics that dialog-unit conversions rely on, before any child is
        // created.
        initializeDialogUnits(parent);
        
        Composite topLevel = new Composite(parent, SWT.NONE);
        topLevel.setLayout(new GridLayout());
        
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.heightHint = 300;
        gd.widthHint = 200;
        topLevel.setLayoutData(gd);
        
    	createSelector(topLevel);
         
        createSubPanel(topLevel);
              
        // Starts incomplete because there is no destination and no checked file yet; the first
        // edit or check re-evaluates it.
        setPageComplete(false);
        
        setControl(topLevel);
    }
    
    private void createSelector(Composite parent)
    {
        Composite top = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        top.setLayout(layout);
        
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.grabExcessVerticalSpace = true;
        top.setLayoutData(gd);
        
        Label topLbl = new Label(top, SWT.NONE);
        topLbl.setText(NXTExecutionUiPlugin.getString("EXPORT_RES_PAGE_E_LBL"));
        
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        topLbl.setLayoutData(gd);
        
		// The workspace root is both the tree's input and the root the content provider works
		// from.
		IWorkspaceRoot input = ResourcesPlugin.getWorkspace().getRoot();
        
        WorkbenchLabelProvider labelProvider = new WorkbenchLabelProvider();
        ExecutionReportContentProvider contentProvider = new ExecutionReportContentProvider(input);
        
        viewer = new TreeSelector(top, input, contentProvider, labelProvider, 2048);
        viewer.getTreeViewer().addCheckStateListener(this);

        // Applies whatever list setSelection stored, so calling setSelection after this point has
        // no effect on the tree.
        viewer.setInitialCheckedElements(selection);
   }
    
    
    private void createSubPanel(Composite parent)
    {
        final Composite container = new Composite(parent, SWT.NONE);
        // Two columns hold the text field and the browse button; the label above spans both.
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        container.setLayout(layout);
        
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        container.setLayoutData(gd);
        
        Label lbl = new Label(container, SWT.NONE);
        lbl.setText(NXTExecutionUiPlugin.getString("EXPORT_RES_PAGE_D_LBL"));
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        gd.grabExcessHorizontalSpace = true;
        lbl.setLayoutData(gd);
        
        destinationTxt = new Text(container, SWT.BORDER | SWT.SINGLE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        gd.widthHint = 400;
        destinationTxt.setLayoutData(gd);

        destinationTxt.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e)
            {
                // Every keystroke revalidates, which also refreshes the page's error message.
                setPageComplete(isValid());
            }
        });
        
        
        Button browseBtn = new Button(container, SWT.PUSH);
        browseBtn.setText(NXTExecutionUiPlugin.getString("EXPORT_RES_PAGE_BTN"));
        
        browseBtn.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e)
            {
            }
            public void widgetSelected(SelectionEvent e)
            {
                DirectoryDialog dialog = new DirectoryDialog(container.getShell());
                dialog.setText(NXTExecutionUiPlugin.getString("EXPORT_RES_DLG_TITLE"));
                                
                // Opens the dialog at the typed path only when it is an existing directory; the
                // check also sets or clears the error message as a side effect.
                if (isValidPath(destinationTxt)) dialog.setFilterPath(destinationTxt.getText());
                
                String out = dialog.open();
                
                // A null result means the dialog was cancelled, and the field is left unchanged.
                if (out != null && !out.equals(""))
                {
                    destinationTxt.setText(out);
                    setPageComplete(isValid());
                }
            }
        });
        
        gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
        gd.grabExcessHorizontalSpace = true;
        browseBtn.setLayoutData(gd);
        
        
        // These groups go into parent rather than container, so they stack below the destination
        // row in the single-column top-level layout.
        Group formatPnl = new Group(parent, SWT.NONE);
        formatPnl.setText(NXTExecutionUiPlugin.getString("EXPORT_RES_PAGE_FORMAT"));
        
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalSpan = 2;
        formatPnl.setLayoutData(gd);
        
        formatPnl.setLayout(new GridLayout(1, true));
        
        final Button XMLFileBtn = new Button(formatPnl, SWT.RADIO);
        final Button oneHTMLFileBtn = new Button(formatPnl, SWT.RADIO);
        final Button severalHTMLFilesBtn = new Button(formatPnl, SWT.RADIO);

        oneHTMLFileBtn.setText(NXTExecutionUiPlugin.getString("EXPORT_RES_PAGE_BTN3"));
        oneHTMLFileBtn.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e)
            {
            }
            public void widgetSelected(SelectionEvent e)
            {
                // Radio buttons send selection events to both the button being deselected and the
                // one being selected, so only the button that is now selected writes fileFormat.
                if(oneHTMLFileBtn.getSelection())
                    fileFormat = ONE_HTML_FILE_FORMAT;
            }
        });
        
        severalHTMLFilesBtn.setText(NXTExecutionUiPlugin.getString("EXPORT_RES_PAGE_BTN4"));
        severalHTMLFilesBtn.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e)
            {
            }
            public void widgetSelected(SelectionEvent e)
            {
                if (severalHTMLFilesBtn.getSelection())
                    fileFormat = SEVERAL_HTML_FILES_FORMAT;
            }
        });
        
        XMLFileBtn.setSelection(true);
        XMLFileBtn.setText(NXTExecutionUiPlugin.getString("EXPORT_RES_PAGE_BTN5"));
        XMLFileBtn.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e)
            {
            }
            public void widgetSelected(SelectionEvent e)
            {
                if (XMLFileBtn.getSelection())
                    fileFormat = XML_FILE_FORMAT;
            }
        });
        
        
        
        Group optionsPnl = new Group(parent, SWT.NONE);
        optionsPnl.setText(NXTExecutionUiPlugin.getString("EXPORT_RES_PAGE_OPTS"));
        
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalSpan = 2;
        optionsPnl.setLayoutData(gd);
        
        optionsPnl.setLayout(new GridLayout(1, true));
        
        Button onlyFailedBtn = new Button(optionsPnl, SWT.CHECK);
        onlyFailedBtn.setText(NXTExecutionUiPlugin.getString("EXPORT_RES_PAGE_BTN2"));
        onlyFailedBtn.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e)
            {
            }
            public void widgetSelected(SelectionEvent e)
            {
                // Toggles instead of reading the box's state, so it stays in step only because the
                // box starts unchecked and changes only by clicks.
                onlyFailed = !onlyFailed;
            }
        });
    }



    /**
     * Returns true only when the widget's text is non-empty and names an existing directory. On
     * success it clears the error message; otherwise it shows the invalid-path or the empty-path
     * message. For example, a path to a plain file fails the isDirectory test and shows the
     * invalid-path message.
     */
    protected boolean isValidPath(Text widget)
    {
        boolean out = false;
        
        if (widget != null && widget.getText() != null && !widget.getText().equals(""))
        {
            File folder = new File(widget.getText());
            
            if (folder != null && folder.exists() && folder.isDirectory())
            {
                out = true;
                setErrorMessage(null);
            }
            else
            {
                setErrorMessage(NXTExecutionUiPlugin.getString("_ERROR_INVALID_PATH"));
            }
        }
        else
        {
            setErrorMessage(NXTExecutionUiPlugin.getString("_ERROR_NULL_PATH"));
        }
        
        return out;
    }
 

    /**
     * Checks the path first, but refreshes files from the checked IFile elements even when the
     * path fails. A valid directory with zero checked files returns false and shows no error
     * message, because isValidPath has just cleared it.
     */
    protected boolean isValid()
    {
        boolean out = isValidPath(destinationTxt);
        
        files = viewer.getSelectedElements(IFile.class);
        
        if (out) out = files != null && files.size() > 0;
        
        return out;
    }

    
	public void checkStateChanged(CheckStateChangedEvent event)
	{
		setPageComplete(isValid());
	}


    /**
     * Returns the typed path ending in a separator. If it does not already end in one, a backslash
     * is appended when the text contains any backslash, otherwise a slash: "C:\out" becomes
     * "C:\out\" and "/tmp/out" becomes "/tmp/out/". Returns "" if the controls were never created.
     */
    public String getDestinationFolder()
    {
        String out = "";
        
        if (destinationTxt != null)
        {
            out = destinationTxt.getText();
            
            char lc = out.charAt(out.length() -1);
            
            if (lc != '/' && lc != '\\')
            {
		        int separator = '/';
                int jdx = out.indexOf('\\');
                
                if (jdx != -1)
                {
                    separator = '\\';
                }

                out = out + (char) separator;
            }
        }
        
        return out;
    }
    
    /**
     * The list computed by the most recent isValid call, or null if validation has not run yet.
     */
    public List getSourceFiles()
    {
        return files;
    }
    
    public boolean onlyFailed()
    {
        return onlyFailed;
    }
    
    /**
     * One of XML_FILE_FORMAT, ONE_HTML_FILE_FORMAT or SEVERAL_HTML_FILES_FORMAT.
     */
    public int getFileOutputFormat()
    {
        return fileFormat;
    }

	public List getSelection()
	{
		return selection;
	}

	/**
	 * Takes effect only if called before createControl, since the list is read when the tree is
	 * built.
	 */
	public void setSelection(List selection)
	{
		this.selection = selection;
	}
  
}
