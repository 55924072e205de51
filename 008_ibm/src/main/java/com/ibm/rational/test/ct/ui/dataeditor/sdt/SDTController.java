/*
 * Builds and edits the stub data table (SDT) for one stub method. The static create overloads turn
 * the method, its parameters, its thrown exception and their persisted complex skeletons into a
 * tree of SDT nodes, recursing through nested attribute and array structures. createSDTColumns and
 * createSDTColumn lay out the table as two fixed columns (action, type), then one In/Out pair per
 * stub state, so state k sits in table columns 2+2k and 3+2k. The model methods act only when the
 * viewer input of the active workbench window is an NXTStubMethod, and then edit the state at an
 * index. The SDT methods mirror a state insertion or removal in the tree column items, the table
 * columns and the renumbered group headers.
 */
package com.ibm.rational.test.ct.ui.dataeditor.sdt;

import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.core.model.stub.NXTStubException;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.core.model.stub.NXTStubState;
import com.ibm.rational.test.ct.core.model.stub.StubFactory;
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
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Stateless helper: every method is static, and the only fields are icons shared by all table
 * viewers.
 */
public class SDTController {

    /**
     * Each icon is created once, when the class initializes, so DataPlugin.getDefault() must
     * already return the plugin at that point; this one heads the fixed action column.
     */
    private static Image SDTActionIcon = CommonPluginImages.createImage(DataPlugin.getDefault(), "icons/obj16/action_obj.gif"); //$NON-NLS-1$
    private static Image SDTTypeIcon = CommonPluginImages.createImage(DataPlugin.getDefault(), "icons/obj16/type_obj.gif"); //$NON-NLS-1$
    /**
     * Header icon of the collapsable group that each stub state gets; the two icons below mark
     * that group's In and Out sub-columns.
     */
    private static Image SDTEqClassIcon = CommonPluginImages.createImage(DataPlugin.getDefault(), "icons/obj16/eq_obj.gif"); //$NON-NLS-1$
    private static Image SDTInEqClassIcon = CommonPluginImages.createImage(DataPlugin.getDefault(), "icons/obj16/in_obj.gif"); //$NON-NLS-1$
    private static Image SDTOutEqClassIcon = CommonPluginImages.createImage(DataPlugin.getDefault(), "icons/obj16/out_obj.gif"); //$NON-NLS-1$


    /**
     * Has nothing to set up, since every member is static.
     */
    public SDTController() {
    }

    // ===========================================
    //                Static Creators
    // ===========================================
    /**
     * Creates the SDT nodes (high-level). Currently supports level 1 and level
     * 2 only.
     * 
     * @param node the model nodes container
     * @param method the stub method info
     * @throws CoreException 
     */
    public static SDTStubMethodNode create(ITreeNode node, NXTStubMethod method) throws CoreException {
        // The result stays null, and nothing is added under node, when method is null.
        SDTStubMethodNode sdtStubMethodNode = null;
        if (method != null) {
            sdtStubMethodNode = new SDTStubMethodNode(method);
            // The node's items are created before it is attached; the parameter overload below
            // keeps the same order, but the attribute overload attaches first.
            sdtStubMethodNode.createNodeItems();
            node.addChild(sdtStubMethodNode);
            // Add level 1 child nodes
            for (Iterator iter = method.getParameters().iterator(); iter.hasNext(); ) {
                NXTStubParameter parameter = (NXTStubParameter) iter.next();
                // Each parameter is passed index -1 rather than its position in the parameter
                // list; its own skeleton subtree is built inside that call.
                create(sdtStubMethodNode, -1, parameter);
            }
            // A null thrown exception adds nothing, because the exception overload checks for
            // null.
            create(sdtStubMethodNode, method.getThrownException());
        }
        return sdtStubMethodNode;
    }

