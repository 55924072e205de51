package com.ibm.rational.test.ct.ui.dataeditor.tdt;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorFactory;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.util.DataViewerStyleContext;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.util.IStyleObject;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.util.StyleObject;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.Header;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.ValueClassesUtil;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.ArrayInfo;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeRoot;
import com.ibm.rational.test.ct.ui.dataeditor.core.ItemBody;
import com.ibm.rational.test.ct.ui.dataeditor.util.StandardDialog;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.dialogs.SelectionDialog;

public class TDTController {
	
	/**
	 * The icons are created once when the class loads and shared by every table built by this
	 * controller.
	 */
	private static Image TDTActionIcon = CommonPluginImages.createImage(DataPlugin.getDefault(), "icons/obj16/action_obj.gif"); //$NON-NLS-1$
	private static Image TDTTypeIcon = CommonPluginImages.createImage(DataPlugin.getDefault(), "icons/obj16/type_obj.gif"); //$NON-NLS-1$
	private static Image TDTEqClassIcon = CommonPluginImages.createImage(DataPlugin.getDefault(), "icons/obj16/eq_obj.gif"); //$NON-NLS-1$
	private static Image TDTInEqClassIcon = CommonPluginImages.createImage(DataPlugin.getDefault(), "icons/obj16/in_obj.gif"); //$NON-NLS-1$
	private static Image TDTOutEqClassIcon = CommonPluginImages.createImage(DataPlugin.getDefault(), "icons/obj16/out_obj.gif"); //$NON-NLS-1$
	
	/** 
	 * Create (from a TestCaseBehavior) a TDTActionNode (sub nodes of column root)
	 * @param itemBody1 - a root item (must be an ITreeNodeRoot) 
	 * @param trc - the test case behavior whose main block is described
	 */
	public static void create(ITreeNode itemBody1, NXTTestCaseBehavior trc) {
		if (trc != null) {
			create(itemBody1, trc.getMainBlock());
		}
	}
	
	/** 
	 * Create (from a Block) a TDTActionNode (sub nodes of column root)
	 * @param itemBody1 - a root item (must be an ITreeNodeRoot) 
	 * @param block - the block whose actions are described
	 */
	public static void create(ITreeNode itemBody1, NXTBlock block) {
		EList actions;
		if ((block != null) && ((actions = block.getActions()) != null)) {
			// Each action is built in its own try, so one action that fails is logged and the
			// remaining actions are still added.
			for (Iterator iter = actions.iterator(); iter.hasNext();) {
				try {
					create(itemBody1, 
									-1, 
									(NXTAction)iter.next());
				} catch (CoreException e) {
					Log.error(DataPlugin.getDefault(), 1278, "Cannot create and add an action into the current TestCase: " + block.getTestCaseBehavior(), e);
				}
			}
		}
	}
	
	/** 
	 * Create (from an Action) the matching TDT node (sub nodes of column root)
	 * @param itemBody1 - a root item (must be an ITreeNodeRoot) 
	 * @param position - the position of the new node
	 * @param action - the action to describe in a TDT row
	 * @return AbstractTDTNode representing this action
	 */
	public static AbstractTDTNode create(ITreeNode itemBody1, int position, NXTAction action) throws CoreException {
		AbstractTDTNode treeNode = null;
		
		if (action != null) {
			// dispatch on the EMF classifier id of the action
			switch (action.eClass().getClassifierID()) {
				case 5:
					break;
				case 14:
					treeNode = create(itemBody1, position, (NXTExpression)action);
					break;
				case 13:
					treeNode = create(itemBody1, position, (NXTTestInvocation)action);
					break;
				case 7:
					treeNode = create(itemBody1, position, (NXTInitializationPoint)action);
					break;
				case 8:
					treeNode = create(itemBody1, position, (NXTVerificationPoint)action);
					break;
				case 6:
					treeNode = create(itemBody1, position, (NXTTimerVerificationPoint)action);
					break;
				default:
					// A null action never reaches this switch; it simply returns null.
					Log.throwException(DataPlugin.getDefault(), "Unknown NXT action: " + action);
					break;
			}
		}
		
		return treeNode;
	}
	
	/** 
	 * Create (from an Expression) a TDTExpressionNode (sub nodes of column root)
	 * @param itemBody1 - a root item (must be an ITreeNodeRoot) 
	 * @param position - the position of the new node
	 * @param expr - the expression to describe in a TDT row
	 * @return TDTExpressionNode representing this action
	 */
	public static TDTExpressionNode create(ITreeNode itemBody1, int position, NXTExpression expr) throws CoreException {
		TDTExpressionNode treeNode = null;
		
		if (expr != null) {
			treeNode = new TDTExpressionNode(expr);
			treeNode.createNodeItems();
			itemBody1.addChild(position, treeNode);
			EList args = expr.getArguments();
			for (Iterator iter = args.iterator(); iter.hasNext();) {
				NXTArgument arg = (NXTArgument)iter.next();
				create(treeNode, -1, arg);
			}
			// The expected exception node is added after all argument nodes, so it is always the
			// last child of the expression. A null exception adds nothing.
			create(treeNode, expr.getExpectedException());
		}
		
		return treeNode;
	}
	
	/** 
	 * Create (from an Argument) a TDTArgumentNode (sub nodes of column root)
	 * @param itemBody1 - the parent node
	 * @param position - the position of the new node
	 * @param arg - the argument to describe in a TDT row
	 * @return TDTArgumentNode representing this argument
	 */
	public static TDTArgumentNode create(ITreeNode itemBody1, int position, NXTArgument arg) throws CoreException {
		TDTArgumentNode treeNode = null;
		
		if (arg != null) {
			treeNode = new TDTArgumentNode(arg);
			treeNode.createNodeItems();
			itemBody1.addChild(position, treeNode);
			// The argument's complex skeleton is expanded into child nodes of the argument node
			// itself, not of the root.
			create(treeNode, arg.getComplexSkeleton());
		}
		
		return treeNode;
	}
	
