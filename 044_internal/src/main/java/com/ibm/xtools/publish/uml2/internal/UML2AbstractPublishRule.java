package com.ibm.xtools.publish.uml2.internal;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.services.properties.internal.PropertiesServiceAdapterFactory;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishDebugOptions;
import com.ibm.xtools.publish.core.internal.PublishDetailLevel;
import com.ibm.xtools.publish.core.internal.PublishTimming;
import com.ibm.xtools.publish.core.internal.PublishUtil;
import com.ibm.xtools.publish.uml2.internal.l10n.UML2PublishResourceManager;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Pin;
import org.eclipse.uml2.TemplateParameterSubstitution;
import org.eclipse.uml2.UML2Package;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base rule for publishing a UML2 element as an XML node under its parent's node. Subclasses
 * supply addAttributes, and may override createElementNode or postExecute.
 */
abstract class UML2AbstractPublishRule extends AbstractRule
{
    private IconExtractorHelper iconHelper = new IconExtractorHelper();
    
	static final String XML_HELPER = "com.ibm.xtools.publish.xml_helper"; //$NON-NLS-1$
	static final String DOCUMENT_NODE = "com.ibm.xtools.publish.document_node"; //$NON-NLS-1$
	static final String ELEMENT_NODE = "element"; //$NON-NLS-1$
	/**
	 * Nothing in this class reads or assigns it, so it stays null here.
	 */
	static PublishTimming baseTimmingHelper = null;
	
    /**
     * Builds the element node and attaches its properties table. The node is not yet added to any
     * parent; createTarget does that.
     */
    protected Node createElementNode(Document doc, EObject source, XMLHelper helper, ITransformContext context)
    {
    	
		String xmlTag = PublishUtil.getXMLTag(source, helper);
		Assert.isNotNull(xmlTag);

		// Create the XML element node.
		Node node = doc.createElement(xmlTag);
		Assert.isNotNull(node);

		// Get the UML2 element properties
		createPropertyNodes(doc, source, node, context);

		// Trace a message indicating the tag that was used.
		Trace.trace(UML2PublishPlugin.getInstance(),
					UML2PublishDebugOptions.INTERMEDIATE_XML,
					new StringBuffer("Created XML node with tag '") //$NON-NLS-1$
					.append(xmlTag)
					.append("' for element '") //$NON-NLS-1$
					.append((source == null) ? "null" : EObjectUtil.getName(source)) //$NON-NLS-1$
					.append("'") //$NON-NLS-1$
					.toString());

		return node;
    }

    /**
     * Tracing needs a source that is an EObject; any other source fails the assertion even when
     * only tracing is on.
     */
    private void traceRuleExecution(ITransformContext context, String postFix)
    {
    	// Only called from the execute() method.  The postFix parameter indicates execute or postExecute.
		Object source = context.getSource();
		Assert.isTrue(source instanceof EObject);
		String elementName = EObjectUtil.getName((EObject)source);
		Trace.trace(
			UML2PublishPlugin.getInstance(),
			UML2PublishDebugOptions.ELEMENT_TRAVERSAL,
			new StringBuffer(this.toString())
			.append("   ") //$NON-NLS-1$
			.append(elementName)
			.append(postFix)
			.toString());
    }

    /**
     * Needs three context entries: DOCUMENT_NODE holding a Document, XML_HELPER holding an
     * XMLHelper, and a target container that is a DOM Node. A wrong type fails an assertion.
     */
    protected Object createTarget(ITransformContext ruleContext)
    {
        Node target = null;

        // Get the XML document.
		Object docObj = ruleContext.getPropertyValue(DOCUMENT_NODE);
		Assert.isTrue(docObj instanceof Document);
		Document doc = (Document) docObj;

		// Get the source element.
		Object source = ruleContext.getSource();
		Assert.isTrue(source instanceof EObject);

		// Get the XML helper.
		Object helper = ruleContext.getPropertyValue(XML_HELPER);
		Assert.isTrue(helper instanceof XMLHelper);
		
		// Create an XML node for element.
		Node elemNode = createElementNode(doc, (EObject) source, (XMLHelper) helper, ruleContext);
		// Attributes are added only after the node is appended to its parent, so addAttributes can
		// rely on the node being in the tree.
		if (elemNode != null)
		{
			// Add the new node to the parent node.
			Object objTarget = ruleContext.getTargetContainer();
			Assert.isTrue(objTarget instanceof Node);
			Node parentNode = (Node) objTarget;
			// Add this node to its parent
			parentNode.appendChild(elemNode);

			// Add attributes specific to rule/element
			addAttributes((Element)elemNode, ruleContext);

			target = elemNode;
		}

		return target;
    }