    /**
     * Creates the SDT nodes (high-level). Currently supports level 1 and level
     * 2 only.
     * 
     * @param node the model nodes container
     * @param index the position of the new node in the container
     * @param parameter the stub parameter info
     * @throws CoreException 
     */
    public static SDTStubParameterNode create(ITreeNode node, int index, NXTStubParameter parameter) throws CoreException {
        // Returns null and leaves node unchanged when parameter is null.
        SDTStubParameterNode sdtStubParameterNode = null;
        if (parameter != null) {
            sdtStubParameterNode = new SDTStubParameterNode(parameter);
            sdtStubParameterNode.createNodeItems();
            node.addChild(index, sdtStubParameterNode);
            // Add level 2 child nodes
            create(sdtStubParameterNode, parameter.getComplexSkeleton());
        }
        return sdtStubParameterNode;
    }

    /**
     * Creates the SDT nodes (high-level). Currently supports level 1 and level
     * 2 only.
     * 
     * @param node the model nodes container
     * @param exception the stub exception info
     * @throws CoreException 
     */
    public static SDTStubExceptionNode create(AbstractTreeNode node, NXTStubException exception) throws CoreException {
        // Same pattern as the parameter case: a null exception yields null, otherwise an exception
        // node with the exception's skeleton subtree beneath it.
        SDTStubExceptionNode stubExceptionNode = null;
        if (exception != null) {
            stubExceptionNode = new SDTStubExceptionNode(exception);
            stubExceptionNode.createNodeItems();
            node.addChild(stubExceptionNode);
            // Add level 2 child nodes
            create(stubExceptionNode, exception.getComplexSkeleton());
        }
        return stubExceptionNode;
    }

    /**
     * Creates the SDT nodes (high-level). Currently supports level 1 and level
     * 2 only.
     * 
     * @param node the model nodes container
     * @param complexSkeleton The String object describing the complex
     *            data structure
     */
    public static void create(ITreeNode node, String complexSkeleton) {
        // A null skeleton builds no children and leaves the node's stored skeleton untouched.
        if (complexSkeleton != null) {
            // Get the Object instance describing the persisted complex data
            // structure
            Object complexInfo = ValueClassesUtil.persistObjectFromString(complexSkeleton);
            if (complexInfo instanceof IDefiningAttributes) {
                create(node, (IDefiningAttributes) complexInfo);
            } else {
                create(node, (ArrayInfo) complexInfo);
            }
            // After the children are built, the node's skeleton is replaced by the re-encoded form
            // of the decoded object, so what is stored is whatever persistStringFromObject
            // produces.
            node.setComplexSkeleton(ValueClassesUtil.persistStringFromObject(complexInfo));
        }
    }

    /**
     * Creates the SDT nodes (high-level). Currently supports level 2 only.
     * 
     * @param node the model parameter node
     * @param complexElementInfo The IDefiningAttributes object describing the
     *            data structure (level 2)
     */
    public static void create(ITreeNode node, IDefiningAttributes complexElementInfo) {
        if (complexElementInfo != null) {
            try {
                // Each attribute becomes a complex object node appended to node, and the recursion
                // continues into its value.
                ArrayList<Attribute> attributes = complexElementInfo.getAttributes();
                for (Attribute attribute :  attributes) {
                    create(node, -1, attribute);
                }
            } catch (CoreException e) {
                // A CoreException from any attribute ends the loop. Nodes already added stay in
                // the tree, and the error is logged with code 1274 instead of being passed to the
                // caller.
                Log.error(DataPlugin.getDefault(), 1274, "Cannot create and add a Complex Object into the current Stub Parameter: " + node, e); //$NON-NLS-1$
            }
        }
    }

    /**
     * Creates a sub-tree of complex elements 
     * 
     * @param node the model parameter node
     * @param arrayInfo the root array
     */
    public static void create(ITreeNode node, ArrayInfo arrayInfo) {
        if (arrayInfo != null) {
            try {
                // Array members are read as Attribute objects and handled exactly like structure
                // attributes, so arrays of structures and structures of arrays nest to any depth.
                for (Iterator iter = arrayInfo.iterator(); iter.hasNext(); ) {
                    Attribute member = (Attribute) iter.next();
                    create(node, -1, member);
                }
            } catch (CoreException e) {
                // Same recovery as the structure case: the loop stops, partial children remain,
                // and the error is logged with code 1287.
                Log.error(DataPlugin.getDefault(), 1287, "Cannot create and add a Complex Object into the current Stub Parameter: " + node, e); //$NON-NLS-1$
            }
        }
    }