	/** 
	 * Create (from an ExpectedException) a TDTExpectedExceptionNode (sub nodes of column root)
	 * @param itemBody1 - the parent node
	 * @param exception - the expected exception to describe in a TDT row
	 * @return TDTExpectedExceptionNode representing this exception
	 */
	public static TDTExpectedExceptionNode create(AbstractTreeNode itemBody1, NXTExpectedException exception) throws CoreException {
		TDTExpectedExceptionNode treeNode = null;
		
		if (exception != null) {
			treeNode = new TDTExpectedExceptionNode(exception);
			treeNode.createNodeItems();
			itemBody1.addChild(treeNode);
		}
		
		return treeNode;
	}
	
	/** 
	 * Create (from an InitializationPoint) a TDTInitializationPointNode (sub nodes of column root)
	 * @param itemBody1 - a root item (must be an ITreeNodeRoot) 
	 * @param position - the position of the new node
	 * @param arg - the initialization point to describe in a TDT row
	 * @return TDTInitializationPointNode representing this action
	 */
	public static TDTInitializationPointNode create(ITreeNode itemBody1, int position, NXTInitializationPoint arg) throws CoreException {
		TDTInitializationPointNode treeNode = null;
		
		if (arg != null) {
			treeNode = new TDTInitializationPointNode(arg);
			treeNode.createNodeItems();
			itemBody1.addChild(position, treeNode);
			create(treeNode, arg.getComplexSkeleton());
		}
		
		return treeNode;
	}
	
	/** 
	 * Create (from a VerificationPoint) a TDTVerificationPointNode (sub nodes of column root)
	 * @param itemBody1 - a root item (must be an ITreeNodeRoot) 
	 * @param position - the position of the new node
	 * @param arg - the verification point to describe in a TDT row
	 * @return TDTVerificationPointNode representing this action
	 */
	public static TDTVerificationPointNode create(ITreeNode itemBody1, int position, NXTVerificationPoint arg) throws CoreException {
		TDTVerificationPointNode treeNode = null;
		
		if (arg != null) {
			treeNode = new TDTVerificationPointNode(arg);
			treeNode.createNodeItems();
			itemBody1.addChild(position, treeNode);
			create(treeNode, arg.getComplexSkeleton());
		}
		
		return treeNode;
	}
	
	/** 
	 * Create (from a Timer VerificationPoint) a TDTTimerVerificationPointNode (sub nodes of column root)
	 * @param itemBody1 - a root item (must be an ITreeNodeRoot) 
	 * @param position - the position of the new node
	 * @param arg - the timer verification point to describe in a TDT row
	 * @return TDTTimerVerificationPointNode representing this action
	 */
	public static TDTTimerVerificationPointNode create(ITreeNode itemBody1, int position, NXTTimerVerificationPoint arg) throws CoreException {
		TDTTimerVerificationPointNode treeNode = null;
		
		if (arg != null) {
			treeNode = new TDTTimerVerificationPointNode(arg);
			treeNode.createNodeItems();
			itemBody1.addChild(position, treeNode);
		}
		
		return treeNode;
	}
	
	/** 
	 * Create (from a TestInvocation) a TDTTestInvocationNode (sub nodes of column root)
	 * @param itemBody1 - a root item (must be an ITreeNodeRoot) 
	 * @param position - the position of the new node
	 * @param arg - the test invocation to describe in a TDT row
	 * @return TDTTestInvocationNode representing this action
	 */
	public static TDTTestInvocationNode create(ITreeNode itemBody1, int position, NXTTestInvocation arg) throws CoreException {
		TDTTestInvocationNode treeNode = null;
		
		if (arg != null) {
			treeNode = new TDTTestInvocationNode(arg);
			treeNode.createNodeItems();
			itemBody1.addChild(position, treeNode);
		}
		
		return treeNode;
	}
	
	/**
	 * Persist the xml representation into a IDefiningAttributes
	 * And add Complex objects into TDT
	 * @param tdtAction - the action where Complex object to add
	 * @param attributes - the xml value to persist
	 */
	public static void create(ITreeNode tdtAction, String attributes) {
		Object complex;
		if(attributes != null){
			// load as an Object
			complex = ValueClassesUtil.persistObjectFromString(attributes);
			
			// create TDT nodes
			if (complex instanceof IDefiningAttributes) {
				create(tdtAction, (IDefiningAttributes) complex);
			} else {
				create(tdtAction, (ArrayInfo) complex);
			}
			
			//normalized to be sure that we have the same xml pattern for the data
			tdtAction.setComplexSkeleton(ValueClassesUtil.persistStringFromObject(complex));
		}
	}
	
	/**
	 * Add Complex objects into TDT from an IDefiningAttributes
	 * @param action - the action where Complex object to add
	 * @param cObject - the IDefiningAttributes
	 */
	public static void create(ITreeNode action, IDefiningAttributes cObject) {
		if(cObject != null){
			try {
				for (Iterator iter = cObject.getAttributes().iterator(); iter.hasNext();) {
					Attribute obj = (Attribute) iter.next();
					create(action,-1,obj);
				}
			} catch (CoreException e) {
				Log.error(DataPlugin.getDefault(), 1279, "Cannot create and add a Complex Object into the current Action: " + action, e);
			}
		}
	}

