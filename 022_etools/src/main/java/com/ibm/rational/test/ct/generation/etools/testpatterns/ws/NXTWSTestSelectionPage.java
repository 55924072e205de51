/*
 * Extends the WSDL selection page with a test suite name and package composite, and it validates
 * both together. When port types are selected, updateSelectedLabel builds an AnalyzeSUT from the
 * methods of each port-type interface. It also adds, as constructors, the locator methods that
 * return that interface, and then hands the result to the next page. analysePage merges the
 * parent's WSDL statuses with the composite's most severe status. The page registers itself as the
 * composite's container listener so it can revalidate when the container changes.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ws;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.TestPatternsEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.ws.util.WsdlSelectionPage;
import com.ibm.rational.test.ct.generation.testpatterns.java.AnalyzeSUT;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.pages.ScenarioLevelPage;
import com.ibm.rational.test.ct.generation.ui.util.TestSuiteDefinitionComposite;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.listeners.IContainerListener;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * This class is the WebService test page
 */
public class NXTWSTestSelectionPage extends WsdlSelectionPage implements IContainerListener
{
	/**
	 * The owning wizard, which supplies the Java project used for type lookups and for setting up
	 * the composite.
	 */
	private final NXTWebServiceTestWizard myWizard; 
	/**
	 * Null until addCustomContents runs; every method that uses it checks for null first.
	 */
	private TestSuiteDefinitionComposite testSuiteDefinition;

	public NXTWSTestSelectionPage(NXTWebServiceTestWizard myWizard, IStructuredSelection selection) {

        super(selection,2);
		this.myWizard=myWizard;

        testSuiteDefinition = null;
		
	}

	/**
	 * Fills the width of the parent and listens for container changes. Names are first computed
	 * from an empty string; dialogChanged recomputes them from the WSDL name later.
	 */
	protected void addCustomContents(Composite parent) {
        testSuiteDefinition = new TestSuiteDefinitionComposite(parent,null);        
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        testSuiteDefinition.setLayoutData(gridData);

        testSuiteDefinition.addContainerListener(this);
        if (testSuiteDefinition != null) {
        	testSuiteDefinition.initialize(myWizard != null ? myWizard.getProject() : null);
        	testSuiteDefinition.computeNames("");
        }
    }