    /**
     * Creates the SDT nodes (high-level). Currently supports level 2 only.
     * 
     * @param node the model parameter node
     * @param index the position of the new node in the parameter node
     * @param attribute the attribute describing the data element
     */
    public static SDTComplexObjectNode create(ITreeNode node, int index, Attribute attribute) throws CoreException {
        // A node is created and attached even for a null attribute; only the recursion below is
        // skipped.
        SDTComplexObjectNode modelNode = new SDTComplexObjectNode(attribute);
        node.addChild(index, modelNode);
        // Here the node is attached before its items are created, unlike the method, parameter and
        // exception overloads.
        modelNode.createNodeItems();

        if (attribute != null) {
            // Only structure or array values recurse, and any other value makes a leaf. For
            // example, an attribute whose value is an ArrayInfo of two scalar attributes gives one
            // complex node with two leaf children.
            Object value = attribute.getValue();
            if (value != null) {
                if (value instanceof IDefiningAttributes) {
                    create(modelNode, (IDefiningAttributes) value);
                } else if (value instanceof ArrayInfo) {
                    create(modelNode, (ArrayInfo) value);
                }
            }
        }
        return modelNode;
    }

    // ===========================================
    //                Private Methods
    // ===========================================
    /**
     * Sets the Data Table contexts.
     * 
     * @return a DataViewerStyleContext with the Data Table contexts
     */
    private static DataViewerStyleContext setUpContext() {
        // A fresh context is built on every call. It is named "sdtUIContext" and its default style
        // is the normal font entry registered below.
        DataViewerStyleContext context = new DataViewerStyleContext("sdtUIContext", "cellStyleNormalFontType"); //$NON-NLS-1$ //$NON-NLS-2$
        // Each style object is stored under the same string as its own id, so a lookup by style
        // name returns the matching object; five font styles and ten color styles are registered.
        Map map = context.getStyleObjects();
        map.put("cellStyleNormalFontType", new StyleObject(IStyleObject.Kind.FONT_TYPE, "cellStyleNormalFontType")); //$NON-NLS-1$ //$NON-NLS-2$
        map.put("cellStyleErrorFontType", new StyleObject(IStyleObject.Kind.FONT_TYPE, "cellStyleErrorFontType")); //$NON-NLS-1$ //$NON-NLS-2$
        map.put("cellStyleLockedFontType", new StyleObject(IStyleObject.Kind.FONT_TYPE, "cellStyleLockedFontType")); //$NON-NLS-1$ //$NON-NLS-2$
        map.put("cellStyleDisabledFontType", new StyleObject(IStyleObject.Kind.FONT_TYPE, "cellStyleDisabledFontType")); //$NON-NLS-1$ //$NON-NLS-2$
        map.put("datapoolCellStyleFont", new StyleObject(IStyleObject.Kind.FONT_TYPE, "datapoolCellStyleFont")); //$NON-NLS-1$ //$NON-NLS-2$ 
        map.put("cellStyleNormalFgColor", new StyleObject(IStyleObject.Kind.COLOR_TYPE, "cellStyleNormalFgColor")); //$NON-NLS-1$ //$NON-NLS-2$ 
        map.put("cellStyleNormalBgColor", new StyleObject(IStyleObject.Kind.COLOR_TYPE, "cellStyleNormalBgColor")); //$NON-NLS-1$ //$NON-NLS-2$ 
        map.put("cellStyleDisabledFgColor", new StyleObject(IStyleObject.Kind.COLOR_TYPE, "cellStyleDisabledFgColor")); //$NON-NLS-1$ //$NON-NLS-2$ 
        map.put("cellStyleDisabledBgColor", new StyleObject(IStyleObject.Kind.COLOR_TYPE, "cellStyleDisabledBgColor")); //$NON-NLS-1$ //$NON-NLS-2$ 
        map.put("cellStyleLockedFgColor", new StyleObject(IStyleObject.Kind.COLOR_TYPE, "cellStyleLockedFgColor")); //$NON-NLS-1$ //$NON-NLS-2$ 
        map.put("cellStyleLockedBgColor", new StyleObject(IStyleObject.Kind.COLOR_TYPE, "cellStyleLockedBgColor")); //$NON-NLS-1$ //$NON-NLS-2$ 
        map.put("cellStyleErrorFgColor", new StyleObject(IStyleObject.Kind.COLOR_TYPE, "cellStyleErrorFgColor")); //$NON-NLS-1$ //$NON-NLS-2$ 
        map.put("cellStyleErrorBgColor", new StyleObject(IStyleObject.Kind.COLOR_TYPE, "cellStyleErrorBgColor")); //$NON-NLS-1$ //$NON-NLS-2$ 
        map.put("datapoolCellStyleFGColor", new StyleObject(IStyleObject.Kind.COLOR_TYPE, "datapoolCellStyleFGColor")); //$NON-NLS-1$ //$NON-NLS-2$
        map.put("datapoolCellStyleBGColor", new StyleObject(IStyleObject.Kind.COLOR_TYPE, "datapoolCellStyleBGColor")); //$NON-NLS-1$ //$NON-NLS-2$
        return context;
    }

