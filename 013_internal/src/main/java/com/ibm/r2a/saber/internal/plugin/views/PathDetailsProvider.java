/*
 * Shows a match's execution paths as one or two trees in an engine details panel: a data flow tree
 * when the match contains data flow, plus a control flow tree that is always built.
 * createMatchDetails stores the match, builds the widgets with createControl and only then calls
 * initializeInput, because the input step calls setInput on the viewers that createControl made.
 * Both trees use the same content and label provider types and differ only in the filter flag, so
 * the same path objects can feed either tree. Selecting a data link re-roots the control tree at
 * that link, and double-clicking any link opens its file in an editor and selects its source
 * range.
 */
package com.ibm.r2a.saber.internal.plugin.views;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.IDetailsProvider;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.rules.saber.ISaberMatchLink;
import com.ibm.r2a.internal.rules.saber.LinkTypeEnum;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertySheet;
import com.ibm.r2a.saber.internal.batch.MatchUtility;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import java.text.MessageFormat;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Details provider showing the data flow and control flow paths of a match.
 */
public class PathDetailsProvider implements IDetailsProvider
{
    /**
     * Lets through only ISaberMatchLink elements of the kind its tree shows; every other element,
     * including plain list items that are not links, is dropped from the tree.
     */
    public static class PathDetailsViewFilter extends ViewerFilter
    {
        /**
         * Set once in the constructor and decides which link types select accepts.
         */
        private boolean   isControlFlowView = false;

        private final PathDetailsProvider provider;

        /**
         * @param provider
         * @param isControlFlowView true to show control flow links, false for data flow links
         */
        public PathDetailsViewFilter(final PathDetailsProvider provider,
                                     final boolean isControlFlowView)
        {
            super();
            this.provider = provider;
            this.isControlFlowView = isControlFlowView;
        }

        public boolean select(final Viewer viewer,
                              final Object parentElement,
                              final Object element)
        {
            if (element != null && element instanceof ISaberMatchLink)
            {
                final LinkTypeEnum type = ((ISaberMatchLink) element).getLinkType();
                // The control view accepts only CONTROL_FLOW links, while the data view accepts
                // field and object-allocation data flow links, so no link type appears in both
                // trees.
                if (this.isControlFlowView)
                    return type.equals(LinkTypeEnum.CONTROL_FLOW_LITERAL);
                return type.equals(LinkTypeEnum.DATA_FLOW_FIELD_LITERAL)
                       || type.equals(LinkTypeEnum.DATA_FLOW_OBJECT_ALLOCATION_LITERAL);
            }
            return false;
        }
    }

    public class PathDetailsContentProvider implements ITreeContentProvider
    {
        public PathDetailsContentProvider()
        {
            super();
        }

        /**
         * An EList input yields its items as roots, and a link yields whatever
         * MatchUtility.getPaths returns for it. Null and every other object yield an empty array,
         * so the tree is empty for them.
         */
        public Object[] getChildren(final Object parentElement)
        {
            if (parentElement == null)
                return new Object[0];
            if (parentElement instanceof EList)
                return ((EList) parentElement).toArray();
            else if (parentElement instanceof ISaberMatchLink)
            {
                return MatchUtility.getPaths((ISaberMatchLink) parentElement).toArray();
            }
            return new Object[0];
        }

        /**
         * No parent is tracked; every element reports null, so the tree is navigated only downward
         * from its roots.
         */
        public Object getParent(final Object element)
        {
            return null;
        }

        public boolean hasChildren(final Object element)
        {
            // Builds the full child array just to test its length, so each call on a link runs
            // MatchUtility.getPaths again.
            return getChildren(element).length > 0;
        }

        public Object[] getElements(final Object inputElement)
        {
            // The viewer input is treated as a parent, so an EList input shows its items, while a
            // single link from updateControlTreeInput shows that link's paths rather than the link
            // itself.
            return getChildren(inputElement);
        }

        public void dispose()
        {
        }

        public void inputChanged(final Viewer viewer,
                                 final Object oldInput,
                                 final Object newInput)
        {
        }
    }

    public class PathDetailsLabelProvider implements ILabelProvider
    {
        public PathDetailsLabelProvider()
        {
            super();
        }

        public Image getImage(final Object element)
        {
            // Returns null in every case, so tree items have no icon whether or not the link has
            // control flow.
            if (element == null || !(element instanceof ISaberMatchLink)
                || !MatchUtility.containsControlFlow((ISaberMatchLink) element))
                return null;

            return null;
        }