	/**
	 * Order matters here. The detail filter runs before super.execute, so an element filtered out
	 * creates no node at all, and postExecute is skipped too.
	 */
	public Object execute(ITransformContext context)
		throws Exception
	{
        if (Trace.shouldTrace(UML2PublishPlugin.getInstance(),
				UML2PublishDebugOptions.ELEMENT_TRAVERSAL))
        {
        	traceRuleExecution(context, new String("  execute")); //$NON-NLS-1$
        }
		// Make sure the detailLevel supports publishing of this element.
		if (!validateDetail(context)) {
			// A null target means nothing was published for this element.
			return null;
		}

		
		Object target = null;
		
		target = super.execute(context);
			
		if (Trace.shouldTrace(UML2PublishPlugin.getInstance(),
				UML2PublishDebugOptions.ELEMENT_TRAVERSAL))
        {
        	traceRuleExecution(context, new String("  postExecute")); //$NON-NLS-1$
        }
		// postExecute records the element in the elements document, so only elements that actually
		// got a node are listed there.
		if (target != null)
		{
			// Only call postExecute if an element was actually created.
			postExecute(context);
		}
		

		return target;
	}

	/**
	 * Determine if the given element should be added to the publish process.
	 * Use the class of the element.
	 * @param context
	 * @return
	 */
	private boolean validateDetail(ITransformContext context) {

		Object source = context.getSource();
		Assert.isTrue(source instanceof EObject);

		// See if the detail filter is interested in this element.
		EObject eobject = (EObject) source;
		EClass eClass = eobject.eClass();
		// The filter keys on the EClass instance class name, which is the same form as the names
		// stored in detailLevelMap.
		String className = eClass.getInstanceClassName();

		return validateDetail(context, className);
	}

	/**
	 * Determine if the given element should be added to the publish process.
	 * Use the given class name.
	 * @param context
	 * @param className
	 * @return
	 */
	private boolean validateDetail(ITransformContext context, String className) {
		// See if the detail filter is interested in this element.
		Object publisherContextObj = context
				.getPropertyValue("uml2.publish.property.publish_context"); //$NON-NLS-1$
		Assert.isTrue(publisherContextObj instanceof IPublisherContext);

		Object detailObj = ((IPublisherContext) publisherContextObj)
				.getPropertyValue("DETAIL_LEVEL"); //$NON-NLS-1$
		if (detailObj == null) {
			// No detail level is set; publish everything.
			return true;
		}
		Assert.isTrue(detailObj instanceof PublishDetailLevel);
		PublishDetailLevel detailLevel = (PublishDetailLevel) detailObj;

		Object skipSet = detailLevelMap.get(detailLevel);
		if (skipSet == null) {
			// We are not filtering out anything at this detail level.
			// Publish everything.
			return true;
		} else if (((Set)skipSet).contains(className)) {
			// Filter out the element
			return false;
		}

		// Element does not need to be filtered.
		return true;
	}
	
	/**
	 * Always false, so the source stays available to other rules after this one runs.
	 */
	public boolean isSourceConsumed(ITransformContext context) {
		return false;
	}

	abstract void addAttributes(Element target, ITransformContext context);