    // ===========================================
    //                Global Methods
    // ===========================================
    /**
     * Creates the SDT table columns.<br>
     * Col action and col type always exist. Then comes one group of columns
     * for each stub state, each of which has an input value column and an
     * output value column.
     */
    public static void createSDTColumns(DataViewer dataViewer, NXTStubMethod stubMethod) {
        String name = null;
        HeaderColumn headerColumn = null;
        TableColumn column = null;
        TDTView view = null;

        // Update the title of the current SDT.
        IWorkbenchWindow iwb = DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
        view = Controller.getView(iwb);
        if (view != null) {
            String viewerName = ""; //$NON-NLS-1$
            viewerName += DataPlugin.getString("SDT_STUB_DATA_TABLE_NAME"); //$NON-NLS-1$
            view.setViewTitle(viewerName);
        }

        // Turns on grid lines, the info bar and the help id before any columns are added.
        Table tblSDT = dataViewer.getTableTree().getTable();
        tblSDT.setLinesVisible(true);
        dataViewer.setInfoBarVisible(true);
        dataViewer.setHelpContextualId("sdt0001"); //$NON-NLS-1$
        // Set up the contexts.
        dataViewer.setUiContext(setUpContext());

        // Create the first-level columns.
        if (tblSDT.getColumnCount() == 0) {
            // It is the very first time the SDT is created (eligible).
            TableColumn c1 = new TableColumn(tblSDT, SWT.LEFT);
            // The action and type columns are created only while the table has no columns, whereas
            // the state groups below are added on every call.
            c1.setWidth(220);
            name = DataPlugin.getString("SDT_ACTION_COLUMN_NAME"); //$NON-NLS-1$
            dataViewer.getHeader().addColumn(name, c1, SDTActionIcon);
            TableColumn c2 = new TableColumn(tblSDT, SWT.RIGHT);
            c2.setWidth(160);
            name = DataPlugin.getString("SDT_TYPE_COLUMN_NAME"); //$NON-NLS-1$
            dataViewer.getHeader().addColumn(name, c2, SDTTypeIcon);
        }
        // Create the level-one group of columns.
        if (stubMethod != null) {
            // Groups are named by their zero-based state position, so three states give headers
            // "0", "1" and "2".
            int eqClassCounter = 0;
            EList stubStates = stubMethod.getStates();
            if (stubStates != null) {
                for (Iterator iter = stubStates.iterator(); iter.hasNext(); eqClassCounter++) {
                    name = Integer.toString(eqClassCounter);
                    // The group header gets no table column of its own (null) and holds the two
                    // real columns added beneath it; it can be collapsed.
                    headerColumn = dataViewer.getHeader().addColumn(name, null, SDTEqClassIcon);
                    headerColumn.setCollapsable(true);
                    // Only advances the iterator: the state's contents are not read, so only the
                    // number of states decides how many groups appear.
                    iter.next();
                    name = DataPlugin.getString("SDT_IN_VALUE_COLUMN_NAME"); //$NON-NLS-1$
                    // Columns are appended, so the final order is action, type, 0-In, 0-Out, 1-In,
                    // 1-Out and so on, which is the 2+2k layout the other methods rely on.
                    column = new TableColumn(tblSDT, SWT.CENTER);
                    column.setWidth(160);
                    dataViewer.getHeader().addColumn(headerColumn, name, column, SDTInEqClassIcon);
                    name = DataPlugin.getString("SDT_OUT_VALUE_COLUMN_NAME"); //$NON-NLS-1$
                    column = new TableColumn(tblSDT, SWT.CENTER);
                    column.setWidth(160);
                    dataViewer.getHeader().addColumn(headerColumn, name, column, SDTOutEqClassIcon);
                }
            }
        }
        // Reports the loaded table in status bar slot 2.
        dataViewer.setStatusBarText(2, DataPlugin.getString("SDT_SDT_LOADED_MESSAGE")); //$NON-NLS-1$
    }