	/**
	 * Add Complex objects into TDT from an ArrayInfo
	 * @param action - the action where Complex object to add
	 * @param cObject - the ArrayInfo
	 */
	public static void create(ITreeNode action, ArrayInfo cObject) {
		Attribute obj;
		if(cObject != null){
			try {
				for (Iterator iter = cObject.iterator(); iter.hasNext();) {
					obj = (Attribute) iter.next();
					create(action,-1,obj);
				}
			} catch (CoreException e) {
				Log.error(DataPlugin.getDefault(), 1286, "Cannot create and add a Complex Object into the current Action: " + action, e);
			}
		}
	}

	/**
	 * Create TDTComplexObjectNode (sub nodes of column root)
	 * @param action - the action where Complex object to add
	 * @param positon - int
	 * @param cObject - object
	 */
	public static TDTComplexObjectNode create(ITreeNode action, int positon, Attribute cObject) throws CoreException {
		TDTComplexObjectNode treeNode = new TDTComplexObjectNode(cObject);
		// Here the node is attached before createNodeItems runs, while the other create methods
		// build items first.
		action.addChild(positon, treeNode);
		treeNode.createNodeItems();
		
		Object value;
		if(cObject != null && (value = cObject.getValue()) != null) {
			if(value instanceof IDefiningAttributes){
				create(treeNode, (IDefiningAttributes) value);
			}
			else if(value instanceof ArrayInfo){
				create(treeNode, (ArrayInfo) value);
			}
		}
		return treeNode;
	}

	/**
	 * This builds a fresh style context on every call. Each key is registered under its own name,
	 * with five font styles and eleven color styles.
	 */
	private static DataViewerStyleContext setUpContext(){
		DataViewerStyleContext uiContext = new DataViewerStyleContext("tdtUIContext", //$NON-NLS-1$
				"cellStyleNormalFontType"); //$NON-NLS-1$
			Map styles = uiContext.getStyleObjects();			
			styles.put("cellStyleNormalFontType", //$NON-NLS-1$
				new StyleObject(IStyleObject.Kind.FONT_TYPE, "cellStyleNormalFontType")); //$NON-NLS-1$
			styles.put("cellStyleErrorFontType", //$NON-NLS-1$
				new StyleObject(IStyleObject.Kind.FONT_TYPE, "cellStyleErrorFontType")); //$NON-NLS-1$
			styles.put("cellStyleLockedFontType", //$NON-NLS-1$
				new StyleObject(IStyleObject.Kind.FONT_TYPE, "cellStyleLockedFontType")); //$NON-NLS-1$
			styles.put("cellStyleDisabledFontType", //$NON-NLS-1$
				new StyleObject(IStyleObject.Kind.FONT_TYPE, "cellStyleDisabledFontType")); //$NON-NLS-1$
			styles.put("datapoolCellStyleFont", //$NON-NLS-1$
				new StyleObject(IStyleObject.Kind.FONT_TYPE, "datapoolCellStyleFont")); //$NON-NLS-1$
			styles.put("cellStyleNormalFgColor", //$NON-NLS-1$
				new StyleObject(IStyleObject.Kind.COLOR_TYPE, "cellStyleNormalFgColor")); //$NON-NLS-1$
			styles.put("cellStyleNormalBgColor", //$NON-NLS-1$
				new StyleObject(IStyleObject.Kind.COLOR_TYPE, "cellStyleNormalBgColor")); //$NON-NLS-1$
			styles.put("cellStyleDisabledFgColor", //$NON-NLS-1$
				new StyleObject(IStyleObject.Kind.COLOR_TYPE, "cellStyleDisabledFgColor")); //$NON-NLS-1$
			styles.put("cellStyleDisabledBgColor", //$NON-NLS-1$
				new StyleObject(IStyleObject.Kind.COLOR_TYPE, "cellStyleDisabledBgColor")); //$NON-NLS-1$
			styles.put("cellStyleLockedFgColor", //$NON-NLS-1$
				new StyleObject(IStyleObject.Kind.COLOR_TYPE, "cellStyleLockedFgColor")); //$NON-NLS-1$
			styles.put("cellStyleLockedBgColor", //$NON-NLS-1$
				new StyleObject(IStyleObject.Kind.COLOR_TYPE, "cellStyleLockedBgColor")); //$NON-NLS-1$
			styles.put("cellStyleErrorFgColor", //$NON-NLS-1$
				new StyleObject(IStyleObject.Kind.COLOR_TYPE, "cellStyleErrorFgColor")); //$NON-NLS-1$
			styles.put("cellStyleErrorBgColor", //$NON-NLS-1$
				new StyleObject(IStyleObject.Kind.COLOR_TYPE, "cellStyleErrorBgColor")); //$NON-NLS-1$
			styles.put("datapoolCellStyleFGColor", //$NON-NLS-1$
				new StyleObject(IStyleObject.Kind.COLOR_TYPE, "datapoolCellStyleFGColor")); //$NON-NLS-1$
			styles.put("datapoolCellStyleBGColor", //$NON-NLS-1$
				new StyleObject(IStyleObject.Kind.COLOR_TYPE, "datapoolCellStyleBGColor")); //$NON-NLS-1$
			
			return uiContext;
	}
	
