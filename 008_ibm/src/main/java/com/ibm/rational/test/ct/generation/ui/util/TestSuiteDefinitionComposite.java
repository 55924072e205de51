package com.ibm.rational.test.ct.generation.ui.util;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.util.NameGenerator;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.listeners.IContainerListener;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Eclipse panel for choosing a test suite name and the package that holds its behavior code. The
 * fields stay disabled while "use defaults" is checked. Every validation step ends by notifying
 * the container listeners.
 */
public class TestSuiteDefinitionComposite extends Composite {
	private String pluginId = NXTGenerationPlugin.getPluginId();
	
	private final Button defBtn;
	
	private Text testName;
    private Text behaviorPkg;	
    private boolean modifiable;
    private IJavaProject testProject;
    private ListenerList containerListeners = new ListenerList(ListenerList.IDENTITY);
       
    /**
     * Both statuses start as OK, so getMostSevereStatus reports no problem until a check has run.
     */
    private IStatus testNameStatus = StatusUtil.createOKStatus();
    private IStatus packageNameStatus = StatusUtil.createOKStatus();
					
	/**
	 * These hold the computed default values. They are put back when "use defaults" is checked
	 * again after the user edited the fields.
	 */
	private String old_testName = "";
	private String old_behaviorPkg = "";
	
	/**
	 * Package of the selected type under test. It stays null when nothing is selected or when
	 * several selected types come from different packages.
	 */
	private IPackageFragment sutPkg = null;

	private Label tsNameLabel;
	private Label pkgLabel;
	private Button browseButton;
		
	public TestSuiteDefinitionComposite(Composite parent) {
		this(parent, null);
	}
		