    /**
     * Adds a new SDT column [IN/OUT] to the SDT graphics.
     * 
     * @param dataViewer The SDT GUI Viewer.
     * @param stateIndex the index of the new stub state
     */
    public static void createSDTColumn(DataViewer dataViewer, int stateIndex) {
        // Add the SDT column to the table.
        Table tblSDT = dataViewer.getTableTree().getTable();
        // The group header goes at position stateIndex+2 among the header root's children, after
        // the action and type headers, and is named by stateIndex. Later headers are not renamed
        // here; addStubStateInSDT does that.
        HeaderColumn headerColumn = dataViewer.getHeader().addColumn(stateIndex + 2, String.valueOf(stateIndex), null, SDTEqClassIcon);
        headerColumn.setCollapsable(true);

        // Add the input value column to the table.
        TableColumn column = new TableColumn(tblSDT, SWT.CENTER, 2 + (stateIndex * 2));
        column.setWidth(160);
        String name = DataPlugin.getString("SDT_IN_VALUE_COLUMN_NAME"); //$NON-NLS-1$
        dataViewer.getHeader().addColumn(headerColumn, name, column, SDTInEqClassIcon);

        // Add the output value column to the table.
        column = new TableColumn(tblSDT, SWT.CENTER, 2 + (stateIndex * 2) + 1);
        column.setWidth(160);
        name = DataPlugin.getString("SDT_OUT_VALUE_COLUMN_NAME"); //$NON-NLS-1$
        dataViewer.getHeader().addColumn(headerColumn, name, column, SDTOutEqClassIcon);
    }

    // ===========================================
    //                Control Methods
    // ===========================================
    public static NXTStubState addStubStateInModel(int stateIndex) {
        // Returns the new state so the caller can mirror it in the table, or null when the viewer
        // input is missing or is not a stub method.
        NXTStubState stubState = null;

        // Each model method finds its stub method the same way: the viewer of the active workbench
        // window and that viewer's input.
        IWorkbenchWindow iwb = DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
        DataViewer dataViewer = Controller.getViewer(iwb);
        Object modelNode = dataViewer.getInput();
        if (modelNode == null) {
            return null;
        } else if (!(modelNode instanceof NXTStubMethod)) {
            return null;
        }

        // The new state is created empty by the EMF factory.
        stubState = StubFactory.eINSTANCE.createNXTStubState();
        // Now update the model
        EList stubStates = ((NXTStubMethod) modelNode).getStates();
        // Positions 0 to size insert, and size itself appends; any other index also appends. For
        // example, with three states an index of 5 adds the state at position 3.
        if ((stateIndex >= 0) && (stateIndex <= stubStates.size())) {
            stubStates.add(stateIndex, stubState);
        } else { // unknown position
            stubStates.add(stubState);
        }
        return stubState;
    }

    public static NXTStubState removeStubStateFromModel(int stateIndex) {
        NXTStubState stubState = null;

        IWorkbenchWindow iwb = DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
        DataViewer dataViewer = Controller.getViewer(iwb);
        Object modelNode = dataViewer.getInput();
        if (modelNode == null) {
            return null;
        } else if (!(modelNode instanceof NXTStubMethod)) {
            return null;
        }

        // Now update the model
        EList stubStates = ((NXTStubMethod) modelNode).getStates();
        // stateIndex must be between 0 and size-1, because EList.remove(int) throws
        // IndexOutOfBoundsException otherwise; the removed state is returned.
        stubState = (NXTStubState) stubStates.remove(stateIndex);
        return stubState;
    }

