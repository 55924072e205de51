/*
 * Wizard that adds a generated EJB business-method test to an existing test behavior class. init
 * records the behavior unit and its project, resolves the beans that unit references into suts,
 * and preselects the first one. addNXTPages then builds a selection page primed with that bean and
 * a second page that produces the test pattern. On finish, patternPerformFinish generates, formats
 * and inserts a uniquely named method into the unit's primary type, saves it, rebuilds the model,
 * and registers each newly appeared method with the test model.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.core.builder.NXTBuilder;
import com.ibm.rational.test.ct.core.java.merge.DefaultModelFill;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.stub.NXTEJBGenerationInfo;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.TestMethodsPattern;
import com.ibm.rational.test.ct.generation.testpatterns.common.TestPatternController;
import com.ibm.rational.test.ct.generation.ui.wizards.INXTAloneWizard;
import com.ibm.rational.test.ct.generation.util.NXTModelCreator;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.core.formatter.DefaultCodeFormatterConstants;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class EJBUpdateWizard extends TestMPWizard implements INXTAloneWizard
{


/**
 * Beans resolved from the behavior unit's references in init, in the order getReferencedEJBs
 * returns them; stays empty if none resolve.
 */
protected ArrayList suts = new ArrayList();
/**
 * The test behavior compilation unit set by init; patternPerformFinish and getUniqueMethodName
 * both read its primary type, so init must run before either.
 */
protected ICompilationUnit behaviorUnit = null;
public EJBUpdateWizard()
{
	super();
	this.setDefaultPageImageDescriptor(CommonPluginImages
		.createImageDescriptor(
			NXTGenerationEtoolsPlugin.getDefault(),
			"icons/wizban/businessmethods_wiz.gif"));//$NON-NLS-1$
	model = new EJBTPWizardModel();

}

protected void addNXTPages()
{

	pageOne = new EJBUpdateWizPjOne(this.selection);
	this.addPage(pageOne);
	
	// Page one is primed with the bean chosen in init only when one was found; SUTselection is
	// null when suts is empty, and the page then starts with no preselection.
	if (pageOne != null && SUTselection != null)
		{
		((EJBUpdateWizPjOne) pageOne).onEnterPage(SUTselection);
		}

	pageTwo = new TestMPWizardPageTwo(selection);
	this.addPage(pageTwo);

}
protected void clearPages()
{
}
/**
 * @see com.ibm.rational.test.ct.generation.ui.wizards.INXTAloneWizard#isAvailableFor(Object[], IJavaProject)
 */
public Status isAvailableFor(Object[] selection, IJavaProject javaProject)
{

	// Reports OK for any selection and project, so this wizard is offered unconditionally.
	return new Status(IStatus.OK, NXTGenerationEtoolsPlugin.getDefault().
		getBundle().getSymbolicName(), IStatus.OK, "", null);

}
/**
 * @see com.ibm.rational.test.ct.generation.ui.wizards.INXTAloneWizard#init(ICompilationUnit, SubProgressMonitor)
 */
public void init(ICompilationUnit behaviorUnit, SubProgressMonitor monitor)
{

	EJBModelUtility ejbModelUtility = EJBModelUtility.getInstance();
	this.testProject = behaviorUnit.getJavaProject();
	this.behaviorName = behaviorUnit.getElementName();
	this.behaviorUnit = behaviorUnit;

	// Each referenced EJB name is resolved to a bean; one that throws CoreException is printed and
	// skipped, so suts can be shorter than the reference list.
	Iterator it =
		ejbModelUtility
			.getReferencedEJBs(behaviorUnit)
			.iterator();
	while (it.hasNext())
		{

		try
			{
			suts.add(
				ejbModelUtility.getEnterpriseBean((String) it.next()));
			} catch (CoreException e)
			{
			e.printStackTrace();
			}

		}
	// The first resolved bean becomes the default selection that addNXTPages hands to page one.
	if (!suts.isEmpty())
		{
		SUTselection = suts.get(0);
		} else
		{
		SUTselection = null;
		}
}

