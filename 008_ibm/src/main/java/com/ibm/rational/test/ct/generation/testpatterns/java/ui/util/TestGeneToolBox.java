/*
 * Generates one test script per selected method of a class under test and returns the created
 * workspace files, or null if a step fails. A first pass derives a unique test name for each
 * IMethod in the selection and builds its Java test-suite source through TestClassesGenerator and
 * TestSuite. The project's classpath is then updated, and a second pass writes each source as a
 * behavior file. That file is turned into a test script and its model is filled. The two passes
 * share the testNames and javaFilesGenerated lists, which are kept index-aligned.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java.ui.util;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.java.merge.DefaultModelFill;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.test.TestSuiteBehaviorCreator;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.common.TestSuite;
import com.ibm.rational.test.ct.generation.testpatterns.java.TestClassesGenerator;
import com.ibm.rational.test.ct.generation.util.NameGenerator;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Builds test behavior files for a class under test: one generated Java test suite, and then one
 * behavior file, per selected method.
 */
public class TestGeneToolBox {

	/**
	 * Returns an array with one file per IMethod in elements, in selection order; any other
	 * element type is ignored.
	 */
	public static IFile[] testScriptGenerator(IJavaProject nxtProject, List elements, IType classUnderTest,
			String packageName, String interfaceName, SubProgressMonitor pm) {

		int count = 0;
		List testNames = new ArrayList();
		Iterator it = null;
		Object currentObject = null;
		List javaFilesGenerated = new ArrayList();

		// Only one unit of work is declared, and it is reported between the two passes.
		pm.beginTask("Generate", 1);

		it = elements.iterator();
		while (it.hasNext()) { // Fills elts
			List elts = new ArrayList();
			currentObject = it.next();
			if (currentObject instanceof IMethod) { // IMethod
				String methodRoot = ((IMethod) currentObject).getElementName();
				String testMethodName = "";

				try {
					// Constructors keep their bare name, while other methods are prefixed with
					// their parent's name, e.g. parent Foo and method bar give "Foo_bar".
					if (((IMethod) currentObject).isConstructor()) {
						testMethodName = methodRoot;
					} else {
						testMethodName = ((IMethod) currentObject).getParent().getElementName().concat("_").concat(
								methodRoot);
					}

					IFolder folderRef = (IFolder) ((IFolder) nxtProject.getProject().findMember("Behavior"))
							.findMember(packageName);
					// When the package folder exists under Behavior, NameGenerator picks the name
					// against that folder; otherwise the preference suffix is appended as is.
					if (folderRef != null) {
						testMethodName = NameGenerator.getTestBehaviorName(testMethodName, folderRef);
					} else {
						testMethodName += NXTCore.getDefault().getPluginPreferences().getString("testNameSuffix");
					}

				} catch (JavaModelException e) {
					// The error is only logged, so the name built so far, possibly empty, is still
					// used below.
					Log.error(NXTGenerationPlugin.getDefault(), 9052, "JavaModelException while generating test script");
				}

				// Duplicates within this run get a numeric suffix whose last character is swapped
				// on each retry: if "t" and "t1" are taken, "t" becomes "t1" and then "t2".
				int no = 1;
				while (testNames.contains(testMethodName)) {
					if (no == 1) {
						testMethodName += no;
					} else {
						testMethodName = testMethodName.substring(0, testMethodName.length() - 1) + no;
					}
					no++;
				}

				testNames.add(testMethodName);
			} else {
				continue;
			}

			elts.add(currentObject);

			TestClassesGenerator generator = new TestClassesGenerator(elts, classUnderTest);
			generator.addToImportList(classUnderTest);
			TestSuite testSuite = null;

			if (generator == null) {
				return null;
			}

			// Only IMethod elements reach this point, so testNames stays in step with count.
			testSuite = new TestSuite(testNames.get(count).toString(), generator);
			testSuite.setPackageName(packageName);
			testSuite.setTestInterfaceName(interfaceName);
			String javacode = testSuite.generateTest();
			// Inserting at count keeps each source at the same index as its name in testNames,
			// which the second pass relies on.
			javaFilesGenerated.add(count, javacode);
			count++;
		}

		// Add lib NXT to current ClassPath
		IJavaProject javaProject = classUnderTest.getJavaProject();
		// The classpath change comes before any behavior file is created, and its failure aborts
		// the whole generation.
		if ((nxtProject != null) && (javaProject != null)) {
			try {
				JavaProjectHelper.addProjectClassPath(nxtProject, javaProject);
			} catch (CoreException e) {
				Log.error(NXTGenerationPlugin.getDefault(), 9053,
						"CoreException during updating project Classpath", e);
				return null;
			}
		}

		// Create one behavior file per generated test
		pm.setTaskName(TestpatternsPlugin.getString("W_PM_FILE_GEN"));
		pm.worked(1);

		count = 0;
		IFile[] createdFiles = new IFile[javaFilesGenerated.size()];
		for (Iterator iter = javaFilesGenerated.iterator(); iter.hasNext();) {
			String javaCode = iter.next().toString();
			try {
				// The file name comes from testNames at the same index as the source, so both
				// lists must keep their order.
				ICompilationUnit compilUnit = ProjectUtils.createBehaviorFile(nxtProject, javaCode, packageName, testNames
						.get(count).toString());

				String classReturnInterfaceName = packageName + "." + interfaceName;
				compilUnit.createImport(classReturnInterfaceName, null, new NullProgressMonitor());

				NXTTestSuiteBehavior behavior = null;

				// make the file a test script if necessary
				if (!BehaviorUtils.isTestScript((IFile) compilUnit.getResource())) {
					TestSuiteBehaviorCreator.makeTestScript(compilUnit, false, new NullProgressMonitor());
				}

				if (behavior == null) {
					behavior = BehaviorUtils.getTestSuiteBehavior(compilUnit);
				}

				// The object is built only for what its constructor does to the behavior, and it
				// is not kept.
				new DefaultModelFill(behavior, 1);

				createdFiles[count] = ResourcesPlugin.getWorkspace().getRoot().getFile(compilUnit.getPath());
				count++;
			} catch (ModelException e) {
				// Any model or core failure returns null instead of the files created so far.
				Log.error(NXTGenerationPlugin.getDefault(), 9054, "ModelException during generate", e);
				return null;
			} catch (CoreException e) {
				Log.error(NXTGenerationPlugin.getDefault(), 9055, "CoreException during generate", e);
				return null;
			}
		}
		// The monitor is only marked done on the success path.
		pm.done();
		return createdFiles;
	}
}
