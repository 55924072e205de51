package com.ibm.rational.test.ct.ui.navigator;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionFacade;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider;
import org.eclipse.hyades.test.ui.TestUIImages;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * Navigator provider that dispatches the 'mainProvider' content objects. Main provider content objects are random main
 * test data objects, such as TestSuite, TestCases, and ExecutionResult objects.
 * 
 */
public class NXTMainProvider implements IHyadesTestNavigatorProvider {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#getVerdict(java.lang.Object)
	 */
	public int getVerdict(Object element) {
		// Suites and test cases carry no verdict of their own, so they always report 0; only
		// execution results are mapped.
		if (element instanceof TPFTestSuite) {
			return 0;
		} else if (element instanceof TPFTestCase) {
			return 0;
		} else if (element instanceof TPFExecutionResult) {
			TPFExecutionResult executionResult = (TPFExecutionResult) element;
			// maps the model verdict value to the navigator verdict code
			switch (executionResult.getVerdict().getValue()) {
			// The model and navigator codes differ, so the order here is a fixed translation, e.g.
			// model 2 becomes 1 and model 0 becomes 4; any unknown model value falls back to 0.
			case 0:
				return 4;
			case 1:
				return 2;
			case 2:
				return 1;
			case 3:
				return 3;
			default:
				return 0;
			}
		}

		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement) {
		// A suite's children are its test cases in list order; an empty list yields an empty
		// array, never null.
		if (parentElement instanceof TPFTestSuite) {
			EList list = ((TPFTestSuite) parentElement).getTestCases();
			Object[] children = new Object[list.size()];
			int i = 0;
			for (Iterator listIt = list.iterator(); listIt.hasNext(); i++) {
				children[i] = (TPFTestCase) listIt.next();
			}
			return children;
		} else if (parentElement instanceof TPFTestCase) {
			return new Object[0];
		} else if (parentElement instanceof TPFExecutionResult) {
			// An execution result is expanded through its loaded suite event info rather than the
			// model tree, so its children are runtime test case infos, not TPFTestCase objects.
			TPFExecutionResult executionResult = (TPFExecutionResult) parentElement;
			NXTTestSuiteEventInfo nxtSuite =
				ExecutionFacade.INSTANCE.createTestSuiteEventInfo(executionResult);
			if (nxtSuite != null) {
				return nxtSuite.getTestCases().toArray();
			}
		}

		// Unknown elements and results whose event info cannot be built get an empty array so the
		// viewer never sees null.
		return new Object[0];
	}
	

	/**
	 * Extracts the workspace file that backs a Resource.
	 * 
	 * <p>Only resources whose URI starts with "platform:/resource" are looked up in the
	 * workspace. In the case where no workspace file is found, this method returns
	 * null.
	 *
	 * @param res A Resource to be tested.
	 * @return The IFile of the resource or null if not found.
	 */
	private static IFile getWorkspaceFile(Resource res) {
		String uri = null;
		
		if (res != null) {
			final String prefix = "platform:/resource"; //$NON-NLS-1$
			final String resURI = res.getURI().toString();
			
			// Only platform resource URIs map to workspace paths; any other scheme leaves uri null
			// and the method returns null.
			if (resURI.startsWith(prefix)) {
				// For example "platform:/resource/P/a.testsuite" leaves "/P/a.testsuite", a
				// workspace-relative path that findMember accepts.
				uri = resURI.substring(prefix.length());
			} 
			
			if (uri != null) {
				final IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
				final IResource member = wsroot.findMember(uri);
				
				// A folder or project at the same path is ignored; only a file is returned.
				if (member != null && member.getType() == IResource.FILE) {
					return (IFile)member;
				}
			} 
		}
		
		return null;
	}
	
