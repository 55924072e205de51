/*
 * Contributes the Show Related Elements topic and one topic per handler preset for freeform UML
 * diagrams, and turns a stored topic query into a command that adds related elements to a diagram.
 * A selection is first turned into VizRefs by getSREVizRefs, which also collects presets from the
 * show-related-elements handlers; getTopics turns those presets into extra topics.
 * SRETopicWizardPage fills its tree and preset from either a selection or an existing query, and
 * its finish method writes context VizRefs, direction, levels, layout and selected element ids
 * back into the query through QueryWrapper, which stores everything as string attributes.
 * getPopulateCommand reads the same attributes back, builds a ShowVizRelatedElementsRequest, and
 * queues compartment collapsing and a deferred arrange on the caller's arrange command.
 */
package com.ibm.xtools.viz.ui.internal.providers;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.internal.dialogs.ExpansionType;
import com.ibm.xtools.common.ui.internal.dialogs.IShowRelatedElementsWithDetails;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.SelectedType;
import com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsComposite;
import com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsPreset;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.presentation.internal.editparts.CompartmentEditPart;
import com.ibm.xtools.presentation.internal.editparts.ConnectionEditPart;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.TopGraphicEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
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
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.util.VizConstants;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.core.internal.vizref.VizRefSerializer;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.commands.ShowVizRelatedElementsCommand;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.requests.ShowVizRelatedElementsRequest;
import com.ibm.xtools.viz.ui.internal.services.IVizShowElementsHandler;
import com.ibm.xtools.viz.ui.internal.services.IVizUIHandler;
import com.ibm.xtools.viz.ui.internal.services.VizUIService;
import com.ibm.xtools.viz.ui.internal.util.Util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.InternalEObject;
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

/**
 * This class is an implementation of AbstractTopicProvider responsible for
 * providing wizard pages, commands and topics for Related Visualizer Elements
 * 
 */