    public static void clearStubStateFromModel(int stateIndex) {
        NXTStubState stubState = null;

        IWorkbenchWindow iwb = DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
        DataViewer dataViewer = Controller.getViewer(iwb);
        Object modelNode = dataViewer.getInput();
        if (modelNode == null) {
            return;
        } else if (!(modelNode instanceof NXTStubMethod)) {
            return;
        }

        // Now update the model
        EList stubStates = ((NXTStubMethod) modelNode).getStates();
        // The state keeps its place in the list; only its values are cleared.
        stubState = (NXTStubState) stubStates.get(stateIndex);
        if (stubState != null) {
            stubState.clearValues();
        }
    }

    public static NXTBreakpoint getStubStateBreakpoint(int stateIndex) {
        NXTBreakpoint breakpoint = null;

        IWorkbenchWindow iwb = DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
        DataViewer dataViewer = Controller.getViewer(iwb);
        Object modelNode = dataViewer.getInput();
        if (modelNode == null) {
            return null;
        } else if (!(modelNode instanceof NXTStubMethod)) {
            return null;
        }

        // Now read the model
        EList stubStates = ((NXTStubMethod) modelNode).getStates();
        // Returns null when the input is not a stub method or the state is null; an index outside
        // the list throws from get.
        NXTStubState stubState = (NXTStubState) stubStates.get(stateIndex);
        if (stubState != null) {
            breakpoint = stubState.getBreakpoint();
        }
        return breakpoint;
    }

    public static void setStubStateBreakpoint(int stateIndex, NXTBreakpoint breakpoint) {
        NXTStubState stubState = null;

        IWorkbenchWindow iwb = DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
        DataViewer dataViewer = Controller.getViewer(iwb);
        Object modelNode = dataViewer.getInput();
        if (modelNode == null) {
            return;
        } else if (!(modelNode instanceof NXTStubMethod)) {
            return;
        }

        // Now update the model
        EList stubStates = ((NXTStubMethod) modelNode).getStates();
        // Stores the given breakpoint, which may be null, on the state at stateIndex.
        stubState = (NXTStubState) stubStates.get(stateIndex);
        if (stubState != null) {
            stubState.setBreakpoint(breakpoint);
        }
    }

    /**
     * Collects the state's values into a new list, parameters first in model order and then the
     * thrown exception, which is the same order pasteStubState uses for its targets.
     */
    public static LinkedList copyStubState(int stateIndex) throws CoreException {
        LinkedList itemBodies = null;

        IWorkbenchWindow iwb = DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
        DataViewer dataViewer = Controller.getViewer(iwb);
        Object modelNode = dataViewer.getInput();
        if (modelNode == null) {
            // Returns null for a missing or non-stub-method input, and also when the state at
            // stateIndex is null.
            return null;
        } else if (!(modelNode instanceof NXTStubMethod)) {
            return null;
        }

        // Now get the model
        EList stubStates = ((NXTStubMethod) modelNode).getStates();
        NXTStubState stubState = (NXTStubState) stubStates.get(stateIndex);
        if (stubState != null) {
            // Fill this argument values
            EList parameters = ((NXTStubMethod) modelNode).getParameters();
            if (parameters != null) {
                // The list is created only when the parameter list is non-null.
                itemBodies = new LinkedList();
                for (Iterator iter = parameters.iterator(); iter.hasNext(); ) {
                    NXTStubParameter param = (NXTStubParameter) iter.next();
                    addVElementValues(itemBodies, param, stubState);
                }
            }
            // Fill the thrown exception
            if (((NXTStubMethod) modelNode).getThrownException() != null) {
                addVElementValues(itemBodies, ((NXTStubMethod) modelNode).getThrownException(), stubState);
            }
        }
        return itemBodies;
    }

