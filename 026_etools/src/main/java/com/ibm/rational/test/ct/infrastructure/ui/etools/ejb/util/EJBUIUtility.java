package com.ibm.rational.test.ct.infrastructure.ui.etools.ejb.util;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.j2ee.ejb.provider.GroupedMessageItemProvider;
import com.ibm.etools.j2ee.ui.J2EEPerspective;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.etools.InfrastructureEtoolsUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.util.SUTContentProvider;
import com.ibm.wtp.emf.workbench.edit.DynamicAdapterFactory;
import com.ibm.wtp.j2ee.provider.J2EEAdapterFactoryLabelProvider;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.JavaElementSorter;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

/**
 * Lazily created singleton; getInstance is not synchronized, so concurrent first calls may each
 * create an instance.
 */
public class EJBUIUtility {

	private static EJBUIUtility instance = null;
	
	public static EJBUIUtility getInstance() {
		if (instance == null) {
			instance = new EJBUIUtility();
		}
		return instance;
	}
	
	private EJBUIUtility() {
		
	}
	/**
	 * Returns a standard label provider for EJB models.
	 * 
	 * @return ILabelProvider the J2EE label provider
	 */
	public ILabelProvider J2EELabelProvider() {
		// Each call builds a new adapter factory, so label providers from separate calls share no
		// adapters.
		return new J2EEAdapterFactoryLabelProvider(new DynamicAdapterFactory(J2EEPerspective.ID_J2EE_HIERARCHY_VIEW));

	}
	
	/**
	 * Returns a standard label provider for EJB models.
	 * 
	 * @param adapterFactory the specified adapter factory used
	 * 
	 * @return ILabelProvider the J2EE label provider
	 */
	public ILabelProvider J2EELabelProvider(AdapterFactory adapterFactory) {
		return new AdapterFactoryLabelProvider(adapterFactory);
	}

	/**
	 * Returns a standard AdapterFactory for EJB models.
	 * 
	 * @return AdapterFactory the J2EE adapter factory
	 */
	public AdapterFactory getAdapterFactory() {	
		return (new DynamicAdapterFactory(J2EEPerspective.ID_J2EE_HIERARCHY_VIEW));
	}

	/**
	 * Returns a standard content provider for EJB models.
	 * 
	 * @param adapterFactory the specified adapter factory used
	 * 
	 * @return ITreeContentProvider the J2EE content provider
	 */
	public ITreeContentProvider J2EEContentProvider(AdapterFactory adapterFactory) {
		return (new EJBOnlyContentProvider(adapterFactory));
	}

	/**
	 * Returns the display name for a given Enterprise bean.
	 * 
	 * @param Object the EnterpriseBean
	 * 
	 * @return String the display name of the enterprise bean
	 */
	public String getEnterpriseProjectDisplayName (Object enterpriseBean) throws CoreException {
		// Any failure, including a non-EnterpriseBean argument, is passed to Log.throwException;
		// null is returned only if that call returns normally.
		try {
			return ((EnterpriseBean)enterpriseBean).getEjbJar().getDisplayName();
		}catch (Throwable exc) {
			Log.throwException(InfrastructureEtoolsUiPlugin.getDefault(), "", exc);
		}
		return null;
	}

	/**
	 * Creates a dialog for selection of methods in EJB.
	 * 
	 * @param Shell current shell
	 * @param JavaClass the java class
	 * @param ILabelProvider a label provider
	 * 
	 * @return ElementTreeSelectionDialog the dialog
	 */
	public ElementTreeSelectionDialog createMethodSelectionDialog (Shell parentShell, JavaClass javaClass, ILabelProvider labelProvider) throws CoreException {
		ICompilationUnit unit = null;
		try {
			// Uses the first type of the class's compilation unit as the dialog input; an empty
			// type list throws and ends in the catch below.
			IType javaType = EJBModelUtility.getInstance().getCompilationUnit(javaClass).getAllTypes()[0];		
			StandardJavaElementContentProvider contentProvider = new StandardJavaElementContentProvider();
			// Members must be provided or the tree would stop at types and MethodsFilter would
			// leave nothing to pick.
			contentProvider.setProvideMembers(true);
			ElementTreeSelectionDialog methodSelector = new ElementTreeSelectionDialog(parentShell, labelProvider , contentProvider);
			methodSelector.setTitle(InfrastructureEtoolsUiPlugin.getString("EJBTestPatternWizard.MethodSelection"));
			methodSelector.setMessage(InfrastructureEtoolsUiPlugin.getString("EJBTestPatternWizard.SelectaMethod"));
			// Only IMethod elements pass, so the dialog shows methods and nothing else.
			methodSelector.addFilter(new MethodsFilter());
			methodSelector.setInput(javaType);
			return methodSelector;
		}catch (Throwable exc) {
			 Log.throwException(InfrastructureEtoolsUiPlugin.getDefault(), "", exc);
		}	
		return null;
	}

