/*
 * Decides whether a selected workbench object can be launched as a test, answering the
 * "isLaunchable" property for the Eclipse expressions framework, and gathers the test suites and
 * test cases behind such an object. test dispatches on the receiver's type. Projects, the
 * workspace root and folders are judged only by project kind and folder location. Any other
 * receiver goes through getTestsFromElement, which seeds a fresh NXTLaunchedElements that
 * collectTestsFromElement fills by walking the element recursively. Each suite or case found is
 * resolved to its project copy before it is added, and the isLaunchable overloads decide which
 * suites and cases qualify.
 */
package com.ibm.rational.test.ct.execution.launchconfig;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionFacade;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionUtils;
import com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo;
import com.ibm.rational.test.ct.core.facade.test.TestCaseFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.Platform;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.IJavaProject;

public class NXTLaunchPropertyTester extends PropertyTester {

	public static final String PROPERTY_IS_LAUNCHABLE="isLaunchable"; //$NON-NLS-1$

	/**
	 * The boolean outcome is wrapped in a Boolean and compared with expectedValue, so a test
	 * expecting false succeeds when the receiver is not launchable. Any property other than
	 * isLaunchable yields false whatever is expected.
	 */
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		if (PROPERTY_IS_LAUNCHABLE.equals(property)) {
			if (receiver instanceof IProject) {
				//Special case for Project: do not call getTestsFromElement(IProject) if it is not a NeXT project
				return new Boolean(ProjectUtils.isNeXTProject((IProject) receiver)).equals(expectedValue);
			} else if (receiver instanceof IWorkspaceRoot) {
				return new Boolean(containTestProjects((IWorkspaceRoot) receiver)).equals(expectedValue);
			} else if (receiver instanceof IFolder) {
				return new Boolean(isUnderTestSuiteFolder((IFolder) receiver)).equals(expectedValue);
			} else if (receiver instanceof IJavaProject) {
				// A Java project is redirected to its underlying IProject so it takes the cheap
				// NeXT-project check above instead of a full collection.
				return test(((IJavaProject) receiver).getProject(), property, args, expectedValue);
			} else {
				// Files, test model objects and execution event infos are fully collected; the
				// receiver counts as launchable when at least one test suite was gathered.
				NXTLaunchedElements testList = getTestsFromElement(receiver);
				return new Boolean(!testList.isEmpty()).equals(expectedValue);
			}
		}
		return false;
	}

	/**
	 * Stops at the first NeXT project found; an empty workspace yields false.
	 */
	private boolean containTestProjects(IWorkspaceRoot workspace) {
		IProject[] projectList = workspace.getProjects();
		for (int i=0;i<projectList.length;i++) {
			if (ProjectUtils.isNeXTProject(projectList[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * No folder contents are inspected, so an empty folder still qualifies. Because isPrefixOf is
	 * true for equal paths, the test suite folder itself passes as well as anything below it.
	 */
	private boolean isUnderTestSuiteFolder(IFolder folder) {
		IProject project = folder.getProject();
		if (!ProjectUtils.isNeXTProject(project)) {
			return false;
		}
		return ProjectUtils.getTestSuiteFolder(project).getFullPath().isPrefixOf(folder.getFullPath());
	}

	/**
	 * Retrieves all launchable test suites or test cases in the specified element.
	 * This method collects all container type elements (ex. folders) recursively.
	 * @param element the specified element
	 * @return the launchable elements
	 */
	public static NXTLaunchedElements getTestsFromElement(Object element) {
		NXTLaunchedElements result =new NXTLaunchedElements();
		collectTestsFromElement(element,result);
		return result;
	}

	
	/**
	 * A suite type of -1 is never launchable, and on Linux type 4 is excluded too. Every other
	 * type is accepted.
	 */
	public static boolean isLaunchable(TPFTestSuite testSuite) {
		int type = TestSuiteFacade.getTestSuiteType(testSuite);
		if ("linux".equals(Platform.getOS()) && (type == 4)) { //$NON-NLS-1$
			return false;
		}
		return (type != -1);
	}

	/**
	 * A test case needs the exact type string and an owning suite that is itself launchable.
	 */
	public static boolean isLaunchable(TPFTestCase testCase) {
		TPFTestSuite ts=testCase.getTestSuite();
		return "com.ibm.rational.test.ct.testCase".equals(testCase.getType())&&isLaunchable(ts); //$NON-NLS-1$
	}
	
	/**
	 * Branch order matters: IProject is tested before IContainer, since a project is also a
	 * container, so a project contributes only its test suite folder. Types that match no branch
	 * add nothing. Suites reached through execution results or event infos are resolved and added
	 * without the isLaunchable check.
	 */
	private static void collectTestsFromElement(Object element,NXTLaunchedElements result) {
		if (element instanceof TPFTestSuite) {
			TPFTestSuite testSuite= (TPFTestSuite) element;
			if (isLaunchable(testSuite)) {
				// The selected suite is replaced by the loaded NeXT suite; when loading yields
				// null the suite is silently dropped.
				TPFTestSuite nxtTestSuite=TestSuiteUtils.loadNXTTestSuiteFromExternalTestSuite(testSuite);
				if (nxtTestSuite!=null)
					result.addTestSuite(nxtTestSuite);
			}
		} else if (element instanceof TPFTestCase) {
			TPFTestCase testCase=(TPFTestCase) element;
			if (isLaunchable(testCase)) {
				TPFTestCase testCaseInProject=TestSuiteUtils.getTestCaseFromExternalResource(testCase);
				if (testCaseInProject!=null) {
					result.addTestCase(testCaseInProject);
				}
			}
		} else if (element instanceof TPFExecutionResult) {
			TPFExecutionResult executionResult = (TPFExecutionResult) element;
			NXTTestSuiteEventInfo testInfo = ExecutionFacade.INSTANCE.createTestSuiteEventInfo(executionResult);
			if (testInfo != null) {
				TPFTestSuite testSuite = testInfo.getTestSuite();
				if (testSuite != null) {
					TPFTestSuite nxtTestSuite=TestSuiteUtils.loadNXTTestSuiteFromExternalTestSuite(testSuite);
					if (nxtTestSuite!=null) {
						result.addTestSuite(nxtTestSuite);
					}
				}
			}
		} else if (element instanceof NXTTestSuiteEventInfo) {
			TPFTestSuite externalTestSuite=((NXTTestSuiteEventInfo) element).getTestSuite();
			if (externalTestSuite!=null) {
				TPFTestSuite nxtTestSuite=TestSuiteUtils.loadNXTTestSuiteFromExternalTestSuite(externalTestSuite);
				if (nxtTestSuite!=null) {
					result.addTestSuite(nxtTestSuite);
				}
			}
		} else if (element instanceof NXTTestCaseEventInfo) {
			TPFTestCase testCase=((NXTTestCaseEventInfo) element).getTestCase();
			if (testCase!=null) {
				TPFTestCase testCaseInProject=TestSuiteUtils.getTestCaseFromExternalResource(testCase);
				if (testCaseInProject!=null) {
					result.addTestCase(testCaseInProject);
				}
			}
		} else if (element instanceof NXTEquivalenceClassEventInfo) {
			NXTEquivalenceClassEventInfo eqInfo = (NXTEquivalenceClassEventInfo) element;
			String eqClassName=eqInfo.getName();
			TPFTestCase testCase = eqInfo.getTestCase().getTestCase();
			if (testCase!=null) {
				NXTTestCaseBehavior behavior = null;
				// A ModelException is swallowed, leaving behavior null, so this equivalence class
				// and its test case are skipped.
				try {
					behavior = TestCaseFacade.getTestCaseBehavior(testCase);
				} catch (ModelException e) {}
				
				if (behavior != null) {
					NXTEquivalenceClass eqClass = behavior.getEquivalenceClassByName(eqClassName);
					if (eqClass != null) {
						TPFTestCase testCaseInProject=TestSuiteUtils.getTestCaseFromExternalResource(testCase);
						if (testCaseInProject!=null) {
							result.addTestCase(testCaseInProject);
							// The test case and its equivalence class restriction are added
							// together, so a restriction is never recorded without its case.
							result.addEquivalenceClassesRestriction(eqClass);
						}
					}
				}
			}
		} else if (element instanceof IFile) {
			IFile file=(IFile) element;
			String extension = file.getFileExtension();
			// Only the exact extensions "testsuite" and "execution" are handled; other files, and
			// files with no extension, contribute nothing.
			if ("testsuite".equals(extension)) { //$NON-NLS-1$
				try {
					TPFTestSuite testSuite= TestSuiteUtils.loadNXTTestSuite(file);
					// The loaded suite is fed back through the recursion so it gets the
					// launchability check of the TPFTestSuite branch.
					collectTestsFromElement(testSuite,result);
				} catch (ModelException e) {
					// A file that cannot be read is logged as a warning and skipped, and the
					// surrounding collection continues.
					Log.warning(NXTExecutionCore.getDefault(),3524,"Exception caught while attempting to read "+file.getFullPath());
				}
			} else if ("execution".equals(extension)){ //$NON-NLS-1$
				NXTTestSuiteEventInfo[] execTestSuites = ExecutionUtils.loadExecutionFile(file);
				for (int i=0;i<execTestSuites.length;i++) {
					TPFTestSuite externalTestSuite = execTestSuites[i].getTestSuite();
					if (externalTestSuite != null) {
						TPFTestSuite nxtTestSuite=TestSuiteUtils.loadNXTTestSuiteFromExternalTestSuite(externalTestSuite);
						if (nxtTestSuite!=null) {
							result.addTestSuite(nxtTestSuite);
						}
					}
				}
			}
		} else if (element instanceof IProject) {
			IProject project=(IProject) element;
			// A project that is not a NeXT project contributes nothing; a NeXT project contributes
			// only what lies in its test suite folder.
			if (ProjectUtils.isNeXTProject(project)) {
				IFolder testSuitesFolder = ProjectUtils.getTestSuiteFolder(project);
				if (testSuitesFolder!=null)
					collectTestsFromElement(testSuitesFolder,result);
			}
		} else if (element instanceof IContainer) {
			// The catch also covers exceptions thrown by nested recursion. Such an exception stops
			// the scan of this container's remaining members, but whatever was already added is
			// kept.
			try {
				IResource[] resources=((IContainer) element).members();
				for (int i=0;i<resources.length;i++) {
					collectTestsFromElement(resources[i],result);
				}
			} catch (Throwable t) {
				Log.error(NXTExecutionCore.getDefault(),3518,"Caught exception when searching container resource for launchable elements",t);
			}
		} else if (element instanceof IJavaProject) {
			collectTestsFromElement(((IJavaProject) element).getProject(),result);
		}

	}

}