	/**
	 * Create and add the header columns to the TDT UI
	 * @param dataViewer - the Data UI
	 * @param testCase - the test representation
	 */
	public static void createTDTColumns(DataViewer dataViewer, NXTTestCaseBehavior testCase) {
		Table table = null;
		TableColumn column = null;
		
		//change the view title
		TDTView tdtView = Controller.getView(DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());
		if(tdtView != null){
			tdtView.setViewTitle(DataPlugin.getString("TDT_TEST_DATA_TABLE_NAME")); //$NON-NLS-1$
		}

		table = dataViewer.getTableTree().getTable();
		table.setLinesVisible(true);
		
		//infobar
		dataViewer.setInfoBarVisible(true);
		dataViewer.setHelpContextualId("tdt0002");	 //$NON-NLS-1$
		//set UI Context
		dataViewer.setUiContext(setUpContext());

		// The Action and Type columns are added only when the table is empty, so calling this
		// again on a populated table does not duplicate them. Equivalence class columns are still
		// appended on every call.
		if(table.getColumnCount()==0){
			column = new TableColumn(table, SWT.LEFT);
			column.setWidth(220);	
			dataViewer.getHeader().addColumn(DataPlugin.getString("TDT_ACTION_COLUMN_NAME"), column, TDTActionIcon); //$NON-NLS-1$
	
			column = new TableColumn(table, SWT.RIGHT);
			column.setWidth(160);	
			dataViewer.getHeader().addColumn(DataPlugin.getString("TDT_TYPE_COLUMN_NAME"), column, TDTTypeIcon); //$NON-NLS-1$
		}

		if (testCase != null) {
			EList eqClasses = testCase.getEquivalenceClasses();
			if (eqClasses != null) {
				HeaderColumn header_column;
				for (Iterator iter = eqClasses.iterator(); iter.hasNext();) {
					//Create the Eq Class Header Column
					NXTEquivalenceClass equivalenceClass = (NXTEquivalenceClass) iter.next();
					
					String name = equivalenceClass.getName();
					header_column = dataViewer.getHeader().addColumn(name, 
																	null, 
																	TDTEqClassIcon,
																	null,
																	null);
					header_column.setCollapsable(true);
					
					//Create the IN_VALUE Header Column
					column = new TableColumn(table, SWT.CENTER);
					column.setWidth(160);	
					dataViewer.getHeader().addColumn(header_column, DataPlugin.getString("TDT_IN_VALUE_COLUMN_NAME"), column, TDTInEqClassIcon); //$NON-NLS-1$
					
					//Create the OUT_VALUE Header Column
					column = new TableColumn(table, SWT.CENTER);
					column.setWidth(160);	
					dataViewer.getHeader().addColumn(header_column, DataPlugin.getString("TDT_OUT_VALUE_COLUMN_NAME"), column, TDTOutEqClassIcon); //$NON-NLS-1$
					
					Controller.refreshColumnName(dataViewer, equivalenceClass, header_column);
				}
			}
		}
		
		// Status bar slot 2 is set only after all columns are built.
		dataViewer.setStatusBarText(2,DataPlugin.getString("TDT_TDT_LOADED_MESSAGE")); //$NON-NLS-1$
	}
	
	/**
	 * Create and add the header columns to the TDT UI
	 * @param dataViewer - the Data UI
	 * @param index - the column index
	 * @param equivalenceClass - the equivalence Class model
	 */
	public static void createTDTColumn(DataViewer dataViewer, int index, NXTEquivalenceClass equivalenceClass) {
		Table table = dataViewer.getTableTree().getTable();
		TableColumn column = null;
		HeaderColumn header_column;
		//Create the Eq Class Header Column
		String name = equivalenceClass.getName();
		// Header children start with the Action and Type headers, so the header for equivalence
		// class `index` sits at 2+index. Table columns, by contrast, are counted two per class.
		header_column = dataViewer.getHeader().addColumn((2+index),
														name,
														null, 
														TDTEqClassIcon,
														null,
														null);
		header_column.setCollapsable(true);
		
		//Create the IN_VALUE Header Column
		column = new TableColumn(table, SWT.CENTER, 2+index*2);
		column.setWidth(160);	
		dataViewer.getHeader().addColumn(header_column, DataPlugin.getString("TDT_IN_VALUE_COLUMN_NAME"), column, TDTInEqClassIcon); //$NON-NLS-1$
		
		//Create the OUT_VALUE Header Column
		column = new TableColumn(table, SWT.CENTER, 2+index*2+1);
		column.setWidth(160);	
		dataViewer.getHeader().addColumn(header_column, DataPlugin.getString("TDT_OUT_VALUE_COLUMN_NAME"), column, TDTOutEqClassIcon); //$NON-NLS-1$
		
		Controller.refreshColumnName(dataViewer, equivalenceClass, header_column);
	}
	
	/**
	 * This method adds a "NXTEquivalenceClass" to the "NXTTestCaseBehavior" model
	 * NB : The new EquivalenceClass gets a default name
	 * @param index - the position of the Eq Class in the model list
	 * @return a new NXTEquivalenceClass (corresponding to the new column created by the user)
	 */
	public static NXTEquivalenceClass addEquivalenceClassInModel(int index) {
		NXTTestCaseBehavior tc = null;
		NXTEquivalenceClass eqClass = null;
		Object data;
		
		// Every model operation below reads the input of the active window's viewer. A
		// non-test-case input makes them do nothing and return null.
		DataViewer dataViewer = Controller.getViewer(DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());

		if((data=dataViewer.getInput())!=null){
			if(data instanceof NXTTestCaseBehavior){
				tc = (NXTTestCaseBehavior) data;
				// Create the Equivalence Class
				eqClass = BehaviorFactory.eINSTANCE.createNXTEquivalenceClass();
				EList eqClasses = tc.getEquivalenceClasses();
				
				// Compute the Default Name (fall back on the current time if none could be computed)
				String defaultName = createDefaultEquivalenceClassName(eqClasses);
				if( defaultName == null ) {
					defaultName = String.valueOf( System.currentTimeMillis() );
				}
				eqClass.setName( defaultName );
				
				// Add the equivalence class at the right place
				if (index >= 0 && index <= eqClasses.size()) {
					eqClasses.add(index,eqClass);
				} else {
					eqClasses.add(eqClass);
				}
			}
		}
		
		return eqClass;
	}