        /**
         * A control flow link is labelled with its method name, or its class name when the method
         * is null, plus its line. A field data flow link is labelled with its field name, or its
         * class name. Object-allocation links and anything that is not a link get an empty label.
         */
        public String getText(final Object element)
        {
            final String emptyString = "";
            if (element == null || !(element instanceof ISaberMatchLink))
                return emptyString;

            final ISaberMatchLink link = (ISaberMatchLink) element;
            final LinkTypeEnum linkType = link.getLinkType();
            final String className = link.getClassName();
            final String methodName = link.getMethodName();
            final String fieldName = link.getFieldName();
            final String lineNumber = String.valueOf(link.getLineNumber());

            if (linkType == LinkTypeEnum.CONTROL_FLOW_LITERAL)
            {
                final String methodCall = methodName != null ? methodName : className;
                // MessageFormat puts the method or class name in place of {0} and the line text in
                // place of {1} in the localized pattern.
                return MessageFormat.format(PATH_CONTROL_LINK_LABEL,
                                                                new Object[]
                                                                {
                                                                 methodCall,
                                                                 lineNumber
                                                                });
            }
            else if (linkType == LinkTypeEnum.DATA_FLOW_FIELD_LITERAL)
            {
                final String dataCall = fieldName != null ? fieldName : className;
                // Only {0} is filled here, with the field name or the class name.
                return MessageFormat.format(PATH_DATA_LINK_LABEL, new Object[]
                {
                    dataCall
                });
            }
            return emptyString;
        }

        public boolean isLabelProperty(final Object element,
                                       final String property)
        {
            // No property change ever forces a label update; labels change only when the viewer
            // refreshes.
            return false;
        }

        /**
         * Listeners are neither stored nor notified, so this provider never tells the viewer that
         * its labels changed.
         */
        public void addListener(final ILabelProviderListener listener)
        {

        }

        public void removeListener(final ILabelProviderListener listener)
        {

        }

        public void dispose()
        {

        }
    }

    /**
     * These localized strings are instance fields, so they are looked up on each construction
     * before the constructor body runs. getClass() gives the runtime class, so a subclass would
     * look the keys up under its own class.
     */
    private final String PATH_DETAILS_PROVIDER_NAME  = SaberValidatorPlugin.getPlugin()
                                                                                          .getString(getClass(),
                                                                                                     "NAME");
    private final String PATH_DETAILS_PROVIDER_DESCRIPTION = SaberValidatorPlugin.getPlugin()
                                                                                                   .getString(getClass(),
                                                                                                              "DESCRIPTION");
    private final String PATH_CONTROL_LINK_LABEL = SaberValidatorPlugin.getPlugin()
                                                                                              .getString(getClass(),
                                                                                                         "CONTROLLINKDESC");
    private final String PATH_DATA_LINK_LABEL    = SaberValidatorPlugin.getPlugin()
                                                                                          .getString(getClass(),
                                                                                                     "DATALINKDESC");

    /**
     * Root composite holding the trees; createMatchDetails replaces it on each call and returns
     * it.
     */
    protected Composite   _pathContainer;

    /**
     * Stays null unless the last match shown contained data flow.
     */
    protected TreeViewer  _dataTreeViewer;

    protected TreeViewer  _controlTreeViewer;

    protected IMatch      _match;

    /**
     * The data tree's input, a path list from MatchUtility.getPaths, or null when there is no data
     * tree.
     */
    protected Object      _dataTreeRoot;

    /**
     * Holds the control tree's input: the match's path list when there is no data flow, otherwise
     * the selected data link or null.
     */
    protected Object      _controlTreeRoot;

    /**
     * Filled on first use by getJavaProject and reused after that.
     */
    private IJavaProject  _matchJavaProject;

    public PathDetailsProvider()
    {
        super();
    }

    public String getName()
    {
        return PATH_DETAILS_PROVIDER_NAME;
    }

    public String getDescription()
    {
        return PATH_DETAILS_PROVIDER_DESCRIPTION;
    }

    public boolean hasMatchDetails(final IRule rule,
                                   final IMatch match)
    {
        // Uses the same test as createMatchDetails, so a true answer means that call will build a
        // panel rather than return null.
        return isValidMatch(match);
    }

    public Composite createMatchDetails(final Composite parent,
                                        final IRule rule,
                                        final IMatch match) throws Exception
    {
        // Without details for the match, nothing is built, no field changes and null is returned.
        if (isValidMatch(match))
        {
            _match = match;

            // Read once here and passed to both steps below, so the data viewer exists exactly
            // when initializeInput fills it.
            final boolean dataFlow = MatchUtility.containsDataFlow(_match);

            createControl(parent, dataFlow);

            initializeInput(dataFlow);

            return _pathContainer;
        }

        return null;
    }

