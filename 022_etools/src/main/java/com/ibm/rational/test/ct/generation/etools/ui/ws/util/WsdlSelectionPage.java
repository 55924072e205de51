/*
 * Lets a wizard page user pick a WSDL file, runs a WSDL-to-Java generator on it into the test
 * project, and lists the generated stubs or port types in a checkbox tree. Subclasses supply the
 * target project and the label text shown for checked items. Each change to the file field, the
 * runtime combo or the project goes through dialogChanged, which drops the previous output, checks
 * the location, and runs performCodeGeneration in the wizard container. A static owner means that
 * only one page instance holds generated code at a time, so generating on one page clears any
 * other. A WSDL from outside the workspace is copied into the project only when performWsdlImport
 * is called.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.util;

import com.ibm.etools.webservice.ui.common.DialogResourceBrowser;
import com.ibm.etools.webservice.ui.common.FileExtensionFilter;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.ui.pages.NXTStatusWizardPage;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.UtilManager;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.IPackagesViewPart;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ContainerCheckedTreeViewer;
import org.eclipse.ui.navigator.CommonNavigator;

/**
 * WizardPage for generation of stub or test behavior
 */
public abstract class WsdlSelectionPage
    extends NXTStatusWizardPage
{
    // WSDL file
    private boolean badWsdlFile = true;
    
    // Defaults
    private static final String DEFAULT_WSDL_NAME = "wsdl"; //$NON-NLS-1$
    /**
     * Fallback names returned when no file or generator package is known.
     */
    private static final String DEFAULT_PACKAGE_NAME = "ns"; //$NON-NLS-1$

    // UI components
    public ContainerCheckedTreeViewer wsdlTreeViewer = null;
    /**
     * Filled by performCodeGeneration only on the test side; it is reset to empty when the
     * controls are built.
     */
    public String[] locatorNames = new String[0];
    private Button selectAllButton = null;
    private Button deselectAllButton = null;
    private Text wsdlTextBox = null;
    /**
     * Read-only list of generation runtimes; its text picks the generator in
     * performCodeGeneration.
     */
    private Combo comboGenerator = null;

    // Generation
    private File wsdlFile = null;
    /**
     * Current generator; null means nothing is generated, which forces dialogChanged to regenerate
     * next time.
     */
    private IWsdlToJava wsdlToJava = null;

    // Test project
    private IProject testProject = null;

    // Initial selection
    private IStructuredSelection mySelection;

    // folder name
    private final String folderName;

    // stub page ?
    private final boolean isStub;

    // Kind of pages
    public final static int STUB_SIDE = 1;
    /**
     * Any side value other than STUB_SIDE builds a test-side page.
     */
    public final static int TEST_SIDE = 2;
    
    // Combo generator project
    private IProject comboGeneratorProject = null;

    // Project file the WSDL is to be copied to, if any
    private IFile importedFileCopy = null;
    
    // Page currently owning the generated code
    private static WsdlSelectionPage otherOne = null;
    
    /**
     * Constructor
     * 
     * @param selection
     *            the current selection
     * @param side
     *            kind of page (STUB or TEST)
     */
    public WsdlSelectionPage( IStructuredSelection selection, int side )    
    {
        // With no selection passed in, the selection of the active Project Explorer or Packages
        // view is used so a WSDL chosen there can prefill the field. The second instanceof test
        // overrides the first if both match.
        super( WsdlSelectionPage.class.getClass().getName() );
        // Initialize members
        mySelection = selection;
        if( mySelection == null || mySelection.isEmpty() )
        {
            IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            if( window != null )
            {
                IWorkbenchPart part = window.getPartService().getActivePart();
                TreeViewer viewer = null;
                if( part instanceof CommonNavigator )
                {
                    viewer = ( (CommonNavigator) part ).getCommonViewer();
                }
                if( part instanceof IPackagesViewPart )
                {
                    viewer = ( (IPackagesViewPart) part ).getTreeViewer();
                }
                if( viewer != null )
                {
                    mySelection = (StructuredSelection) viewer.getSelection();
                }
            }
        }
        // Side fixes the output folder, the title and description, and whether bindings or port
        // types are listed.
        isStub = side == STUB_SIDE;
        folderName = isStub ? "Stub" : "Behavior"; //$NON-NLS-1$ //$NON-NLS-2$
        setTitle( isStub ? NXTGenerationEtoolsPlugin
                .getString( "WsdlSelectionPage.stub.title" ) : NXTGenerationEtoolsPlugin //$NON-NLS-1$
                        .getString( "WsdlSelectionPage.test.title" ) ); //$NON-NLS-1$
        setDescription( isStub ? NXTGenerationEtoolsPlugin
                .getString( "WsdlSelectionPage.stub.description" ) : NXTGenerationEtoolsPlugin //$NON-NLS-1$
                        .getString( "WsdlSelectionPage.test.description" ) ); //$NON-NLS-1$
    }

    /**
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
     */
    public void createControl( Composite parent )
    {
        // Init dialog unit for position
        initializeDialogUnits( parent );
        // Create composite for layout
        Composite container = new Composite( parent, SWT.NULL );
        // Use the grid layout
        container.setLayout( new GridLayout() );
        // Outer grid is one column. Inside, wsdlComposite uses three columns: labels span all
        // three, and the text field and tree each take two, leaving the third for their button
        // columns.
        container.setLayoutData( new GridData( GridData.FILL_BOTH ) );
        container.setFont( parent.getFont() );
        Composite wsdlComposite = new Composite( container, SWT.NULL );
        GridLayout layout = new GridLayout( 3, false );
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        wsdlComposite.setLayout( layout );
        wsdlComposite.setLayoutData( new GridData( GridData.FILL_BOTH ) );
        // Create the wsdl file field
        Label wsdlLabel = new Label( wsdlComposite, SWT.NONE );
        wsdlLabel.setText( NXTGenerationEtoolsPlugin.getString( "WsdlSelectionPage.WsdlFile" ) ); //$NON-NLS-1$
        GridData gridData = new GridData();
        gridData.horizontalSpan = 3;
        wsdlLabel.setLayoutData( gridData );
        wsdlTextBox = new Text( wsdlComposite, SWT.BORDER | SWT.SINGLE );
        gridData = new GridData( GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING );
        gridData.horizontalSpan = 2;
        wsdlTextBox.setLayoutData( gridData );
        wsdlTextBox.setText( "" ); //$NON-NLS-1$
        Composite bButtonContainer = new Composite( wsdlComposite, SWT.NULL );
        bButtonContainer.setLayoutData( new GridData( GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING ) );
        GridLayout bButtonContainerGridLayout = new GridLayout();
        bButtonContainerGridLayout.marginWidth = 0;
        bButtonContainerGridLayout.marginHeight = 0;
        bButtonContainer.setLayout( bButtonContainerGridLayout );
        Button bButton = new Button( bButtonContainer, SWT.PUSH );
        bButton.setText( NXTGenerationEtoolsPlugin.getString( "WsdlSelectionPage.Browse" ) ); //$NON-NLS-1$
        bButton.setLayoutData( new GridData( GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING ) );
        // The browse button sets the field text, which fires the modify listener registered below
        // and starts generation.
        bButton.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
                handleBrowseRessources();
            }
        } );
        Button sButton = new Button( bButtonContainer, SWT.PUSH );
        sButton.setText( NXTGenerationEtoolsPlugin.getString( "WsdlSelectionPage.Import" ) ); //$NON-NLS-1$
        sButton.setLayoutData( new GridData( GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING ) );
        sButton.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
                handleBrowseFileSystem();
            }
        } );
        // Create the WSDL tree selection
        Label wsdlTreeLabel = new Label( wsdlComposite, SWT.NONE );
        wsdlTreeLabel.setText( isStub ? NXTGenerationEtoolsPlugin
                .getString( "WsdlSelectionPage.Bindings" ) : NXTGenerationEtoolsPlugin.getString( //$NON-NLS-1$
                        "WsdlSelectionPage.Porttypes" ) ); //$NON-NLS-1$
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        wsdlTreeLabel.setLayoutData( gridData );
        wsdlTreeViewer = new ContainerCheckedTreeViewer( wsdlComposite, SWT.BORDER );
        gridData = new GridData( GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_BEGINNING );
        gridData.heightHint = 80;
        gridData.horizontalSpan = 2;
        wsdlTreeViewer.getTree().setLayoutData( gridData );
        wsdlTreeViewer.setAutoExpandLevel( 2 );
        // Manual checking changes the label and revalidates completeness; the select/deselect
        // buttons below only update the label.
        wsdlTreeViewer.addCheckStateListener( new ICheckStateListener()
        {
            public void checkStateChanged( CheckStateChangedEvent event )
            {
                // Update selected label
                updateSelectedLabel( wsdlTreeViewer.getCheckedElements() );
                setPageComplete( validatePage( false ) );
            }
        } );
        wsdlTreeViewer.setLabelProvider( new WsdlLabelProvider( isStub ) );
        Object[] elem = new Object[0];
        // The tree starts with an empty array as input; later inputs are also arrays, which the
        // Select All cast relies on.
        wsdlTreeViewer.setContentProvider( new WsdlTreeContProv( elem ) );
        wsdlTreeViewer.setInput( elem );
        // Container for "select all" and "deselect all" buttons
        Composite buttonContainer = new Composite( wsdlComposite, SWT.NULL );
        buttonContainer.setLayoutData( new GridData( GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING ) );
        GridLayout buttonContainerGridLayout = new GridLayout();
        buttonContainerGridLayout.marginWidth = 0;
        buttonContainerGridLayout.marginHeight = 0;
        buttonContainer.setLayout( buttonContainerGridLayout );
        // Add Select All button
        selectAllButton = new Button( buttonContainer, SWT.PUSH );
        selectAllButton.setText( NXTGenerationEtoolsPlugin.getString( "WsdlSelectionPage.Select" ) ); //$NON-NLS-1$
        gridData = new GridData( GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING );
        selectAllButton.setLayoutData( gridData );
        selectAllButton.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
                // Checks every root element by passing the whole input array back as the checked
                // set.
                wsdlTreeViewer.setCheckedElements( (Object[]) wsdlTreeViewer.getInput() );
                // Update selection label
                updateSelectedLabel( wsdlTreeViewer.getCheckedElements() );
            }
        } );
        // Add Deselect All button
        deselectAllButton = new Button( buttonContainer, SWT.PUSH );
        deselectAllButton.setText( NXTGenerationEtoolsPlugin.getString( "WsdlSelectionPage.Deselect" ) ); //$NON-NLS-1$
        gridData = new GridData( GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING );
        deselectAllButton.setLayoutData( gridData );
        deselectAllButton.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
                wsdlTreeViewer.setCheckedElements( new Object[] {
                } );
                // Update selection label
                updateSelectedLabel( wsdlTreeViewer.getCheckedElements() );
            }
        } );
        
        // An empty label serves as vertical spacing between the WSDL block and the runtime combo.
        addSeparator( container );
        // add the combo to select the Java generation runtime
        addGenerationModeCombo( container );

        addCustomContents( container );

        // Init members
        wsdlFile = null;
        locatorNames = new String[0];
        wsdlToJava = null;
        // Check wsdl file
        if( mySelection != null )
        {
            // Takes the first selected IFile whose extension is exactly "wsdl" (case-sensitive, so
            // "WSDL" is skipped). dialogChanged is called directly because the modify listener is
            // not registered yet and setText does not trigger it here.
            for( Object element : mySelection )
            {
                if( element instanceof IFile )
                {
                    IFile node = (IFile) element;
                    String extension = node.getFullPath().getFileExtension();
                    if( extension != null && extension.equals( "wsdl" ) ) //$NON-NLS-1$
                    {
                        wsdlTextBox.setText( node.getLocation().toString() );
                        dialogChanged();
                        break;
                    }
                }
            }
        }
        // The true argument is the same flag dialogChanged passes on to validatePage.
        setPageComplete( validatePage( true ) );
        // Register file field modification
        wsdlTextBox.addModifyListener( new ModifyListener()
        {
            public void modifyText( ModifyEvent e )
            {
                dialogChanged();
            }
        } );
        // Show the dialog
        setControl( container );
        wsdlTextBox.setFocus();
    }
    
    /**
     * Adds an empty label to the one-column container, so it only adds a blank row.
     */
    private void addSeparator( Composite composite )
    {
        new Label( composite, SWT.NONE );
    }

    /**
     * add the combo to select the Java generation runtime
     * @param composite
     */
    private void addGenerationModeCombo( Composite composite ) 
    {
        Composite container = new Composite( composite, SWT.NULL );
        GridLayout layout = new GridLayout( 1, false );
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        container.setLayout( layout );
        container.setLayoutData( new GridData( GridData.FILL_BOTH ));

        new Label(container, SWT.NONE).setText(
                NXTGenerationEtoolsPlugin.getString("WsdlSelectionPage.JavaGeneration")); //$NON-NLS-1$
        comboGenerator = new Combo(container, SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN);
        comboGenerator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
        comboGenerator.addSelectionListener(new SelectionListener() {

            public void widgetSelected(SelectionEvent e) 
            {
                dialogChanged();
            }

            public void widgetDefaultSelected(SelectionEvent e)
            {
                widgetSelected( e );
            }
        });
        
        // Fills the combo right away when a project is already known.
        updateComboGenerator();
    }
    
    /**
     * Rebuilds the runtime list only when getProject differs from the project the list was built
     * for. For example, going from project A to B clears the list, adds B's runtimes and selects
     * the first. Going to null leaves the list empty, and SWT ignores select(0) on an empty combo.
     */
    private void updateComboGenerator() 
    {
        if( comboGenerator == null )
            return;
        
        if( (comboGeneratorProject == null && getProject() != null)
                || (comboGeneratorProject != null && !comboGeneratorProject.equals( getProject() )) ) 
        {
            comboGeneratorProject = getProject();
            
            // Refill with the runtimes available for the project
            comboGenerator.removeAll();
            if( comboGeneratorProject != null ) 
            {
                final String[] values = WsdlToJavaFactory.getAvailableRuntimes( comboGeneratorProject );
                for( int i = 0; i < values.length; i++ )
                    comboGenerator.add( values[ i ] );
            }
            comboGenerator.select(0);
        }
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
     */
    public void setVisible(boolean visible) 
    {
        // The project may be chosen on another page, so the runtime list is refreshed each time
        // this page is shown or hidden.
        updateComboGenerator();
        super.setVisible( visible );
    }

    /**
     * Empty hook called by createControl after the combo; subclasses add their own controls to the
     * outer container.
     */
    protected void addCustomContents( Composite parent )
    {
    }
    
    /**
     * Dialog data are changed
     */
    protected void dialogChanged()
    {
        dialogChanged(false);
    }

    /**
     * Called before createControl finishes, the widgets are still null and nothing is done. The
     * flag is only forwarded to validatePage at the end.
     */
    public void dialogChanged(boolean bRunWithProgressHasBeenInvoked) 
    {
        if( wsdlTextBox == null || wsdlTreeViewer == null )
            return;
        
        updateComboGenerator();
        
        // same ?
        if( wsdlTextBox.getText() != null && wsdlFile != null && wsdlFile.equals( new File( wsdlTextBox.getText() ) ) 
                && testProject != null && testProject.equals( getProject() )
                && wsdlToJava != null && (comboGenerator == null || comboGenerator.getText() == null || comboGenerator.getText().equals( wsdlToJava.getRuntimeId() ) ) ) 
        { 
            return;
        }
        
        // Clean
        undo();
        Object[] elem = new Object[0];
        wsdlTreeViewer.setContentProvider( new WsdlTreeContProv( elem ) );
        wsdlTreeViewer.setInput( elem );
        try
        {
            // Check wsdlFile
            String location = wsdlTextBox == null ? null : wsdlTextBox.getText();
            // The field text is saved above, before this check, because checkWsdlLocation can
            // replace it with the project copy's path.
            if( wsdlTextBox == null || wsdlTextBox.getText() == null || !checkWsdlLocation( wsdlTextBox.getText() ) )
            {
                setErrorMessage( NXTGenerationEtoolsPlugin
                        .getString( "WsdlSelectionPage.MISSING_WSDL_FILE_ERROR_" ) ); //$NON-NLS-1$
                setPageComplete( false );
                setBadWsdlFile(true);
                return;
            }
            // Location replaced by the project copy: the nested update already handled it
            if( !wsdlTextBox.getText().equals( location ) )
                return;
            if( !UtilManager.validateWsdlFile( wsdlTextBox.getText() ) )
            {
                setErrorMessage( NXTGenerationEtoolsPlugin
                        .getString( "WsdlSelectionPage.INVALID_WSDL_FILE_ERROR_" ) ); //$NON-NLS-1$
                setPageComplete( false );
                setBadWsdlFile(true);
                return;
            }
            // Validation passed. wsdlFile below is what getWsdlName and analysePage read.
            setBadWsdlFile(false);
            // Generate code
            wsdlFile = new File( wsdlTextBox.getText() );
            
            // The runnable turns a false result into an InvocationTargetException wrapping GE.
            // Passing the monitor lets the generator report its own progress.
            IRunnableWithProgress op = new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) throws InvocationTargetException
                {
                    monitor.beginTask( NXTGenerationEtoolsPlugin.getString( "WsdlSelectionPage.WsdlToJavaGeneration"), 10 );
                    boolean res = performCodeGeneration( monitor );
                    monitor.worked( 1 );
                    monitor.done();
                    
                    if (!res)
                        throw new InvocationTargetException( new GE() );
                }
            };
            
            try
            {
                // fork=false runs the operation on the UI thread, which performCodeGeneration
                // needs because it reads the combo and fills the tree. The operation cannot be
                // cancelled.
                getContainer().run( false, false, op );
            } catch( InvocationTargetException e ) {
                // A GE cause means performCodeGeneration has already set a specific error message,
                // so only completeness is cleared. Other causes get the generic message and a log
                // entry.
                if ( e.getTargetException() instanceof GE ) {
                    setPageComplete( false );
                    return;
                }                
                setErrorMessage(NXTGenerationEtoolsPlugin.getString("WsdlSelectionPage.WSDL_TO_JAVA_GENERATION_FAILED_ERROR_")); //$NON-NLS-1$
                Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8425, "Error during wsdl to java invocation.", e);
                setPageComplete( false );
                return;
            } catch( Throwable e ) {
                setErrorMessage(NXTGenerationEtoolsPlugin.getString("WsdlSelectionPage.WSDL_TO_JAVA_GENERATION_FAILED_ERROR_")); //$NON-NLS-1$
                Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8426, "Error during wsdl to java invocation.", e);
                setPageComplete( false );
                return;
            }
            
        } catch( Exception e ) { 
            setErrorMessage(NXTGenerationEtoolsPlugin.getString("WsdlSelectionPage.WSDL_TO_JAVA_GENERATION_FAILED_ERROR_")); //$NON-NLS-1$
            Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8427, "Error during wsdl to java invocation.", e);
            setPageComplete( false );
            return;
        }
        // complete ?
        setPageComplete( validatePage(bRunWithProgressHasBeenInvoked) );
    }
    
    /**
     * Looks each fully qualified name up in the project's Java model. On the first one that
     * already exists, it shows a warning box and returns true. Exceptions for a name are ignored
     * and the loop goes on to the next. For example, with {"a.B", "c.D"} where only c.D exists,
     * the box names c.D and the result is true.
     */
    public boolean alreadyDefinedStub(IProject testProject, String[] stubs)
    {
        IJavaProject javaProject = JavaCore.create(testProject);
        for( int i = 0; i < stubs.length; i++ ) 
        {
            try { 
                if( javaProject.findType( stubs[i] ) != null ) 
                {
                    MessageBox msgBox = new MessageBox(getShell(), SWT.CANCEL | SWT.ICON_WARNING);
                    msgBox.setMessage(new MessageFormat(NXTGenerationEtoolsPlugin.getString("WsdlSelectionPage.STUB_ALREADY_DEFINED_ERROR_")).format(new String[] { stubs[i] })); //$NON-NLS-1$
                    msgBox.setText( NXTGenerationEtoolsPlugin.getString("WsdlSelectionPage.WSDLSelection")); //$NON-NLS-1$
                    msgBox.open();
                    
                    return true;
                }
            } catch( Exception e ) {}
        }
        return false;
    }
    
    /**
     * Runs inside the progress runnable. A false result always comes with an error message set
     * here, and dialogChanged relies on that.
     */
    public boolean performCodeGeneration(IProgressMonitor monitor) 
    {
        // Verify test project
        testProject = getProject();
        if( testProject == null )
        {
            setErrorMessage( NXTGenerationEtoolsPlugin
                    .getString( "WsdlSelectionPage.UNSPECIFIED_TEST_PROJECT_ERROR_" ) ); //$NON-NLS-1$
            return false;
        } 
        
        // Takes ownership before generating, so another page's generated code is removed first.
        setSynchro();

        if ( comboGenerator != null && comboGenerator.getText() != null )
            wsdlToJava = WsdlToJavaFactory.getWsdlToJava( comboGenerator.getText(), wsdlTextBox.getText(), isStub, monitor );

        // Generate code
        if( isStub )
        {
            // Rejected stub sets are passed to clean before returning false. Accepted ones are
            // written to the "Stub" folder by update, then listed and all checked.
            String[] bindings = wsdlToJava.getStubs();
            if( bindings.length == 0 )
            {
                wsdlToJava.clean( monitor );
                setErrorMessage( NXTGenerationEtoolsPlugin
                        .getString( "WsdlSelectionPage.NO_BINDINGS_FOUND_ERROR_" ) ); //$NON-NLS-1$
                return false;
            }
            // Reuses the invalid-file message after the warning box has named the conflicting
            // type.
            if( alreadyDefinedStub( testProject, bindings ) )
            {
                wsdlToJava.clean( monitor );
                setErrorMessage( NXTGenerationEtoolsPlugin
                        .getString( "WsdlSelectionPage.INVALID_WSDL_FILE_ERROR_" ) ); //$NON-NLS-1$
                return false;
            }
            wsdlToJava.update( testProject, folderName, monitor );
            // Add the binding list
            wsdlTreeViewer.setContentProvider( new WsdlTreeContProv( bindings ) );
            wsdlTreeViewer.setInput( bindings );
            wsdlTreeViewer.setCheckedElements( bindings );
            // Update selection label
            updateSelectedLabel( wsdlTreeViewer.getCheckedElements() );
            return true;
        }
        else
        {
            // Test side: port types are listed, and locator names are kept for later use before
            // the code goes into the "Behavior" folder.
            String[] portTypes = wsdlToJava.getInterfaces();
            if( portTypes.length == 0 )
            {
                wsdlToJava.clean( monitor );
                setErrorMessage( NXTGenerationEtoolsPlugin
                        .getString( "WsdlSelectionPage.NO_PORTTYPES_FOUND_ERROR_" ) ); //$NON-NLS-1$
                return false;
            }
            locatorNames = wsdlToJava.getLocators();
            wsdlToJava.update( testProject, folderName, monitor );
            // Add the port type list
            wsdlTreeViewer.setContentProvider( new WsdlTreeContProv( portTypes ) );
            wsdlTreeViewer.setInput( portTypes );
            wsdlTreeViewer.setCheckedElements( portTypes );
            // Update selection label
            updateSelectedLabel( wsdlTreeViewer.getCheckedElements() );
            return true;
        }
    }
    
    /**
     * Open a resource browser to select a file
     */
    public void handleBrowseRessources() 
    {
        String[] supportedExtensions = new String[] { "wsdl" }; //$NON-NLS-1$
        FileExtensionFilter fileExtensionFilter = new FileExtensionFilter(supportedExtensions);
        DialogResourceBrowser dialog = new DialogResourceBrowser(getShell(),
                ResourcesPlugin.getWorkspace().getRoot(), fileExtensionFilter);
        dialog.setMultipleSelectionEnabled(false);
        dialog.open();
        IResource[] resources = dialog.getSelection();
        if (resources != null && resources.length > 0) {
            if (resources[0] instanceof IFile) {
                String location = ((IFile) resources[0]).getLocation().toString();
                if (location != null) {
                    wsdlTextBox.setText(location.toString());
                }
            }
        }
    }

    /**
     * Native file dialog offering *.wsdl or all files. A cancelled dialog returns null and leaves
     * the field as is.
     */
    public void handleBrowseFileSystem() {
        FileDialog dialog = new FileDialog(getShell());
        dialog
                .setFilterExtensions(new String[] { "*.wsdl", //$NON-NLS-1$
                        "*" });  //$NON-NLS-1$
        String fileLocation = dialog.open();
        if (fileLocation != null) {
            wsdlTextBox.setText(fileLocation);
        }
    }

    /**
     * Resets importedFileCopy, then returns false for a missing, non-file or unreadable path, and
     * true for a path already inside the workspace. Outside the workspace, the target is a file of
     * the same name at the project root. For example, /tmp/a.wsdl with no a.wsdl in the project
     * sets importedFileCopy to that project file. Any exception gives false.
     */
    public boolean checkWsdlLocation(String location) {
        importedFileCopy = null;
        try {
            File myFile = new File(location);
            if (!myFile.exists() || !myFile.isFile() || !myFile.canRead()) {
                return false;
            }
            if (ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(location)) != null)
                return true;
            IProject project = getProject();
            if (project == null)
                return false;
            IFile destFile = project.getFile(new Path(myFile.getName()));
            // A project file of the same name that is this very file needs no copy. Otherwise the
            // user chooses: Yes overwrites later via performWsdlImport, No switches the field to
            // the project copy, and closing the box rejects the location.
            if (destFile.exists()) {
                String destFileLocation = destFile.getLocation().toString();
                if (myFile.equals(new File(destFileLocation)))
                    return true;
                MessageBox msgBox = new MessageBox(getShell(), SWT.YES | SWT.NO | SWT.ICON_QUESTION);
                msgBox.setMessage(new MessageFormat(NXTGenerationEtoolsPlugin.getString("WsdlSelectionPage.DoYouWantToOverwriteFilename")).format(new String[] { destFileLocation })); //$NON-NLS-1$
                msgBox.setText( NXTGenerationEtoolsPlugin.getString("WsdlSelectionPage.WSDLSelection")); //$NON-NLS-1$
                switch (msgBox.open()) {
                case SWT.YES:
                    importedFileCopy = destFile;
                    return true;
                case SWT.NO:
                    // This setText fires the modify listener, so the new path is handled by a
                    // nested dialogChanged.
                    wsdlTextBox.setText(destFile.getLocation().toString());
                    return true;
                }
                return false;
            }
            importedFileCopy = destFile;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @return the current WSDL to Java generator
     */
    public IWsdlToJava getWsdlToJava() 
    {
        return wsdlToJava;
    }

    /**
     * Copies the chosen file over importedFileCopy, unless no copy is pending or the field already
     * points at that target. It then refreshes testProject so the workspace sees the file.
     * Failures are logged, not thrown. testProject is set by performCodeGeneration.
     */
    public void performWsdlImport() {
        if (wsdlTextBox == null || importedFileCopy == null)
            return;
        if ((new File(wsdlTextBox.getText())).equals(importedFileCopy.getLocation().toFile()))
            return;
        try {
            UtilManager.copyWsdlFile(wsdlTextBox.getText(), importedFileCopy.getLocation().toString());
            testProject.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
        } catch (Exception e) {
            Log.error(NXTGenerationEtoolsPlugin.getDefault(),
                    8428, "Error during wsdl file copy", e);
        }
    }

    /**
     * Return the wsdl file location
     * 
     * @return the wsdl file location
     */
    public String getWsdlLocation() {
        // A pending project copy wins over the field, since the copy is the file that will exist
        // in the project after import.
        if (importedFileCopy != null)
            return importedFileCopy.getLocation().toString();
        if (wsdlTextBox != null)
            return wsdlTextBox.getText();
        return null;
    }

    /**
     * Return the wsdl name
     * 
     * @return the wsdl name
     */
    public String getWsdlName() {
        // Drops only the last extension: "orders.wsdl" gives "orders", "svc.v1.wsdl" gives
        // "svc.v1", and a name without a dot is returned whole.
        if (wsdlFile != null) {
            String filename = wsdlFile.getName();
            if (filename != null) {
                int pos = filename.lastIndexOf('.');
                if (pos != -1) {
                    filename = filename.substring(0, pos);
                }
                return filename;
            }
        }
        return DEFAULT_WSDL_NAME;
    }

    /**
     * Return the package name
     * 
     * @return the package name
     */
    public String getPackageName() {
        // Falls back to DEFAULT_PACKAGE_NAME when there is no generator or it reports no package.
        if (wsdlToJava != null) {
            String packageName = wsdlToJava.getPackageName();
            if (packageName != null) {
                return packageName;
            }
        }
        return DEFAULT_PACKAGE_NAME;
    }

    /**
     * Remove all generated data
     */
    public void undo() {
        undo(null);
    }

    /**
     * Clearing the reference also makes the next dialogChanged regenerate, because its "nothing
     * changed" test needs a generator.
     */
    public void undo(IProgressMonitor monitor) 
    {
        if( wsdlToJava != null ) 
        {
            wsdlToJava.undo(monitor);
        }
        wsdlToJava = null;
    }

    // Methods to implement
    protected abstract void updateSelectedLabel( Object[] checkedElements );

    /**
     * May return null; generation then fails with an unspecified-project error, and an
     * outside-workspace file is rejected.
     */
    protected abstract IProject getProject();
    
    /**
     * Analyse the page state
     *
     */
    protected IStatus[] analysePage() 
    {
        // Checks run in order: empty field, then no generated file or a file that no longer
        // exists, then nothing checked. An empty array means no problem was found. The tree is
        // read without a null check, so this assumes createControl has run whenever the text box
        // exists.
        if( wsdlTextBox != null && !wsdlTextBox.getText().equals( "" ) ){ //$NON-NLS-1$
            if( wsdlFile != null && wsdlFile.exists() )
            {
                if( wsdlTreeViewer.getCheckedElements().length < 1 )
                    return new IStatus[] { StatusUtil.createStatus( isStub ? NXTGenerationEtoolsPlugin
                            .getString( "WsdlSelectionPage.BINDING_MUST_BE_SELECTED_ERROR_" ) : 
                        NXTGenerationEtoolsPlugin.getString( "WsdlSelectionPage.PORTTYPE_MUST_BE_SELECTED_ERROR_" ) , IStatus.ERROR, NXTGenerationEtoolsPlugin.getPluginId() ) }; //$NON-NLS-1$
            }
            else
                return new IStatus[] { StatusUtil.createStatus( NXTGenerationEtoolsPlugin
                        .getString( "WsdlSelectionPage.MISSING_WSDL_FILE_ERROR_" ) , IStatus.ERROR, NXTGenerationEtoolsPlugin.getPluginId() ) }; //$NON-NLS-1$
        }
        else 
            return new IStatus[] { StatusUtil.createStatus( NXTGenerationEtoolsPlugin
                    .getString( "WsdlSelectionPage.UNSPECIFIED_WSDL_FILE_ERROR_" ) , IStatus.ERROR, NXTGenerationEtoolsPlugin.getPluginId() ) }; //$NON-NLS-1$

        return new IStatus[] { };
    }        
    
    /**
     * Clears the shared owner, so the next generating page will not clean another page.
     */
    public static void razSynchro() 
    {
        otherOne = null;
    }
    
    /**
     * Drops this page's generated code and resets its field and tree. Setting the text to empty
     * fires the modify listener, which makes this page's dialogChanged show the missing-file
     * error.
     */
    private void cleanOtherOne() 
    {
        undo();
        if( wsdlTextBox != null )
            wsdlTextBox.setText("");
        if( wsdlTreeViewer != null ) 
        {
            Object[] otherElem = new Object[0];
            wsdlTreeViewer.setContentProvider(  new WsdlTreeContProv( otherElem ) );
            wsdlTreeViewer.setInput( otherElem );
        }
    }
    
    /**
     * Only a different instance is cleaned, so regenerating on the same page keeps it as owner
     * without clearing its own field.
     */
    private void setSynchro() 
    {
        if( otherOne != null && otherOne != WsdlSelectionPage.this ) 
        {
            otherOne.cleanOtherOne();
        }
        otherOne = this;
    }

    public boolean isBadWsdlFile() {
        return badWsdlFile;
    }

    public void setBadWsdlFile(boolean badWsdlFile) {
        this.badWsdlFile = badWsdlFile;
    }
    
    // Signals a failed code generation
    public class GE extends Exception 
    {
        
    }
    
}