	/**
	 * Creates a dialog for selection of methods in EJB.
	 * 
	 * @param Shell current parent shell
	 * @param ILabelProvider the label provider
	 * @param ITreeContentProvider the content provider
	 * @param Object the root input
	 * 
	 * @return ElementTreeSelectionDialog the dialog
	 */
	public ElementTreeSelectionDialog createMethodSelectionDialog(Shell parentShell, ILabelProvider labelProvider, ITreeContentProvider contentProvider, Object input) throws CoreException {

		ICompilationUnit unit = null;
		try {	
			((StandardJavaElementContentProvider)contentProvider).setProvideMembers(true);
			ElementTreeSelectionDialog methodSelector = new ElementTreeSelectionDialog(parentShell, labelProvider , contentProvider);
			methodSelector.setTitle(InfrastructureEtoolsUiPlugin.getString("EJBTestPatternWizard.MethodSelection"));
			methodSelector.setMessage(InfrastructureEtoolsUiPlugin.getString("EJBTestPatternWizard.SelectaMethod"));
			methodSelector.addFilter(new MethodsFilter());
			methodSelector.setInput(input);
			return methodSelector;
		}catch (Throwable exc) {
			 Log.throwException(InfrastructureEtoolsUiPlugin.getDefault(), "", exc);
		}
		return null;
	}
	
	/**
	 * Creates a dialog for selection of methods in EJB
	 * 
	 * @param Shell current parent shell
	 * @param ILabelProvider the label provider
	 * @param ITreeContentProvider the content provider
	 * @param Object the root input
	 * @param ViewerFilter the viewer filter
	 * 
	 * @return ElementTreeSelectionDialog the dialog
	 * 
	 */
	public ElementTreeSelectionDialog createMethodSelectionDialog(Shell parentShell, ILabelProvider labelProvider, ITreeContentProvider contentProvider, Object input, ViewerFilter filter) throws CoreException {

		ICompilationUnit unit = null;
		try {	
			((StandardJavaElementContentProvider)contentProvider).setProvideMembers(true);
			ElementTreeSelectionDialog methodSelector = new ElementTreeSelectionDialog(parentShell, labelProvider , contentProvider);
			methodSelector.setTitle(InfrastructureEtoolsUiPlugin.getString("EJBTestPatternWizard.MethodSelection"));
			methodSelector.setMessage(InfrastructureEtoolsUiPlugin.getString("EJBTestPatternWizard.SelectaMethod"));
			methodSelector.addFilter(filter);
			methodSelector.setInput(input);
			return methodSelector;
		}catch (Throwable exc) {
			 Log.throwException(InfrastructureEtoolsUiPlugin.getDefault(), "", exc);
		}
		return null;
	}

	/**
	 * Accepts IMethod elements only; parents such as types are rejected too, so it suits flat
	 * lists or member-level views.
	 */
	public class MethodsFilter extends ViewerFilter {
	
