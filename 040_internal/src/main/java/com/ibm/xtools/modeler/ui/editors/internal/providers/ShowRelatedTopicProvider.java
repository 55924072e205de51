/*
 * Supplies "related modeling elements" topics to the topic service: a base topic plus one topic
 * per predefined show-related preset, all built once in the static initializer and registered by
 * each provider instance. A wizard page collects the context elements from a selection, lets the
 * user pick relationships, expansion depth, stopping condition and layout, and writes them into a
 * TopicQuery through QueryWrapper, which keeps every setting as a string attribute.
 * getPopulateCommand later reads the same query back and returns a compound command that creates
 * views for the context elements, sets the alias-name property and expands related elements. It
 * also appends compartment-collapse and arrange commands to the caller's separate arrange command.
 * Query attributes written by the page's finish are exactly what the populate step reads, so both
 * sides must agree on attribute names and encodings.
 */
package com.ibm.xtools.modeler.ui.editors.internal.providers;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.internal.dialogs.ExpansionType;
import com.ibm.xtools.common.ui.internal.dialogs.IShowRelatedElementsWithDetails;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.SelectedType;
import com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsPreset;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.ui.actions.MakeTopicDiagramActionDelegate;
import com.ibm.xtools.modeler.internal.ui.dialogs.ShowRelatedElementsComposite;
import com.ibm.xtools.modeler.internal.utils.StoppingConditionHelper;
import com.ibm.xtools.modeler.internal.utils.StoppingConditionType;
import com.ibm.xtools.modeler.ui.editors.internal.ModelerUIEditorsPlugin;
import com.ibm.xtools.modeler.ui.editors.internal.actions.ShowHideActionsHelper;
import com.ibm.xtools.modeler.ui.editors.internal.commands.ShowRelatedElementsCommand;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.ui.editors.internal.properties.ModelerShowRelatedTopicProperties;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.CompartmentEditPart;
import com.ibm.xtools.presentation.internal.editparts.ConnectionEditPart;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.TopGraphicEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
import com.ibm.xtools.presentation.internal.requests.ChangePropertyValueRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.requests.ShowRelatedElementsRequest;
import com.ibm.xtools.presentation.internal.services.layout.LayoutType;
import com.ibm.xtools.presentation.internal.services.topic.AbstractTopicProvider;
import com.ibm.xtools.presentation.internal.services.topic.AbstractTopicWizardPage;
import com.ibm.xtools.presentation.internal.services.topic.ITopicComposite;
import com.ibm.xtools.presentation.internal.services.topic.ITopicProperties;
import com.ibm.xtools.presentation.internal.services.topic.ITopicWizardPage;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.topic.Topic;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ShowRelatedTopicProvider extends AbstractTopicProvider {

    /**
     * Every topic id this provider owns starts with this prefix; isSupportedTopicId relies on
     * that, and preset topics extend it with ":" and the preset id.
     */
    private static final String MODELER_SRE_TOPIC_PREFIX = "com.ibm.xtools.modeler.ui.editor.RelatedModelingElements"; //$NON-NLS-1$

    /**
     * The base topic uses the bare prefix as its id; a query of this topic with no stored
     * selections expands along all relationship hints.
     */
    private static Topic sreTopic = TopicService.createTopic(MODELER_SRE_TOPIC_PREFIX,
        ResourceManager.getI18NString("ShowRelatedTopicProvider.RelatedModeingElementsTopic.Name")); //$NON-NLS-1$

    /**
     * Query attribute name under which QueryWrapper stores the layout type's name.
     */
    private static final String layoutType = "layoutType"; //$NON-NLS-1$
    /**
     * Localized labels shown in the layout combo; finish decides RADIAL by comparing the combo
     * text with radialLayout, so the two labels must differ.
     */
    private static final String radialLayout = ResourceManager
        .getI18NString("ShowRelatedTopicProvider.RadialLayout"); //$NON-NLS-1$
    private static final String defaultLayout = ResourceManager.getI18NString("ShowRelatedTopicProvider.DefaultLayout"); //$NON-NLS-1$

    /**
     * After static initialization, topics holds the base topic first, then one topic per preset in
     * the order the presets were returned; presets is kept so topics can be mapped back to their
     * presets.
     */
    private static Topic[] topics = null;
    private static List presets = null;

    static {
        // Runs before any constructor, so the topics array and presets list are ready when
        // instances register topics or pages look presets up.
        List topicCollection = new ArrayList();
        topicCollection.add(sreTopic);
        presets = ShowHideActionsHelper.getPredefinedQueries();
        for (Iterator i = presets.iterator(); i.hasNext();) {
            ShowRelatedElementsPreset preset = (ShowRelatedElementsPreset) i.next();
            Topic presetTopic = createTopicFromPreset(preset);
            topicCollection.add(presetTopic);
        }
        topics = (Topic[]) topicCollection.toArray(new Topic[topicCollection.size()]);
    }

    /**
     * Registers every topic, base and preset, with the inherited provider bookkeeping.
     */
    public ShowRelatedTopicProvider() {
        for (int i = 0; i < topics.length; i++)
            addTopic(topics[i]);
    }

    public static Topic getSRETopic() {
        return sreTopic;
    }

    // Wrapper class for appropriate utility functions in/out of a query
    // The actual query string attribute names are currently mixed case, starting with
    // lower case; please preserve this case.
    public static class QueryWrapper {

        /**
         * A non-null query is asserted because every accessor reads or writes string attributes on
         * it; missing attributes fall back to per-setting defaults.
         */
        public QueryWrapper(TopicQuery q) {
            Assert.isNotNull(q);
            query = q;
        }

        public final TopicQuery query;

        /**
         * Holds the context elements as URI fragments joined by the list separator.
         */
        private static final String context = new String("context"); //$NON-NLS-1$

        /**
         * Sets an empty string rather than removing the attribute, so the selections attribute
         * still counts as present in getPopulateCommand while getSelections yields an empty list.
         */
        public void clearSelections() {
            query.setAttribute(selections, new String());
        }

        private static final String expandIndefinitely = new String("expandIndefinitely"); //$NON-NLS-1$

        /**
         * A missing attribute reads as true here, but the public getters check for null first and
         * return false instead; any stored text other than "true" (ignoring case) reads as false.
         */
        private boolean getBooleanAttribute(String attribute) {
            if (query.getAttribute(attribute) == null)
                return true;
            return Boolean.valueOf(query.getAttribute(attribute)).booleanValue();
        }

        private void setBooleanAttribute(String attribute, boolean value) {
            query.setAttribute(attribute, Boolean.toString(value));
        }

        public boolean getExpandIndefinitely() {
            if (query.getAttribute(expandIndefinitely) == null)
                return false;
            else
                return getBooleanAttribute(expandIndefinitely);
        }

        public void setExpandIndefinitely(boolean value) {
            setBooleanAttribute(expandIndefinitely, value);
        }

        private static final String expandLevels = new String("expandLevels"); //$NON-NLS-1$

        private static final String expansion = new String("expansionType"); //$NON-NLS-1$

        /**
         * The expansion type is stored as its ordinal in decimal text; missing means BOTH, and the
         * text is parsed and used directly as an index into ExpansionType.VALUES.
         */
        public ExpansionType getExpansionType() {
            String attribute = query.getAttribute(expansion);
            if (attribute == null)
                return ExpansionType.BOTH;
            else {
                return ExpansionType.VALUES[Integer.parseInt(attribute)];
            }
        }

        public void setExpansionType(ExpansionType expansionType) {
            query.setAttribute(expansion, Integer.toString(expansionType.getOrdinal()));
        }

        /**
         * Defaults to one level when nothing is stored; a stored value is parsed as a decimal
         * integer.
         */
        public int getExpandLevels() {
            if (query.getAttribute(expandLevels) == null)
                return 1;
            return Integer.parseInt(query.getAttribute(expandLevels));
        }

        public void setExpandLevels(int levels) {
            query.setAttribute(expandLevels, Integer.toString(levels));
        }

        private static final String selections = new String("selections"); //$NON-NLS-1$

        /**
         * "~" separates list entries; any "~" inside an entry is first rewritten to " &tilde " and
         * turned back on read, so "a~b" is stored as "a &tilde b" and survives tokenizing as one
         * entry.
         */
        private static final String listSeparatorLiteral = new String("~"); //$NON-NLS-1$

        private static final String listSeparator = new String(" &tilde "); //$NON-NLS-1$

        private static final String stoppingList = new String("stoppingList"); //$NON-NLS-1$

        private static final String useAliasName = new String("useAliasName"); //$NON-NLS-1$

        /**
         * Appends one escaped id to the selections list. After clearSelections the attribute is
         * "", so adding "x" gives "~x"; the tokenizer in getSelections skips the empty leading
         * token and returns just "x".
         */
        public void select(SelectableElement element) {
            String att = query.getAttribute(selections);
            String elementStr = element.getId();
            elementStr = elementStr.replaceAll(listSeparatorLiteral, listSeparator);
            if (att == null)
                att = elementStr;
            else
                att = att + listSeparatorLiteral + elementStr;
            query.setAttribute(selections, att);
        }

        /**
         * Splits the stored list on "~" and unescapes each entry, so "x~a &tilde b" gives "x" and
         * "a~b"; empty tokens are skipped and a missing attribute gives an empty list.
         */
        public List getSelections() {
            List retVal = new ArrayList();
            String coll = query.getAttribute(selections);
            if (coll == null)
                return retVal;
            StringTokenizer tokenizer = new StringTokenizer(coll, listSeparatorLiteral);
            while (tokenizer.hasMoreElements()) {
                String elementStr = (String) tokenizer.nextElement();
                elementStr = elementStr.replaceAll(listSeparator, listSeparatorLiteral);
                retVal.add(elementStr);
            }
            return retVal;
        }

        /**
         * Accepts EObjects and graphical edit parts, resolving an edit part to its semantic
         * element inside a read operation; if that operation is abandoned the error is logged and
         * the element stays null. On any null or unsupported entry the method returns at once and
         * leaves the stored context attribute as it was.
         */
        public void setContext(List elements) {
            Iterator i = elements.iterator();
            StringBuffer buffer = new StringBuffer();
            while (i.hasNext()) {
                if (buffer.length() > 0)
                    buffer.append(listSeparatorLiteral);
                Object o = i.next();
                EObject element = null;
                if (o instanceof EObject)
                    element = (EObject) o;
                else if (o instanceof IGraphicalEditPart) {
                    final IGraphicalEditPart gEP = (IGraphicalEditPart) o;
                    final EObject[] refModel = new EObject[1];
                    try {
                        OperationUtil.runAsRead(new Runnable() {

                            public void run() {
                                refModel[0] = gEP.getView().resolveSemanticElement();
                            }
                        });
                    } catch (MSLActionAbandonedException e) {
                        Log
                            .error(
                                ModelerUIEditorsPlugin.getInstance(),
                                4,
                                e.getMessage(),
                                e);
                    }
                    element = refModel[0];
                }
                if (element == null)
                    return;
                // The id is the element's URI fragment within its own resource; getModelElement
                // later searches every resource in the shared resource set for it.
                String id = element.eResource().getURIFragment(element);
                id = id.replaceAll(listSeparatorLiteral, listSeparator);
                buffer.append(id);
            }
            query.setAttribute(context, buffer.toString());
        }

        /**
         * Ids that no longer resolve to an element are dropped, so the returned list can be
         * shorter than the stored one.
         */
        public List getContext() {
            List retVal = new ArrayList();
            String coll = query.getAttribute(context);
            if (coll == null)
                return retVal;
            StringTokenizer tokenizer = new StringTokenizer(coll, listSeparatorLiteral);
            while (tokenizer.hasMoreElements()) {
                String elementId = (String) tokenizer.nextElement();
                elementId = elementId.replaceAll(listSeparator, listSeparatorLiteral);
                EObject obj = getModelElement(elementId);
                if (obj != null)
                    retVal.add(obj);
            }
            return retVal;
        }

        /**
         * The first resource that returns an object for the fragment wins; a proxy is resolved
         * against that resource before it is returned, and null means no resource knew the
         * fragment.
         */
        private EObject getModelElement(String guid) {
            ResourceSet resources = ResourceUtil.getResourceSet();
            Iterator i = resources.getResources().iterator();
            Resource resource;
            EObject obj;
            while (i.hasNext()) {
                resource = (Resource) i.next();
                obj = resource.getEObject(guid);
                if (obj != null) {
                    if (obj.eIsProxy()) {
                        obj = EcoreUtil.resolve(obj, resource);
                    }
                    return obj;
                }
            }
            return null;
        }

        /**
         * Only an exact match of RADIAL's name yields RADIAL; a missing or any other value yields
         * DEFAULT.
         */
        public LayoutType getLayoutType() {
            String type = query.getAttribute(layoutType);
            if (type != null && type.equals(LayoutType.RADIAL.getName()))
                return LayoutType.RADIAL;
            return LayoutType.DEFAULT;
        }

        public void setLayoutType(LayoutType type) {
            query.setAttribute(layoutType, type.getName());
        }

        /**
         * The query stores only an id for the stopping list; the helper turns it back into a list.
         */
        public List getStoppingList() {
            String id = query.getAttribute(stoppingList);
            if (id != null) {
                List sList = StoppingConditionHelper.getStoppingList(id);
                if (sList != null)
                    return sList;
            }
            // If the stoppingList id is not actually stored in the query or
            // the stored id is no more valid, return a default list (NONE)
            return StoppingConditionHelper.getStoppingList(StoppingConditionType.NONE.getOrdinal());
        }

        /**
         * When the helper has no id for the given list, the previously stored stopping-list
         * attribute is left untouched.
         */
        public void setStoppingList(List sList) {
            String id = StoppingConditionHelper.getStoppingListID(sList);
            if (id != null) {
                query.setAttribute(stoppingList, id);
            }
        }

        /**
         * Missing means false; otherwise the stored text is parsed as a boolean.
         */
        public boolean getUseAliasName() {
            if (query.getAttribute(useAliasName) == null)
                return false;
            else
                return getBooleanAttribute(useAliasName);
        }

        public void setUseAliasName(boolean useAlias) {
            setBooleanAttribute(useAliasName, useAlias);
        }
    }

    // helper method
    private List getSREElements(IStructuredSelection selection) {
        // A null selection yields an empty list, which makes getTopics return null. Otherwise each
        // entry is taken as a model element directly, via a graphical edit part's view, or via an
        // EObject adapter, and kept only if it is a supported element.
        if(selection==null)
        	return new ArrayList();
        ArrayList elements = new ArrayList();
        for (Iterator i = selection.iterator(); i.hasNext();) {
            Object selectedObject = i.next();
            if (selectedObject instanceof EObject
                && MakeTopicDiagramActionDelegate.isSupportedSREElement((EObject) selectedObject))
                elements.add(selectedObject);
            else if (selectedObject instanceof IGraphicalEditPart) {
                Object model = ((IGraphicalEditPart) selectedObject).getModel();
                if (model instanceof IView) {
                    IView view = (IView) model;
                    EObject semanticElement = view.resolveSemanticElement();
                    if (MakeTopicDiagramActionDelegate.isSupportedSREElement(semanticElement)) {
                        elements.add(view.resolveSemanticElement());
                    }
                }
            } else if (selectedObject instanceof IAdaptable) {
                IAdaptable adaptable = (IAdaptable) selectedObject;
                EObject element = (EObject) adaptable.getAdapter(EObject.class);
                if (MakeTopicDiagramActionDelegate.isSupportedSREElement(element))
                    elements.add(element);
            }
        }
        return elements;
    }

    /**
     * A preset's topic id is the prefix, ":" and the preset id, and its display name is the preset
     * name; a fresh topic is built on each call, so lookups compare topics with equals.
     */
    private static Topic createTopicFromPreset(ShowRelatedElementsPreset preset) {
        return TopicService.createTopic(new StringBuffer().append(MODELER_SRE_TOPIC_PREFIX).append(":").append(preset.getId()).toString(), preset.getName()); //$NON-NLS-1$
    }

    /**
     * With no stored selections the preset comes from the query's topic. Otherwise an unnamed
     * preset is built from the stored settings, with "expand indefinitely" encoded as -1 levels
     * and the stopping condition's type ordinal kept as the custom value.
     */
    private static ShowRelatedElementsPreset extractPresetFromWrapper(QueryWrapper wrapper) {
        Topic t = TopicService.getTopic(wrapper.query);
        if (wrapper.getSelections().isEmpty())
            return extractPresetFromTopic(t);
        ExpansionType expansionType = wrapper.getExpansionType();
        int expLevels = wrapper.getExpandLevels();
        if (wrapper.getExpandIndefinitely())
            expLevels = -1;
        ShowRelatedElementsPreset wrapperPreset = new ShowRelatedElementsPreset("", "", false, expansionType.getOrdinal(), expLevels, wrapper.getSelections(), null); //$NON-NLS-1$ //$NON-NLS-2$

        // Snuggle the layout type, if one is specified in the query
        LayoutType type = wrapper.getLayoutType();
        // getLayoutType falls back to DEFAULT instead of null, so in practice the layout is always
        // set.
        if (type != null)
            wrapperPreset.setLayoutType(type);

        List sList = wrapper.getStoppingList();
        StoppingConditionType stoppingType = StoppingConditionHelper.getStoppingListType(sList);
        wrapperPreset.setCustom(new Integer(stoppingType.getOrdinal()));
        return wrapperPreset;
    }

    /**
     * First looks for a preset whose topic equals the given one, then compares the part of the
     * topic id after the first ":" with preset names. For id "prefix:abc", "abc" is compared with
     * each preset name. An id without ":", such as the base topic's, or an unmatched suffix gets a
     * default preset: both directions, one level, the first child of the initial input, and no
     * stopping condition.
     */
    private static ShowRelatedElementsPreset extractPresetFromTopic(Topic t) {
        for (Iterator i = presets.iterator(); i.hasNext();) {
            ShowRelatedElementsPreset preset = (ShowRelatedElementsPreset) i.next();
            if (createTopicFromPreset(preset).equals(t))
                return preset;
        }

        String presetName = t.getId();

        if (presetName.indexOf(":") != -1) {
            presetName = presetName.substring(presetName.indexOf(":") + 1);
        } else {
            return new ShowRelatedElementsPreset("", "", false, ExpansionType.BOTH.getOrdinal(), 1, Collections.singletonList(ShowHideActionsHelper.getInitialInput().getChild(0).getId()), new Integer(StoppingConditionType.NONE.getOrdinal())); //$NON-NLS-1$ //$NON-NLS-2$
        }
        for (Iterator i = presets.iterator(); i.hasNext();) {
            ShowRelatedElementsPreset preset = (ShowRelatedElementsPreset) i.next();
            if (preset.getName().equals(presetName)) {
                return preset;
            }
        }
        return new ShowRelatedElementsPreset("", "", false, ExpansionType.BOTH.getOrdinal(), 1, Collections.singletonList(ShowHideActionsHelper.getInitialInput().getChild(0).getId()), new Integer(StoppingConditionType.NONE.getOrdinal())); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * All topics are offered only when the selection contains at least one supported element;
     * otherwise null means none.
     */
    public Topic[] getTopics(IStructuredSelection selection) {
        return (getSREElements(selection).size() > 0) ? topics : null;
    }

    /**
     * This provider supplies no composite; the wizard page does the editing instead.
     */
    public ITopicComposite getComposite(Topic topic, Composite parent) {
        return null;
    }

    /**
     * Any topic of this provider, base or preset, gets a single wizard page bound to that topic;
     * unknown topics and null get null.
     */
    public ITopicWizardPage[] getWizardPages(Topic topic) {
        if (topic == null)
            return null;
        for (int i = 0; i < topics.length; i++)
            if (topic.equals(topics[i]))
                return new ITopicWizardPage[] { new SRETopicWizardPage(
                    this,
                    ResourceManager
                        .getI18NString("ShowRelatedTopicProvider.ShowRelatedModelingElement_WizardPage.Title"), //$NON-NLS-1$
                    topic) };
        return null;
    }

    static class SRETopicWizardPage extends AbstractTopicWizardPage {

        /**
         * The page's state: the topic it edits, the relationship tree and its composite, the
         * context elements, the preset to show initially, and the layout combo.
         */
        Topic wizardPageTopic;
        ShowRelatedElementsComposite sreComposite;
        SelectableElement root;
        List elements;
        ShowRelatedElementsPreset preset;
        Combo layoutBox;
        /**
         * The page calls back into the provider to collect elements from a selection and to write
         * selected relationship nodes into a query.
         */
        final ShowRelatedTopicProvider provider;

        /**
         * Widgets are built later in createControl; until then the composite and combo stay null,
         * and root is the relationship tree the composite will display.
         */
        public SRETopicWizardPage(ShowRelatedTopicProvider provider, String name, Topic t) {
            super(name);
            this.provider = provider;
            sreComposite = null;
            root = ShowHideActionsHelper.getInitialInput();
            elements = new ArrayList();
            preset = null;
            layoutBox = null;
            wizardPageTopic = t;
            setTitle(ResourceManager.getI18NString("ShowRelatedTopicProvider.RelatedModeingElementsTopic.Name")); //$NON-NLS-1$
            setDescription(ResourceManager
                .getI18NString("ShowRelatedTopicProvider.RelatedModeingElementsTopic.Description")); //$NON-NLS-1$
        }

        /**
         * Used when editing an existing query: the context and initial preset come from the stored
         * attributes.
         */
        public void populateFromQuery(TopicQuery query) {
            QueryWrapper wrapper = new QueryWrapper(query);
            elements = wrapper.getContext();
            preset = extractPresetFromWrapper(wrapper);
        }

        /**
         * Used for a new query: context comes from the selection and the initial preset from the
         * page's topic.
         */
        public void populateFromContext(IStructuredSelection ctx) {
            elements = provider.getSREElements(ctx);
            preset = extractPresetFromTopic(wizardPageTopic);
        }

        /**
         * The context is always written. If the control was never created, only the context is
         * stored and the page still reports success.
         */
        public boolean finish(TopicQuery query) {
            QueryWrapper wrapper = new QueryWrapper(query);

            wrapper.setContext(elements);

            if (sreComposite == null)
                return true;

            // The composite's cached values are saved before any of its settings are read back.
            sreComposite.saveCachedValues();
            wrapper.setExpansionType(sreComposite.getExpansionType());
            wrapper.setExpandIndefinitely(sreComposite.getExpandIndefinitely());
            wrapper.setExpandLevels(sreComposite.getExpandLevel());
            // The combo's text, not an index, decides the layout, so it must match radialLayout
            // exactly.
            if (layoutBox.getText().equals(ShowRelatedTopicProvider.radialLayout))
                wrapper.setLayoutType(LayoutType.RADIAL);
            else
                wrapper.setLayoutType(LayoutType.DEFAULT);

            wrapper.setStoppingList(StoppingConditionHelper.getStoppingList(sreComposite
                .getStoppingCondition()));

            // Selections are reset before the tree walk appends to them, so finishing again does
            // not accumulate duplicate entries.
            query.setAttribute(QueryWrapper.selections, new String());
            provider.addSelectionsToQuery(wrapper, sreComposite.getRootElement());

            return true;
        }

        /**
         * Builds the relationship composite and a read-only layout combo offering the default and
         * radial layouts, with default preselected.
         */
        public void createControl(Composite parent) {
            Composite global = new Composite(parent, SWT.NONE);
            global.setLayout(new GridLayout(1, false));
            sreComposite = new ShowRelatedElementsComposite(global, root, -1);
            Label layoutLabel = new Label(global, SWT.LEFT);
            layoutLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
            layoutLabel.setText(ResourceManager.getI18NString("ShowRelatedTopicProvider.LayoutTypeLabel")); //$NON-NLS-1$
            layoutBox = new Combo(global, SWT.DROP_DOWN | SWT.READ_ONLY);
            layoutBox.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
            layoutBox.add(defaultLayout);
            layoutBox.add(radialLayout);
            layoutBox.setText(defaultLayout);
            // Only detailsChanged reacts: it re-evaluates whether radial layout is allowed, then
            // shows the composite's validation message and marks the page complete only when there
            // is none.
            sreComposite.setDetailsChangedListener(new IShowRelatedElementsWithDetails() {

                @Override
                public void showOrHideDetails() {
                }

                @Override
                public void updateRelationships(ShowRelatedElementsPreset p) {
                }

                @Override
                public ShowRelatedElementsPreset getCurrentSettings() {
                    return null;
                }

                @Override
                public void detailsChanged() {
                	enableRadialLayout(isExpandLevelSupportedForRadial());
                	if(sreComposite != null){
	                    String explanation = sreComposite.validate(false);
	                    setErrorMessage(explanation);
	                    setPageComplete(explanation == null);
                	}
                }
            });            
            // The preset chosen by populateFromQuery or populateFromContext must be set before
            // this runs; radial layout is preselected only for a radial preset with exactly one
            // context element.
            if (preset != null) {
                sreComposite.updateRelationships(preset);
                if (preset.getLayoutType() == LayoutType.RADIAL && elements.size() == 1)
                	layoutBox.setText(ShowRelatedTopicProvider.radialLayout);
            }
            // Radial layout needs exactly one context element and a supported expansion depth;
            // otherwise the combo is disabled and reset.
            if(elements.size()!=1 || !isExpandLevelSupportedForRadial()){
            	enableRadialLayout(false);
            }
            
            setControl(global);
            Dialog.applyDialogFont(global);
        }
        
        /**
         * Radial layout is allowed at most two levels deep and not for unlimited expansion: 2
         * passes, 3 fails, and -1 (indefinite) fails.
         */
        final boolean isExpandLevelSupportedForRadial(){
            if(sreComposite.getCurrentSettings().getLevels() <= 2 && sreComposite.getCurrentSettings().getLevels() != -1){
            	return true;
            }
            return false;
        }
        
        /**
         * Disabling also selects index 0, which is the default layout because it was added to the
         * combo first.
         */
        final void enableRadialLayout(boolean enable){
           	if(enable){
           		layoutBox.setEnabled(true);
           	}else{
           		layoutBox.setEnabled(false);
           		layoutBox.select(0);
           	}
        }
    }

    public Command getPopulateCommand(TopicQuery query, GraphicalEditPart part,
            CompoundCommand arrangeCmd) {
        // Reads the query built by the wizard page and assembles the commands that populate the
        // diagram behind the given edit part.
        QueryWrapper wrapper = new QueryWrapper(query);
        SelectableElement root = ShowHideActionsHelper.getInitialInput();
        GraphicalEditPart dgrmEP = part;

        String commandLabel = ResourceManager.getI18NString("ShowRelatedTopicProvider.PopulateCommand.Text"); //$NON-NLS-1$

        CompoundCommand cc = new CompoundCommand(commandLabel);

        List targetElements = wrapper.getContext();
        // With no resolvable context element there is nothing to expand around, so a
        // non-executable command carrying an explanation is returned instead.
        if (targetElements.isEmpty()) {
            return TopicService
                .getQueryUnExecutableCommand((DiagramEditPart) part, ResourceManager
                    .getI18NString("ShowRelatedTopicProvider.ContextElementMissing")); //$NON-NLS-1$
        }

        List viewDescriptors = new ArrayList();
        // One view descriptor per context element; the same descriptors are passed on to the
        // show-related request so it starts from the views this request creates.
        for (ListIterator li = targetElements.listIterator(); li.hasNext();) {
            EObject element = (EObject) li.next();
            if (element != null)
                viewDescriptors.add(new CreateViewRequest.ViewDescriptor(new EObjectAdapter(element)));
        }

        CreateViewRequest CVRequest = new CreateViewRequest(viewDescriptors);

        Command createViewCommand = dgrmEP.getCommand(CVRequest);

        cc.add(createViewCommand);

        // Applies the query's alias-name flag as a property change; it is added only when the edit
        // part returns a command for it.
        ChangePropertyValueRequest setAliasRequest = new ChangePropertyValueRequest(
            UMLProperties.ID_USEALIASNAME, UMLProperties.ID_USEALIASNAME);
        setAliasRequest.setValue(new Boolean(wrapper.getUseAliasName()));
        Command setAliasCommand = dgrmEP.getCommand(setAliasRequest);
        if (setAliasCommand != null)
            cc.add(setAliasCommand);

        Topic queryTopic = TopicService.getTopic(query);

        Set theSelectedRelationships = new HashSet();
        int theExpandLevels = wrapper.getExpandLevels();
        boolean theExpandIndefinitely = wrapper.getExpandIndefinitely();
        ExpansionType theExpansionType = wrapper.getExpansionType();
        LayoutType layout = wrapper.getLayoutType();
        List sList = wrapper.getStoppingList();

        // Three ways to choose the relationship hints: explicit selections stored in the query;
        // the base topic, which takes every hint; or a preset topic, whose ids, levels, expansion
        // type, stopping list and, for a single context element only, layout override the query
        // values.
        if (wrapper.query.getAttribute(QueryWrapper.selections) != null)
            root.getHints(wrapper.getSelections(), theSelectedRelationships);
        else if (TopicService.isTopicOfQuery(sreTopic, query)) {
            root.getAllHints(theSelectedRelationships);
        } else {
            ShowRelatedElementsPreset preset = extractPresetFromTopic(queryTopic);
            if (preset != null) {
                List selectableElementIds = preset.getIds();
                root.getHints(selectableElementIds, theSelectedRelationships);
                theExpandLevels = preset.getLevels();
                theExpandIndefinitely = preset.getLevels() == -1;
                theExpansionType = ExpansionType.VALUES[preset.getExpansionType()];
                if (preset.getLayoutType() != null && targetElements.size() == 1)
                    layout = (LayoutType) preset.getLayoutType();
                if (preset.getCustom() != null)
                    sList = StoppingConditionHelper.getStoppingList(((Integer) preset.getCustom())
                        .intValue());
            }
        }

        // The request carries the descriptors, the chosen hints and expansion settings, plus the
        // stopping list resolved above.
        ShowRelatedElementsRequest showRelatedRequest = new ShowRelatedElementsRequest(
            CVRequest.getViewDescriptors(), new ArrayList(theSelectedRelationships),
            theExpandIndefinitely, theExpandLevels, theExpansionType, true, null, sList);

        Command sreCommand = dgrmEP.getCommand(showRelatedRequest);
        // When the edit part supplies no command for the request, a show-related command is built
        // directly around the diagram edit part.
        if (sreCommand == null) {
            sreCommand = new EtoolsProxyCommand(new ShowRelatedElementsCommand((DiagramEditPart) dgrmEP,
                CVRequest.getViewDescriptors(), null, showRelatedRequest.getRelatedShapes(),
                new ArrayList(theSelectedRelationships), theExpandIndefinitely, theExpandLevels,
                theExpansionType, true, sList));
        }
        cc.add(sreCommand);
        List editParts = new ArrayList(1);
        editParts.add(dgrmEP);
        // Collapsing and arranging go into the caller's arrange command rather than the returned
        // one, so the caller controls when they run relative to population; the arrange request
        // targets the shapes produced by the show-related request.
        Command cmd = new CollapseCompartments(wrapper.getContext(), (DiagramEditPart) dgrmEP);
        arrangeCmd.add(cmd);
        ArrangeRequest arrangeRequest = new ArrangeRequest(
            "arrange_deferred", //$NON-NLS-1$
            layout);
        arrangeRequest.setViewAdaptersToArrange(showRelatedRequest.getRelatedShapes());
        Command arrange = dgrmEP.getCommand(arrangeRequest);
        arrangeCmd.add(arrange);

        return cc;
    }

    /**
     * Hides the resizable compartments of every top-level shape that is neither a context element
     * nor directly connected to one. For example, with context A linked to B and an unrelated C,
     * only C's compartments are hidden.
     */
    static class CollapseCompartments extends Command {

        List elements;
        DiagramEditPart diagram;

        /**
         * The list holds semantic elements, compared against each primary view's resolved semantic
         * element.
         */
        public CollapseCompartments(List uncollapsedElements, DiagramEditPart dgm) {
            elements = uncollapsedElements;
            diagram = dgm;
        }

        /**
         * Always reports executable; the work runs as an unchecked operation when executed.
         */
        public boolean isExecutable() {
            return true;
        }

        public void execute() {
            OperationUtil.runAsUnchecked(new Runnable() {

                public void run() {
                    Iterator i = diagram.getPrimaryEditParts().iterator();
                    Set primary = new HashSet();
                    Set doNotCollapse = new HashSet();
                    while (i.hasNext()) {
                        EditPart ep = (EditPart) i.next();
                        // Assumes every primary edit part's model is a primary view whose semantic
                        // element can be resolved.
                        IPrimaryView pv = (IPrimaryView) ep.getModel();
                        if (elements.contains(pv.resolveSemanticElement())) {
                            primary.add(ep);
                            doNotCollapse.add(ep);
                        }
                    }
                    // Neighbours are taken from both connection directions, so shapes at either
                    // end of a connection to a context shape stay expanded.
                    i = primary.iterator();
                    while (i.hasNext()) {
                        EditPart ep = (EditPart) i.next();
                        if (ep instanceof GraphicalEditPart) {
                            GraphicalEditPart gep = (GraphicalEditPart) ep;
                            Iterator j = gep.getSourceConnections().iterator();
                            while (j.hasNext()) {
                                ConnectionEditPart connector = (ConnectionEditPart) j.next();
                                doNotCollapse.add(connector.getTarget());
                            }
                            j = gep.getTargetConnections().iterator();
                            while (j.hasNext()) {
                                ConnectionEditPart connector = (ConnectionEditPart) j.next();
                                doNotCollapse.add(connector.getSource());
                            }
                        }
                    }
                    // Only top graphic edit parts have compartments to hide; each one's visibility
                    // property is set to false.
                    i = diagram.getPrimaryEditParts().iterator();
                    while (i.hasNext()) {
                        EditPart ep = (EditPart) i.next();
                        if (!doNotCollapse.contains(ep) && ep instanceof TopGraphicEditPart) {
                            Iterator j =
                                ((TopGraphicEditPart) ep).getResizableCompartments().iterator();
                            while (j.hasNext()) {
                                CompartmentEditPart compartment = (CompartmentEditPart) j.next();
                                compartment.setPropertyValue(
                                    Properties.ID_ISVISIBLE,
                                    Boolean.FALSE);
                            }
                        }
                    }
                };
            });
        }
    }

    /**
     * Walks the tree depth first, recording a node before its children, so the stored selections
     * follow the tree order and only fully selected nodes are recorded.
     */
    private void addSelectionsToQuery(QueryWrapper wrapper, SelectableElement element) {
        if (element.getSelectedType() == SelectedType.SELECTED)
            wrapper.select(element);
        SelectableElement[] children = element.getChildren();
        for (int i = 0; i < children.length; i++)
            addSelectionsToQuery(wrapper, children[i]);
    }

    /**
     * A topic is ours exactly when its id starts with the provider prefix, which covers the base
     * topic and every preset topic.
     */
    protected boolean isSupportedTopic(Topic t) {
        return isSupportedTopicId(t.getId());
    }

    protected boolean isSupportedTopicId(String id) {
        return id.startsWith(MODELER_SRE_TOPIC_PREFIX);
    }

    /**
     * Topic listing is always provided; wizard pages and properties only for this provider's own
     * topics; everything else is left to the base class.
     */
    public boolean provides(IOperation operation) {
        if (operation instanceof TopicService.GetTopicsOperation)
            return true;
        if (operation instanceof TopicService.GetWizardPagesOperation)
            return isSupportedTopic(((TopicService.GetWizardPagesOperation) operation).getTopic());
        if (operation instanceof TopicService.GetTopicPropertiesOperation)
            return isSupportedTopic(TopicService.getTopic(((TopicService.GetTopicPropertiesOperation) operation)
                .getTopicQuery()));
        return super.provides(operation);
    }

    /**
     * Diagrams for these topics are freeform UML diagrams.
     */
    public String getDiagramKind() {
        return UMLDiagramKind.FREEFORM_LITERAL.getName();
    }

    /**
     * Properties are returned only for queries of this provider's topics; other queries get null.
     */
    public ITopicProperties getProperties(TopicQuery topicQuery) {
        if (isSupportedTopic(TopicService.getTopic(topicQuery)))
            return new ModelerShowRelatedTopicProperties();
        return null;
    }
}
