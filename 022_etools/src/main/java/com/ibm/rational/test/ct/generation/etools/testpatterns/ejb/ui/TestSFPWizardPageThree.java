/*
 * Lets the user pick which subsystem elements of each session method get tests generated and, for
 * local or remote beans, which home-interface create method is used to reach them. Each time the
 * page is entered it rebuilds a checkbox tree from the model's subsystem method list. The tree
 * holds a root, one node for the EJB under test, one node per session method and one leaf per
 * subsystem element. Each leaf gets its own method-selection dialog and default create method
 * while the tree is built. Selecting a leaf fills the detail area below the tree, check changes
 * write generate flags into the model objects, and saveDatas prunes unchecked entries and packs
 * the rest into a TestSessionFacadePattern.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.TestSessionFacadePattern;
import com.ibm.rational.test.ct.generation.ui.pages.NXTWizardPage;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.JDTUtility;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.SubSystemElement;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.SubSystemMethods;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.etools.ejb.util.EJBUIUtility;
import com.ibm.rational.test.ct.infrastructure.ui.util.TreeSelector;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class TestSFPWizardPageThree extends NXTWizardPage 
{

	/**
	 * Shared wizard model, fetched in createControl; buildTree and saveDatas read its subsystem
	 * method list, so createControl must run before onEnterPage.
	 */
	TestSFPWizardModel model;
	private CoPr viewContentProvider;
	
	Composite table;
	Composite treeGroup;
	Composite container;
	
	Label ejbLabel;
	Label ejbIcon;
	Text createMethodText;
	Label createMethodLabel;
	Label ejbUnderTestLabel; 
	
	Button selectButton;
	
	ILabelProvider labelProvider;
	TreeSelector treeSelector;
	
	/**
	 * First leaf added by buildTree, that is the first element of the first session method that
	 * has any; null if no method has elements. onEnterPage checks and selects it.
	 */
	TreeObject defaultSelection;
	
//	============================================================
	public TestSFPWizardPageThree(ISelection selection) 
	{
		super("TestSessionFacadePatternWizardPageThree");
		
		setTitle (Messages.getString("TestSessionFacadePatternWizardPageThree.Configure_the_subsystem_2")); //$NON-NLS-1$
		setDescription(Messages.getString("TestSessionFacadePatternWizardPageThree.Choose_subsystem_methods_under_test_and_select_the_method_to_get_the_subsystem_3")); //$NON-NLS-1$
		
		ejbLabel = null;
		
		// One label provider serves both the create-method dialogs and the text of the default and
		// chosen create methods, so the text box shows the same label as the dialog.
		labelProvider= new JavaElementLabelProvider(2067);
		
		// Null until onEnterPage creates the tree; clearPage uses this to know whether an old tree
		// exists.
		treeSelector = null;
		
	}

//	============================================================
	public void createControl(Composite parent) 
	{
		try
		{
			// The model lives on the EJBTPWizard; if the wizard is of another type the cast fails,
			// the error is logged and model stays null.
			model = (TestSFPWizardModel) ((EJBTPWizard) getWizard()).model;
		}
		catch(Throwable e)
		{
			Log.error(NXTGenerationEtoolsPlugin.getDefault(), 9500, "", e); 
		}
		
		container = new Composite(parent, SWT.NONE);
		
		GridLayout l = new GridLayout();
		// Four columns let the tree group, the separators and the detail table each span the full
		// width.
		l.numColumns = 4;
		container.setLayout(l);
		
		GridData g;
		GridLayout l1;
		
		treeGroup = new Composite(container, SWT.NONE);
		g = new GridData(GridData.FILL_BOTH);		
		g.horizontalSpan = 4;	
		g.heightHint = 100;
		treeGroup.setLayoutData(g);
		l1 = new GridLayout();
		treeGroup.setLayout(l1);
		
		Label groupLabel = new Label(treeGroup, SWT.NONE);
		g = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		groupLabel.setText(Messages.getString("TestSessionFacadePatternWizardPageThree.Choose_Subsystem_methods_5")); //$NON-NLS-1$
		g.horizontalSpan = 4;
		groupLabel.setLayoutData(g);
	
		Label label14 = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL | SWT.SHADOW_NONE);
		g = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		g.horizontalSpan = 4;
		label14.setLayoutData(g);
		Label label15 = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL | SWT.SHADOW_NONE);
		g = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		g.horizontalSpan = 4;
		label15.setLayoutData(g);
		
		//	---------------------------------------------------------------------------	
		createTable(container);
		
		setControl(container);
	}