    public boolean hasRuleDetails(final IRule rule)
    {
        // Always false, so callers that check it first never reach createRuleDetails.
        return false;
    }

    public Composite createRuleDetails(final Composite parent,
                                       final IRule rule) throws Exception
    {
        // Always throws; this provider offers match details only.
        throw new IllegalAccessException();
    }

    public boolean hasPropertySheet()
    {
        return false;
    }

    public IPropertySheet getPropertySheet()
    {
        return null;
    }

    private boolean isValidMatch(final IMatch match)
    {
        // A match counts as valid when MatchUtility.findDetails finds details for it;
        // getJavaProject relies on the same lookup.
        return MatchUtility.findDetails(match) != null;
    }

    private void createControl(final Composite parent,
                               final boolean dataFlow)
    {
        // Single column with no side margins and 2 pixels of vertical margin and spacing, so the
        // trees stack one above the other at full width.
        _pathContainer = new Composite(parent, SWT.NONE);

        final GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.verticalSpacing = 2;
        layout.marginWidth = 0;
        layout.marginHeight = 2;
        _pathContainer.setLayout(layout);

        // The data tree is only shown when the match has data flow
        if (dataFlow)
            createDataTreeViewer(_pathContainer);

        createControlTreeViewer(_pathContainer);
    }

    private void createDataTreeViewer(final Composite parent)
    {
        // SINGLE selection means getFirstElement in the listeners below is the only selected
        // element.
        _dataTreeViewer = new TreeViewer(parent, SWT.SINGLE
                                                 | SWT.H_SCROLL | SWT.V_SCROLL
                                                 | SWT.BORDER);
        _dataTreeViewer.setContentProvider(new PathDetailsContentProvider());
        _dataTreeViewer.setLabelProvider(new PathDetailsLabelProvider());
        _dataTreeViewer.addFilter(new PathDetailsViewFilter(this, false));
        // Hash lookup lets the viewer find the items of elements quickly; it relies on the
        // elements' equals and hashCode.
        _dataTreeViewer.setUseHashlookup(true);

        // Both trees fill and grab the extra space, so when both exist they share the container's
        // height.
        GridData gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        gd.horizontalAlignment = SWT.FILL;
        gd.verticalAlignment = SWT.FILL;
        _dataTreeViewer.getControl().setLayoutData(gd);

        // Selecting a data flow link shows its control flow in the control tree
        _dataTreeViewer.addSelectionChangedListener(new ISelectionChangedListener()
        {
            public void selectionChanged(final SelectionChangedEvent event)
            {
                // Clearing the data selection empties the control tree.
                if (event.getSelection().isEmpty())
                {
                    updateControlTreeInput(null);
                    return;
                }
                if (event.getSelection() instanceof IStructuredSelection)
                {
                    Object selectedObject = ((IStructuredSelection) event.getSelection()).getFirstElement();
                    updateControlTreeInput(selectedObject);
                }
            }
        });

        _dataTreeViewer.addDoubleClickListener(new IDoubleClickListener()
        {
            public void doubleClick(final DoubleClickEvent event)
            {
                if (event.getSelection().isEmpty())
                    return;
                if (event.getSelection() instanceof IStructuredSelection)
                {
                    Object selectedObject = ((IStructuredSelection) event.getSelection()).getFirstElement();
                    // The filter lets only ISaberMatchLink elements into the tree, which is what
                    // makes this cast hold.
                    openAssociatedSource((ISaberMatchLink) selectedObject);
                }
            }
        });
    }

    private void createControlTreeViewer(final Composite parent)
    {
        // Always created, whether or not the match has data flow.
        _controlTreeViewer = new TreeViewer(parent, SWT.SINGLE
                                                    | SWT.H_SCROLL | SWT.V_SCROLL
                                                    | SWT.BORDER);
        _controlTreeViewer.setContentProvider(new PathDetailsContentProvider());
        _controlTreeViewer.setLabelProvider(new PathDetailsLabelProvider());
        _controlTreeViewer.addFilter(new PathDetailsViewFilter(this, true));
        _controlTreeViewer.setUseHashlookup(true);

        GridData gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        gd.horizontalAlignment = SWT.FILL;
        gd.verticalAlignment = SWT.FILL;
        _controlTreeViewer.getControl().setLayoutData(gd);

        _controlTreeViewer.addDoubleClickListener(new IDoubleClickListener()
        {
            public void doubleClick(final DoubleClickEvent event)
            {
                if (event.getSelection().isEmpty())
                    return;
                if (event.getSelection() instanceof IStructuredSelection)
                {
                    Object selectedObject = ((IStructuredSelection) event.getSelection()).getFirstElement();
                    // Same double-click behaviour as the data tree: open the link's file and
                    // select its range.
                    openAssociatedSource((ISaberMatchLink) selectedObject);
                }
            }
        });
    }