    public static boolean pasteStubState(int stateIndex, LinkedList itemBodies) throws CoreException {
        boolean result = false;
        LinkedList collectionBodies = null;

        IWorkbenchWindow iwb = DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
        DataViewer dataViewer = Controller.getViewer(iwb);
        Object modelNode = dataViewer.getInput();
        // A null input also fails this instanceof test, so no separate null check is needed here.
        if (!(modelNode instanceof NXTStubMethod)) {
            return false;
        }

        // Now get the model
        EList stubStates = ((NXTStubMethod) modelNode).getStates();
        NXTStubState stubState = (NXTStubState) stubStates.get(stateIndex);
        if (stubState != null) {
            // Fill this argument values
            EList parameters = ((NXTStubMethod) modelNode).getParameters();
            if (parameters != null) {
                // One ItemBody per parameter plus one for a present exception: a method with two
                // parameters and a thrown exception yields three targets.
                collectionBodies = new LinkedList();
                for (Iterator iter = parameters.iterator(); iter.hasNext(); ) {
                    NXTStubParameter param = (NXTStubParameter) iter.next();
                    addVElementData(collectionBodies, param, stubState);
                }
            }
            // Fill the thrown exception
            if (((NXTStubMethod) modelNode).getThrownException() != null) {
                addVElementData(collectionBodies, ((NXTStubMethod) modelNode).getThrownException(), stubState);
            }
            // Copy the item bodies array into the data bodies one
            result = Controller.copyDataBodyToItemBody(itemBodies, collectionBodies);
        }
        return result;
    }

    /**
     * Dispatches on the EMF classifier ID. Both known kinds supply this state's data, the skeleton
     * and the type to Controller.addDataValues, which fills itemBodies.
     */
    private static void addVElementValues(LinkedList itemBodies, NXTValuedElement element, NXTStubState stubState) throws CoreException {
        NXTData data = null;
        String skel = null;
        String type = null;

        // Classifier IDs: 2 is a stub parameter, 3 is a stub exception
        switch (element.eClass().getClassifierID()) {
            case 2: {
                data = ((NXTStubParameter) element).getData(stubState);
                skel = ((NXTStubParameter) element).getComplexSkeleton();
                type = ((NXTStubParameter) element).getType();
                Controller.addDataValues(itemBodies, data, skel, type);
                break;
            }
            case 3: {
                data = ((NXTStubException) element).getData(stubState);
                skel = ((NXTStubException) element).getComplexSkeleton();
                type = ((NXTStubException) element).getType();
                Controller.addDataValues(itemBodies, data, skel, type);
                break;
            }
            // Any other element kind is reported through Log.throwException.
            default: {
                Log.throwException(DataPlugin.getDefault(), "Unknown NXT Valued Element: " + element); // No NLS //$NON-NLS-1$
                break;
            }
        }
    }

    /**
     * Unlike addVElementValues, this wraps each element's data for the state in exactly one new
     * ItemBody and appends it, so the list size equals the number of elements visited.
     */
    private static void addVElementData(LinkedList itemBodies, NXTValuedElement element, NXTStubState stubState) throws CoreException {
        NXTData data = null;
        String skel = null;
        String type = null;
        ItemBody itemBody = null;

        // Classifier IDs: 2 is a stub parameter, 3 is a stub exception
        switch (element.eClass().getClassifierID()) {
            case 2: {
                data = ((NXTStubParameter) element).getData(stubState);
                skel = ((NXTStubParameter) element).getComplexSkeleton();
                type = ((NXTStubParameter) element).getType();
                itemBody = new ItemBody(skel, type, data);
                itemBodies.add(itemBody);
                break;
            }
            case 3: {
                data = ((NXTStubException) element).getData(stubState);
                skel = ((NXTStubException) element).getComplexSkeleton();
                type = ((NXTStubException) element).getType();
                itemBody = new ItemBody(skel, type, data);
                itemBodies.add(itemBody);
                break;
            }
            default: {
                // Any other element kind is reported through Log.throwException, and nothing is
                // appended.
                Log.throwException(DataPlugin.getDefault(), "Unknown NXT Valued Element: " + element); // No NLS //$NON-NLS-1$
                break;
            }
        }
    }