	/**
	 * This method generate the default name of a new equivalence class
	 * @param eqClasses the eList of equivalence classes
	 * @return string the default name for a new Equivalence class
	 */
	public static String createDefaultEquivalenceClassName(EList eqClasses) {
		
		// Compute the Default Name
		int pos = 0;
		String name = null;
	
		// iterate over all the existing equivalence class names and create a new name that is not present 
		if(eqClasses!=null){
			ArrayList list = new ArrayList(eqClasses.size());
			NXTEquivalenceClass eq = null;
			Iterator iter = eqClasses.iterator();
			if(iter!=null){
				for(;iter.hasNext();pos++){
					eq=(NXTEquivalenceClass)iter.next();
					list.add(eq.getName());
				}
				
				name = DataPlugin.getString("TDT_EQ_CLASS_DEFAULT_NAME");
				
				if (list.contains(name)) {
					int i=2;
					boolean validName = false;
					while (validName == false) {	
						// Suffixes start at 2. If the default name and "default 2" are both taken,
						// the result is the default name followed by " 3". The loop ends because
						// the list is finite.
						name = DataPlugin.getString("TDT_EQ_CLASS_DEFAULT_NAME") + " " + i;
						if (!list.contains(name)) {
							validName = true;
						}
						i++;
					}
				}
			}
		}
		return name;
	}
	
	
	/**
	 * This method determines if a setname is valid for an Equivalence Class in a given list of equivalence classes
	 * In the list it tests if a name is not already in use. If so it return false 
	 * @param eqClasses the eList of equivalence classes
	 * @param setName the name to check
	 * @return true if the name is not used yet, otherwise false
	 */
	public static boolean checkEquivalenceClassName(EList eqClasses, String setName) {
		boolean validName = true;
		int pos = 0;
	
		// collect all the existing equivalence class names
		if(eqClasses!=null){
			ArrayList list = new ArrayList(eqClasses.size());
			NXTEquivalenceClass eq = null;
			Iterator iter = eqClasses.iterator();
			if(iter!=null){
				for(;iter.hasNext();pos++){
					eq=(NXTEquivalenceClass)iter.next();
					list.add(eq.getName());
				}
				
				// The comparison uses equals, so names that differ only in case are distinct. A
				// class keeping its own current name counts as taken.
				if (list.contains(setName)) {
					validName = false;
				} else {
					validName = true;
				}
			}
		}
		return validName;
	}
	
	/**
	 * Remove to a "NXTEquivalenceClass" from the "NXTTestCaseBehavior" model
	 * @param position - position of the column to delete
	 */
	public static NXTEquivalenceClass removeEquivalenceClassFromModel(int position) {
		NXTTestCaseBehavior tc = null;
		NXTEquivalenceClass eqClass = null;
		Object data;
		
		DataViewer dataViewer = Controller.getViewer(DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());

		if((data=dataViewer.getInput())!=null){
			if(data instanceof NXTTestCaseBehavior){
				tc = (NXTTestCaseBehavior) data;
				// Remove the Equivalence Class
				EList eqClasses = tc.getEquivalenceClasses();
				
				// remove the equivalence class at the right place
				eqClass = (NXTEquivalenceClass)eqClasses.remove(position);
			}
		}
		return eqClass;
	}
	
	/**
	 * Clear the data from a "NXTEquivalenceClass" from the "NXTTestCaseBehavior" model
	 * @param position - position of the column to clear
	 */
	public static void clearEquivalenceClassFromModel(int position) {
		NXTTestCaseBehavior tc = null;
		NXTEquivalenceClass eqClass = null;
		Object data;
		
		DataViewer dataViewer = Controller.getViewer(DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());

		if((data=dataViewer.getInput())!=null){
			if(data instanceof NXTTestCaseBehavior){
				tc = (NXTTestCaseBehavior) data;
				// Clear the Equivalence Class values
				EList eqClasses = tc.getEquivalenceClasses();
				
				// clear the contents of the equivalence class at the right place
				eqClass = (NXTEquivalenceClass)eqClasses.get(position);
				if (eqClass != null) {
					eqClass.clearValues();
				}
			}
		}
	}
	
	/**
	 * Get the breakpoint attached to a Equivalence class
	 * @param eq_class_position - position of the eq class
	 */
	public static NXTBreakpoint getEquivalenceClassBreakpoint(int eq_class_position) {
		NXTTestCaseBehavior tc = null;
		NXTEquivalenceClass eqClass = null;
		Object data;
		NXTBreakpoint bkpt = null;
		
		DataViewer dataViewer = Controller.getViewer(DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());

		if((data=dataViewer.getInput())!=null){
			if(data instanceof NXTTestCaseBehavior){
				tc = (NXTTestCaseBehavior) data;
				EList eqClasses = tc.getEquivalenceClasses();
				
				// read the breakpoint of the equivalence class at the right place
				eqClass = (NXTEquivalenceClass)eqClasses.get(eq_class_position);
				if (eqClass != null) {
					bkpt = eqClass.getBreakpoint();
				}
			}
		}
		return bkpt;
	}
	