    /**
     * Must run after createControl with the same flag, since the data branch uses _dataTreeViewer.
     * With data flow, the match's paths go to the data tree and the control tree starts empty
     * until a data link is selected; without it, the paths go straight to the control tree.
     */
    private void initializeInput(final boolean dataFlow)
    {
        if (dataFlow)
        {
            _dataTreeRoot = MatchUtility.getPaths(_match);
            _dataTreeViewer.setInput(_dataTreeRoot);
            _controlTreeRoot = null;
            _controlTreeViewer.setInput(_controlTreeRoot);
        }
        else
        {
            _controlTreeRoot = MatchUtility.getPaths(_match);
            _controlTreeViewer.setInput(_controlTreeRoot);
        }

        // Scrolls the control tree back to its top-left after its input is replaced.
        _controlTreeViewer.scrollUp(0, 0);
    }

    private void updateControlTreeInput(Object newInput)
    {
        // A link without control flow leaves the control tree empty instead of showing an empty
        // root.
        if (!MatchUtility.containsControlFlow((ISaberMatchLink) newInput))
            newInput = null;
        _controlTreeRoot = newInput;
        _controlTreeViewer.setInput(newInput);
        // Refreshes from the new root so the tree is rebuilt for the new link.
        _controlTreeViewer.refresh(_controlTreeRoot);
    }

    protected IJavaProject getJavaProject()
    {
        if (_matchJavaProject == null)
        {
            // The project is taken from the file holding the match's details, then wrapped as a
            // Java project by JavaCore.create.
            IFile fileToOpen = EngineUtils.getFile(MatchUtility.findDetails(_match));
            _matchJavaProject = JavaCore.create(fileToOpen.getProject());
        }
        return _matchJavaProject;
    }

    /**
     * Opens the link's file in the active workbench page, activating the editor, then selects the
     * link's source range in it.
     */
    protected void openAssociatedSource(final ISaberMatchLink link)
    {
        try
        {
            IFile file = EngineUtils.getFile(link);

            final IEditorPart editor = IDE.openEditor(PlatformUI.getWorkbench()
                                                               .getActiveWorkbenchWindow()
                                                               .getActivePage(),
                                                      file, true);
            final int lineNumber = link.getLineNumber();
            final boolean hasOffset = MatchUtility.isOffsetSet(link);
            // Derive the missing position information when only one of offset or line is known
            if (hasOffset != (lineNumber > 0))
            {
                final IDocument doc = JavaUI.getDocumentProvider()
                                            .getDocument(editor.getEditorInput());

                if (doc != null)
                {
                    if (hasOffset)
                    {
                        final int offset = link.getStartPosition();
                        // The derived value is written back into the link, so later opens of the
                        // same link take the stored path.
                        link.setLineNumber(doc.getLineOfOffset(offset) + 1);
                    }
                    else
                    {
                        final int offset = doc.getLineOffset(lineNumber - 1);
                        final int length = doc.getLineLength(lineNumber - 1);
                        link.setStartPosition(offset);
                        // getLineLength includes the line delimiter, so the selection covers the
                        // whole line including its line break.
                        link.setEndPosition(offset + length);
                    }
                }
            }

            final int startPosition = link.getStartPosition();
            final int endPosition = link.getEndPosition();
            // For example, start 120 and end 150 select 30 characters starting at offset 120.
            final int length = endPosition - startPosition;
            ((ITextEditor) editor).selectAndReveal(startPosition, length);
        }
        catch (final Exception e)
        {
            // Every failure here, such as a ClassCastException when the editor is not an
            // ITextEditor or a BadLocationException from the document, is reported through the
            // plugin's error log and optional trace, so it never reaches the viewer's listener.
            SaberValidatorPlugin.getPlugin().error(e);
            if (SaberValidatorPlugin.getPlugin().isTracing())
                SaberValidatorPlugin.getPlugin().logTrace("PathDetailProvider.OpenAssociatedSource() problem opening source"); //$NON-NLS-1$
        }

    }

}