		/**
		 * @see ViewerFilter#select(Viewer, Object, Object)
		 */
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if (element instanceof IMethod) {
				return true;
			}
		return false;
		}
	}

	/**
	 * Creates an extended method contentProvider for the dialog
	 * 
	 * @param TableViewer the table viewer
	 * @param Object EJB model
	 * @param boolean expressFlag - if true, uses the SUT content provider and lists the class's own methods first; otherwise, shows all members
	 */
	public void setExtendedMethodContentProvider(TableViewer tableViewer, Object foundCU, boolean expressFlag) throws CoreException {
		try {
			ICompilationUnit unit = null;					
			// As with the method dialog, the first type in the compilation unit is the input and
			// the sorter's preferred type.
			IType javaType = EJBModelUtility.getInstance().getCompilationUnit(foundCU).getAllTypes()[0];
			IContentProvider provider = null;		
			if (expressFlag == true) {
				// Express mode pairs the SUT provider with a sorter that lists methods declared by
				// this type before inherited ones.
				provider = new SUTContentProvider(SUTContentProvider.STRUCTURED_CONTENT_PROVIDER_KIND,true,false, false);
				tableViewer.setSorter(new MethodsJavaElementSorter(javaType));
			} else {
				// Non-express mode shows all members of the type, ordered by the viewer's existing
				// sorter.
				provider = new StandardJavaElementContentProvider();
				((StandardJavaElementContentProvider)provider).setProvideMembers(true);
			}
						
			tableViewer.setContentProvider(provider);
			// label flags: post-qualified name, return type, parameters and overlay icons
			tableViewer.setLabelProvider(new JavaElementLabelProvider(2067));
			tableViewer.addFilter(new MethodsFilter());
			tableViewer.setInput(javaType);
			
		}catch (Throwable exc) {
			 Log.throwException(InfrastructureEtoolsUiPlugin.getDefault(), "", exc);
		}

	}
	
	/**
	 * Orders methods declared in the given type ahead of all others; within each group the
	 * standard Java element order applies.
	 */
	public class MethodsJavaElementSorter extends JavaElementSorter {
		
		IType type;
		
		public MethodsJavaElementSorter(IType type) {
			this.type = type;
		}
		
		/**
		 * Compares to elements and gives priority to elements from the java test class over the
		 * super class. 
		 */
		public int compare(Viewer viewer, Object e1, Object e2) {
			if (e1 instanceof IMethod && e2 instanceof IMethod) {
				IMethod method1 = (IMethod)e1;
				IMethod method2 = (IMethod)e2;
				// Declaring types are compared with equals against the stored type, so a method
				// inherited from a superclass never counts as the type's own.
				if (method1.getDeclaringType().equals(type) || method2.getDeclaringType().equals(type)) {
					// Both elements has the same parent type?
					if (method1.getDeclaringType().equals(type) && method2.getDeclaringType().equals(type)) {
						// With both methods in the preferred type, or neither, the inherited
						// ordering decides.
						return super.compare(viewer, e1, e2);
					} else if (method1.getDeclaringType().equals(type)) {
						// only method1 is from the same parent, give it priority.
						return -1;
					} else {
						// only method 2 is from the same parent, give method2 priority
						return 1;
					}
					
				}
				
			}
		return super.compare(viewer, e1, e2);	
		}
	}

	/**
	 * Filters out non method elements and methods that do not have the given data type as return type.
	 *
	 */
	public class MethodsWithGivenReturnTypeFilter extends ViewerFilter {
		
		Object javaClass = null;
		public boolean allowArray = false;
		
		/**
		 * The pattern object is cast to JavaClass at select time, so a value of any other type
		 * makes every method fail the filter.
		 */
		public MethodsWithGivenReturnTypeFilter(Object javaClassEClassifierPattern, boolean arrayReturnOk) {
			javaClass = javaClassEClassifierPattern;
			allowArray = arrayReturnOk;
		}
		
		/**
		 * Selects only methods whose return type matches the given java class.
		 */
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			try {
				if (!(element instanceof IMethod)) {
					return false;
				}
				IMethod method = (IMethod)element;
				// allowArray is passed through to the return-type check; as the parameter name
				// suggests, array returns presumably match only when it is true.
				boolean returnTypeEqaulsToEJB = EJBModelUtility.getInstance().isReturnTypeForJavaMethodEqualsToGivenJavaClass(method, (JavaClass)javaClass, allowArray);
				if (!returnTypeEqaulsToEJB) {
					return false;
				}
				return true;
			}catch (Throwable exc) {
				// Errors, including a failed cast, are logged and the element is hidden rather
				// than the viewer failing.
				Log.error(InfrastructureEtoolsUiPlugin.getDefault(), 6000, "", exc);
			}
			return false;
		}
	}
	
	public MethodsWithGivenReturnTypeFilter getMethodsWithGivenReturnTypeFilter(Object javaClassEClassifierOfReturnType, boolean arrayReturnOk) {
		return new MethodsWithGivenReturnTypeFilter(javaClassEClassifierOfReturnType, arrayReturnOk);
	}
	
	/**
	 * Get the filter for the scope for EJB 
	 * 
	 * @return ViewerFilter
	 */
	public ViewerFilter getEJBScopeFilter() {
		return new EJBFilterScope();
	}

	/**
	 * Hides non-bean children of a bean, beans outside the chosen list, and grouped message items;
	 * everything else stays visible.
	 */
	public class EJBFilterScope extends ViewerFilter {
		
		public ArrayList ejbList = null;

		public EJBFilterScope(){
		}
		public EJBFilterScope(ArrayList selectedEjbs){
			ejbList = selectedEjbs;
		}
		/**
		 * @see ViewerFilter#select(Viewer, Object, Object)
		 */
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			// Below a bean only nested beans survive, so bean features are hidden.
			if(parentElement instanceof EnterpriseBean  && !(element instanceof EnterpriseBean)){
				return false;
			}
			// A null list means no bean restriction; an empty list hides every bean.
			if(element instanceof EnterpriseBean && ejbList != null && !ejbList.contains(element)){
				return false;
			}
			if(element instanceof GroupedMessageItemProvider){
				return false;
			}
			return true;
		}
}
	
	/**
	 * Get the filter for the scope for EJB 
	 * 
	 * @param list - list of EJB's to filter on
	 * @return ViewerFilter
	 */
	public ViewerFilter getEJBScopeFilter(ArrayList list) {			
			// The list is kept by reference, so later changes to it affect filtering.
			return new EJBFilterScope(list);
	}		

}