	/**
	 * Set the breakpoint attached to a Equivalence class
	 * @param eq_class_position - position of the eq class
	 * @param breakpoint - the new breakpoint
	 */
	public static void setEquivalenceClassBreakpoint(int eq_class_position, NXTBreakpoint breakpoint) {
		NXTTestCaseBehavior tc = null;
		NXTEquivalenceClass eqClass = null;
		Object data;
		
		DataViewer dataViewer = Controller.getViewer(DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());

		if((data=dataViewer.getInput())!=null){
			if(data instanceof NXTTestCaseBehavior){
				tc = (NXTTestCaseBehavior) data;
				EList eqClasses = tc.getEquivalenceClasses();
				
				// set the breakpoint of the equivalence class at the right place
				eqClass = (NXTEquivalenceClass)eqClasses.get(eq_class_position);
				if (eqClass != null) {
					eqClass.setBreakpoint(breakpoint);
				}
			}
		}
	}
	
	/**
	 * Copy a specific equivalence Class (to is position in list)
	 * @param eq_class_position int - the Equivalence Class position
	 * @return LinkedList - the copied Equivalence Class
	 * @throw CoreException
	 */
	public static LinkedList copyEquivalenceClass(int eq_class_position) throws CoreException {
		LinkedList eqClassCopyList = null;
		NXTTestCaseBehavior testCase = null;
		NXTEquivalenceClass eqClass = null;
		NXTBlock mainBlock = null;
		EList actionList = null;
		Object data;
		
		DataViewer dataViewer = Controller.getViewer(DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());

		if((data=dataViewer.getInput())!=null){
			if(data instanceof NXTTestCaseBehavior){
				testCase = (NXTTestCaseBehavior)data;
				mainBlock = testCase.getMainBlock();
				// The position must be a valid index into the equivalence classes. A null return
				// means there is no test case input, main block or action list.
				eqClass = (NXTEquivalenceClass)testCase.getEquivalenceClasses().get(eq_class_position);
				
				if (mainBlock != null && eqClass != null) {
					actionList = mainBlock.getActions();
					if (actionList != null) {
						eqClassCopyList = new LinkedList();
						for (Iterator iter = actionList.iterator(); iter.hasNext();) {
							NXTAction action = (NXTAction)iter.next();
							// The traversal order here must match addActionDatas, because
							// pasteEquivalenceClass pairs the two lists by position.
							addActionValues(eqClassCopyList, action, eqClass);
						}
					}
				}
			}
		}
		
		return eqClassCopyList;
	}
	
	/**
	 * Paste in a specific equivalence Class (to is position in list)
	 * @param eq_class_position int - the Equivalence Class position
	 * @param eq_class_data LinkedList - the data (was retrieved by using a copy)
	 * @return boolean - true if the values has been entirely copied otherwise false
	 * @throw CoreException
	 */
	public static boolean pasteEquivalenceClass(int eq_class_position, LinkedList eq_class_data) throws CoreException {
		boolean entirelyAssigned = false ;
		LinkedList eqClassDataCopy = null;
		NXTTestCaseBehavior testCase = null;
		NXTEquivalenceClass eqClass = null;
		NXTBlock mainBlock = null;
		EList actionList = null;
		Object data;
		
		DataViewer dataViewer = Controller.getViewer(DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());

		if((data=dataViewer.getInput())!=null){
			if(data instanceof NXTTestCaseBehavior){
				testCase = (NXTTestCaseBehavior)data;
				mainBlock = testCase.getMainBlock();
				// The target class is looked up by position the same way as in
				// copyEquivalenceClass. false is returned when nothing could be assigned, or not
				// all of it.
				eqClass = (NXTEquivalenceClass)testCase.getEquivalenceClasses().get(eq_class_position);
				
				if (mainBlock != null && eqClass != null) {
					actionList = mainBlock.getActions();
					if (actionList != null) {
						eqClassDataCopy = new LinkedList();
						for (Iterator iter = actionList.iterator(); iter.hasNext();) {
							NXTAction action = (NXTAction)iter.next();
							addActionDatas(eqClassDataCopy, action, eqClass);
						}
					}
					
					// Both lists are built by walking the main block actions in the same order,
					// with one entry per valued element. The copied values therefore line up
					// position by position with the target item bodies produced by addActionDatas.
					entirelyAssigned = Controller.copyDataBodyToItemBody(eq_class_data, eqClassDataCopy);
				}
			}
		}
		
		return entirelyAssigned;
	}
	
