/*
 * This definition page takes its test pattern wizard from
 * AbstractTestGeneratorsExtensionRegistryReader. When DefaultWizardSelectionPage.getNextPage calls
 * initNextPages, the pattern wizard is initialized with an IAbstractTestDescription. Its getters
 * read this page's project, test definition and SUT at call time. hasChild gathers the project's
 * compilation units, drops those whose superclass name ends in "TestCase", adds the first SUT, and
 * asks CodeAnaUtil for first implementers of that SUT within the set.
 */
package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.test.IAbstractTestDescription;
import com.ibm.rational.test.ct.generation.ui.util.AbstractTestGeneratorsExtensionRegistryReader;
import com.ibm.rational.test.ct.generation.ui.util.SUTAnalyser;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.java.analysis.CodeAnaUtil;
import com.ibm.rational.test.ct.infrastructure.java.metrics.dependency.CompilationUnitResources;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NXTAbstractTestDefinitionPage extends DefaultWizardSelectionPage {

	public NXTAbstractTestDefinitionPage(IType[] cu, IWorkbench workbench,IStructuredSelection selection)
	{
		super(cu, workbench, selection);
	}

	public NXTAbstractTestDefinitionPage(IType[] cu, ImageDescriptor image,IWorkbench workbench,IStructuredSelection selection)
	{
		super(cu, image, workbench, selection);
	}

	protected
	NXTTestPatternWizard initializeTestPatternWizard() {
		// This runs from the DefaultWizardSelectionPage constructor, so it must not depend on
		// anything these constructors set.
		return (new AbstractTestGeneratorsExtensionRegistryReader()).read();
	}

	protected void initNextPages() throws CoreException 
	{
		NXTTestPatternWizard tpWizard = getTestPatternWizard();
		// The description is supplied only while this page is current.
		if(isCurrentPage() && tpWizard != null)
		{
			// initialize the test pattern wizard with the data of this page
			tpWizard.initialize(new IAbstractTestDescription() {
				public IJavaProject getTestProject() { return getSelectedTestProject(); }
				public String getTestSuiteName() { return getTSDefinition().getTestName(); }
				public IType[] getSUT() { return NXTAbstractTestDefinitionPage.this.getSUT(); }
				public boolean hasChild()
				{
					// Only the first SUT type is used, so at least one SUT is required.
					IType sut = getSUT()[0];
					
					List refList = new ArrayList();
					List workUnits = new ArrayList();
					SUTAnalyser sutAnalyser = new SUTAnalyser();	
					
					if (workUnits.isEmpty()) {
						try {
							// Failures are logged without their exception, and getUnits is read
							// afterwards either way.
							sutAnalyser.retrieveUnitsToBeAnalysed(getSelectedTestProject().getProject());
						} catch (ModelException e1) {
							Log.error(NXTGenerationPlugin.getDefault(),8017, "ModelException while retrieving units to be analysed");
						} catch (CoreException e1) {
							Log.error(NXTGenerationPlugin.getDefault(),8018, "CoreException while retrieving units to be analysed");
						}
						workUnits = sutAnalyser.getUnits();
					}
					
					for (Iterator it = workUnits.iterator(); it.hasNext();) {							
						
						CompilationUnitResources.Unit unit = (CompilationUnitResources.Unit)it.next();
						// Units without a primary type are skipped.
						IType type = unit.getCompilationUnit().findPrimaryType();
						if (type == null) 
							continue;
	
						/* JUnit check */
						String parentName= null;
						try 
						{
							parentName = type.getSuperclassName();							
						}
						catch(JavaModelException jme)
						{
							Log.error(NXTGenerationPlugin.getDefault(),8019, "JavaModelException during scope init in NXT Update");
						}
						boolean isJUnit = false;
						// A superclass name ending in "TestCase" marks the type as a JUnit test
						// case. A null name leaves it as non-JUnit, so it is kept.
						if (parentName != null && (parentName == null || parentName.endsWith("TestCase")))
							isJUnit = true;			
	
						// exclude JUnit test cases
						if (!isJUnit)
							refList.add(type);
					}
	        		
	        		// Add the SUT to avoid using some of the element of the SUT as the child, all implementers must not be in scope API !!
	        		if (!refList.contains(sut)) refList.add(sut);
	        		
	        		// The answer is true when at least one first implementer of the SUT is found
	        		// among the gathered types.
	        		Collection testSet = CodeAnaUtil.findFirstImplementers(sut, null, refList);	
	        		if (!testSet.isEmpty())
	        			return true;
	        		return false;
				}
				// The behavior name is the same value as the test suite name, and both are read
				// from the test suite definition.
				public String getBehaviorPackage() { return getTSDefinition().getBehaviorPackageName(); }
				public String getBehaviorName() { return getTSDefinition().getTestName(); }
			});
		}
	}
}
