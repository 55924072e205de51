/*
 * Opens the home, remote, local home or local interface of an enterprise bean in a Java editor,
 * picking the interface by the classToOpen code given to the constructor. init sets the label,
 * tooltip, id and icon for that code. calculateEnabled and doRun handle two selection shapes: a
 * diagram Component that resolves to an EnterpriseBean, or a method list item whose enclosing
 * shape resolves to a bean class. For a method item, getPromotedMethodName maps the bean method
 * name to its interface counterpart. The enabled check then requires the interface to declare a
 * matching method, and doRun opens the interface and reveals that method when it exists.
 */
package com.ibm.xtools.viz.ejb.ui.internal.actions;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.j2ee.ui.J2EEEditorUtility;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.editparts.DecoratedListItemCompartmentEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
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
import org.eclipse.gef.Request;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.uml2.Component;

/**
 * An action to open EJB interfaces in the Java editor
 */
public class OpenWithEJBInterfaceJavaEditorAction
	extends PresentationAction {

	/**
	 * Codes for classToOpen; each one selects one interface of the bean and one branch in init,
	 * calculateEnabled and doRun.
	 */
	public static final int LAUNCH_HOME_EDITOR = 1;

	public static final int LAUNCH_REMOTE_EDITOR = 2;

	public static final int LAUNCH_LOCAL_HOME_EDITOR = 3;

	public static final int LAUNCH_LOCAL_EDITOR = 4;

	/**
	 * Holds one of the four LAUNCH_ codes; any other value leaves init's text, id and image name
	 * null and keeps calculateEnabled false.
	 */
	protected int classToOpen;

	/**
	 * Method name prefix that hasFilterMethodPrefix rejects for the business interfaces; names
	 * such as ejbCreate also start with it, which is why calculateEnabled tests them with
	 * hasValidFilterMethodNames first.
	 */
	protected static final String FILTER_PREFIX = "ejb"; //$NON-NLS-1$

	/** Create an OpenWithEJBInterfaceJavaEditorAction instance.
	 */
	public OpenWithEJBInterfaceJavaEditorAction(IWorkbenchPage workbenchPage,
			int classToOpen) {
		super(workbenchPage);
		this.classToOpen = classToOpen;
	}

	public void init() {
		super.init();

		String id = null;
		String toolTipText = null;
		String text = null;
		String imageName = null;

		// The switch has no default, so an unknown code passes null text, id and image name to the
		// setters below.
		switch (classToOpen) {
		case LAUNCH_HOME_EDITOR:
			id = "openWithEJBHomeInterfaceJavaEditor"; //$NON-NLS-1$
			text = EJBResourceManager
				.getI18NString("OpenWithEJBHomeInterfaceJavaEditor.Text"); //$NON-NLS$
			toolTipText = EJBResourceManager
				.getI18NString("OpenWithEJBHomeInterfaceJavaEditor.Tooltip"); //$NON-NLS$
			imageName = "home_interface.gif";//$NON-NLS-1$
			break;

		case LAUNCH_REMOTE_EDITOR:
			id = "openWithEJBRemoteInterfaceJavaEditor"; //$NON-NLS-1$
			text = EJBResourceManager
				.getI18NString("OpenWithEJBRemoteInterfaceJavaEditor.Text"); //$NON-NLS$
			toolTipText = EJBResourceManager
				.getI18NString("OpenWithEJBRemoteInterfaceJavaEditor.Tooltip"); //$NON-NLS$
			imageName = "remote_interface.gif";//$NON-NLS-1$
			break;

		case LAUNCH_LOCAL_HOME_EDITOR:
			id = "openWithEJBLocalHomeInterfaceJavaEditor"; //$NON-NLS-1$
			text = EJBResourceManager
				.getI18NString("OpenWithEJBLocalHomeInterfaceJavaEditor.Text"); //$NON-NLS$
			toolTipText = EJBResourceManager
				.getI18NString("OpenWithEJBLocalHomeInterfaceJavaEditor.Tooltip"); //$NON-NLS$
			imageName = "local_home_interface.gif";//$NON-NLS-1$
			break;

		case LAUNCH_LOCAL_EDITOR:
			id = "openWithEJBLocalInterfaceJavaEditor"; //$NON-NLS-1$
			text = EJBResourceManager
				.getI18NString("OpenWithEJBLocalInterfaceJavaEditor.Text"); //$NON-NLS$
			toolTipText = EJBResourceManager
				.getI18NString("OpenWithEJBLocalInterfaceJavaEditor.Tooltip"); //$NON-NLS$
			imageName = "local_interface.gif";//$NON-NLS-1$
			break;
		}
		setText(text);
		setId(id);
		setToolTipText(toolTipText);
		setImageDescriptor(EJBResourceManager.getInstance()
			.getImageDescriptor(imageName)
			);
	}

	protected Request createTargetRequest() {
		return null;
	}

	/**
	 * Enabled only for exactly one selected GraphicalEditPart whose view resolves to a visualized
	 * element that carries a reference.
	 */
	protected boolean calculateEnabled() {
		List list = getSelectedObjects();
		if (list.size() != 1) {
			return false;
		}
		Object selection = list.get(0);
		if (!(selection instanceof GraphicalEditPart)) {
			return false;
		}

		GraphicalEditPart part = (GraphicalEditPart) selection;

		Object model = part.getModel();
		if (model instanceof IView) {
			EObject obj = ((IView) model).getSemanticElement();

			if (obj instanceof IVizElement
				&& ((IVizElement) obj).getVizRef() != null) {
				IVizElement vizElement = (IVizElement) obj;

				// Whole bean shape: the home and remote choices need a remote client view, and the
				// local choices need a local client view; an EnterpriseBean is the only resolved
				// type accepted here.
				if (obj instanceof Component) {
					Object resolved = VizRefManager
						.resolveToPSMElement(vizElement.getVizRef());
					if (resolved instanceof EnterpriseBean) {
						EnterpriseBean eb = (EnterpriseBean) resolved;
						if (classToOpen == LAUNCH_HOME_EDITOR
							|| classToOpen == LAUNCH_REMOTE_EDITOR) {
							return eb.hasRemoteClient();
						} else if (classToOpen == LAUNCH_LOCAL_HOME_EDITOR
							|| classToOpen == LAUNCH_LOCAL_EDITOR) {
							return eb.hasLocalClient();
						}
					}
				} else if (selection instanceof DecoratedListItemCompartmentEditPart) {

					// A list item such as a method row takes its bean from the shape at the top of
					// its edit part tree, which must resolve to a Java type in a project that has
					// an EJB edit model.
					GraphicalEditPart topGEP = part
						.getTopGraphicEditPart();
					EObject topObj = ((IView) topGEP.getModel())
						.getSemanticElement();
					if (topObj instanceof IVizElement
						&& ((IVizElement) topObj).getVizRef() != null) {
						Object elem = VizRefManager
							.resolveToPSMElement(((IVizElement) topObj)
								.getVizRef());

						if (elem instanceof IType) {
							IType type = (IType)elem;
							IProject proj = type.getJavaProject().getProject();
							EJBEditModel editModel = EJBVizEditModelManager.getInstance()
								.getEditModelForProject(proj);
							
							if (editModel == null) {
								return false;
							}
							
							// Maps the JDT type to its MOF JavaClass; interfaces are skipped, so
							// only a bean class found in the EJB jar can enable the action.
							JavaClass ejbClass = EJBUtil.getJavaClass(
								type, editModel.getResourceSet());
							try {
								if (editModel != null && ejbClass != null) {
									if (!ejbClass.isInterface()) {
										EnterpriseBean eb = editModel.getEJBJar().getEnterpriseBeanWithReference(
												ejbClass);
										if (eb == null) {
											return false;
										}

										// Resolves the list item itself rather than the top shape;
										// only public methods can have an interface counterpart.
										IMember element = (IMember) VizRefManager
											.resolveToPSMElement(vizElement.getVizRef());
										if (!(element instanceof IMethod)) {
											return false;
										}

										IMethod method = (IMethod) element;
										if (!Flags.isPublic(method.getFlags())) {
											return false;
										}

										// Create, home and finder methods belong on a home
										// interface. Their names are promoted, e.g. ejbCreateFoo
										// to createFoo, and the home or local home interface must
										// declare that name with the same parameter types
										// translated to MOF. The remote and local choices return
										// false for these methods.
										if (hasValidFilterMethodNames(eb,
											method)) {
											if (classToOpen == LAUNCH_HOME_EDITOR) {
												return eb.hasRemoteClient() && eb.getHomeInterface()
													.getMethodExtended(
														getPromotedMethodName(
															method.getElementName(),
															eb),
														EJBUIUtil
															.translateParamTypesFromJDT2MOF(
																method
																	.getDeclaringType(),
																method
																	.getParameterTypes())) != null
													&& eb.hasRemoteClient();
											} else if (classToOpen == LAUNCH_LOCAL_HOME_EDITOR) {
												return eb.hasLocalClient() && eb.getLocalHomeInterface()
													.getMethodExtended(
														getPromotedMethodName(
															method.getElementName(),
															eb),
														EJBUIUtil
															.translateParamTypesFromJDT2MOF(
																method
																	.getDeclaringType(),
																method
																	.getParameterTypes())) != null
													&& eb.hasLocalClient();
											}
											return false;
										}

										// Checked after the home test, so any other name starting
										// with ejb, such as ejbLoad, is kept off the business
										// interfaces.
										if (hasFilterMethodPrefix(method)) {
											return false;
										}

										// Business methods keep their own name and must be found
										// on the local or remote interface with matching parameter
										// types.
										if (classToOpen == LAUNCH_LOCAL_EDITOR) {
											return eb.hasLocalClient() && eb.getLocalInterface().getMethodExtended(
												method.getElementName(),
												EJBUIUtil.translateParamTypesFromJDT2MOF(method.getDeclaringType(), method.getParameterTypes())) != null
												&& eb.hasLocalClient();
										} else if (classToOpen == LAUNCH_REMOTE_EDITOR) {
											return eb.hasRemoteClient() && eb
												.getRemoteInterface()
												.getMethodExtended(
													method.getElementName(),
													EJBUIUtil.translateParamTypesFromJDT2MOF(
														method.getDeclaringType(),
														method.getParameterTypes())) != null
												&& eb.hasRemoteClient();
										}

										return false;
									}
								} 
							}
							catch (JavaModelException jme) {
								// Reading the flags or parameter types can throw
								// JavaModelException; it is traced and the action stays disabled.
								Trace.trace(UMLEjbUIPlugin.getDefault(), jme.toString() );
								return false;
							}
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Repeats calculateEnabled's resolution without checking it again, so it relies on being run
	 * only while enabled; failures in either branch are traced and printed, not rethrown.
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.DEBUG,
			"OpenWithEJBInterfaceJavaEditorAction.doRun"); //$NON-NLS-1$

		GraphicalEditPart selection = (GraphicalEditPart) getSelectedObjects()
			.get(0);

		EObject elem = ((IView) selection.getModel()).getSemanticElement();
		if (elem instanceof IVizElement
			&& ((IVizElement) elem).getVizRef() != null) {

			IVizElement vizElement = (IVizElement) elem;

			JavaClass ejbClass = null;

			if (elem instanceof Component) {

				EnterpriseBean eb = null;
				try {
					eb = (EnterpriseBean) VizRefManager
						.resolveToPSMElement(vizElement.getVizRef());

					// Picks the interface JavaClass that matches classToOpen and opens it in an
					// editor for the bean's project.
					if (classToOpen == LAUNCH_HOME_EDITOR) {
						ejbClass = eb.getHomeInterface();
					} else if (classToOpen == LAUNCH_LOCAL_HOME_EDITOR) {
						ejbClass = eb.getLocalHomeInterface();
					} else if (classToOpen == LAUNCH_LOCAL_EDITOR) {
						ejbClass = eb.getLocalInterface();
					} else if (classToOpen == LAUNCH_REMOTE_EDITOR) {
						ejbClass = eb.getRemoteInterface();
					}
					IProject project = ProjectUtilities.getProject(eb);
					J2EEEditorUtility.openInEditor(ejbClass, project);
				} catch (Exception e) {
					Trace.catching(UMLEjbUIPlugin.getDefault(),
						UMLEjbUIDebugOptions.EXCEPTIONS_CATCHING, 
						com.ibm.xtools.viz.ejb.ui.internal.actions.OpenWithEJBInterfaceJavaEditorAction.class,
						"OpenWithEJBInterfaceJavaEditorAction.doRun", e); //$NON-NLS-1$
					e.printStackTrace();
				}

			} else {
				if (selection instanceof DecoratedListItemCompartmentEditPart) {

					GraphicalEditPart topGEP = (GraphicalEditPart) selection
						.getTopGraphicEditPart();
					EObject topObj = ((IView) topGEP.getModel())
						.getSemanticElement();
					Object obj = VizRefManager
						.resolveToPSMElement(((IVizElement) topObj)
							.getVizRef());

					IType selectedType = (IType) obj;
					IProject proj = selectedType.getJavaProject()
						.getProject();
					EJBEditModel editModel = EJBVizEditModelManager.getInstance()
						.getEditModelForProject(proj);
					try {
						JavaClass jClass = EJBUtil.getJavaClass(
							selectedType, editModel.getResourceSet());

						EnterpriseBean bean = editModel.getEJBJar().getEnterpriseBeanWithReference(
								jClass);
						if (bean == null) {
							return;
						}

						IMethod el = (IMethod) VizRefManager
							.resolveToPSMElement(vizElement.getVizRef());
						IMethod m = null;

						String methodName = null;

						// The home choices translate the name as calculateEnabled does, so
						// ejbCreate is looked up as create on the home interface; the business
						// choices keep the name.
						if (classToOpen == LAUNCH_HOME_EDITOR) {
							ejbClass = bean.getHomeInterface();
							methodName = getPromotedMethodName(el
								.getElementName(), bean);
						} else if (classToOpen == LAUNCH_LOCAL_HOME_EDITOR) {
							ejbClass = bean.getLocalHomeInterface();
							methodName = getPromotedMethodName(el
								.getElementName(), bean);
						} else if (classToOpen == LAUNCH_LOCAL_EDITOR) {
							ejbClass = bean.getLocalInterface();
							methodName = el.getElementName();
						} else if (classToOpen == LAUNCH_REMOTE_EDITOR) {
							ejbClass = bean.getRemoteInterface();
							methodName = el.getElementName();
						}

						// Converts the MOF interface back to a JDT type so the method can be found
						// by name and the bean method's parameter type signatures; without a JDT
						// type nothing is opened.
						IType ejbType = EJBUtil.getJDOMObject(ejbClass);

						if (ejbType != null) {
							m = ejbType.getMethod(methodName, el
								.getParameterTypes());
							IProject project = ProjectUtilities
								.getProject(bean);
							IEditorPart part = J2EEEditorUtility.openInEditor(
								ejbClass, project);

							// The editor is opened even when the method is absent, and the method
							// is revealed only if it exists.
							if (m.exists()) {
								EditorUtility.revealInEditor(part, m);
							}
						} else {
							return;
						}
					} catch (Exception e) {
						Trace
							.catching(UMLEjbUIPlugin.getDefault(),
								UMLEjbUIDebugOptions.EXCEPTIONS_CATCHING, 
								com.ibm.xtools.viz.ejb.ui.internal.actions.OpenWithEJBInterfaceJavaEditorAction.class,
								"OpenWithEJBInterfaceJavaEditorAction.doRun", e); //$NON-NLS-1$
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Makes the action follow selection changes so calculateEnabled is re-run.
	 */
	protected boolean isSelectionListener() {
		return true;
	}


	/**
	 * True for names a home interface takes: exactly ejbCreate, any name starting with ejbCreate
	 * on beans of version 20 or later, any ejbHome name, and ejbFind names on bean-managed
	 * entities. Example: ejbFindByKey on a bean that is not bean-managed returns false.
	 */
	private boolean hasValidFilterMethodNames(EnterpriseBean anEJB, IMethod method) {

		boolean isBMP = anEJB.isBeanManagedEntity();
		boolean isEJB20Bean = anEJB.getVersionID() >= 20;
		List methodNames = null;

		// Filter methods according to method name.
		String methodName = method.getElementName();
		if (! "ejbCreate".equals(methodName) &&  //$NON-NLS-1$
			!(isEJB20Bean && methodName.startsWith("ejbCreate")) &&  //$NON-NLS-1$
			!methodName.startsWith("ejbHome") &&  //$NON-NLS-1$
			!(isBMP && methodName.startsWith("ejbFind")))  { //$NON-NLS-1$
			return false;
		} else {
			return true;
		}
	}

	private boolean hasFilterMethodPrefix(IMethod method) {
		String methodName = method.getElementName();
		if (methodName != null && methodName.startsWith(FILTER_PREFIX)) {
			return true;
		}

		return false;
	}

	/**
	 * Turns a bean method name into its home interface name by the same rules as
	 * hasValidFilterMethodNames. Examples: ejbCreate becomes create; ejbCreateWithKey becomes
	 * createWithKey on a version 20 bean; ejbFindByKey becomes findByKey on a bean-managed entity;
	 * ejbHomeCount passes Count to setFirstAsLowercase. Other names come back unchanged.
	 */
	private String getPromotedMethodName(String methodName, EnterpriseBean bean) {

		if (methodName.equals("ejbCreate")) { //$NON-NLS-1$
			return "create"; // $NON-NLS-1$
		}

		if (bean.getVersionID() >= 20 && methodName.startsWith("ejbCreate")) { //$NON-NLS-1$
			return new StringBuffer("create").append( //$NON-NLS-1$ 
				methodName.substring("ejbCreate".length())).toString(); //$NON-NLS-1$
		}

		if (bean.isBeanManagedEntity() && methodName.startsWith("ejbFind")) { //$NON-NLS-1$
			return new StringBuffer("find").append( //$NON-NLS-1$
				methodName.substring("ejbFind".length())).toString(); //$NON-NLS-1$
		}

		if (methodName.startsWith("ejbHome")) { //$NON-NLS-1$
			return EJBUIUtil.setFirstAsLowercase(methodName
				.substring("ejbHome".length())); //$NON-NLS-1$
		}
		return methodName;
	}

}