	/**
	 * This collects the values of every valued element of the main block for one equivalence
	 * class. Actions with classifier id 5 contribute nothing, and ids 14 (expression), 13, 7, 8
	 * and 6 are handled by their cast type.
	 */
	private static void addActionValues(LinkedList valueList, NXTAction static_action, NXTEquivalenceClass eqClass) throws CoreException {
		NXTData data = null;
		String skeleton = null;
		String type = null;
		
		// dispatch on the EMF classifier id of the action
		switch(static_action.eClass().getClassifierID()){
			case 5:
				break;
			case 14:
				// An expression contributes one entry per valued element, in array order.
				// Classifier 9 is read as an argument and 15 as an expected exception.
				NXTValuedElement[] nxt_impls = ((NXTExpression)static_action).getValuedElements();
				for(int i=0;i<nxt_impls.length;i++){
					switch(nxt_impls[i].eClass().getClassifierID()){
						case 9: 
							data = ((NXTArgument)nxt_impls[i]).getData(eqClass);
							skeleton = ((NXTArgument)nxt_impls[i]).getComplexSkeleton();
							type = ((NXTArgument)nxt_impls[i]).getType();
							Controller.addDataValues(valueList, data, skeleton, type);
							break;
						case 15: 
							data = ((NXTExpectedException)nxt_impls[i]).getData(eqClass);
							skeleton = ((NXTExpectedException)nxt_impls[i]).getComplexSkeleton();
							type = ((NXTExpectedException)nxt_impls[i]).getType();
							Controller.addDataValues(valueList, data, skeleton, type);
							break;
						default:
							// Any other valued element kind is reported through Log.throwException
							// instead of being skipped.
							Log.throwException(DataPlugin.getDefault(), "Unknown NXT valued element: " + nxt_impls[i]);
							break;
					}
				}
				break;
			case 13:
				data = ((NXTTestInvocation)static_action).getData(eqClass);
				skeleton = ((NXTTestInvocation)static_action).getComplexSkeleton();
				type = ((NXTTestInvocation)static_action).getType();
				Controller.addDataValues(valueList, data, skeleton, type);
				break;
			case 7:
				data = ((NXTInitializationPoint)static_action).getData(eqClass);
				skeleton = ((NXTInitializationPoint)static_action).getComplexSkeleton();
				type = ((NXTInitializationPoint)static_action).getType();
				Controller.addDataValues(valueList, data, skeleton, type);
				break;
			case 8:
				data = ((NXTVerificationPoint)static_action).getData(eqClass);
				skeleton = ((NXTVerificationPoint)static_action).getComplexSkeleton();
				type = ((NXTVerificationPoint)static_action).getType();
				Controller.addDataValues(valueList, data, skeleton, type);
				break;
			case 6:
				data = ((NXTTimerVerificationPoint)static_action).getData(eqClass);
				skeleton = ((NXTTimerVerificationPoint)static_action).getComplexSkeleton();
				type = ((NXTTimerVerificationPoint)static_action).getType();
				Controller.addDataValues(valueList, data, skeleton, type);
				break;
			default:
				Log.throwException(DataPlugin.getDefault(), "Unknown NXT action: " + static_action);
				break;
		}
	}
	
	/**
	 * This mirrors addActionValues case for case, but wraps each element in an ItemBody that can
	 * receive pasted data. Any case added to one method must be added to the other in the same
	 * order.
	 */
	private static void addActionDatas(LinkedList valueList, NXTAction static_action, NXTEquivalenceClass eqClass) throws CoreException {
		NXTData data = null;
		String skeleton = null;
		String type = null;
		ItemBody itemBody = null;
		
		// dispatch on the EMF classifier id of the action
		switch(static_action.eClass().getClassifierID()){
			case 5:
				break;
			case 14:
				NXTValuedElement[] nxt_impls = ((NXTExpression)static_action).getValuedElements();
				for(int i=0;i<nxt_impls.length;i++){
					switch(nxt_impls[i].eClass().getClassifierID()){
						case 9: 
							data = ((NXTArgument)nxt_impls[i]).getData(eqClass);
							skeleton = ((NXTArgument)nxt_impls[i]).getComplexSkeleton();
							type = ((NXTArgument)nxt_impls[i]).getType();
							itemBody = new ItemBody(skeleton, type, data);
							valueList.add(itemBody);
							break;
						case 15: 
							data = ((NXTExpectedException)nxt_impls[i]).getData(eqClass);
							skeleton = ((NXTExpectedException)nxt_impls[i]).getComplexSkeleton();
							type = ((NXTExpectedException)nxt_impls[i]).getType();
							itemBody = new ItemBody(skeleton, type, data);
							valueList.add(itemBody);
							break;
						default:
							Log.throwException(DataPlugin.getDefault(), "Unknown NXT valued element: " + nxt_impls[i]);
							break;
					}
				}
				break;
			case 13:
				data = ((NXTTestInvocation)static_action).getData(eqClass);
				skeleton = ((NXTTestInvocation)static_action).getComplexSkeleton();
				type = ((NXTTestInvocation)static_action).getType();
				itemBody = new ItemBody(skeleton, type, data);
				valueList.add(itemBody);
				break;
			case 7:
				data = ((NXTInitializationPoint)static_action).getData(eqClass);
				skeleton = ((NXTInitializationPoint)static_action).getComplexSkeleton();
				type = ((NXTInitializationPoint)static_action).getType();
				itemBody = new ItemBody(skeleton, type, data);
				valueList.add(itemBody);
				break;
			case 8:
				data = ((NXTVerificationPoint)static_action).getData(eqClass);
				skeleton = ((NXTVerificationPoint)static_action).getComplexSkeleton();
				type = ((NXTVerificationPoint)static_action).getType();
				itemBody = new ItemBody(skeleton, type, data);
				valueList.add(itemBody);
				break;
			case 6:
				data = ((NXTTimerVerificationPoint)static_action).getData(eqClass);
				skeleton = ((NXTTimerVerificationPoint)static_action).getComplexSkeleton();
				type = ((NXTTimerVerificationPoint)static_action).getType();
				itemBody = new ItemBody(skeleton, type, data);
				valueList.add(itemBody);
				break;
			default:
				Log.throwException(DataPlugin.getDefault(), "Unknown NXT action: " + static_action);
				break;
		}
	}
	
	/**
	 * Add a standard the treeNode representing the new "NXTEquivalenceClass" 
	 */
	public static void addEquivalenceClassInTDT(ITreeNode rootTreeNode, NXTEquivalenceClass eqClass, int position) {
		// The model items are added before the UI columns. Both use the same position so they stay
		// aligned.
		Controller.addChildrenColumnItem(rootTreeNode, position, false);
		DataViewer dataViewer = Controller.getViewer(DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());
		createTDTColumn(dataViewer, position, eqClass);
	}
	