	public TestSuiteDefinitionComposite(Composite parent, IJavaProject testProject) {
		super(parent, SWT.NONE);
		setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		setLayout(gridLayout);				
		this.testProject = testProject;		
		this.modifiable = false;
		
		Group generalGroup = new Group(this, SWT.NONE);
		generalGroup.setText(NXTGenerationPlugin.getString("TestSuiteDefinitionComposite.Title"));
	    generalGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
	    generalGroup.setLayout(new GridLayout(3, false));
	
		defBtn = new Button(generalGroup, SWT.CHECK);
		defBtn.setSelection(true);
		defBtn.setText(NXTGenerationPlugin.getString("TestSuiteDefinitionComposite.UseDefaults"));
		Font font = parent.getFont();
		defBtn.setFont(font);
		GridData gd = new GridData();
		gd.horizontalSpan = 3;
		defBtn.setLayoutData(gd);
		
		
		tsNameLabel = new Label(generalGroup, SWT.NONE);
		tsNameLabel.setFont(font);
		tsNameLabel.setEnabled(false);
		tsNameLabel.setText(NXTGenerationPlugin.getString("TestSuiteDefinitionComposite.NameField"));		
		tsNameLabel.setLayoutData(new GridData());		
	    testName = new Text(generalGroup, SWT.SINGLE | SWT.BORDER | SWT.LEFT);
	    testName.setEnabled(false);
	    gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		testName.setLayoutData(gd);
			    
		pkgLabel = new Label(generalGroup, SWT.NONE);
		pkgLabel.setFont(font);
		pkgLabel.setEnabled(false);
		pkgLabel.setText(NXTGenerationPlugin.getString("TestSuiteDefinitionComposite.PackageField"));		
		pkgLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));		
		
		Composite composite1 = new Composite(generalGroup, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalSpan = 2;
		composite1.setLayoutData(gd);
		GridLayout gridLayout2 = new GridLayout(2, false);
		gridLayout2.marginHeight = 0;
		gridLayout2.marginWidth = 0;
		composite1.setLayout(gridLayout2);
		
	    behaviorPkg = new Text(composite1, SWT.SINGLE | SWT.BORDER | SWT.LEFT);
	    behaviorPkg.setEnabled(false);
	    behaviorPkg.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    
	    browseButton = new Button(composite1, SWT.PUSH);
	    browseButton.setEnabled(false);
	    browseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
	    browseButton.setText(NXTGenerationPlugin.getString("Button.Browse.Label"));
	    browseButton.addSelectionListener(new SelectionAdapter() {
	        public void widgetSelected(SelectionEvent event) {
	        	browsePackage();
			}
	    });
	    
		// Runs before the modify listeners are added, so filling in the initial values does not
		// start a validation.
		computeNames("");
		
	    SelectionAdapter listener = new SelectionAdapter() {
	    	public void widgetSelected(SelectionEvent event) {
	    		handleUseDefault();
			}
	    };
	    
		defBtn.addSelectionListener(listener);
		testName.addModifyListener(new ModifyListener(){
    		public void modifyText(ModifyEvent event) {
    			testNameChanged(false);
    		}
    	});
		behaviorPkg.addModifyListener(new ModifyListener(){
    		public void modifyText(ModifyEvent event) {
    			packageNameChanged(false);
    		}
    	});	    
			
	}
	
	/**
	 * Open a dialog to enable user for select the package in which the test will 
	 * generated.
	 */
	protected void browsePackage() {
				
		IPackageFragmentRoot pkgRoot = getPackageFragmentRoot();
		IJavaElement[] allPackages = new IJavaElement[0];
		List<IJavaElement> elements = new LinkedList<IJavaElement>();
		List<String> elementNames = new LinkedList<String>();
		
		try {
			if(pkgRoot != null && pkgRoot.exists())
				allPackages = pkgRoot.getChildren();
		} catch (JavaModelException jme) {
			Log.error(NXTGenerationPlugin.getDefault(), 8059, "Error before browsing the package", jme);
		}
		
		if(allPackages == null)
			allPackages = new IJavaElement[0];
		
		int nbElement = allPackages.length;
		
		for(int i=0;i<nbElement;i++) {
			elements.add(allPackages[i]);
			elementNames.add(allPackages[i].getElementName());
		}
		
		// The package of the type under test is offered even when it does not exist yet under the
		// behavior root. The check compares names, not package handles.
		if((sutPkg != null) && (!elementNames.contains(sutPkg.getElementName()))) {
			elements.add(sutPkg);
		}
		
		IJavaElement[] javaElements = new IJavaElement[elements.size()];
		elements.toArray(javaElements);
		
		ElementListSelectionDialog dialog= new ElementListSelectionDialog(getShell(), new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT));
		dialog.setIgnoreCase(false);
		dialog.setTitle(NXTGenerationPlugin.getString("TestSuiteDefinitionComposite.Dialog.BrowsePackage.Title"));
		dialog.setMessage(NXTGenerationPlugin.getString("TestSuiteDefinitionComposite.Dialog.BrowsePackage.Message"));
		dialog.setEmptyListMessage(NXTGenerationPlugin.getString("TestSuiteDefinitionComposite.Dialog.BrowsePackage.EmptyList_ERROR_"));
		dialog.setElements(javaElements);
		IPackageFragment initSelection = getPackageFragment(getBehaviorPackageName());
		if(initSelection != null)
			dialog.setInitialSelections(new Object[]{initSelection});
		
		if(dialog.open() == Window.OK) {
			IPackageFragment newOne = (IPackageFragment) dialog.getFirstResult();
			// Uses force=true because the fields are editable at this point, and the non-forced
			// displayValues would ignore the call.
			displayValues(getTestName(), newOne.getElementName(), true);
		}
		
	}
		
	/**
	 * Enables the fields when "use defaults" is unchecked. Unchecking saves the current values.
	 * Checking restores the saved defaults and revalidates with force, because the fields are no
	 * longer modifiable.
	 */
	protected void handleUseDefault() {
		modifiable = !defBtn.getSelection();
		tsNameLabel.setEnabled(modifiable);
		testName.setEnabled(modifiable);
		pkgLabel.setEnabled(modifiable);
		behaviorPkg.setEnabled(modifiable);
		browseButton.setEnabled(modifiable);
		if(modifiable) {
			old_testName = getTestName();
			old_behaviorPkg = getBehaviorPackageName();			
		} else {
			// This must run while modifiable is false, since displayValues only writes to the
			// fields in that state.
			displayValues(old_testName, old_behaviorPkg);
			packageNameChanged(true);
		}
	}

	/**
	 * Initializes the test suite name and the package using the project as parameter.
	 * @param project The java project 
	 */
	public void initialize(IJavaProject project) {
		setTestProject(project);
		computeNames("");
	}

	/**
	 * Sets the project to which the test suite belongs.
	 * @param project The test project.
	 */
	private void setTestProject(IJavaProject project) {
		testProject = project;
	}

	/**
	 * Verifies the contents of the test suite name field. 
	 * <p>The value must be not empty (test if length is 0).</p>
	 * <p>The value must be a valid suite name (test with 
     * <code>JavaConventions#validateJavaTypeName(String)</code>).</p> 
     * <p>Neither a test suite file in the test suite folder nor a java file
     * in the behavior package may already have the same name.</p>
	 * 
     * @param force flag to run the check even when the fields are not modifiable
     */
	protected void testNameChanged(boolean force) {		
		// Edits are ignored while defaults are shown, unless a caller forces the check.
		if(!force && !modifiable) return;
		
		String newTestName = getTestName();
		
		//stop the check if the name is empty
		if(newTestName.length() == 0){
			testNameStatus = StatusUtil.createStatus(NXTGenerationPlugin.getString("TestSuiteDefinitionComposite.NoName_ERROR_"), IStatus.ERROR, pluginId);
			containerModified();
			return;
		}
		
		//verifies that the name is not qualified
		if (newTestName.indexOf('.') != -1){
			testNameStatus = StatusUtil.createStatus(NXTGenerationPlugin.getString("TestSuiteDefinitionComposite.NoQualified_ERROR_"), IStatus.ERROR, pluginId);
			containerModified();
			return;
		}
  		
		//verifies that the name is a valid java identifier
		IStatus status = JavaConventions.validateJavaTypeName(newTestName);
 		if(status.getSeverity() == IStatus.ERROR) {
 			testNameStatus = StatusUtil.createStatus(NXTGenerationPlugin.getString("TestSuiteDefinitionComposite.InvalidTestName_ERROR_", status.getMessage()), IStatus.ERROR, pluginId);
 			containerModified();
 			return;
 		} else if (status.getSeverity() == IStatus.WARNING) {
 			testNameStatus = StatusUtil.createStatus(NXTGenerationPlugin.getString("TestSuiteDefinitionComposite.DiscouragedTestName_WARN_", status.getMessage()), IStatus.WARNING, pluginId);
 			containerModified();
 			return;
 		}
		if (testProject != null) {
			//verifies that neither the behavior nor the test file already exists
			if(folderContains()) {
				containerModified();
				return;
			}
		}		
		testNameStatus = StatusUtil.createOKStatus();
		containerModified();
	}

	/**
	 * Verifies if the test folder or behavior folder contains the test name.
	 * @return A boolean
	 */
	private boolean folderContains() {
		IFolder testSuiteFolder = ProjectUtils.getTestSuiteFolder(testProject.getProject());
		IFolder behaviorFolder = getBehaviorPackageFolder(getBehaviorPackageName());
		
		// The test suite folder is checked first. For a name such as "MyTest", the files checked
		// are "MyTest.testsuite" and then "MyTest.java" in the behavior package folder.
		if (folderContains(testSuiteFolder, "testsuite")) {
			return true;
		} else {
			return folderContains(behaviorFolder, "java");
		}
	}
	
	/**
	 * Verifies if the given folder contains a test with the same name and give error messages.
	 * @param folder The folder in which the test name must be checked
	 * @param extension The extension of the test
	 * @return true if folder contains the test name, false otherwise.
	 */
	private boolean folderContains(IFolder folder, String extension) {
		Path path = new Path(getTestName() + "." + extension);
		
		// A null folder, for example a package with no folder yet, counts as no conflict.
		if (folder != null && folder.getFile(path).exists()) {
			testNameStatus = StatusUtil.createStatus(
					NXTGenerationPlugin.getString("TestSuiteDefinitionComposite.TestNameExists_ERROR_", getTestName()), 
					IStatus.ERROR, 
					pluginId);
			
			return true;
		}
		
		return false;
	}
	
		
	/**
     * Verifies the contents of the behavior package field. An empty value
     * means the default package. Otherwise the value must be a valid package name
     * (test with <code>JavaConventions#validatePackageName(String)</code>).
     * 
     * @param force
     *            flag to run the check even when the fields are not modifiable
     */
	protected void packageNameChanged(boolean force) {
		if(!force && !modifiable) return;
		
		//verifies that the test is valid too
		testNameChanged(force);
		
		String newPackageName = getBehaviorPackageName();
		if (newPackageName.length()>0) {
			IStatus status = JavaConventions.validatePackageName(newPackageName);
			if(status.getSeverity() == IStatus.ERROR) {
				packageNameStatus = StatusUtil.createStatus(NXTGenerationPlugin.getString("TestSuiteDefinitionComposite.InvalidPackageName_ERROR_", status.getMessage()), IStatus.ERROR, pluginId);				
				containerModified();
				return;
			}
			else if (status.getSeverity() == IStatus.WARNING) {
				packageNameStatus = StatusUtil.createStatus(NXTGenerationPlugin.getString("TestSuiteDefinitionComposite.DiscouragedPackageName_WARN_", status.getMessage()), IStatus.WARNING, pluginId);
				containerModified();
				return;
			}
			
			IPackageFragment packageFrag = getPackageFragment(getBehaviorPackageName());
			if (packageFrag != null) {
				try {
					if (packageFrag.exists()) {
						// A package that exists but holds only subpackages gets a different INFO
						// message from one that holds Java resources or has no subpackages.
						if (packageFrag.containsJavaResources() || !packageFrag.hasSubpackages())
							packageNameStatus = StatusUtil.createStatus(NXTGenerationPlugin.getString("TestSuiteDefinitionComposite.PackageNameExists_INFO_", newPackageName), IStatus.INFO, pluginId);
						else
							packageNameStatus = StatusUtil.createStatus(NXTGenerationPlugin.getString("TestSuiteDefinitionComposite.PackageNotShown_INFO_"), IStatus.INFO, pluginId);	

						containerModified();
						return;
					}
				} catch (JavaModelException jme) {
					Log.error(NXTGenerationPlugin.getDefault(), 8060, "Error", jme);
				}
			}
			packageNameStatus = StatusUtil.createOKStatus();
			containerModified();
		}
		else {			
			// An empty package name means the default package. It is allowed, but reported as a
			// warning.
			packageNameStatus = StatusUtil.createStatus(NXTGenerationPlugin.getString("TestSuiteDefinitionComposite.DefaultPackage_WARN_"), IStatus.WARNING, pluginId);
			containerModified();
			return;
		}
	}


	/**
     * Returns the package fragment root of the behavior folder.
     * 
     * @return the package fragment root.
     */
	private IPackageFragmentRoot getPackageFragmentRoot() {
        IPackageFragmentRoot root= null;
        if(testProject == null) return null;

        IJavaElement element= JavaCore.create(ProjectUtils.getBehaviorFolder(testProject.getProject()));
        if (element instanceof IPackageFragmentRoot)
        	return (IPackageFragmentRoot)element;
        if (element != null) {
        	root= testProject.getPackageFragmentRoot(element.getResource());
        	if (root == null || root.isArchive()) {               		
        		IJavaProject javaProject= element.getJavaProject();
        		if (javaProject != null) {
	        		try {
	        			root= null;
	        			if (javaProject.exists()) {
		        			IPackageFragmentRoot[] packageFragmentRoots = javaProject.getPackageFragmentRoots();
		        			for (int i = 0; i < packageFragmentRoots.length; i++) {
		        				if (packageFragmentRoots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
		        					root = packageFragmentRoots[i];
		        					break;
		        				}
		        			}
	        			}
					} catch (JavaModelException jmoe) {
			        	 Log.error(NXTGenerationPlugin.getDefault(), 8061, "Error", jmoe);
			        	 return null;
					}
					if (root == null) {
			            root= javaProject.getPackageFragmentRoot(javaProject.getResource());
				    }
	        	}
        	}
        }
        return root;
    }

	
	/**
	 * Fills both fields with defaults and also stores them as the values to restore later. The
	 * package is the one of the type under test, when the "same package" preference is on and that
	 * package is known. Otherwise it comes from the default package preference. Without a test
	 * project, the name stays empty.
	 */
	public void computeNames(String baseName) {
		String behaviorPackage = "";
		String timestamp = "";
	    
		if(NXTCore.getDefault().getPluginPreferences().getBoolean("genTestInSamePackage")
		   && (sutPkg != null)){
			behaviorPackage = sutPkg.getElementName();			
		} else {
			behaviorPackage = NXTCore.getDefault().getPluginPreferences().getString("testPackageDefaultName");
		}		
		
		if(testProject != null) {
			baseName = NameGenerator.getTestSuiteName(baseName, testProject.getProject());
			
			timestamp = NameGenerator.generateUniqueName(baseName, "java", getBehaviorPackageFolder(behaviorPackage));
		} 
		
		old_behaviorPkg = behaviorPackage;
		old_testName = timestamp;
		
		displayValues(timestamp, behaviorPackage);
	}
	
	
	
	/**
	 * A single selected type sets both the package and the base name. Several selections only set
	 * a shared package, and only when all selected types resolve to the same package name. On a
	 * mismatch sutPkg is reset to null.
	 */
	public void computeNames(Object[] selectedObjects) {
		sutPkg = null;
		String sutName = "";
		
		if(selectedObjects == null) {
			computeNames("");
			return;
		} else if(selectedObjects.length != 1) {
			int size = selectedObjects.length;
			for(int i=0; i<size; i++) {
				if(selectedObjects[i] instanceof IType) {
					IType sutType = (IType) selectedObjects[i];
					IPackageFragment currentPkg = sutType.getPackageFragment();
					IPackageFragmentRoot pkgr = getPackageFragmentRoot();
					// Maps the type's package to the same-named package under the behavior root,
					// so the test is created there rather than in the source package.
					if(pkgr != null && pkgr.getJavaProject().exists())
						currentPkg = pkgr.getPackageFragment(currentPkg.getElementName());
					if(sutPkg != null && currentPkg != null && !currentPkg.getElementName().equals(sutPkg.getElementName())) {
						sutPkg = null;
						break;
					} else {
						sutPkg = currentPkg;
					}
				}
			}
			computeNames("");
			return;
		}
		else if(selectedObjects[0] instanceof IType) {
			IType sut = (IType) selectedObjects[0];
			sutPkg = sut.getPackageFragment();
			sutName = sut.getElementName();
			computeNames(sutName);
		} else {
			computeNames("");
		}
		
	}
	/*
	 * Computes the names and then validates them.
	 */
	public void computeSafeNames(String baseName) {	
		computeNames(baseName);
		packageNameChanged(true);
	}
	/**
     * Sets the test suite name and the behavior package respectively to given values.
     * Note that this method doesn't verify the contents.
     * 
     * @param testSuiteName The text displayed in the test suite name input field.
     * @param behaviorPkg The text displayed in the behavior package input field.
     */
	private void displayValues(String testSuiteName, String behaviorPkg, boolean force) {
		// Without force, values are written only while defaults are shown, so the user's custom
		// input is never overwritten.
		if(!force && modifiable) return;
		
	    if(this.behaviorPkg != null && testName != null) {
	    	testName.setText(testSuiteName);
	    	this.behaviorPkg.setText(behaviorPkg);
	    }
	}
	private void displayValues(String testSuiteName, String behaviorPkg) {
		displayValues(testSuiteName, behaviorPkg, false);
	}

	/**
     * Returns the test suite name input field contents.
     * @return the test suite name input field contents.
     */
	public String getTestName() {
		if(testName == null) return new String("");
		return testName.getText();
	}

	/**
     * Returns the behavior package name input field contents.
     * @return the behavior package name input field contents.
     */
	public String getBehaviorPackageName() {
		if(behaviorPkg == null) return new String("");
		return behaviorPkg.getText();
	}

	/**
     * Adds the given listener.
     * Has no effect if an identical listener is already registered.
     * 
     * @param listener a container listener
     */
	public void addContainerListener(IContainerListener listener) {
		// Adding must happen on the UI thread of a live widget. Removing has no such check,
		// because it is also called from the exception handler below.
		checkWidget();
		containerListeners.add(listener);
	}

    /**
     * Removes the given listener.
     * Has no effect if an identical listener is not registered.
     * 
     * @param listener a container listener
     */
	public void removeContainerListener(IContainerListener listener) {
		containerListeners.remove(listener);
	}
	
	/**
     * Notifies all container listeners that a field has changed.
     */
	protected void containerModified() {
		Object[] listeners = containerListeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			final IContainerListener listener= (IContainerListener) listeners[i];
			// Each listener runs in isolation. A listener that throws is reported and then
			// removed, so it is not called again.
			Platform.run(new SafeRunnable() {
				public void run() {
					listener.containerModified();
				}
				public void handleException(Throwable e) {
					super.handleException(e);
					removeContainerListener(listener);
				}
			});
		}
	}
	
	/**
	 * Return the most severe status. If status has info or OK we have no problem 
	 * for test suite definition.
	 * @return The most severe IStatus among test suite and behavior package one
	 */
	public IStatus getMostSevereStatus() {
		// INFO and OK results both mean the definition can be used. Only WARNING or ERROR signals
		// a problem.
		return StatusUtil.findMostSevere(testNameStatus, packageNameStatus);
	}
	
	/**
	 * Computes the folder of the package selected by the package name.
	 * @param pkgName The package name.
	 * @return The package folder, or null if there is none.
	 */
	public IFolder getBehaviorPackageFolder(String pkgName)
	{
	    // Returns null when there is no source root, the project does not exist, or the package
	    // has no folder resource.
	    IFolder folder = null;
	    IPackageFragment pkg = getPackageFragment(pkgName);
	    
	    if(pkg != null)
	    {
	    	IResource res = pkg.getResource(); 
	    	if(res instanceof IFolder) {
	    		folder = (IFolder)res;     
	    	}
	    }
	    return folder;
	}

	private IPackageFragment getPackageFragment(String pkgName){
		IPackageFragmentRoot root = getPackageFragmentRoot();
		
		IPackageFragment pkg = null;
	    if(root != null && root.getJavaProject().exists())
	    {
	        pkg = root.getPackageFragment(pkgName);
	    }
	    return pkg;
	}

	/**
	 * Switches between the default names and the custom name fields.
	 */
	public void updateName(boolean displayCustomField) {
		// The checkbox is set before handleUseDefault because that method reads the selection to
		// decide whether the fields are enabled.
		defBtn.setSelection(!displayCustomField);
		handleUseDefault();
		if(displayCustomField)
			testName.setFocus();
	}

}