//	---------------------------------------------------------------------------
	private void createTable(Composite container)
	{
		// Detail area under the tree: a caption for the selected element's bean, the bean icon and
		// name, and the create-method row.
		table = new Composite(container,SWT.NULL);
		GridData gridData = new GridData(GridData.FILL_BOTH);		
		gridData.horizontalSpan = 4;
		gridData.heightHint = 30;
		table.setLayoutData(gridData);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		
		GridData gd;
		
		ejbUnderTestLabel = new Label(table,SWT.NONE);
		gd = new GridData();
		ejbUnderTestLabel.setText(Messages.getString("TestSessionFacadePatternWizardPageThree.EJB_ForTheSelectedMethod")); //$NON-NLS-1$
		ejbUnderTestLabel.setLayoutData(gd);
		// Hidden until fillTableItem shows it for a selected leaf.
		ejbUnderTestLabel.setVisible(false);
			
		table.setLayout(gridLayout);
		
		createTableItem();
		// Every detail widget starts hidden, so the area stays empty until a leaf is selected.
		HideTableItem();
	}

//	---------------------------------------------------------------------------
	public void createTableItem()
	{
		GridData gd;
		
		// first column
		ejbIcon = new Label(table, SWT.NONE);
		// Row layout on the four-column grid: icon in one column, bean name across two; the
		// create-method caption on its own full row; then the read-only text across three columns
		// with the Select button in the fourth.
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		ejbIcon.setLayoutData(gd);
		ejbIcon.setText("");		

		ejbLabel = new Label(table, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.horizontalSpan = 2;
		ejbLabel.setLayoutData(gd);
		ejbLabel.setText(""); //$NON-NLS-1$

		Label label12 = new Label(table, SWT.SEPARATOR | SWT.HORIZONTAL | SWT.SHADOW_NONE);
		gd = new GridData();
		gd.horizontalSpan = 4;
		label12.setLayoutData(gd);
		Label label13 = new Label(table, SWT.SEPARATOR | SWT.HORIZONTAL | SWT.SHADOW_NONE);
		gd = new GridData();
		label13.setLayoutData(gd);
		
		createMethodLabel = new Label(table,SWT.NONE);
		gd = new GridData();
		gd.horizontalSpan = 4;
		createMethodLabel.setLayoutData(gd);
		createMethodLabel.setText(Messages.getString("TestSessionFacadePatternWizardPageThree.CreateForThisEJB")); //$NON-NLS-1$
		createMethodLabel.setVisible(false);

		// Read-only: the create method changes only through the Select button's dialog, and
		// handleSelect writes the result here.
		createMethodText = new Text(table, SWT.BORDER | SWT.READ_ONLY);
		gd = new GridData();
		gd.horizontalSpan = 3;
		createMethodText.setLayoutData(gd);		
		createMethodText.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
					
		selectButton=new Button(table,SWT.NONE);
		gd = new GridData();
		selectButton.setLayoutData(gd);	
		selectButton .setText(Messages.getString("TestSessionFacadePatternWizardPageThree.Select_1")); //$NON-NLS-1$
		
		table.layout();

	}

//	---------------------------------------------------------------------------
	public void HideTableItem()
	{
		// Called when the selection is not a leaf; it hides the detail widgets but keeps them, so
		// fillTableItem can show them again.
		ejbIcon.setVisible(false);
		ejbLabel.setVisible(false);
		createMethodLabel.setVisible(false);
		ejbUnderTestLabel.setVisible(false);
		
		createMethodText.setVisible(false);
		
		selectButton.setVisible(false);
	}

//	---------------------------------------------------------------------------
	public void fillTableItem(TreeObject treeObject) throws CoreException
	{
		// Shows the detail row for one leaf. The bean icon and name are always shown; the
		// create-method row only for kind LOCAL or REMOTE, as stored on the element by
		// computeDefaultItem during buildTree.
		EJBModelUtility ejbmu = EJBModelUtility.getInstance();

		// Callers pass only leaves, so treeObject.el must be a SubSystemElement.
		Object ejb = ((SubSystemElement) treeObject.el).enterpriseBean;
		int kind = ((SubSystemElement) treeObject.el).kind;
		
		if (!ejbUnderTestLabel.isVisible()) ejbUnderTestLabel.setVisible(true);
		
		if (!ejbIcon.isVisible()) ejbIcon.setVisible(true);
		ejbIcon.setImage(EJBUIUtility.getInstance().J2EELabelProvider().getImage(ejb));
		
		if (!ejbLabel.isVisible()) ejbLabel.setVisible(true);
		ejbLabel.setText(ejbmu.getEnterpriseBeanName(ejb));
		
		if((kind == EJBModelUtility.LOCAL) || (kind == EJBModelUtility.REMOTE))
		{
			createMethodLabel.setVisible(true);
			createMethodText.setVisible(true);
			
			if (!selectButton.isVisible()) selectButton.setVisible(true);
			
			// drop the listener registered for the previously selected element
			Object data = selectButton.getData ();
	    		if (data != null && data instanceof SelectionAdapter) 
	    		{
	      			selectButton.removeSelectionListener ((SelectionAdapter)data);
	    		}
		    		
		    	// make sure the correct element is checked in the dialog box	
		    	if(((SubSystemElement) treeObject.el).createMethodElement != null) 
		    		treeObject.dialog.setInitialSelection(((SubSystemElement) treeObject.el).createMethodElement);
		
		    	
			// Label set by computeDefaultItem or by handleSelect; empty if no home method returned
			// the business interface.
			createMethodText.setText(treeObject.createMethodElementLabel);
			
			SBSAd sf = new SBSAd(treeObject);
			selectButton.addSelectionListener (sf);
			// Stored in the button's data so the next call can remove it; at most one SBSAd is
			// attached, and a click always opens the dialog of the leaf shown last.
			selectButton.setData (sf);
		}
		else
		{
			createMethodLabel.setVisible(false);
			createMethodText.setVisible(false);
			selectButton.setVisible(false);
		}
		
		table.layout();
	}

	/**
	 * Button listener bound to one leaf; forwards clicks to handleSelect and logs any failure so
	 * it does not propagate out of the SWT event handler.
	 */
	public class SBSAd extends SelectionAdapter 
	{
		TreeObject treeObject;

		public SBSAd(TreeObject treeObject)
		{
			this.treeObject = treeObject;
		}

		public void widgetSelected(SelectionEvent e) 
		{
			try
			{
		    		TestSFPWizardPageThree.this.handleSelect(treeObject);
		    	}
	    		catch (Throwable ex) 
	    		{
	    			Log.error(NXTGenerationEtoolsPlugin.getDefault(), 9501, "", ex);  //$NON-NLS-1$
				ex.printStackTrace();
			}
		}
	}
		
//	============================================================
    private TreeParent buildTree() throws CoreException
    {
    		EJBModelUtility.getInstance();
		// Builds a new tree from the model on each call. Because computeDefaultItem resets each
		// element's createMethodElement, a create method chosen on an earlier visit is replaced by
		// the default when the page is entered again.
		ArrayList subSystemMethodsList = model.getSubSystemMethodsList();
		
		// building tree
		TreeParent r = new TreeParent( ""); //$NON-NLS-1$
		
	    	defaultSelection = null;
	    	
	    	// The EJB node is the only child of the empty-named root and has no element, so the
	    	// check listener ignores it and selecting it hides the detail row.
	    	TreeParent tp = new TreeParent(model.getEjb().label);
	    	r.addChild(tp);
		for(int i= 0; i< subSystemMethodsList.size(); i++)
		{
			SubSystemMethods subSystemMethods = (SubSystemMethods) subSystemMethodsList.get(i);
			
			// Method node keeps its SubSystemMethods as element; its label is the session method's
			// signature.
			TreeParent tp2 = new TreeParent(subSystemMethods, JDTUtility.getInstance().getSignature(subSystemMethods.sessionMethod));
			tp.addChild(tp2);
			
	    		ArrayList subSystemElementList = subSystemMethods.subSystemElementList;
	    		
		    	for (int j=0; j<subSystemElementList.size(); j++)
		    	{
		        SubSystemElement subSystemElement = (SubSystemElement) subSystemElementList.get (j);
		        
		    		TreeObject to = new TreeObject (subSystemElement);
		    		// Must run before the leaf is used: it stores the element's kind and creates
		    		// the leaf's dialog, which fillTableItem and handleSelect rely on.
		    		computeDefaultItem(to);
			    	
			    	if (defaultSelection == null) defaultSelection = to;
				
				tp2.addChild(to);
			}
    		}
    		
    		return r;
	}
    
    public void computeDefaultItem(TreeObject treeObject) throws CoreException
    {
	    	EJBModelUtility ejbmu = EJBModelUtility.getInstance();
	    	
	    	// For a kind other than LOCAL or REMOTE both interfaces stay null, so the dialog and the return
	    	// type filter below are built with null inputs.
	    	Object businessInterface = null;
	    	Object homeInterface = null;
	    	SubSystemElement subSystemElement = (SubSystemElement) treeObject.el;
	    	// kind is derived from the qualified name of the class declaring the element's method
	    	// together with its bean, and stays on the element for fillTableItem.
	    	subSystemElement.kind = EJBModelUtility.getInstance().getKind(subSystemElement.method.getDeclaringClass().getQualifiedName(), subSystemElement.getEnterpriseBean());

	    	int kind = subSystemElement.kind;
	    	
	    	if (kind == EJBModelUtility.LOCAL)
	    	{
	    		homeInterface = ejbmu.getLocalHomeInterface(subSystemElement.enterpriseBean);
	    		// The dialog's input is the first type in the home interface's compilation unit.
	    		treeObject.homeInterface = EJBModelUtility.getInstance().getCompilationUnit(homeInterface).getAllTypes()[0];
			businessInterface = ejbmu.getLocalInterface(subSystemElement.enterpriseBean);
	    	}
	    	else if (kind == EJBModelUtility.REMOTE)
	    	{
			homeInterface = ejbmu.getHomeInterface(subSystemElement.enterpriseBean);
	    		treeObject.homeInterface = EJBModelUtility.getInstance().getCompilationUnit(homeInterface).getAllTypes()[0];
		    	businessInterface = ejbmu.getRemoteInterface(subSystemElement.enterpriseBean);
	    	}

	    	// Each leaf gets its own content provider and dialog; the dialog lists home interface
	    	// methods through a filter keyed on the business interface as return type.
	    	treeObject.createMethodElementsContentProvider= new StandardJavaElementContentProvider();
	    	treeObject.dialog = EJBUIUtility.getInstance().createMethodSelectionDialog(
	    														getShell(), 
	    														labelProvider, 
	    														treeObject.createMethodElementsContentProvider,
																treeObject.homeInterface,
																EJBUIUtility.getInstance().getMethodsWithGivenReturnTypeFilter(businessInterface,false)
			);
			
		// An empty selection yields an ERROR status carrying a prompt; any non-empty selection
		// yields OK.
		treeObject.dialog.setValidator(new ISelectionStatusValidator() 
			{
				public IStatus validate(Object[] selection) 
				{
					if (selection.length > 0) 
					{
						IStatus s = new Status(IStatus.OK, NXTGenerationEtoolsPlugin.getPluginId(), 0, " ", null);//$NON-NLS-1$
						return s;
					}
					return new Status(IStatus.ERROR, NXTGenerationEtoolsPlugin.getPluginId(), 0, Messages.getString("TestSessionFacadePatternWizardPageThree.Select_a_method__!_16"), null);//$NON-NLS-1$ 
				}
			});
			
		// select the create method	
	    	treeObject.createMethodElementLabel = ""; //$NON-NLS-1$
	    	((SubSystemElement) treeObject.el).createMethodElement = null;
	    	// Default create method: walk the home interface's children in order, skip anything
	    	// that is not an IMethod, and stop at the first method whose return type equals the
	    	// business interface, taking its label. For example, with findAll and create where
	    	// only create returns the business interface, create becomes the default. If none
	    	// matches, the label stays empty.
	    	Object[] elems = treeObject.createMethodElementsContentProvider.getChildren(treeObject.homeInterface);
	    	for (int i=0; i< elems.length; i++)
	    	{
	    		if (elems[i] == null || (!(elems[i] instanceof IMethod)))
	    			continue;
	    			((SubSystemElement) treeObject.el).createMethodElement = (IMethod)elems[i];
	    		
	    		if (EJBModelUtility.getInstance().isReturnTypeForJavaMethodEqualsToGivenJavaClass(((SubSystemElement) treeObject.el).createMethodElement,
											   				  businessInterface,
											   				  false))
	    		{
	    			treeObject.createMethodElementLabel = labelProvider.getText(((SubSystemElement) treeObject.el).createMethodElement);
	    			return;
	    		}
	    	}		
    }


//	============================================================
	public void onEnterPage() throws CoreException
	{
		// Disposes the previous tree first, so each visit shows a fresh tree built from the
		// current model.
		clearPage();

		treeSelector = new TreeSelector(treeGroup, buildTree(), new CoPr(), new VLPr(), SWT.BORDER);
		final CheckboxTreeViewer treeViewer = treeSelector.getTreeViewer();
		treeViewer.addSelectionChangedListener(
			new ISelectionChangedListener() 
			{
				public void selectionChanged(SelectionChangedEvent event) 
				{
					TreeObject treeObject;
					SubSystemElement subSystemElement;
					
					try
					{
		    				treeObject = (TreeObject)((IStructuredSelection) treeViewer.getSelection()).getFirstElement();

		    				// Anything but a leaf (no selection, the EJB node or a method node)
		    				// hides the detail row.
		    				if ((treeObject == null) || (! (treeObject.el instanceof SubSystemElement))) 
		    				{
		    					TestSFPWizardPageThree.this.HideTableItem();
		    					return;
		    				}
		    				
		    				subSystemElement = (SubSystemElement)treeObject.el;
				    	TestSFPWizardPageThree.this.fillTableItem(treeObject);
		    			}
		    			catch(Throwable e)
		    			{
		    				Log.error(NXTGenerationEtoolsPlugin.getDefault(), 9502, "", e); //$NON-NLS-1$
						e.printStackTrace();
					}
				}
			}
		);
		
		treeViewer.addCheckStateListener(new ICheckStateListener() 
			{
				public void checkStateChanged(CheckStateChangedEvent event) 
				{
					// Check changes write straight into the model objects' generate flags, which
					// saveDatas later reads.
					TreeObject treeObject = (TreeObject) event.getElement();
					
					if (treeObject == null) return;
					
					if (treeObject.el == null) return;
					
					if (treeObject.el instanceof SubSystemElement) 
					{
						((SubSystemElement) treeObject.el).generate = event.getChecked();
						// The tree checks the method node again with its element, so its flag follows.
						if (event.getChecked() && treeObject.getParent() != null && treeObject.getParent().getElement() instanceof SubSystemMethods)
							((SubSystemMethods) treeObject.getParent().getElement()).generate = true;
					}
					else
					if (treeObject.el instanceof SubSystemMethods) 
					{
						((SubSystemMethods) treeObject.el).generate = event.getChecked();
						// The tree checks or unchecks all elements of the method with it.
						TreeObject[] children = ((TreeParent) treeObject).getChildren();
						// Children of a method node are all leaves built from SubSystemElement
						// objects, so this cast holds.
						for (int i = 0; i < children.length; i++)
							((SubSystemElement) children[i].el).generate = event.getChecked();
					}
				}
			}
		);
		
		// With at least one leaf, the first one is checked and selected; setting the selection
		// fires the listener above, so its detail row is filled at once.
		if (defaultSelection != null) 
		{
			StructuredSelection	selection = new StructuredSelection(defaultSelection);
		    	ArrayList selected = new ArrayList(1);
		    	selected.add(defaultSelection);
	    		treeSelector.setInitialCheckedElements(selected);

		    	treeViewer.setSelection(selection);
		}

		treeSelector.setAllSelections(true);
		
		treeGroup.layout();
	}
	

//	============================================================
	public void clearPage()
	{
		// Null on the first visit; later the old tree widget is emptied and disposed before
		// onEnterPage builds a new one in treeGroup.
		if (treeSelector != null)
		{
			treeSelector.getTreeViewer().getTree().removeAll();
			treeSelector.getTreeViewer().getTree().dispose();
		}
	}

//	={=}=============================================================
	class TreeObject implements IAdaptable 
	{
		/**
		 * el is a SubSystemElement for leaves, a SubSystemMethods for method nodes and null for
		 * the root and EJB node; the per-leaf fields below are filled by computeDefaultItem.
		 */
		private String name;
		private TreeParent parent;
		private Object el;
		/**
		 * Text shown in the create-method box; empty until a matching method or a dialog choice
		 * sets it.
		 */
		private String createMethodElementLabel;
		private ITreeContentProvider createMethodElementsContentProvider;
	    	private Object homeInterface;
	    	private Object businessInterface;
	    	private ElementTreeSelectionDialog dialog;
	    
		public TreeObject(String name)
		{
			el = null;
			this.name = name;
			this.createMethodElementsContentProvider = null;
	    		this.homeInterface = null;
	    		this.dialog = null;
	    		this.businessInterface = null;
		}
		
		public TreeObject(Object el)
		{
			this.el = el;
			// This constructor requires el to be a SubSystemElement; the node's name is the
			// signature of its method.
			this.name = JDTUtility.getInstance().getSignature(((SubSystemElement)el).method);
			this.createMethodElementsContentProvider = null;
	    		this.homeInterface = null;
	    		this.dialog = null;
	    		this.businessInterface = null;
		}

		public TreeObject(Object el, String name)
		{
			this.el = el;
			this.name = name;
			this.createMethodElementsContentProvider = null;
	    		this.homeInterface = null;
	    		this.dialog = null;
	    		this.businessInterface = null;
		}

		public String getName() 
		{
			return name;
		}
	    
		public Object getElement() 
		{
			return el;
		}

		public void setParent(TreeParent parent) 
		{
			this.parent = parent;
		}
	    
		public TreeParent getParent() 
		{
			return parent;
		}
	    
		public String toString() 
		{
			return getName();
		}
	    
		public Object getAdapter(Class key) 
		{
			// No adapters are offered; every key yields null.
			return null;
		}
	}
	
//	={=}=============================================================
	/**
	 * The TreeParent class serves as our tree nodes which can have
	 * child nodes.
	 */	
	class TreeParent extends TreeObject 
	{
		/**
		 * Order of addChild calls is the display order. addChild and removeChild keep each child's
		 * parent link in step, which the check listener uses to reach a leaf's method node.
		 */
		private ArrayList children;
		
		public TreeParent( String name) 
		{
			super (name);
			children = new ArrayList();
		}
		
		public TreeParent( Object el, String name) 
		{
			super (el, name);
			children = new ArrayList();
		}
		
		public void addChild(TreeObject child) 
		{
			children.add(child);
			child.setParent(this);
		}
		
		public void removeChild(TreeObject child) 
		{
			children.remove(child);
			child.setParent(null);
		}
		
		public TreeObject [] getChildren() 
		{
			// Returns a new array, so callers cannot change the child list through it.
			return (TreeObject [])children.toArray(new TreeObject [children.size()]);
		}
		
		public boolean hasChildren() 
		{
			return children.size()>0;
		}
	}
	
//	={=}=============================================================
	class CoPr implements IStructuredContentProvider, ITreeContentProvider 
	{
		public void inputChanged(Viewer v, Object oldInput, Object newInput) 
		{
		}

		public void dispose() 
		{
		}
		public Object[] getElements(Object parent) 
		{
			// Top-level items are the children of the input; any node that is not a TreeParent has
			// none.
			return getChildren(parent);
		}
		
		public Object getParent(Object child) 
		{
			if (child instanceof TreeObject) 
			{
				return ((TreeObject)child).getParent();
			}
			return null;
		}
		
		public Object[] getChildren(Object parent) 
		{
			if (parent instanceof TreeParent) 
			{
				return ((TreeParent)parent).getChildren();
			}
			return new Object[0];
		}
		
		public boolean hasChildren(Object parent) 
		{
			if (parent instanceof TreeParent)
				return ((TreeParent)parent).hasChildren();
			return false;
		}
	}

//	={=}=============================================================
	class VLPr extends LabelProvider 
	{
		public String getText(Object obj) 
		{
			// Each node is shown by its name, through TreeObject.toString.
			return obj.toString();
		}
	}

//	============================================================
	private void handleSelect(TreeObject treeObject) throws CoreException 
	{
	    // Opens the leaf's own dialog, already set to its current create method; only OK with
	    // exactly one result changes anything.
	    try 
	    {
			// there should be only one...
			if (treeObject.dialog.open() == IDialogConstants.OK_ID) 
			{
				Object[] objects = treeObject.dialog.getResult();
				if (objects.length == 1) 
				{
					Object o = objects[0];
					((SubSystemElement) treeObject.el).createMethodElement = (IMethod)o;
					// Keeps the element, the stored label and the text box in step, so the row
					// matches when this leaf is selected again.
					treeObject.createMethodElementLabel = labelProvider.getText(o);
					createMethodText.setText(treeObject.createMethodElementLabel);
					// Makes the wizard re-evaluate its buttons after the create method changed.
					getWizard().getContainer().updateButtons();
				}
			}
	    }
	    catch(Throwable e)
	    {
	    		Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", e); //$NON-NLS-1$
	    }
	}

//	============================================================
	public TestSessionFacadePattern saveDatas() throws CoreException
	{
		// Packs the model into a pattern: bean element, local flag and create method come from the
		// model, then the method list after pruning.
		TestSessionFacadePattern fp = new TestSessionFacadePattern(model.getEjb().element);
		
		fp.setIsLocal(model.localTest);
		
	    	fp.setCreateMethodElement(model.createMethodElement);
	    	
		ArrayList subSystemMethodsList = model.subSystemMethodsList;
		for(int i= 0; i< subSystemMethodsList.size(); i++)
		{
			SubSystemMethods subSystemMethods = (SubSystemMethods) subSystemMethodsList.get(i);
			// Unchecked method: its elements are cleared but the method itself stays in the list.
			if (!subSystemMethods.generate) 
			{
				subSystemMethods.subSystemElementList.clear();
				continue;
			}
			ArrayList subSystemElementList = subSystemMethods.subSystemElementList;
			for (int j=0; j<subSystemElementList.size(); j++)
			{
				// remove shifts the next element into slot j, so j is decremented to look at it
				// again; e.g. flags false, false, true leave only the third element.
				if (! ((SubSystemElement) subSystemElementList.get(j)).generate)
	    			{
	    				subSystemElementList.remove(j);
	    				j--;
	    			}
			}
		}
		
		// The lists were pruned in place, so the model itself now holds only the checked entries.
		fp.setSubSystemMethodsList(model.subSystemMethodsList);
		
		return fp;
	}
}