	/**
	 * Called after the element has been created and attributes have been added.
	 * This will create a new child element with the element name and the id
	 * in the elements document.
	 * @param context
	 */
	protected void postExecute(ITransformContext context) {
		EObject source = (EObject) context.getSource();
		// Special condition for certain elements:
		// they are not added if the owner is a classifier.
		if (source instanceof NamedElement) {
			NamedElement ne = (NamedElement) source;
			// Members owned by a classifier, and all Pins, are left out of the elements document.
			if (ne.getOwner() instanceof Classifier) {
				return;
			}
			if (ne instanceof Pin) {
				return;
			}
		} else if (source instanceof EnumerationLiteral) {
			return;
		}
		IPublisherContext pubContext = (IPublisherContext) context.getPropertyValue(
				"uml2.publish.property.publish_context"); //$NON-NLS-1$
			Document elementsDoc = (Document) pubContext.getPropertyValue("ELEMENTS_XML"); //$NON-NLS-1$
		if (elementsDoc != null) {
			Element newElem = elementsDoc.createElementNS(
				"http://www.ibm.com/Rational/XTools/Publish", ELEMENT_NODE); //$NON-NLS-1$
			newElem.setAttribute("name", EObjectUtil.getName(source)); //$NON-NLS-1$
			if (source instanceof NamedElement) {
				NamedElement ne = (NamedElement) source;
				String alias = NamedElementOperations.getAlias(ne);
				// An empty alias is left out of the output entirely, not written as an empty
				// attribute.
				if (!alias.equalsIgnoreCase("")) { //$NON-NLS-1$
					newElem.setAttribute("alias", alias); //$NON-NLS-1$
				}
			}
			String qName = EObjectUtil.getQName(source, true);
			newElem.setAttribute("publish:qualifiedname", qName); //$NON-NLS-1$
			String id = EObjectUtil.getID(source);
			newElem.setAttribute("xmi:id", id); //$NON-NLS-1$

			// Add icon relative path to XML
			setIconsAttribute(newElem, context, source);

			Object helper = context.getPropertyValue(XML_HELPER);
			Assert.isNotNull(helper);
			Assert.isTrue(helper instanceof XMLHelper);
			XMLHelper xmlHelper = (XMLHelper) helper;
			String xsiType = xmlHelper.getQName(source.eClass());
			// xsi:type records the EClass qualified name from the XML helper, so the entry can be
			// told apart by element kind.
			newElem.setAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "xsi:type", xsiType); //$NON-NLS-1$ //$NON-NLS-2$

			// Appending requires the elements document to already have a root element.
			elementsDoc.getDocumentElement().appendChild(newElem);
		}
	}
	
	// Creates the properties node of the element from its property source.
	protected Node createPropertyNodes(Document document, EObject object, Node node, ITransformContext context) {
        // The IPropertySource class is loaded by name once and cached in a static field. A failed
        // load is rethrown as NoClassDefFoundError.
        Class sourceClass = propertySourceClass;
        if (sourceClass == null) {
            try {
                sourceClass = Class.forName("org.eclipse.ui.views.properties.IPropertySource"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            propertySourceClass = sourceClass;
        }
        
		// The detail filter is checked against the IPropertySource class name. At MINIMUM detail
		// that name is in the skip set, so no properties are published at that level.
		if (!validateDetail(context, sourceClass.getName())) {
			// The property source should not be published for this element.
			return null;
		}

		PropertiesServiceAdapterFactory propertiesProvider = new PropertiesServiceAdapterFactory();
		IPropertySource propertySource = propertiesProvider.getPropertySource(object);
		IPropertyDescriptor[] propDescriptors = propertySource.getPropertyDescriptors();
		if (propDescriptors == null || propDescriptors.length == 0) {
			return null;
		}
		
		// Sorted by display name so the published property order does not depend on the order the
		// property source returns.
		Arrays.sort(propDescriptors, myPropDescriptorComparator);

		Node propertyTableNode = document.createElementNS("http://www.ibm.com/Rational/XTools/Publish", "publish:properties"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Template parameter substitutions get an extra first property listing their actuals,
		// because it is not among the descriptors.
		if(object instanceof TemplateParameterSubstitution)
		{
			EList actuals = ((TemplateParameterSubstitution)object).getActuals();
			int actualsSize = actuals.size();
			if(actualsSize > 0)
			{
				try
				{
					// The type label comes from the first actual's class simple name with the text
					// from "Impl" onward cut off. For example, a class ending in ClassImpl gives
					// "Class". Every actual is assumed to be a NamedElement.
					String typeFQ = ((NamedElement)actuals.get(0)).getClass().getName();
					int period = typeFQ.lastIndexOf("."); //$NON-NLS-1$
					String type = ""; //$NON-NLS-1$
					if (period >0){
						type = typeFQ.substring(period +1);
						if (type.indexOf("Impl") > 0) //$NON-NLS-1$
							type = type.substring(0, type.indexOf("Impl")); //$NON-NLS-1$
					}					
					
					Node curPropertyNode = document.createElementNS("http://www.ibm.com/Rational/XTools/Publish", "publish:property"); //$NON-NLS-1$ //$NON-NLS-2$
					((Element)curPropertyNode).setAttribute("name", UML2PublishResourceManager  //$NON-NLS-1$
							.getI18NString("TemplateParameterSubstitution.ActualName")); //$NON-NLS-1$
					((Element)curPropertyNode).setAttributeNS("http://www.ibm.com/Rational/XTools/Publish", "publish:category", //$NON-NLS-1$ //$NON-NLS-2$
							UML2PublishResourceManager.getI18NString("TemplateParameterSubstitution.ActualCategory")); //$NON-NLS-1$
					((Element)curPropertyNode).setAttributeNS("http://www.ibm.com/Rational/XTools/Publish", "publish:description", //$NON-NLS-1$ //$NON-NLS-2$
							UML2PublishResourceManager.getI18NString("TemplateParameterSubstitution.ActualDescription")); //$NON-NLS-1$
					
					String value = type + " ";//$NON-NLS-1$ 
					
					// With several actuals the names are joined by commas and the trailing comma
					// is removed. For example, "Class A,B," becomes "Class A,B".
					if (actualsSize != 1){ 
						for(int i =0; i<actualsSize; i++){
							value +=((NamedElement)actuals.get(i)).getName() +",";//$NON-NLS-1$
						}
						((Element) curPropertyNode).setAttributeNS("http://www.ibm.com/Rational/XTools/Publish", "publish:value", //$NON-NLS-1$ //$NON-NLS-2$
								value.substring(0, value.lastIndexOf(",")));//$NON-NLS-1$
					}
					else {
						value += ((NamedElement)actuals.get(0)).getName();
						((Element) curPropertyNode).setAttributeNS("http://www.ibm.com/Rational/XTools/Publish", "publish:value", //$NON-NLS-1$ //$NON-NLS-2$
								value);
					}
					propertyTableNode.appendChild(curPropertyNode);
				}
	            catch (Exception e) {
	                Trace.catching(UML2PublishPlugin.getInstance(),
	                		PublishDebugOptions.EXCEPTIONS_CATCHING,
	                		UML2AbstractPublishRule.class, e.getMessage(), e); 
	                UML2PublishPlugin.logException(
							"UML2Publish_ERROR_propertiesCreationFailure", //$NON-NLS-1$
							null,
							3,
							e);
	                }
			}
		}
		
		String value;
		
		for (int index = 0; index < propDescriptors.length; ++index) {
			IPropertyDescriptor curDescriptor = propDescriptors[index];

			// Create the property node
			if (curDescriptor != null) {
				Node curPropertyNode = document.createElementNS("http://www.ibm.com/Rational/XTools/Publish", "publish:property"); //$NON-NLS-1$ //$NON-NLS-2$
				((Element)curPropertyNode).setAttribute("name", curDescriptor.getDisplayName()); //$NON-NLS-1$
				((Element)curPropertyNode).setAttributeNS("http://www.ibm.com/Rational/XTools/Publish", "publish:category", curDescriptor.getCategory()); //$NON-NLS-1$ //$NON-NLS-2$
				((Element)curPropertyNode).setAttributeNS("http://www.ibm.com/Rational/XTools/Publish", "publish:description", curDescriptor.getDescription()); //$NON-NLS-1$ //$NON-NLS-2$
				// With no label provider and a value that is not a String, the value is published
				// as an empty string.
				value = ""; //$NON-NLS-1$
				ILabelProvider labelProvider  = curDescriptor.getLabelProvider();
				Object valueObj = propertySource.getPropertyValue(curDescriptor.getId());
				if ( labelProvider != null){
					// Use label provider if one exists.
					value = labelProvider.getText(valueObj);
				}
				else if (valueObj instanceof String ) {
					value = (String) valueObj;
				}
				((Element)curPropertyNode).setAttributeNS("http://www.ibm.com/Rational/XTools/Publish", "publish:value", value); //$NON-NLS-1$ //$NON-NLS-2$
				propertyTableNode.appendChild(curPropertyNode);

				if ( Trace.shouldTrace(UML2PublishPlugin.getInstance(),
						UML2PublishDebugOptions.ELEMENT_TRAVERSAL) ) {
					StringBuffer traceMessage = new StringBuffer();
					traceMessage.append("Properties name: '"); //$NON-NLS-1$
					traceMessage.append(curDescriptor.getDisplayName());
					traceMessage.append("', category: '"); //$NON-NLS-1$
					traceMessage.append(curDescriptor.getCategory());
					traceMessage.append("', description: '"); //$NON-NLS-1$
					traceMessage.append(curDescriptor.getDescription());
					traceMessage.append("', value: '"); //$NON-NLS-1$
					traceMessage.append(value);
					Trace.trace(UML2PublishPlugin.getInstance(), UML2PublishDebugOptions.ELEMENT_TRAVERSAL, traceMessage.toString());
				}
			}
		}

		// Add the properties as a child of the element node.
		node.appendChild(propertyTableNode);
		return propertyTableNode;
	}

	private PropertyDescriptorComparator myPropDescriptorComparator = new PropertyDescriptorComparator();

	// Sorts property descriptors by display name.
	private final class PropertyDescriptorComparator implements Comparator
	{
		private final Collator collator = Collator.getInstance();
		
		PropertyDescriptorComparator() {
			
		}
		
		public int compare(Object o1, Object o2) {
			if (o1 == null && o2 == null)
				return 0;
			if (o1 == null)
				return -1;
			if (o2 == null)
				return 1;
			IPropertyDescriptor descriptor1 = (IPropertyDescriptor) o1;
			IPropertyDescriptor descriptor2 = (IPropertyDescriptor) o2;
			return collator.compare(descriptor1.getDisplayName(), descriptor2
				.getDisplayName());
		}
	}

	/**
	 * Keep a list of class names that should not be published for
	 * the various detail levels. This map will be keyed by detail
	 * level. The values will be a set of class names that should
	 * not be published for that detail level.
	 */
	protected static Map detailLevelMap = new HashMap();
    /**
     * Shared between the static initializer and createPropertyNodes so the class is loaded by name
     * only once.
     */
    static Class propertySourceClass;
	static {
		// Create the set of minimum property elements.
		Set minimumDetailLevelSet = new HashSet();
		minimumDetailLevelSet.add(UML2Package.eINSTANCE.getProperty().getInstanceClassName());
		minimumDetailLevelSet.add(UML2Package.eINSTANCE.getOperation().getInstanceClassName());
		Class sourceClass = propertySourceClass;
        if (sourceClass == null) {
            try {
                sourceClass = Class.forName("org.eclipse.ui.views.properties.IPropertySource"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            propertySourceClass = sourceClass;
        }
		minimumDetailLevelSet.add(sourceClass.getName());
		
		// Add the set to the map.
		detailLevelMap.put(PublishDetailLevel.MINIMUM, minimumDetailLevelSet);		
	}
	
	/**
	 * An icon is written only when the publisher context's USING_ICONS is Boolean.TRUE. It is left
	 * out when the flag is missing or when no icon file is produced.
	 */
	protected void setIconsAttribute(Element target, ITransformContext context, Object source) {
		Object publisherContext = context
				.getPropertyValue("uml2.publish.property.publish_context"); //$NON-NLS-1$
		IPublisherContext pubContext = (IPublisherContext) publisherContext;
		Object useIconsVal = pubContext
				.getPropertyValue("USING_ICONS"); //$NON-NLS-1$
		boolean useIcons = (useIconsVal == null) ? false
				: ((Boolean) useIconsVal).booleanValue();
		if (!useIcons) {
			return;
		}

		Object display = context.getPropertyValue("DISPLAY"); //$NON-NLS-1$

		String fileName = iconHelper.extractIconToFile(display, (EObject)source, context);
		if (fileName != null) {
			target.setAttributeNS("http://www.ibm.com/Rational/XTools/Publish", "publish:icon", fileName); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
