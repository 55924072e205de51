package com.ibm.xtools.viz.ejb.ui.internal.actions;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.j2ee.ui.J2EEEditorUtility;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.editparts.DecoratedListItemCompartmentEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.uml2.Component;

/**
 * Opens an enterprise bean in the Java editor
 */
public class OpenWithEJBBeanJavaEditorAction
	extends PresentationAction {

	/** The prefix of bean class methods that implement home interface methods. */
	protected static final String FILTER_PREFIX = "ejb"; //$NON-NLS-1$

	/**
	 * Standard constructor
	 * @param page The workbench page
	 */
	public OpenWithEJBBeanJavaEditorAction(IWorkbenchPage page) {
		super(page);
	}

	/**
	 * Initialize the action
	 */
	public void init() {
		super.init();

		setText(EJBResourceManager.getI18NString("OpenWithEJBBeanJavaEditor.Text"));//$NON-NLS-1$

		setId("openWithEJBBeanJavaEditor"); //$NON-NLS-1$
		setToolTipText(EJBResourceManager
			.getI18NString("OpenWithEJBBeanJavaEditor.Tooltip")); //$NON-NLS-1$
		setImageDescriptor(EJBResourceManager.getInstance().getImageDescriptor(
			"bean_class.gif")); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#createTargetRequest()
	 */
	protected Request createTargetRequest() {
		// No request is built; the work is done directly in doRun.
		return null;
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		// Enabled when exactly one Component edit part is selected
		List selection = getSelectedObjects();

		// Make sure we have only one selected element
		if (selection.size() != 1) {
			return false;
		}

		Object toCheck = selection.get(0);
		if (!(toCheck instanceof GraphicalEditPart)) {
			return false;
		}

		GraphicalEditPart gePart = (GraphicalEditPart) toCheck;
		// check the input is a Component or If it's DecoratedListItemCompartmentEditPart (nested within Component)
		IView view = (IView) gePart.getModel();
		EObject elm = view.getSemanticElement();

		// A visualized Component qualifies only when its reference resolves to an EnterpriseBean;
		// other components fall through and leave the action disabled.
		if (elm != null && elm instanceof Component
			&& EObjectUtil.getType(elm).equals(VizObjectType.VISUALIZATION) 
			&& elm instanceof IVizElement) {
			Object psmElm = VizRefManager
				.resolveToPSMElement(((IVizElement) elm).getVizRef());
			if (psmElm instanceof EnterpriseBean) {
				return true;
			}
		}
		else if (toCheck instanceof DecoratedListItemCompartmentEditPart) {
			// read out the top semantic elm and verify if it's a EnterpriseBean
			EditPart ep = gePart.getTopGraphicEditPart();
			view = (IView) ep.getModel();
			elm = view.getSemanticElement();
			// For a list item inside a compartment, the decision rests on the top graphical edit
			// part's element, not on the item itself.
			if (elm instanceof IVizElement && ((IVizElement) elm).getVizRef() != null) {
				Object psmElm = VizRefManager.resolveToPSMElement(((IVizElement) elm)
					.getVizRef());
				if (psmElm instanceof EnterpriseBean) {
					return true;
				}
				else if (psmElm instanceof IType) {
					// read out the edit model
					IType jdomClass = (IType) psmElm;
					// The edit model is looked up per project, so an interface in a project
					// without one leaves the action disabled.
					IProject proj = jdomClass.getJavaProject().getProject();
					EJBEditModel editModel = EJBVizEditModelManager.getInstance()
						.getEditModelForProject(proj);
					if (editModel != null) {
						JavaClass mofClass = EJBUtil.getJavaClass(jdomClass, editModel
							.getResourceSet());
						if (mofClass == null) {
							return false;
						}

						EJBJar ejbJar = editModel.getEJBJar();
						List beans = ejbJar.getEnterpriseBeansWithReference(mofClass);
						// Beyond a non-null bean list, the referenced class must also be an
						// interface.
						if (beans != null && mofClass.isInterface()) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
			"OpenWithEJBBeanJavaEditorAction.doRun"); //$NON-NLS-1$

		try {
			// Only the first selected object is used; calculateEnabled allows exactly one.
			Object toCheck = getSelectedObjects().get(0);
			if (!(toCheck instanceof GraphicalEditPart)) {
				// only graphical edit parts are handled
				return;
			}

			GraphicalEditPart gePart = (GraphicalEditPart) toCheck;
			// check the input is a Component or If it's DecoratedListItemCompartmentEditPart (nested within Component)
			IView view = (IView) gePart.getModel();
			EObject elm = view.getSemanticElement();
			if (elm instanceof IVizElement && ((IVizElement) elm).getVizRef() != null) {
				IVizElement vizRef = (IVizElement) elm;
				// Reached only for a Component whose reference calculateEnabled resolved to an
				// EnterpriseBean; any other object makes the cast throw, and the catch below
				// absorbs it.
				if (elm instanceof Component) {
					// open the bean class in the Java editor
					Object psmElm = VizRefManager.resolveToPSMElement(vizRef.getVizRef());
					EnterpriseBean bean = (EnterpriseBean) psmElm;
					IProject project = ProjectUtilities.getProject(bean);
					JavaClass javaClass = bean.getEjbClass();
					J2EEEditorUtility.openInEditor(javaClass, project);
					return;
				}
				else if (toCheck instanceof DecoratedListItemCompartmentEditPart) {
					// read out the top semantic elm and verify if it's a EnterpriseBean
					EditPart ep = gePart.getTopGraphicEditPart();
					view = (IView) ep.getModel();
					elm = view.getSemanticElement();
					// The selected item's own reference resolves to the method to reveal, while
					// the top element's reference decides which bean class to open.
					IMethod jdomMethodToRevealIn = (IMethod) VizRefManager
						.resolveToPSMElement(vizRef.getVizRef());

					String methodName = jdomMethodToRevealIn.getElementName();

					Object psmElm = VizRefManager.resolveToPSMElement(((IVizElement) elm)
						.getVizRef());
					IEditorPart openJSPEditor = null;
					IType jdomJavaClassToOpen = null;
					EnterpriseBean beanToReveal = null;

					// The top element is either an interface of the EJB (IType)
					// or the complete EnterpriseBean. In both cases the bean class is
					// opened and the matching method is revealed in it.

					if (psmElm instanceof IType) {
						IType myJDOM = (IType) psmElm;
						IProject project = myJDOM.getJavaProject().getProject();
						EJBEditModel editModel = EJBVizEditModelManager.getInstance()
							.getEditModelForProject(project);
						JavaClass mofClass = EJBUtil.getJavaClass(myJDOM, editModel
							.getResourceSet());
						EJBJar jar = editModel.getEJBJar();
						// The bean is found from the interface class, so getEjbClass below assumes
						// that interface belongs to a bean in this jar.
						beanToReveal = jar.getEnterpriseBeanWithReference(mofClass);

						// A) start the Java editor on the bean class file
						JavaClass javaClass = beanToReveal.getEjbClass();
						openJSPEditor = J2EEEditorUtility.openInEditor(javaClass, project);

						// B) reveal a particular method in the Java editor
						jdomJavaClassToOpen = EJBUtil.getJDOMObject(javaClass);
						if (jdomJavaClassToOpen == null) { // no Java type for the bean class
							return;
						}

						IMethod method = null;
						// Home and local home methods are matched by the "ejb" prefix plus the
						// capitalized name, e.g. "create" becomes "ejbCreate", with the same
						// parameter types.
						if (mofClass.equals(beanToReveal.getHomeInterface())
							|| mofClass.equals(beanToReveal.getLocalHomeInterface())) { // the element is at the home interface level
							StringBuffer buff = new StringBuffer();
							buff.append(FILTER_PREFIX);
							buff.append(EJBUIUtil.setFirstAsUppercase(methodName));
							method = jdomJavaClassToOpen.getMethod(buff.toString(), jdomMethodToRevealIn
								.getParameterTypes());

						}
						else if (mofClass.equals(beanToReveal.getRemoteInterface())
							|| mofClass.equals(beanToReveal.getLocalInterface())) {
							method = jdomJavaClassToOpen.getMethod(methodName, jdomMethodToRevealIn
								.getParameterTypes());
						}

						// The editor stays open even when no matching method exists; only the
						// reveal is skipped.
						if (method != null && method.exists()) {
							org.eclipse.jdt.internal.ui.javaeditor.EditorUtility.revealInEditor(
								openJSPEditor, method);
						}
						
					}
					else if (psmElm instanceof EnterpriseBean) {
						IEditorPart toReveal;
						// A) start the Java editor on the bean class file
						EnterpriseBean bean = (EnterpriseBean) psmElm;
						IProject project = ProjectUtilities.getProject(bean);
						JavaClass javaClass = bean.getEjbClass();
						toReveal = J2EEEditorUtility.openInEditor(javaClass, project);
						jdomJavaClassToOpen = EJBUtil.getJDOMObject(javaClass);
						EJBEditModel editModel = EJBVizEditModelManager.getInstance()
							.getEditModelForProject(project);
						// The interface is taken from the method's declaring type, since here the
						// top element is the bean itself and gives no interface.
						JavaClass mofClass = EJBUtil
							.getJavaClass(jdomMethodToRevealIn.getDeclaringType(), editModel
								.getResourceSet());

						// B) reveal a particular method in the Java editor
						IMethod method = null;
						if (mofClass.equals(bean.getHomeInterface())
							|| mofClass.equals(bean.getLocalHomeInterface())) { // the element is at the home interface level
							StringBuffer buff = new StringBuffer();
							buff.append(FILTER_PREFIX);
							buff.append(EJBUIUtil.setFirstAsUppercase(methodName));
							method = jdomJavaClassToOpen.getMethod(buff.toString(), jdomMethodToRevealIn
								.getParameterTypes());

						}
						else if (mofClass.equals(bean.getRemoteInterface())
							|| mofClass.equals(bean.getLocalInterface())) {
							method = jdomJavaClassToOpen.getMethod(methodName, jdomMethodToRevealIn
								.getParameterTypes());
						}

						if (method != null && method.exists()) {
							org.eclipse.jdt.internal.ui.javaeditor.EditorUtility.revealInEditor(
								toReveal, method);
						}
					}
				}
			}
		}
		catch (Exception e) {
			// Every failure, including a failed cast or null lookup, is only traced and printed;
			// nothing reaches the user.
			Trace
				.catching(
					UMLEjbUIPlugin.getDefault(),
					UMLEjbUIDebugOptions.EXCEPTIONS_CATCHING,
					cachedActionClass == null
						? cachedActionClass = loadClass("com.ibm.xtools.viz.ejb.ui.internal.actions.OpenWithEJBBeanJavaEditorAction")
						: cachedActionClass, "OpenWithEJBBeanJavaEditorAction.doRun", e); //$NON-NLS-1$
			e.printStackTrace();
		}
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#isSelectionListener()
	 */
	protected boolean isSelectionListener() {
		return true;
	}

	/**
	 * Filled lazily by the catch blocks for trace output.
	 */
	static Class cachedActionClass;

	/* (non-Javadoc)
	 * @see java.lang.Class#forName(java.lang.String)
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// A missing class is turned into an Error, so it is not caught by the catch blocks
			// that call this.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