public boolean patternPerformFinish()
{

	WorkspaceModifyOperation operation = new WorkspaceModifyOperation()
	{

		public void execute(IProgressMonitor monitor)
		{
			IMethod[] oldMethods;
			try
				{
				// Method handles are captured before generation so the added ones can be found
				// afterwards by difference; if they cannot be read, the operation stops before
				// changing anything.
				oldMethods = behaviorUnit.findPrimaryType().getMethods();
				} catch (JavaModelException e1)
				{
				Log.error(NXTGenerationEtoolsPlugin.getDefault(),
					9079,
					"JavaModelException in performFinish in NXTUpdate WIzard",
					e1);
				return;
				}

			monitor.beginTask(
				Messages.getString(
					"EJBTestPatternWizard.Generating_the_test..._1"),
				10);//$NON-NLS-1$
			monitor.worked(1);

			try
				{

				// build test pattern
				TestPatternController tpc = new TestPatternController();
				// Page two builds the pattern from the user's choices; it is kept in the inherited
				// pattern field and is the only pattern the controller generates.
				pattern = ((TestMPWizardPageTwo) pageTwo).saveDatas();
				tpc.add(pattern);

				// For a bean named Account the base name is testMethodsAccount;
				// getUniqueMethodName then alters it if the behavior type already has a method of
				// that name.
				String methodName =
					"testMethods" + pattern.getEnterpriseBeanName();
				methodName = getUniqueMethodName(methodName);

				((TestMethodsPattern) pattern).setTestMethodName(methodName);

				String unformattedTestCode = tpc.generateTest();

				IDocument doc = new Document(unformattedTestCode);

				// The generated text is a method declaration, so it is formatted as class body
				// declarations with Java convention settings, indentation level 1 and the default
				// line separator.
				CodeFormatter formatter =
					ToolFactory.createCodeFormatter(DefaultCodeFormatterConstants.getJavaConventionsSettings());
				TextEdit edit =
					formatter.format(
						CodeFormatter.K_CLASS_BODY_DECLARATIONS,
						unformattedTestCode,
						0,
						unformattedTestCode.length(),
						1,
						null);

				try
					{
					// A null edit means the formatter could not handle the text; the document then
					// keeps the unformatted code, as it also does when applying the edit fails and
					// is logged.
					if (edit != null)
						edit.apply(doc);

					} catch (MalformedTreeException e)
					{
					Log.error(NXTGenerationEtoolsPlugin.getDefault(),
						9082,
						"MalformedTreeException in text edition in NXT Update wizard",
						e);
					} catch (BadLocationException e)
					{
					Log.error(NXTGenerationEtoolsPlugin.getDefault(),
						9083,
						"BadLocationException in text edition in NXT Update wizard",
						e);
					}

				// The formatted text is added to the primary type with no sibling, so it goes
				// last, and with force set, so creation proceeds even if a method with the same
				// signature exists.
				String finalTestMethod = doc.get();

				/*** create test method ***/
				behaviorUnit
					.findPrimaryType()
					.createMethod(
						finalTestMethod,
						null,
						true,
						new SubProgressMonitor(monitor, 1));
				/*** Write in the file ***/
				ICompilationUnit currentEditorTCU =
					behaviorUnit;
				// Saves the working copy with force off, then the builder regenerates model files
				// from the saved file; the behavior lookups below read that model, so both steps
				// must come first.
				currentEditorTCU.commitWorkingCopy(
					false,
					new SubProgressMonitor(monitor, 1));
				/*** create model files ***/
				NXTBuilder.buildNow((IFile) behaviorUnit.getCorrespondingResource());

				// For a locally tested pattern, the suite's generation info, cast to its EJB form,
				// is flagged for local testing.
				if (pattern.isLocal())
					{
					// get the testsuite behavior
					NXTTestSuiteBehavior testsuiteBheavior =
						BehaviorUtils.getTestSuiteBehavior(
							behaviorUnit);
					((NXTEJBGenerationInfo) testsuiteBheavior.getNXTGenerationInfo())
						.setLocalTesting(true);
					}

				// Methods whose handles, compared with equals, were absent before generation are
				// the ones this run added, normally just the new test method.
				IMethod[] newMethods = behaviorUnit.findPrimaryType().getMethods();
				List oldMeths = Arrays.asList(oldMethods);
				List newMeths = new ArrayList();
				for (int i = 0; i < newMethods.length; i++)
				{
					IMethod meth = newMethods[i];
					if (!oldMeths.contains(meth))
					{
						newMeths.add(meth);
						final NXTTestCaseBehavior caseBehavior = BehaviorUtils.getTestCaseBehavior(meth);
						// Each new method that has a test case behavior in the rebuilt model gets
						// default model content and its suite is saved; one without a behavior is
						// only logged.
						if (caseBehavior != null)
						{
							new DefaultModelFill(caseBehavior);
							
							BehaviorUtils.saveResource(caseBehavior.getTestSuiteBehavior());
							
						} else
						{
							Log.error(NXTGenerationEtoolsPlugin.getDefault(),
								9112,
								"Test Case Behavior not found in model after script merge in NXTUpdate Wizard. Default Equivalence Class will be missing.");
						}
					}
				}

				// All new methods, whether found in the model or not, are then passed on to be
				// added to the file's test suites.
				NXTModelCreator.populateTestSuitesWithNewTestCases((IFile)behaviorUnit.getCorrespondingResource(), newMeths);

				
				monitor.worked(1);

				} catch (Throwable e)
				{
				// Any failure after the snapshot is logged and ends the operation; the finally
				// block still closes the monitor.
				Log.error(NXTGenerationEtoolsPlugin.getDefault(),
					-1,
					"",
					e);
				return;
				} finally
				{
				monitor.done();
				}
				
		}

	};
	try
		{
		// Runs in the UI thread with fork false and no cancel; errors thrown out of the operation
		// are logged here, and the method returns true in either case.
		getContainer().run(
			false,
			false,
			operation);
		} catch (InterruptedException e)
		{
		Log.error(NXTGenerationEtoolsPlugin.getDefault(),
			-1,
			e.getMessage(),
			e);
		} catch (InvocationTargetException e)
		{
		// A CoreException cause is logged on its own; any other cause is logged still wrapped.
		if (e.getTargetException() instanceof CoreException)
			Log.error(NXTGenerationEtoolsPlugin.getDefault(),
				-1,
				"CoreException: Error during the Test generation",
				e.getTargetException());
		else
			Log.error(NXTGenerationEtoolsPlugin.getDefault(),
				-1,
				"InvocationTargetException: Error during the Test generation",
				e);
		}
	return true;
}


/**
 * Renames on the fly the method for the test pattern if it already exists.
 * @param methodName
 * @return a String that's unique
 * @throws JavaModelException
 */
private String getUniqueMethodName(String methodName) throws JavaModelException {
	
	// Gathers the simple names of every method in the behavior's primary type, overloads included,
	// and lets getUniqueName pick a name outside that list.
	IMethod[] methods = behaviorUnit.findPrimaryType().getMethods();
	ArrayList names = new ArrayList();
	for (int i = 0; i < methods.length; i++)
	{
		names.add(methods[i].getElementName());
	}
	return EJBModelUtility.getInstance().getUniqueName(methodName, names);
}

}