public class ShowRelatedTopicProvider
        extends AbstractTopicProvider {

    /**
     * Id of the base topic and the prefix of every preset topic id; createTopicFromPreset appends
     * ":" and a preset id, and both isSupportedTopicId and getWizardPages accept any id starting
     * with it.
     */
    private static final String VIZ_SRE_TOPIC_PREFIX =
            "com.ibm.xtools.viz.ui.RelatedVisualizerElements"; //$NON-NLS-1$

    /** The SRE Topic * */
    private static Topic SRETopic = TopicService.createTopic(VIZ_SRE_TOPIC_PREFIX,
            VisualizerResourceManager.getI18NString("ShowRelatedTopicProvider.RelatedVisualizerElementsTopicName")); //$NON-NLS-1$

    /**
     * Fixed topics offered whenever a selection yields at least one usable VizRef; getTopics adds
     * preset topics to these and getWizardPages checks against them first.
     */
    private static Topic[] topics = {
        SRETopic
    };

    /**
     * The attribute keys below are shared by QueryWrapper, the wizard page's finish and
     * getPopulateCommand, so changing a key means attributes written under the old key are no
     * longer found.
     */
    private static final String expandIndefinitely =
            new String(
                    "expandIndefinitely"); //$NON-NLS-1$

    private static final String expandLevels =
            new String("expandLevels"); //$NON-NLS-1$

    private static final String selectionToSupplier =
            new String(
                    "selectionToSupplier"); //$NON-NLS-1$

    private static final String consumerToSelection =
            new String(
                    "consumerToSelection"); //$NON-NLS-1$

    private static final String layoutType =
            new String("layoutType"); //$NON-NLS-1$

    private static final String selections =
            new String("selections"); //$NON-NLS-1$

    /**
     * Escape text put in place of any literal separator inside an element id, so ids containing
     * "~" survive being joined into one selections attribute; select escapes and getSelections
     * unescapes, both through replaceAll, and neither string contains regex metacharacters.
     */
    private static final String listSeparator =
            new String(
                    " &tilde " //$NON-NLS-1$
            );

    /**
     * Separator between element ids in the selections attribute and the delimiter set for
     * StringTokenizer in getSelections, which skips empty tokens.
     */
    private static final String listSeparatorLiteral =
            new String(
                    "~" //$NON-NLS-1$
            );

    /* @formatter:off */
    private static final String radialLayout = VisualizerResourceManager
            .getI18NString("ShowRelatedTopicProvider.LayoutTypeRadial"); //$NON-NLS-1$

    /**
     * Localized combo entries; finish compares the combo text with radialLayout to choose RADIAL,
     * and anything else maps to DEFAULT. defaultLayout is added first, so it sits at index 0,
     * which enableRadialLayout selects when disabling.
     */
    private static final String defaultLayout = VisualizerResourceManager
            .getI18NString("ShowRelatedTopicProvider.LayoutTypeDefault"); //$NON-NLS-1$
    /* @formatter:on */

    /**
     * Creates the provider and registers the SRE topic
     */
    public ShowRelatedTopicProvider() {
        // Registers only the base topic; preset topics are created on demand in getTopics.
        addTopic(SRETopic);
    }

    /**
     * Get the SRE topic
     * 
     * @return the SRE topic
     */
    public static Topic getRelatedVizElementsTopic() {
        return SRETopic;
    }

    /**
     * A wrapper class for simplifying interaction with the query.
     * 
     */
    public static class QueryWrapper {

        /**
         * The query wrapped
         */
        public final TopicQuery query;

        /**
         * Creates a new wrapper
         * 
         * @param q
         *            the query to wrap
         */
        public QueryWrapper(TopicQuery q) {
            // A null query is rejected here so every accessor can dereference it without checks.
            Assert.isNotNull(q);
            query = q;
        }

        /**
         * An absent attribute reads as true, so a query with no direction flags expands both ways.
         * Otherwise Boolean.valueOf yields true only for "true" in any letter case; any other
         * text, including an empty string, reads as false.
         */
        private boolean getBooleanAttribute(String attribute) {
            if (query.getAttribute(attribute) == null) {
                return true;
            } else {
                return Boolean.valueOf(query.getAttribute(attribute)).booleanValue();
            }
        }

        private void setBooleanAttribute(String attribute, boolean value) {
            query.setAttribute(attribute, Boolean.toString(value));
        }

        /**
         * Gets whether the expand should continue indefinitely
         * 
         * @return true if this expansion should continue indefinitely
         */
        public boolean getExpandIndefinitely() {
            // Unlike the direction flags, an absent attribute means false here, so a fresh query
            // expands a bounded number of levels.
            if (query.getAttribute(expandIndefinitely) == null) {
                return false;
            } else {
                return getBooleanAttribute(expandIndefinitely);
            }
        }

        /**
         * Sets whether the expand should be indefinite
         * 
         * @param value
         *            true if expand should be indefinite
         */
        public void setExpandIndefinitely(boolean value) {
            setBooleanAttribute(expandIndefinitely, value);
        }

        /**
         * Gets whether the expand should be in the selection to supplier
         * direction
         * 
         * @return true if the expand should be in the selection to supplier
         *         direction
         */
        public boolean getSelectionToSuplier() {
            // Defaults to true when unset, through getBooleanAttribute.
            return getBooleanAttribute(selectionToSupplier);
        }

        /**
         * Sets whether the expand should include the selection to supplier
         * direction
         * 
         * @param value
         *            true if expand should include the selection to supplier
         *            direction
         */
        public void setSelectionToSupplier(boolean value) {
            setBooleanAttribute(selectionToSupplier, value);
        }

        /**
         * Gets whether the expand should be in the consumer to selection
         * direction
         * 
         * @return true if the expand should be in the consumer to selection
         *         direction
         */
        public boolean getConsumerToSelection() {
            return getBooleanAttribute(consumerToSelection);
        }

        /**
         * Sets whether the expand should include the selection to consumer
         * direction
         * 
         * @param value
         *            true if expand should include the selection to consumer
         *            direction
         */
        public void setConsumerToSelection(boolean value) {
            setBooleanAttribute(consumerToSelection, value);
        }

        /**
         * Gets the number of levels to expand
         * 
         * @return the number of levels to expand
         */
        public int getExpandLevels() {
            // An absent attribute defaults to one level. Stored text goes through
            // Integer.parseInt, which throws NumberFormatException for anything that is not a
            // decimal integer.
            if (query.getAttribute(expandLevels) == null) {
                return 1;
            } else {
                return Integer.parseInt(query.getAttribute(expandLevels));
            }
        }

        /**
         * Sets the number of levels to expand
         * 
         * @param levels
         *            the number of levels to expand
         */
        public void setExpandLevels(int levels) {
            query.setAttribute(expandLevels, Integer.toString(levels));
        }

        /**
         * Clears all previous selections
         */
        public void clearSelections() {
            // Stores an empty string rather than removing the attribute, so a following select
            // sees a non-null value and prefixes the first id with the separator, giving "~a";
            // getSelections still returns just ["a"] because empty tokens are skipped.
            // getPopulateCommand also treats the attribute as present.
            query.setAttribute(selections, new String());
        }

        /**
         * Selects an element
         * 
         * @param element
         *            an element to select
         */
        public void select(SelectableElement element) {
            // Appends the element id after escaping any "~" in it. Example: with the attribute "a"
            // and an id "b~c", the id becomes "b &tilde c" and the attribute "a~b &tilde c". With
            // no attribute yet, the id is stored alone.
            String att = query.getAttribute(selections);
            String elementStr = element.getId();
            elementStr =
                    elementStr.replaceAll(listSeparatorLiteral, listSeparator);
            if (att == null) {
                att = elementStr;
            } else {
                att =
                        new StringBuffer(att).append(listSeparatorLiteral).append(elementStr)
                                .toString();
            }
            query.setAttribute(selections, att);
        }

        /**
         * Gets all the selections in the query
         * 
         * @return a list of all the selections in the query
         */
        public List getSelections() {
            // Splits on "~" and unescapes each token, so the stored "a~b &tilde c" yields ["a",
            // "b~c"]. An absent attribute yields an empty list.
            List retVal = new ArrayList();
            String coll = query.getAttribute(selections);
            if (coll == null) {
                return retVal;
            }
            StringTokenizer tokenizer = new StringTokenizer(coll, listSeparatorLiteral);
            while (tokenizer.hasMoreElements()) {
                String elementStr = (String) tokenizer.nextElement();
                elementStr =
                        elementStr.replaceAll(listSeparator, listSeparatorLiteral);
                retVal.add(elementStr);
            }
            return retVal;
        }

        /**
         * Sets the context elements for this query
         * 
         * @param vizRefs
         *            a list of VizRefs for all the context items
         */
        public void setContext(List vizRefs) {
            // Replaces the whole query context. Each VizRef becomes a bare EObject proxy whose URI
            // is VizConstants.VIZREF_URI with the serialized VizRef as fragment, so the context
            // holds no live model element; getContext reverses this.
            query.getContext().clear();
            Iterator i = vizRefs.iterator();
            while (i.hasNext()) {
                InternalEObject obj =
                        (InternalEObject) EcoreFactory.eINSTANCE.createEObject();
                VizRef vr = (VizRef) i.next();
                obj.eSetProxyURI(VizConstants.VIZREF_URI
                        .appendFragment(VizRefSerializer.getURIfragment(vr)));
                query.getContext().add(obj);
            }
        }

        /**
         * Gets the context elements
         * 
         * @return all the context elements as a list of VizRefs
         */
        public List getContext() {
            // Proxies are decoded from their URI fragment, resolved IVizElements supply their
            // VizRef directly, and any other object, or a proxy for which getVizRef returns null,
            // is dropped, so the result can be shorter than the context.
            List retVal = new ArrayList();
            Iterator i = query.getContext().iterator();
            while (i.hasNext()) {
                EObject obj = (EObject) i.next();
                VizRef vr = null;
                if (obj.eIsProxy()) {
                    InternalEObject proxy = (InternalEObject) obj;
                    vr =
                            VizRefSerializer.getVizRef(proxy.eProxyURI().fragment());
                } else if (obj instanceof IVizElement) {
                    IVizElement vizElement = (IVizElement) obj;
                    vr = vizElement.getVizRef();
                }
                if (vr != null) {
                    retVal.add(vr);
                }
            }
            return retVal;
        }

        /**
         * Get the layout type specified by this query
         * 
         * @return the layout type of the query
         */
        public LayoutType getLayoutType() {
            // Only the exact name of LayoutType.RADIAL selects radial layout; an absent or any
            // other value gives DEFAULT, so this never returns null.
            String type = query.getAttribute(layoutType);
            if (type != null && type.equals(LayoutType.RADIAL.getName())) {
                return LayoutType.RADIAL;
            }
            return LayoutType.DEFAULT;
        }

        /**
         * Sets the layout type of this query
         * 
         * @param type
         *            the layout type
         */
        public void setLayoutType(LayoutType type) {
            // Stored by name, which getLayoutType matches back against RADIAL.
            query.setAttribute(layoutType, type.getName());
        }

    };

    /**
     * Converts a selection into VizRefs that at least one show-related-elements handler accepts,
     * and appends those handlers' presets to the caller's presets list as a side effect. A null
     * selection gives an empty list and leaves presets untouched. Objects with a viz UI handler
     * are reduced to PSM elements first; diagram edit parts whose view resolves to an IVizElement
     * contribute its VizRef; other objects are ignored. Presets are not deduplicated, so one
     * handler serving two elements can add its presets twice.
     */
    private List getSREVizRefs(IStructuredSelection selection, List presets) {
        if (selection == null) {
            return new ArrayList();
        }
        List vizRefs = new ArrayList();
        Iterator i = selection.iterator();
        while (i.hasNext()) {
            Object selectedObject = i.next();
            IVizUIHandler handler =
                    VizUIService.getInstance().getVizUIHandler(selectedObject,
                            UMLDiagramKind.FREEFORM_LITERAL);
            if (handler != null) {
                // Try to create PSM elements from any of the selection - based
                // on the
                // current PSM of the Viz. We create VizRefs of the same and use
                // them
                // for further calculations
                List types =
                        handler.extractPSMElements(selectedObject,
                                UMLDiagramKind.FREEFORM_LITERAL);
                Iterator j = types.iterator();
                while (j.hasNext()) {
                    Object type = j.next();
                    // The target EClass of each PSM element is recorded on its VizRef before
                    // handlers are looked up for it.
                    EClass langKind =
                            handler.getTargetEClass(type,
                                    UMLDiagramKind.FREEFORM_LITERAL);
                    // A null VizRef means the PSM element cannot be referenced; it is logged as a
                    // warning and skipped, and the loop continues.
                    VizRef vr = VizRefManager.createVizRef(type);
                    if (vr != null) {
                        VizCoreUtil.setAdaptedEClass(vr, langKind);
                        List allHandlers =
                                ShowVizRelatedElementsCommand
                                        .getShowVizRelatedElementsHandlers(Collections
                                                .singletonList(vr));
                        // A VizRef with no handler is left out entirely, so such an element
                        // neither appears in the result nor contributes presets.
                        if (!allHandlers.isEmpty()) {
                            vizRefs.add(vr);
                            Iterator k = allHandlers.iterator();
                            while (k.hasNext()) {
                                IVizShowElementsHandler SREHandler =
                                        (IVizShowElementsHandler) k.next();
                                List handlerPresets =
                                        SREHandler
                                                .getPresets(
                                                        UMLDiagramKind.FREEFORM_LITERAL,
                                                        "GetRelatedElements"); //$NON-NLS-1$
                                if (handlerPresets != null) {
                                    presets.addAll(handlerPresets);
                                }
                            }
                        }
                    } else {
                        Log
                                .warning(
                                        UMLVisualizerPlugin.getInstance(),
                                        2,
                                        MessageFormat
                                                .format(
                                                        VisualizerResourceManager
                                                                .getI18NString("ShowRelatedTopicProvider.InternalWarningCreatePSM_WARN_"), //$NON-NLS-1$
                                                        type.getClass().getName()));
                    }
                }
            } else if (selectedObject instanceof IGraphicalEditPart) {
                Object model =
                        ((IGraphicalEditPart) selectedObject).getModel();
                // Edit parts whose model is not an IView, or whose semantic element is not an
                // IVizElement, contribute nothing.
                if (model instanceof IView) {
                    Object modelReference =
                            ((IView) model).resolveSemanticElement();
                    if (modelReference != null
                            && modelReference instanceof IVizElement) {
                        VizRef vr =
                                ((IVizElement) modelReference).getVizRef();
                        List allHandlers =
                                ShowVizRelatedElementsCommand
                                        .getShowVizRelatedElementsHandlers(Collections
                                                .singletonList(vr));
                        if (!allHandlers.isEmpty()) {
                            vizRefs.add(vr);
                            Iterator k = allHandlers.iterator();
                            while (k.hasNext()) {
                                IVizShowElementsHandler SREHandler =
                                        (IVizShowElementsHandler) k.next();
                                List handlerPresets =
                                        SREHandler
                                                .getPresets(
                                                        UMLDiagramKind.FREEFORM_LITERAL,
                                                        "GetRelatedElements"); //$NON-NLS-1$
                                if (handlerPresets != null) {
                                    presets.addAll(handlerPresets);
                                }
                            }
                        }
                    }
                }
            }
        }
        return vizRefs;
    }

    /**
     * Returns null, not an empty array, when the selection yields no usable VizRef. Otherwise the
     * base topics and one topic per collected preset are gathered in a HashSet, which merges
     * topics that compare equal but leaves the order of the returned array undefined.
     */
    public Topic[] getTopics(IStructuredSelection selection) {
        List presets = new ArrayList();
        // Take the selection - if this has opaque selection, viz services
        // should lead to valid viz refs
        List vizRefs = getSREVizRefs(selection, presets);
        if (vizRefs.size() == 0) {
            return null;
        }

        Set contributedTopics = new HashSet();
        for (int i = 0; i < topics.length; i++) {
            contributedTopics.add(topics[i]);
        }
        Iterator i = presets.iterator();
        while (i.hasNext()) {
            ShowRelatedElementsPreset preset =
                    (ShowRelatedElementsPreset) i.next();
            contributedTopics.add(createTopicFromPreset(preset));
        }
        return (Topic[]) contributedTopics.toArray(new Topic[contributedTopics
                .size()]);
    }

    /**
     * The topic id is the prefix, ":" and the preset id, labelled with the preset name; for a
     * preset id "p" the id is "com.ibm.xtools.viz.ui.RelatedVisualizerElements:p".
     * extractPresetFromTopic rebuilds topics the same way to match them.
     */
    private static Topic createTopicFromPreset(ShowRelatedElementsPreset preset) {
        return TopicService.createTopic(new StringBuffer(
                VIZ_SRE_TOPIC_PREFIX).append(":").append(preset.getId()).toString(), preset //$NON-NLS-1$
                .getName());
    }

    /**
     * Rebuilds a preset from a query. A query with no selected ids is matched to a handler preset
     * through its topic; otherwise the query's own flags become an unnamed preset. Example:
     * consumer-to-selection true and selection-to-supplier false gives INCOMING, both false gives
     * NONE. Indefinite expansion replaces the stored level count with -1, the value
     * getPopulateCommand and isExpandLevelSupportedForRadial treat as unlimited.
     */
    private static ShowRelatedElementsPreset extractPresetFromWrapper(List presets, QueryWrapper wrapper) {
        Topic t = TopicService.getTopic(wrapper.query);
        if (wrapper.getSelections().isEmpty()) {
            return extractPresetFromTopic(presets, t);
        }
        // Create a wrapper preset
        boolean cts = wrapper.getConsumerToSelection();
        boolean sts = wrapper.getSelectionToSuplier();
        ExpansionType expansionType = null;
        if (cts && sts) {
            expansionType = ExpansionType.BOTH;
        } else if (cts) {
            expansionType = ExpansionType.INCOMING;
        } else if (sts) {
            expansionType = ExpansionType.OUTGOING;
        } else {
            expansionType = ExpansionType.NONE;
        }
        int expLevels = wrapper.getExpandLevels();
        if (wrapper.getExpandIndefinitely()) {
            expLevels = -1;
        }
        ShowRelatedElementsPreset wrapperPreset =
                new ShowRelatedElementsPreset("", "", false, expansionType.getOrdinal(), expLevels, wrapper.getSelections(), null); //$NON-NLS-1$ //$NON-NLS-2$
        LayoutType type = wrapper.getLayoutType();
        if (type != null) {
            wrapperPreset.setLayoutType(type);
        }
        return wrapperPreset;
    }

    /**
     * Looks for a preset in two passes: first one whose rebuilt topic equals the given topic, then
     * one whose name equals the part of the topic id after the first colon. Example: an id ending
     * in ":Callers" matches a preset named "Callers" even if that preset's id differs. An id
     * without a colon, or no match in either pass, yields null.
     */
    private static ShowRelatedElementsPreset extractPresetFromTopic(List presets, Topic topic) {
        /* First - look for registered presets. */
        Iterator i = presets.iterator();
        while (i.hasNext()) {
            ShowRelatedElementsPreset preset =
                    (ShowRelatedElementsPreset) i.next();
            if (createTopicFromPreset(preset).equals(topic)) {
                return preset;
            }
        }
        /*
         * Else look for presets by name. If the topic name, without the leading
         * topicprovider name, matches a created preset then grab that preset
         * instead.
         */
        String presetName = topic.getId();
        // Only text after the first colon is compared, and it is compared with preset names, not
        // ids.
        if (presetName.indexOf(":") != -1) { //$NON-NLS-1$
            presetName =
                    presetName.substring(presetName.indexOf(":") + 1); //$NON-NLS-1$
            Iterator j = presets.iterator();
            while (j.hasNext()) {
                ShowRelatedElementsPreset preset =
                        (ShowRelatedElementsPreset) j.next();
                if (preset.getName().equals(presetName)) {
                    return preset;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * The wizard page for the SRE topics.
     * 
     * 
     */
    static class SRETopicWizardPage
            extends AbstractTopicWizardPage {

        /**
         * Null until createControl runs; finish uses that to skip reading widgets that were never
         * built.
         */
        ShowRelatedElementsComposite sreComposite;

        /**
         * Tree of selectable relationship kinds; both populate methods empty and refill its first
         * child from the current handlers, and the composite is built over it.
         */
        SelectableElement root;

        /**
         * Context VizRefs of the page; finish writes them into the query, and the radial checks
         * require exactly one.
         */
        List vizRefs;

        /**
         * Topic the page was opened for; populateFromContext uses it to pick the initial preset.
         */
        Topic wizardPageTopic;

        /**
         * Presets of the current handlers, rebuilt by each populate call.
         */
        List presets;

        /**
         * Preset applied to the composite in createControl, or null to keep the composite's own
         * settings.
         */
        ShowRelatedElementsPreset preset;

        /**
         * Created in createControl together with sreComposite, so finish reads it only after
         * checking that sreComposite is non-null.
         */
        Combo layoutBox;

        /**
         * Gives the nested page access to the provider's private helpers getSREVizRefs and
         * addSelectionsToQuery.
         */
        final ShowRelatedTopicProvider topicProvider;

        /**
         * Captures only the provider, topic and a fresh root; widgets are created later in
         * createControl.
         */
        public SRETopicWizardPage(ShowRelatedTopicProvider provider, String name, Topic topic) {
            super(name);
            topicProvider = provider;
            sreComposite = null;
            root = Util.getRootSelectableElement();
            vizRefs = new ArrayList();
            preset = null;
            layoutBox = null;
            wizardPageTopic = topic;
            /* @formatter:off */
            setTitle(VisualizerResourceManager
                    .getI18NString("ShowRelatedTopicProvider.RelatedVisualizerElementsTopicName")); //$NON-NLS-1$
            setDescription(VisualizerResourceManager
                    .getI18NString("ShowRelatedTopicProvider.RelatedVisualizerElementsTopicDescription")); //$NON-NLS-1$
            /* @formatter:on */
        }

        /**
         * Restores the page from a saved query: context VizRefs come from the query, root's first
         * child is refilled from the handlers for those VizRefs, and the preset is rebuilt from
         * the query's selections and flags or, without selections, from its topic. createControl
         * applies the preset only when it builds the widgets, so a call after that does not update
         * them.
         */
        public void populateFromQuery(TopicQuery query) {
            QueryWrapper wrapper = new QueryWrapper(query);
            vizRefs = wrapper.getContext();
            presets = new ArrayList();
            // Clearing first keeps repeated populate calls from stacking duplicate entries under
            // the root.
            root.getChild(0).removeAllChildren();
            List allHandlers =
                    ShowVizRelatedElementsCommand
                            .getShowVizRelatedElementsHandlers(vizRefs);
            for (Iterator handlerIter = allHandlers.iterator(); handlerIter.hasNext();) {
                IVizShowElementsHandler handler =
                        (IVizShowElementsHandler) handlerIter.next();
                SelectableElement child =
                        handler.getSelectableElement(UMLDiagramKind.FREEFORM_LITERAL,
                                "GetRelatedElements"); //$NON-NLS-1$
                if (child != null) {
                    root.getChild(0).addChild(child);
                }
                List handlerPresets =
                        handler.getPresets(UMLDiagramKind.FREEFORM_LITERAL,
                                "GetRelatedElements"); //$NON-NLS-1$
                if (handlerPresets != null) {
                    presets.addAll(handlerPresets);
                }
            }
            preset = extractPresetFromWrapper(presets, wrapper);
        }

        /**
         * Like populateFromQuery but starting from a selection. getSREVizRefs already adds presets
         * per VizRef and the loop adds each handler's presets again, so the list can hold
         * duplicates; the preset is chosen from the page's topic only.
         */
        public void populateFromContext(IStructuredSelection aContext) {
            presets = new ArrayList();
            vizRefs = topicProvider.getSREVizRefs(aContext, presets);
            root.getChild(0).removeAllChildren();
            List allHandlers =
                    ShowVizRelatedElementsCommand
                            .getShowVizRelatedElementsHandlers(vizRefs);
            for (Iterator handlerIter = allHandlers.iterator(); handlerIter.hasNext();) {
                IVizShowElementsHandler handler =
                        (IVizShowElementsHandler) handlerIter.next();
                SelectableElement child =
                        handler.getSelectableElement(UMLDiagramKind.FREEFORM_LITERAL,
                                "GetRelatedElements"); //$NON-NLS-1$
                if (child != null) {
                    root.getChild(0).addChild(child);
                }
                List handlerPresets =
                        handler.getPresets(UMLDiagramKind.FREEFORM_LITERAL,
                                "GetRelatedElements"); //$NON-NLS-1$
                if (handlerPresets != null) {
                    presets.addAll(handlerPresets);
                }
            }
            preset = extractPresetFromTopic(presets, wizardPageTopic);
        }

        /**
         * Writes the page state into the query and always returns true. Context VizRefs are stored
         * even when the controls were never built, in which case every other attribute keeps its
         * previous value. Otherwise saveCachedValues runs before the composite's values are read,
         * the combo text picks the layout, and the selected tree elements are appended after the
         * selections attribute is reset.
         */
        public boolean finish(TopicQuery query) {
            QueryWrapper wrapper = new QueryWrapper(query);
            wrapper.setContext(vizRefs);
            if (sreComposite == null) {
                return true;
            }
            sreComposite.saveCachedValues();
            wrapper.setConsumerToSelection(sreComposite.getConsumerToSelection());
            wrapper.setSelectionToSupplier(sreComposite.getSelectionToSupplier());
            wrapper.setExpandIndefinitely(sreComposite.getExpandIndefinitely());
            wrapper.setExpandLevels(sreComposite.getExpandLevel());
            if (layoutBox.getText().equals(radialLayout)) {
                wrapper.setLayoutType(LayoutType.RADIAL);
            } else {
                wrapper.setLayoutType(LayoutType.DEFAULT);
            }
            // Resetting to an empty string rather than removing it means the attribute exists even
            // with nothing selected, which sends getPopulateCommand into its stored-selections
            // branch.
            query.setAttribute(selections, new String());
            topicProvider
                    .addSelectionsToQuery(wrapper, sreComposite.getRootElement());
            return true;
        }

        /**
         * Builds the composite over root, a layout label and a read-only combo starting at the
         * default layout. The preset, if any, is applied after the listener is installed, and
         * radial layout stays available only for a single context element with a level count of at
         * most two.
         */
        public void createControl(Composite parent) {
            Composite global = new Composite(parent, SWT.NONE);
            global.setLayout(new GridLayout(1, false));
            sreComposite =
                    new ShowRelatedElementsComposite(global, root, -1);
            Label layoutLabel = new Label(global, SWT.LEFT);
            /* @formatter:off */
            layoutLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
            layoutLabel
                    .setText(VisualizerResourceManager
                            .getI18NString("ShowRelatedTopicProvider.LayoutTypeLabel")); //$NON-NLS-1$
            /* @formatter:on */
            layoutBox =
                    new Combo(global, SWT.DROP_DOWN | SWT.READ_ONLY);

            layoutBox.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
            layoutBox.add(defaultLayout);
            layoutBox.add(radialLayout);
            layoutBox.setText(defaultLayout);
            // Only detailsChanged does any work; the other callbacks are empty and
            // getCurrentSettings returns null.
            sreComposite
                    .setDetailsChangedListener(new IShowRelatedElementsWithDetails() {
                        public void showOrHideDetails() {
                        }

                        public void updateRelationships(
                                ShowRelatedElementsPreset p) {
                        }

                        public ShowRelatedElementsPreset getCurrentSettings() {
                            return null;
                        }

                        public void detailsChanged() {
                            // Rechecks radial eligibility on every change, so raising the levels
                            // above two disables the combo and resets it to the default layout.
                            enableRadialLayout(vizRefs.size() == 1
                                    && isExpandLevelSupportedForRadial());
                            if (sreComposite != null) {
                                // validate(false) returns an error text or null; null marks the
                                // page complete and clears the error message.
                                String explanation =
                                        sreComposite.validate(false);
                                setErrorMessage(explanation);
                                setPageComplete(explanation == null);
                            }
                        }
                    });
            // Radial is preselected only when the preset asks for it and there is exactly one
            // context VizRef; the check below can still disable it.
            if (preset != null) {
                sreComposite.updateRelationships(preset);
                if (preset.getLayoutType() == LayoutType.RADIAL
                        && vizRefs.size() == 1) {
                    layoutBox.setText(radialLayout);
                }
            }
            // Runs after the preset so a preset asking for radial with an unsupported level count
            // still ends on the default layout with the combo disabled.
            if (vizRefs.size() != 1 || !isExpandLevelSupportedForRadial()) {
                enableRadialLayout(false);
            }
            setControl(global);
            Dialog.applyDialogFont(global);
        }

        /**
         * True for level counts of at most two, excluding -1, which means indefinite. Examples: 1
         * and 2 give true, 3 and -1 give false. Reads sreComposite, so it is only valid once
         * createControl has built it.
         */
        final boolean isExpandLevelSupportedForRadial() {
            if (sreComposite.getCurrentSettings().getLevels() <= 2
                    && sreComposite.getCurrentSettings().getLevels() != -1) {
                return true;
            }
            return false;
        }

        /**
         * Disabling also selects index 0, the default layout entry, so a disabled combo never
         * stays on radial.
         */
        final void enableRadialLayout(boolean enable) {
            if (enable) {
                layoutBox.setEnabled(true);
            } else {
                layoutBox.setEnabled(false);
                layoutBox.select(0);
            }
        }

    }

    /**
     * Returns one new page for the base topic or any topic whose id starts with the prefix, such
     * as those built by createTopicFromPreset, and null for a null or foreign topic.
     */
    public ITopicWizardPage[] getWizardPages(Topic topic) {
        if (topic == null) {
            return null;
        }
        boolean supportedTopic = false;
        for (int i = 0; i < topics.length; i++) {
            if (topic.equals(topics[i])) {
                supportedTopic = true;
                break;
            }
        }
        if (!supportedTopic && topic.getId().startsWith(VIZ_SRE_TOPIC_PREFIX)) {
            supportedTopic = true;
        }
        return supportedTopic ? new ITopicWizardPage[] {
                new SRETopicWizardPage(this, VisualizerResourceManager
                        .getI18NString("ShowRelatedTopicProvider.WizardPageTitle"), //$NON-NLS-1$
                        topic)
        } : null;
    }

    /**
     * No inline composite is offered; configuration goes through the wizard page.
     */
    public ITopicComposite getComposite(Topic topic, Composite parent) {
        return null;
    }

    /**
     * Builds the command that shows related elements for a stored query. It returns an
     * unexecutable command when any context VizRef is null or no longer resolves, when the context
     * is empty, or when no handler serves it. Hints, levels, direction and layout come from the
     * stored selections, else the base topic's tree selection, else a preset matched to the
     * query's topic. part is cast through Object to DiagramEditPart on the failure paths and for
     * collapsing, so it must be one at runtime.
     */
    public Command getPopulateCommand(TopicQuery query, GraphicalEditPart part, CompoundCommand arrangeCmd) {
        // The query context holds the VizRefs the wizard page stored in
        // finish(); the show related elements handlers are queried with those
        // same VizRefs.
        QueryWrapper wrapper = new QueryWrapper(query);
        // A fresh root, unrelated to any wizard page's tree, is filled from the handlers below.
        SelectableElement root = Util.getRootSelectableElement();
        List presets = new ArrayList();
        List queryContext = wrapper.getContext();
        Iterator i = queryContext.iterator();
        while (i.hasNext()) {
            VizRef vr = (VizRef) i.next();
            // Every context VizRef must still resolve to a PSM or UML element
            if (vr != null
                    && (VizRefManager.resolveToPSMElement(vr) != null || UMLVisualizationService
                            .getInstance().resolve(vr) != null)) {
                continue;
            }
            /* @formatter:off */
            return TopicService
                    .getQueryUnExecutableCommand((DiagramEditPart) (Object) part,
                    VisualizerResourceManager
                            .getI18NString("ShowRelatedTopicProvider.ContextElementMissing")); //$NON-NLS-1$
            /* @formatter:on */
        }
        /* @formatter:off */
        String commandLabel =
                VisualizerResourceManager
                        .getI18NString("ShowRelatedTopicProvider.SRECommandLabel"); //$NON-NLS-1$
        CompoundCommand cc = new CompoundCommand(commandLabel);
        Set types = new HashSet();
        Topic queryTopic = TopicService.getTopic(query);
        // An empty context, for example after getContext dropped every entry, skips to the
        // NoContext failure at the end.
        if (queryContext.size() > 0) {
            List vizRefs = queryContext;
            List allHandlers =
                    ShowVizRelatedElementsCommand
                            .getShowVizRelatedElementsHandlers(vizRefs);
            if (allHandlers.isEmpty()) {
                return TopicService
                        .getQueryUnExecutableCommand((DiagramEditPart) (Object) part,
                        VisualizerResourceManager
                                .getI18NString("ShowRelatedTopicProvider.NoSREHandlers")); //$NON-NLS-1$
            }
            for (Iterator handlerIter = allHandlers.iterator(); handlerIter.hasNext();) {
                IVizShowElementsHandler handler =
                    (IVizShowElementsHandler) handlerIter.next();
                SelectableElement child = handler.getSelectableElement(UMLDiagramKind.FREEFORM_LITERAL, "GetRelatedElements"); //$NON-NLS-1$
                if (child != null) {
                    root.getChild(0).addChild(child);
                }
                List handlerPresets =
                        handler.getPresets(UMLDiagramKind.FREEFORM_LITERAL, "GetRelatedElements"); //$NON-NLS-1$
                if (handlerPresets != null) {
                    presets.addAll(handlerPresets);
                }
            }
            // Query values are read first and act as defaults; only the preset branch below
            // replaces them.
            int theExpandLevels = wrapper.getExpandLevels();
            boolean theExpandIndefinitely = wrapper.getExpandIndefinitely();
            boolean theConsumerToSelection =
                    wrapper.getConsumerToSelection();
            boolean theSelectionToSupplier =
                    wrapper.getSelectionToSuplier();
            LayoutType layout = wrapper.getLayoutType();
             // A present selections attribute, even the empty one written by finish, takes
             // precedence over topic and preset. root.getHints receives the ids and the types set,
             // which is passed to the request as a list afterwards.
             if (wrapper.query.getAttribute(selections) != null) {
                 root.getHints(wrapper.getSelections(), types);
             } else if (queryTopic.equals(SRETopic)) {
                 List selectableElementIds = root.getSelectedElementIds();
                 root.getHints(selectableElementIds, types);
             } else {
                 // For a preset topic, the preset's ids, levels and direction replace the query
                 // values; its layout is used only with exactly one context VizRef, the same rule
                 // the wizard page applies to radial. An unmatched topic leaves types empty and
                 // the query values in place.
                 ShowRelatedElementsPreset preset = extractPresetFromTopic(presets, queryTopic); 
                 if (preset != null) {
                     List selectableElementIds = preset.getIds();
                     root.getHints(selectableElementIds, types);
                     
                     theExpandLevels = preset.getLevels();
                     theExpandIndefinitely = preset.getLevels() == -1;
                     // Example: BOTH sets both direction flags, INCOMING only
                     // consumer-to-selection, OUTGOING only selection-to-supplier, NONE neither.
                     int expandType = preset.getExpansionType();
                     theConsumerToSelection = expandType == ExpansionType.INCOMING
                                     .getOrdinal()
                             || expandType == ExpansionType.BOTH.getOrdinal();
                     theSelectionToSupplier = expandType == ExpansionType.OUTGOING
                                     .getOrdinal()
                             || expandType == ExpansionType.BOTH.getOrdinal();
                     if (preset.getLayoutType() != null && queryContext.size() == 1){
                         layout = (LayoutType)preset.getLayoutType();}


                 }
             } 
            // Context VizRefs and collected hints go into one request, from which part builds the
            // actual command.
            ShowVizRelatedElementsRequest sreRequest =
                    new ShowVizRelatedElementsRequest(queryContext, new ArrayList(types),
                            theExpandIndefinitely, theExpandLevels,
                            theConsumerToSelection, theSelectionToSupplier, false, null);
            Command sreCmd = part.getCommand(sreRequest);
            cc.add(sreCmd);
            /* A Command which collapses the compartments of unrelated elements */
            CollapseCompartments collapseCmd =
                    new CollapseCompartments(wrapper.getContext(), (DiagramEditPart)(Object)part);
            // Added to arrangeCmd, not to the returned command, and given a fresh getContext list
            // holding the same VizRefs as the request.
            arrangeCmd.add(collapseCmd);
            // This check follows part.getCommand, which receives the same request object; the
            // arrange targets the request's new shapes with the chosen layout.
            if (sreRequest.getRelatedShapes() != null){
                ArrangeRequest arrangeRequest = new ArrangeRequest("arrange_deferred", layout); //$NON-NLS-1$
                arrangeRequest.setViewAdaptersToArrange(sreRequest.getNewShapes());
                Command arrange = part.getCommand(arrangeRequest);
                arrangeCmd.add(arrange);
            }
            return cc;
        
        } else {
            return TopicService
                    .getQueryUnExecutableCommand((DiagramEditPart) (Object) part,
                    VisualizerResourceManager
                            .getI18NString("ShowRelatedTopicProvider.NoContext")); //$NON-NLS-1$
        }
        /* @formatter:on */
    }

    /**
     * A command which collapses the compartments of the primary edit parts in
     * a diagram that are neither context elements nor connected to them.
     */
    static class CollapseCompartments
            extends Command {
        /**
         * VizRefs of the context elements, matched with contains against each primary edit part's
         * VizRef.
         */
        List elements;

        /**
         * Diagram whose primary edit parts are scanned on execute.
         */
        DiagramEditPart diagram;

        public CollapseCompartments(List uncollapsedElements,
                                    DiagramEditPart dgm) {
            elements = uncollapsedElements;
            diagram = dgm;
        }

        /**
         * Always executable, even with an empty element list; then nothing is primary and every
         * TopGraphicEditPart among the primary parts has its resizable compartments hidden.
         */
        public boolean isExecutable() {
            return true;
        }

        /**
         * Runs three passes inside OperationUtil.runAsUnchecked: mark parts whose semantic VizRef
         * is in the context, spare the parts at the other end of their source and target
         * connections, then hide the resizable compartments of every other TopGraphicEditPart by
         * setting its visibility property to false. Only direct neighbours are spared; a part two
         * connections away is collapsed.
         */
        public void execute() {
            OperationUtil.runAsUnchecked(new Runnable() {
                public void run() {
                    Iterator i = diagram.getPrimaryEditParts().iterator();
                    Set primary = new HashSet();
                    Set doNotCollapse = new HashSet();
                    /* The parts which match our context elements are primary */
                    while (i.hasNext()) {
                        EditPart ep = (EditPart) i.next();
                        // Every primary edit part's model is cast to IPrimaryView, so another
                        // model type throws ClassCastException.
                        IPrimaryView pv = (IPrimaryView) ep.getModel();
                        EObject semantic = pv.resolveSemanticElement();
                        if (semantic instanceof IVizElement) {
                            if (elements.contains(((IVizElement) semantic)
                                    .getVizRef())) {
                                primary.add(ep);
                                doNotCollapse.add(ep);
                            }
                        }
                    }
                    i = primary.iterator();
                    /*
                     * The parts which connect to the primary parts are not
                     * collapsed either
                     */
                    while (i.hasNext()) {
                        EditPart ep = (EditPart) i.next();
                        if (ep instanceof GraphicalEditPart) {
                            GraphicalEditPart gep = (GraphicalEditPart) ep;
                            Iterator j =
                                    gep.getSourceConnections().iterator();
                            while (j.hasNext()) {
                                ConnectionEditPart connector =
                                        (ConnectionEditPart) j.next();
                                doNotCollapse.add(connector.getTarget());
                            }
                            j = gep.getTargetConnections().iterator();
                            while (j.hasNext()) {
                                ConnectionEditPart connector =
                                        (ConnectionEditPart) j.next();
                                doNotCollapse.add(connector.getSource());
                            }
                        }
                    }
                    /* Collapse the compartments of all remaining primary parts */
                    i = diagram.getPrimaryEditParts().iterator();
                    while (i.hasNext()) {
                        EditPart ep = (EditPart) i.next();
                        if (!doNotCollapse.contains(ep)) {
                            // Parts that are not TopGraphicEditParts are left unchanged.
                            if (ep instanceof TopGraphicEditPart) {
                                Iterator j =
                                        ((TopGraphicEditPart) ep)
                                                .getResizableCompartments()
                                                .iterator();
                                while (j.hasNext()) {
                                    CompartmentEditPart compartment =
                                            (CompartmentEditPart) j.next();
                                    compartment.setPropertyValue(
                                            Properties.ID_ISVISIBLE,
                                            Boolean.FALSE);
                                }
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Pre-order walk of the tree: a selected element's id is added before its children are
     * visited, so ids are stored in tree order. Only SELECTED elements are stored, but children of
     * unselected elements are still visited.
     */
    private void addSelectionsToQuery(QueryWrapper wrapper, SelectableElement element) {
        if (element.getSelectedType() == SelectedType.SELECTED) {
            wrapper.select(element);
        }
        SelectableElement[] children = element.getChildren();
        for (int i = 0; i < children.length; i++) {
            addSelectionsToQuery(wrapper, children[i]);
        }
    }

    /**
     * The prefix check accepts the base topic and every preset topic.
     */
    protected boolean isSupportedTopic(Topic t) {
        return isSupportedTopicId(t.getId());
    }

    protected boolean isSupportedTopicId(String id) {
        return id.startsWith(VIZ_SRE_TOPIC_PREFIX);
    }

    @Override
    public boolean provides(IOperation operation) {
        // Claims every GetTopics operation; getTopics itself returns null when the selection has
        // nothing to show.
        if (operation instanceof TopicService.GetTopicsOperation) {
            return true;
        }
        // Wizard pages are provided only for topics with this provider's id prefix; any other
        // operation falls through to the superclass.
        if (operation instanceof TopicService.GetWizardPagesOperation) {
            TopicService.GetWizardPagesOperation getWizardPagesOperation = (TopicService.GetWizardPagesOperation) operation;
            return isSupportedTopic(getWizardPagesOperation.getTopic());
        }
        return super.provides(operation);
    }

    public String getDiagramKind() {
        return UMLDiagramKind.FREEFORM_LITERAL.getName();
    }

    public ITopicProperties getProperties(TopicQuery topicQuery) {
        return null;
    }

}