	/**
	 * Remove a standard the treeNode representing the new "NXTEquivalenceClass" 
	 */
	public static void removeEquivalenceClassFromTDT(NXTEquivalenceClass eqClass, int positon) {
		// Each equivalence class owns two table columns after the two fixed Action and Type
		// columns, so position p maps to columns 2+2p (IN) and 2+2p+1 (OUT). For example, position
		// 1 gives columns 4 and 5.
		int columnNumberInModel = 2 + positon*2;
		
		// Update the model
		IWorkbenchWindow activeWorkbenchWindow = DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
		ITreeNodeRoot rootRoot;
		if((rootRoot = Controller.getRoot(activeWorkbenchWindow)) != null) {
			// The higher index is removed first so that removing it does not shift the lower one;
			// reversing the order would delete the wrong column.
			rootRoot.removeColumnItem(columnNumberInModel+1);
			rootRoot.removeColumnItem(columnNumberInModel);
		} else {
			Log.error(DataPlugin.getDefault(), 1280, "Cannot remove the Equivalence Class " + eqClass.getName() + " at position " + positon);
		}
		
		// Update the UI
		DataViewer dataViewer;
		if((dataViewer = Controller.getViewer(activeWorkbenchWindow)) != null) {
			// The UI columns are removed in the same high-then-low order as the model items, for
			// the same reason.
			Controller.removeTableColumn(dataViewer, columnNumberInModel+1);
			Controller.removeTableColumn(dataViewer, columnNumberInModel);
		} else {
			Log.error(DataPlugin.getDefault(), 1281, "Cannot remove the Equivalence Class " + eqClass.getName() + " at position " + positon);
		}

	}
	
	/**
	 * Set a new name to a EquivalenceClass thanks to an interactive user dialog
	 */
	public static String renameEquivalenceClassInModel(int equivalenceClassPosition) {
		String oldName = null;
		IWorkbenchWindow activeWorkbenchWindow = DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
		DataViewer dataViewer = Controller.getViewer(activeWorkbenchWindow);
		Object data = dataViewer.getInput();
		NXTTestCaseBehavior tc = null;
		EList eqClasses = null;
		NXTEquivalenceClass eqClass = null;
		
		// Update the model
		if(data != null){
			if(data instanceof NXTTestCaseBehavior){
				tc = (NXTTestCaseBehavior) data;
				eqClasses = tc.getEquivalenceClasses();
				if(eqClasses != null){
					eqClass = (NXTEquivalenceClass)eqClasses.get(equivalenceClassPosition);
					if(eqClass != null){
						oldName = eqClass.getName();
						Object[] result = null;
						boolean validName = false;
						// ask again until the name is unused or the dialog is cancelled
						while (validName == false) {
							SelectionDialog dialog;
							dialog = new StandardDialog(Display.getCurrent().getActiveShell(), 
										DataPlugin.getString("TDT_EQ_RENAME_DIALOG_TITLE"), //$NON-NLS-1$
										DataPlugin.getString("TDT_EQ_RENAME_DIALOG_LABEL"), //$NON-NLS-1$
										oldName);
							dialog.open();
							result = dialog.getResult();
							if (result != null) {
								String newName = (String)result[0];
								if (checkEquivalenceClassName(eqClasses, newName) == true) {
									validName = true;
								}
							} else {
								validName = true;
							}
						}
						// A null result here means the dialog was cancelled, so the model is
						// untouched and null is returned in place of the old name.
						if(result != null){
							eqClass.setName((String)result[0]);
						
							// Update the UI
							DataViewer view = Controller.getViewer(activeWorkbenchWindow);
							if(view != null){
								HeaderColumn headerColRoot;
								Header header;
								if( (header = view.getHeader()) != null && (headerColRoot = header.getHeaderColRoot()) != null){
									ArrayList list;
									if( (list = headerColRoot.getChildren()) != null){
										// The header children list starts with the Action and Type
										// headers, so class i is child i+2.
										Controller.refreshColumnName(view, eqClass, (HeaderColumn)list.get(equivalenceClassPosition+2));
										header.redraw();
									}	
								}
							}
						} else {
							oldName = null;
						}
					}
				}
			}
		}
		// The old name is returned only when a rename was applied; otherwise null.
		return oldName;
	}
	
	/**
	 * Set a new name to a EquivalenceClass thanks to a explicit name
	 */
	public static String renameEquivalenceClassInModel(int equivalenceClassPosition, String newName) {
		String oldName = null;
		IWorkbenchWindow activeWorkbenchWindow = DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
		DataViewer dataViewer = Controller.getViewer(activeWorkbenchWindow);
		Object data = dataViewer.getInput();
		NXTTestCaseBehavior tc = null;
		EList eqClasses = null;
		NXTEquivalenceClass eqClass = null;
		
		// Update the model
		if(data != null){
			if(data instanceof NXTTestCaseBehavior){
				tc = (NXTTestCaseBehavior) data;
				eqClasses = tc.getEquivalenceClasses();
				if(eqClasses != null){
					eqClass = (NXTEquivalenceClass)eqClasses.get(equivalenceClassPosition);
					// A name already in use leaves the model unchanged, and null is returned, the
					// same as when no rename happens.
					if((eqClass != null) && (checkEquivalenceClassName(eqClasses, newName)==true)){
						oldName = eqClass.getName();
						eqClass.setName(newName);
						// Update the UI
						DataViewer view = Controller.getViewer(activeWorkbenchWindow);
						if(view != null){
							HeaderColumn headerColRoot;
							Header header;
							if( (header = view.getHeader()) != null && (headerColRoot = header.getHeaderColRoot()) != null){
								ArrayList list;
								if( (list = headerColRoot.getChildren()) != null){
									// This uses the same +2 offset as the dialog variant, skipping
									// the two fixed header columns.
									Controller.refreshColumnName(view, eqClass, (HeaderColumn)list.get(equivalenceClassPosition+2));
									header.redraw();
								}	
							}
						}
					}
				}
			}
		}
		
		return oldName;
	}

}