	// the selected label is a list
	private final Vector<IType> interfaces = new Vector<IType>();
	/**
	 * Each String entry is looked up as a type in the wizard's project. An interface adds all its
	 * methods as methods under test. Then every class named in locatorNames is scanned for methods
	 * that return that interface, and these are added as constructors. A missing type is logged as
	 * 9410 and any other error as 9411, and the loop goes on with the next entry.
	 */
	protected void updateSelectedLabel(Object[] selectList) {
		AnalyzeSUT analyze=new AnalyzeSUT();
		IJavaProject javaProject = myWizard.getProject();
		boolean isfound = false, methodsFound = false, ctorsfound = false;
		// Cleared on every call, so getInterfaces reflects only the latest selection.
		interfaces.clear();

		for (int i = 0; i < selectList.length; i++)
			if (selectList[i] != null && selectList[i] instanceof String) {
				String selectedPortTypeName = (String)selectList[i];
				// Set for any String entry, even one whose type is not found, so the first error
				// below only shows when no String entry was selected.
				isfound = true;
				try {
					IType portType = javaProject.findType(selectedPortTypeName);
					if (portType != null && portType.isInterface()) {
						interfaces.add(portType);
						IMethod[] methods = portType.getMethods();
						for (int j = 0; j < methods.length; j++) {
							analyze.addMut(methods[j]);
							methodsFound=true;
						}
						for (int sut = 0; sut < locatorNames.length; sut++) {
							IType sutType = javaProject.findType(locatorNames[sut]);
							if (sutType != null && sutType.isClass()) {
								IMethod[] ms = sutType.getMethods();
								for (int mt = 0; mt < ms.length; mt++) {
									// Compares the selected name with the printed return type, so
									// a locator method matches only when its return type prints
									// exactly as that name.
									if (selectedPortTypeName.equals(Signature.toString(ms[mt].getReturnType()))) {
										analyze.addCtor(ms[mt]);
										ctorsfound = true;
									}
								}
							}
						}
					} else {
						
						Log.error(NXTGenerationEtoolsPlugin.getDefault(),9410, "Interface not found in java project: " + selectedPortTypeName);
					}
				} catch (Exception exe) {
					exe.printStackTrace();
					Log.error(NXTGenerationEtoolsPlugin.getDefault(),9411, "Error in java project with: " + selectedPortTypeName, exe);
				}
			}
		
		// The checks run in this order; the first failure sets its message, leaves the page
		// incomplete and returns without touching the next page.
		if (!isfound) {
			setErrorMessage(TestPatternsEtoolsPlugin.getString("NXTWSTestSelectionPage.NO_INTERFACES_FOUND_ERROR_"));
			setPageComplete(false);
			return;
		}
		if (!methodsFound) {
			setErrorMessage(TestPatternsEtoolsPlugin.getString("NXTWSTestSelectionPage.NO_METHODS_FOUND_ERROR_"));
			setPageComplete(false);
			return;
		}
		if (!ctorsfound) {
			setErrorMessage(TestPatternsEtoolsPlugin.getString("NXTWSTestSelectionPage.NO_CONSTRUCTORS_FOUND_ERROR_"));
			setPageComplete(false);
			return;
		}
		
		// Casts the following page; NXTWebServiceTestWizard adds this page first and a
		// WSScenarioLevelPage second.
		ScenarioLevelPage nextPage = (ScenarioLevelPage) super.getNextPage();
		nextPage.setSut(analyze);
		nextPage.populate();
		setPageComplete(validatePage(false));
	}
	
	@Override
	protected IProject getProject() {
		IJavaProject javaProject = myWizard.getProject();
		if (javaProject != null)
			return javaProject.getProject();
		return null;
	}
	
	/**
	 * Copies the list, so the result is an empty array, not null, when no interface was found.
	 */
	public IType[] getInterfaces() {
		return (IType[])interfaces.toArray(new IType[0]);
	}
	
	/**
	 * Only when the composite exists and the WSDL file is good: names are recomputed from the WSDL
	 * name, then the page is revalidated, and then the name field is updated with the inverse of
	 * the composite's validity.
	 */
	@Override
	public void dialogChanged(boolean enterKey) {
		super.dialogChanged(enterKey);
		
		if (testSuiteDefinition != null && !isBadWsdlFile()) {
			testSuiteDefinition.updateName(false);
			testSuiteDefinition.computeSafeNames(getWsdlName());
			boolean valid = analyseTestAndPackageName().getSeverity() == IStatus.OK;
			setPageComplete(validatePage(false));
			testSuiteDefinition.updateName(!valid);
	    }
	}

	public void containerModified() {
		setPageComplete(validatePage(false));
	}
	
	public TestSuiteDefinitionComposite getTSDefinition() {
		return testSuiteDefinition;
	}
	
	@Override
	protected IStatus[] analysePage() {
		IStatus[] statusesWSDL = super.analysePage();
			
		if (testSuiteDefinition != null) {
			IStatus statusTest=analyseTestAndPackageName();
			if (statusesWSDL != null && statusesWSDL.length > 0 && StatusUtil.findMostSevere(statusesWSDL[0], statusTest).equals(statusesWSDL[0])) {
				return statusesWSDL;
			} else {
				return new IStatus[] {statusTest};
			}
		}

		return statusesWSDL;
	}
	
	/**
	 * OK status while the composite has not been created.
	 */
	private IStatus analyseTestAndPackageName() {
		IStatus statusTest = StatusUtil.createOKStatus();
		if (testSuiteDefinition != null)
			statusTest = testSuiteDefinition.getMostSevereStatus();
		return statusTest;
	}
}