	/**
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object child) {
		if (child instanceof TPFTestSuite) {
			final TPFTestSuite ts = (TPFTestSuite) child;
			final EObject eObj = ts.eContainer();
			
			// A suite nested in another model object is parented by that object; a top-level
			// suite, whose container is absent or a Resource, is parented by the folder that holds
			// its file.
			if (eObj != null && !(eObj instanceof Resource)) {
				return eObj;
			} else {
				//Support parenting in the workspace
				final IFile file = getWorkspaceFile(ts.eResource());
				
				if (file != null) {
					return file.getParent();
				}
			}
		} else if (child instanceof TPFTestCase) {
			return ((TPFTestCase) child).getTestSuite();
		} else if (child instanceof TPFExecutionResult) {
			//Support parenting in the workspace
			final IFile file = getWorkspaceFile(((TPFExecutionResult)child).eResource());
			
			// An execution result is parented by its own file, not the file's folder, unlike a
			// top-level suite.
			if (file != null) {
				return file;
			}
		}

		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		if (element instanceof TPFTestSuite) { 
			return ((TPFTestSuite) element).getTestCases().size() > 0;
		} else if (element instanceof TPFTestCase) {
			return false;
		} else if (element instanceof TPFExecutionResult) {
			TPFExecutionResult executionResult = (TPFExecutionResult) element;
			// This builds the event info on every call just as getChildren does, so both agree on
			// whether a result can be expanded.
			NXTTestSuiteEventInfo nxtSuite =
				ExecutionFacade.INSTANCE.createTestSuiteEventInfo(executionResult);
			return nxtSuite != null && nxtSuite.getTestCases().size() > 0;
		}

		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#setInitializationData(org.eclipse.core.runtime.IConfigurationElement,
	 *      java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(
		IConfigurationElement config,
		String propertyName,
		Object data) {
		// do nothing.
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// Only suites and execution results can be tree inputs; anything else shows an empty tree.
		if (inputElement instanceof TPFTestSuite || inputElement instanceof TPFExecutionResult) {
			return getChildren(inputElement);
		}

		return new Object[0];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#dispose()
	 */
	public void dispose() {
		// do nothing.
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// do nothing.
	}

	/*
	 * Loads an image from this plug-in's icons.
	 */
	private Image getImage(String filename)
	{
		return CommonPluginImages.createImage(NXTUiPlugin.getDefault(), filename);
	}
	
	public Image getImage(Object element) {
		if (element instanceof TPFTestSuite) {
			// Suite type codes 0 to 4 pick this plug-in's icons; any other code uses the shared
			// default suite icon.
			switch (TestSuiteFacade.getTestSuiteType((TPFTestSuite) element)) {
				case 0 :
					return getImage("icons/obj16/javaTestSuite_obj.gif"); //$NON-NLS-1$
				case 1 :
					return getImage("icons/obj16/j2eeLocalTestSuite_obj.gif"); //$NON-NLS-1$
				case 2 :
					return getImage("icons/obj16/j2eeRemoteTestSuite_obj.gif"); //$NON-NLS-1$
				case 3 :
					return getImage("icons/obj16/wsTestSuite_obj.gif"); //$NON-NLS-1$
				case 4 :
					return getImage("icons/obj16/pluginTestSuite_obj.gif"); //$NON-NLS-1$
				//no preference has been declared, use default image
				default :
					return TestUIImages.INSTANCE.getImage("testsuite_obj.gif"); //$NON-NLS-1$
			}
		} else if (element instanceof TPFTestCase) {
			// The literal on the left keeps a null type from throwing.
			if ("com.ibm.rational.test.ct.testCase".equals(((TPFTestCase) element).getType()))
				return getImage("icons/obj16/testCase_obj.gif"); //$NON-NLS-1$
			else
				return TestUIImages.INSTANCE.getImage("testcase_obj.gif"); //$NON-NLS-1$
		} else if (element instanceof TPFExecutionResult) {
			// The execution icon is chosen from the result's type string using the same codes as
			// the suite icons above.
			switch (TestSuiteFacade.getTestSuiteType(((TPFExecutionResult)element).getType())) {
				case 0 :
					return getImage("icons/obj16/javaTestSuite_exec_obj.gif"); //$NON-NLS-1$
				case 1 :
					return getImage("icons/obj16/j2eeLocalTestSuite_exec_obj.gif"); //$NON-NLS-1$
				case 2 :
					return getImage("icons/obj16/j2eeRemoteTestSuite_exec_obj.gif"); //$NON-NLS-1$
				case 3 :
					return getImage("icons/obj16/wsTestSuite_exec_obj.gif"); //$NON-NLS-1$
				case 4 :
					return getImage("icons/obj16/pluginTestSuite_exec_obj.gif"); //$NON-NLS-1$
				//no preference has been declared, use default image
				default :
					return TestUIImages.INSTANCE.getImage("testsuite_obj.gif"); //$NON-NLS-1$
			}
		}

		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		if (element instanceof TPFTestSuite) {
			return ((TPFTestSuite) element).getName();
		} else if (element instanceof TPFTestCase) {
			return ((TPFTestCase) element).getName();
		} else if (element instanceof TPFExecutionResult) {
			TPFExecutionResult executionResult = (TPFExecutionResult) element;
			// Execution results may be unnamed, so a fixed label is shown instead of null.
			if (executionResult.getName() != null)
				return executionResult.getName();
			return "unamed"; //$NON-NLS-1$
		}

		return ""; //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	    // do nothing.
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
		// do nothing.
	}
}