    // ===========================================
    //                SDT Methods
    // ===========================================
    public static void addStubStateInSDT(ITreeNode node, NXTStubState stubState, int stateIndex) {
        // Add an In/Out pair to the tree root
        Controller.addChildrenColumnItem(node, stateIndex, false);

        // Add a SDT pair to the graphics table
        IWorkbenchWindow iwb = DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
        // Adds the table group and its In/Out columns after the tree root has received its column
        // items for the same index.
        SDTController.createSDTColumn(Controller.getViewer(iwb), stateIndex);

        // Now update the headers
        DataViewer dataViewer = Controller.getViewer(iwb);
        Header soHeader = null;
        HeaderColumn soHeaderColRoot = null;
        ArrayList soHeaderColumns = null;
        if (dataViewer != null) {
            soHeader = dataViewer.getHeader();
            if (soHeader != null) {
                soHeaderColRoot = soHeader.getHeaderColRoot();
                if (soHeaderColRoot != null) {
                    soHeaderColumns = soHeaderColRoot.getChildren();
                    if (soHeaderColumns != null) {
                        // Renames the headers after the new group to their position minus 2. For
                        // example, with groups "0", "1" and "2", inserting at 1 puts the new "1"
                        // at child 3, and the loop starting at 4 renames the shifted groups to "2"
                        // and "3".
                        for (int i = 2 + stateIndex + 1; i < soHeaderColumns.size(); i++) {
                            HeaderColumn hc = (HeaderColumn) soHeaderColumns.get(i);
                            hc.setName(String.valueOf(i-2));
                        }
                    }
                }
            }
        }
    }

    public static void removeStubStateFromSDT(int stateIndex) {
        ITreeNodeRoot tnRoot = null;
        // Table index of the state's In column; its Out column is the next one. For example,
        // stateIndex 1 gives columns 4 and 5.
        int iColumn = 2 + (stateIndex * 2);

        // Remove the In/Out pair on the tree graphics
        IWorkbenchWindow iwb = DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
        tnRoot = Controller.getRoot(iwb);
        if (tnRoot != null) {
            // The Out column (iColumn+1) is removed before the In column. Removing iColumn first
            // would shift Out down to iColumn, and the second call would then hit the next state's
            // column.
            tnRoot.removeColumnItem(iColumn+1);
            tnRoot.removeColumnItem(iColumn);
        } else {
            // A missing tree root is only logged with code 1275, and the method still goes on to
            // update the table.
            Log.error(DataPlugin.getDefault(), 1275, "Cannot remove the Stub State at position " + stateIndex); //$NON-NLS-1$
        }

        // Remove the In/Out pair on the table graphics
        DataViewer dataViewer = null;
        dataViewer = Controller.getViewer(iwb);
        if (dataViewer != null) {
            Controller.removeTableColumn(dataViewer, iColumn+1);
            // Same right-to-left order as for the tree, for the same reason; a missing viewer is
            // logged with code 1276, and the header renumbering below is then skipped.
            Controller.removeTableColumn(dataViewer, iColumn);
        } else {
            Log.error(DataPlugin.getDefault(), 1276, "Cannot remove the Stub State at position " + stateIndex); //$NON-NLS-1$
        }

        // Now update the headers
        Header soHeader = null;
        HeaderColumn soHeaderColRoot = null;
        ArrayList soHeaderColumns = null;
        if (dataViewer != null) {
            soHeader = dataViewer.getHeader();
            if (soHeader != null) {
                soHeaderColRoot = soHeader.getHeaderColRoot();
                if (soHeaderColRoot != null) {
                    soHeaderColumns = soHeaderColRoot.getChildren();
                    if (soHeaderColumns != null) {
                        // Starting at the removed state's header slot, each header child at
                        // position i is renamed i-2, so a group that moved down from child 4 to
                        // child 3 now reads "1".
                        for (int i = 2 + stateIndex; i < soHeaderColumns.size(); i++) {
                            HeaderColumn hc = (HeaderColumn) soHeaderColumns.get(i);
                            hc.setName(String.valueOf(i-2));
                        }
                    }
                }
            }
        }
    }
}
