package com.ibm.xtools.publish.uml2.internal;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.notation.DescriptionStyle;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.presentation.internal.ui.image.PartPositionInfo;
import com.ibm.xtools.presentation.ui.image.ImageFileFormat;
import com.ibm.xtools.publish.core.internal.DiagramExtractor;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishErrorHandling;
import com.ibm.xtools.publish.core.internal.PublishTimming;
import com.ibm.xtools.publish.core.internal.PublishUtil;
import com.ibm.xtools.publish.uml2.internal.l10n.UML2PublishResourceManager;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Action;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.InteractionOccurrence;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Property;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This rule provides a specific handling for Diagrams.
 */
class DiagramRule extends UML2PublishDecoratingRule
{	
    /**
     * Constructor
     */
    public DiagramRule () {
        super();
    }

    /**
     * Creates a new element node in the output document. The tag name is: diagram.
     * <p>For the new node to be added under the Input Node of the rule, it must be
     * a child node of the document specified in the context.
     * <p>The method must be overridden to create a new node using the context and specified
     * feature parameter.
     * @param doc Document to create the node in. This parameter is never null.
     * @param source Object that is going to be transformed (the input). This parameter is never null.
     * @param helper XMLHelper
     * @param context The context that will be passed to all rule processing methods. This parameter is never null.
     * @return The newly created node, or null if diagram extraction is not enabled.
     */
    protected Node createElementNode(Document doc,
                                     EObject source,
                                     XMLHelper helper,
                                     ITransformContext context)
    {
        // Is diagram extraction enabled?
        Object val = null;
	    // The publisher context must be present under this key; a missing value fails on the next
	    // line rather than disabling extraction.
	    Object publisher_context = context.getPropertyValue("uml2.publish.property.publish_context");
	    IPublisherContext pubContext = (IPublisherContext)publisher_context;
	    // Extraction is off unless the flag is present and true; in that case no diagram node is
	    // produced at all.
	    if ((val = pubContext.getPropertyValue("EXTRACTING_DIAGRAMS")) == null ||
	    	!(Boolean)val)
	        return null;
	    	        
	    // Extract the diagram to a file and build up list of offsets to elements
	    ImageFileFormat image_format = ImageFileFormat.JPEG;
	    // JPEG is the default format when the publisher context gives none.
	    if ((val = pubContext.getPropertyValue("DIAGRAM_FORMAT")) != null)
	        image_format = (ImageFileFormat)val;
	    // A null display makes the extraction run on the calling thread instead of the display's
	    // thread.
	    Object display = context.getPropertyValue("DISPLAY");
	    // Extraction happens before the node is built, so the image file exists even if a later
	    // step fails; a cancelled run throws OperationCanceledException from here.
	    List elemPositions = diagramExtractor.extractDiagramToFile(display,source, context, image_format);
	    // Using the XSD based transform - now create the proper element tag name
        Node node = super.createElementNode(doc, source, helper, context);
	    
        // Add the documentation from the description style
        addDocumentation(doc, node, (Diagram)source);
	    
        ((Element)node).setAttribute(TYPE_ATTR, ((Diagram)source).getType());
        // Add the publish:imageType attribute
        ((Element)node).setAttributeNS("http://publish.example/Publish",
                                       PUBLISH_IMAGE_TYPE_ATTR,
                                       image_format.getName());

        // With no position list the diagram node is still returned, carrying only documentation,
        // type and image type.
        if (elemPositions == null)
            return node;

        // Determine which elements are in the selection, extract position info
        ArrayList roots = (ArrayList)context.getPropertyValue("ROOTS");
        // Each position yields a part info element, but it is appended only when its semantic
        // element passes the filter below.
        for (int i = 0; i < elemPositions.size(); i++) {
            Node subnode;
            boolean bIsLocalResource = false;
            subnode = doc.createElementNS("http://publish.example/Publish",
                                          PART_INFO);
            PartPositionInfo part_info = (PartPositionInfo)elemPositions.get(i);
            
            EObject element = part_info.getSemanticElement();
            // Generalizations, package imports and activity edges get no part info, nor does
            // anything outside the subtree of a selection root.
            if (element != null && !(element instanceof Generalization) && !(element instanceof PackageImport) && !(element instanceof ActivityEdge)
                    && isElementInSelectionClosure(element, roots))
            {	
                // A null guid at the end falls back to the element's own ID, so branches that
                // leave it unset link to the element itself.
                String guid = null;
                
                // If the element is a comment stereotyped as a Default::URL then 
                // create the @URL attribute ----
                //
                if (element instanceof Comment)
                {
	                Comment comment = (Comment)element;
	                // URL stereotyped comments get a URL attribute: a local file is given a
	                // relative URL, anything else keeps the comment body unchanged.
	                if(ElementOperations.isStereotypedAs(comment, "Default::URL"))
	                {
	                	// ----------- Extract and copy resources----------
	                	// ----------- Preserve the same relative path ----
	                	bIsLocalResource = UML2CommentRule.makeRelativeFileURL((Element)subnode, 
	                		comment, 
	                		context, 
	                		URL_ATTR);
	               
						// -------------------------------------------------------
	                	// If the URL is not a local resource copy it as is
	
	                	if (!bIsLocalResource)
	                	{
	                		((Element)subnode).setAttributeNS("http://publish.example/Publish", URL_ATTR,
	                		comment.getBody());
	                	}
	                }
                
	                // The link goes to the first annotated element with the comments table anchor;
	                // an unattached comment links to its container instead.
	                EList eList = comment.getAnnotatedElements();
	             
	                if (eList.size() > 0)
	                {
	                	EObject obj = (EObject) eList.get(0);
	                	guid = EObjectUtil.getID(obj);

	                	((Element)subnode).setAttributeNS("http://publish.example/Publish", ANCHOR_ATTR,
                    				"#commentsTable");
	                }
	                else
	                {
	                	EObject obj = element.eContainer();
	                	guid = EObjectUtil.getID(obj);
	                }
                } else if (element instanceof Constraint)
                {
	                Constraint constraint = (Constraint)element;
	                EList eList = constraint.getConstrainedElements();
	             
	                // As for comments: the first constrained element with the constraints table
	                // anchor, or else the constraint's container.
	                if (eList.size() > 0)
	                {
	                	EObject obj = (EObject) eList.get(0);
	                	guid = EObjectUtil.getID(obj);

	                	((Element)subnode).setAttributeNS("http://publish.example/Publish", ANCHOR_ATTR,
                    				"#constraintsTable");
	                }
	                else
	                {
	                	EObject obj = element.eContainer();
	                	guid = EObjectUtil.getID(obj);
	                }
                }
                else if(element instanceof Action)
                {
					Action action = (Action)element;
					Activity activity = action.getActivity();
					
					// An action outside an activity keeps a null guid and so links to itself with
					// no anchor.
					if ( activity != null )
					{
						guid = EObjectUtil.getID( activity );
						String elementGuid = EObjectUtil.getID(  element  );
						String anchor = new StringBuffer(NODE_ID).append( elementGuid ).toString();
						
						((Element)subnode).setAttributeNS("http://publish.example/Publish", ANCHOR_ATTR, anchor );
					}

                }
                else if(element instanceof Property)
                {
					Property property = (Property)element;
					EList classifiers = property.getFeaturingClassifiers();
					
					// Only the first featuring classifier is used; with none, the property links
					// to itself with no anchor.
					if ( classifiers.size() > 0 )
					{
						guid = EObjectUtil.getID( (EObject) classifiers.get( 0 )  );
						((Element)subnode).setAttributeNS("http://publish.example/Publish", ANCHOR_ATTR,
                				new StringBuffer( "#attribute" ).append( EObjectUtil.getID( element ) ).toString() );
					}
                }
                else if ((element instanceof Lifeline) || (element instanceof CombinedFragment) || (element instanceof InteractionOccurrence))
                {
                    // Interaction parts link to their owner, with an anchor built from their own
                    // ID.
                    String elementGuid = EObjectUtil.getID(  element  );
					String anchor = new StringBuffer(LINK_ID).append( elementGuid ).toString();
					
					((Element)subnode).setAttributeNS("http://publish.example/Publish", ANCHOR_ATTR, anchor );

                    // Get the owner of the element as the guid
                    EObject container = element.eContainer();
                    guid = EObjectUtil.getID(container);
                }    
                
                // Marks links that point at a model, as opposed to an element inside one.
                boolean bIsModelLink = false;
                if (element instanceof Model)
                    bIsModelLink = true;
                
                ((Element)subnode).setAttributeNS("http://publish.example/Publish", "publish:ismodellink", Boolean.toString(bIsModelLink));
                
                // Nested under the diagram element, offset information about the semantic
                // elements that are in the selection set
                if (guid == null)
                    guid = EObjectUtil.getID(element);

                ((Element)subnode).setAttributeNS("http://www.omg.org/XMI", "xmi:id", guid);
                ((Element)subnode).setAttribute("name", EObjectUtil.getName(element));

                // Store the position info in string format version of data in part_info
                ((Element)subnode).setAttributeNS("http://publish.example/Publish", PART_UPPER_X,
                                                  (new Integer(part_info.getPartX())).toString());

                ((Element)subnode).setAttributeNS("http://publish.example/Publish", PART_UPPER_Y,
                                                  (new Integer(part_info.getPartY())).toString());

                ((Element)subnode).setAttributeNS("http://publish.example/Publish", PART_LOWER_X,
                                                  (new Integer(part_info.getPartX()+part_info.getPartWidth())).toString());

                ((Element)subnode).setAttributeNS("http://publish.example/Publish", PART_LOWER_Y,
                                                  (new Integer(part_info.getPartY()+part_info.getPartHeight())).toString());

                node.appendChild(subnode);
            }
        }
        
        return node;
    }
    
    /**
     * Adds an entry for the diagram (name, qualified name, id and icons) to the
     * diagrams document, if there is one.
     * @param context The context that will be passed to all rule processing methods
     */
    protected void postExecute(ITransformContext context)
    {
		// The diagrams document is optional; without it this rule adds no index entry.
		IPublisherContext pubContext = (IPublisherContext) context.getPropertyValue("uml2.publish.property.publish_context");
        Document diagramsDoc = (Document)pubContext.getPropertyValue("DIAGRAMS_XML");
        
		if (diagramsDoc != null)
		{
			EObject source = (EObject) context.getSource();
			Element newElem = diagramsDoc.createElementNS("http://publish.example/Publish",
                                                          DIAGRAM_ELEM);
			newElem.setAttribute("name", EObjectUtil.getName(source));
			newElem.setAttribute("publish:qualifiedname", EObjectUtil.getQName(source, true));
			newElem.setAttribute("xmi:id", EObjectUtil.getID(source));
            setIconsAttribute(newElem, context, source);
			diagramsDoc.getDocumentElement().appendChild(newElem);
		}
    }

    /**
     * Determine whether an element lies within the selection
     * @param element The element in question
     * @param roots Roots of the selection
     * @return True if the element or one of its ancestors is one of the roots of the selection, false otherwise
     */
    private boolean isElementInSelectionClosure(EObject element, ArrayList roots)
    {
        // With no roots nothing is in the selection, so a diagram published without roots gets no
        // part info.
        if (roots == null || roots.size() == 0)
            return false;

        // Walk through the element tree and determine if one of the object's ancestors
        // was one of the selection roots
        while(element != null)
        {
            // Containment is checked from the element upwards, so any descendant of a root counts.
            if (roots.contains(element)) {
                return true;
            }
            element = element.eContainer();
        }

        return false;
    }

	/**
	 * Adds the diagram's description, if any, as an ownedComment child of the node.
	 */
	private static void addDocumentation(Document doc, Node node, Diagram diagram) {
		DescriptionStyle style = (DescriptionStyle) diagram.getStyle(NotationPackage.eINSTANCE
				.getDescriptionStyle());
		if (style == null)
		{
			return;
        }
		// A description of only whitespace adds no comment.
		String descr = style.getDescription().trim();
		if (descr.length() == 0)
		{
			return;
        }
		
		Node descrNode = doc.createElement("ownedComment");
		((Element)descrNode).setAttribute("body", descr);
		
		node.appendChild(descrNode);
	}
    
    /**
    * This method extracts a diagram as an image file.
    * @param source The diagram to extract.
    * @param context Transformation context. 
    * @param image_format Format for the image file.
    * @return The coordinates of each part associated with a graphnode in the diagram
    */
    private static List extractDiagram(EObject source, ITransformContext context, ImageFileFormat image_format)
    {        
        Assert.isTrue(source instanceof Diagram);
        Diagram diagram = (Diagram)source;
 

        // Let the user know what's going on..
        Object monitor = context.getPropertyValue("CONTEXT_PROGRESS_MONITOR");
        // The progress message is skipped for a null monitor or a NullProgressMonitor.
        if(monitor != null && !(monitor instanceof NullProgressMonitor))
        {

            Assert.isTrue(monitor instanceof IProgressMonitor);
            
            String format = UML2PublishResourceManager.getI18NString("UML2Publish.extractingDiagram");
            Object arguments[] = { diagram.getName() };
            String message = MessageFormat.format(format, arguments);

            ((IProgressMonitor)monitor).setTaskName(message);
        }
		
        
	    // Determine the location to store the files
	    Object publisher_context = context.getPropertyValue("uml2.publish.property.publish_context");
        Assert.isNotNull(publisher_context);
	    IPublisherContext pubContext = (IPublisherContext)publisher_context;
	   
	    String output_path = (String)pubContext.getPropertyValue("OUTPUT_PATH");
	    Assert.isTrue(output_path != null);
	    
	    String imgLoc = (String)pubContext.getPropertyValue("IMAGES_PATH");
	    Assert.isNotNull(imgLoc);
	    
	    // Find the path to the file
		String id = EObjectUtil.getID(source);

		// The capacity is only a sizing hint; the buffer grows if the image path lacks a trailing
		// separator or more is appended.
		StringBuffer buff = new StringBuffer(imgLoc.length() + image_format.getName().length() + id.length() + 1);
		buff.append(imgLoc);
		// The image directory is created before the file name is appended, so only the directory
		// path is passed.
		PublishUtil.createDir(buff.toString());
		// The file is named after the diagram ID plus the format name, so publishing the same
		// diagram again overwrites its image.
		buff.append(id);
		buff.append(".");
		buff.append(image_format.getName());
		
	    IPath destination = new Path(buff.toString());
        List result = null;
	    
        // The monitor is cast without a check; a non monitor value here fails with
        // ClassCastException.
        result = DiagramExtractor.extractDiagramImage(diagram, destination, image_format, (IProgressMonitor)monitor);
		
		try
		{
			File file;
			String filename = buff.toString();
			file = new File(filename);

			// Opening the existing file for append and closing it writes nothing; I/O errors are
			// printed and the result is still returned.
			if (file.exists()) {
				FileWriter fw;

				fw = new FileWriter(file, true);
				fw.flush();
				fw.close();
			}
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	    return result;
    }

    /**
     * This method is responsible for consuming the source that is being processed. Creation
     * of the transform node is done in the createNode method that must create the new node from
     * the source of the rule. This API is merely designed to notify the rule that it should
     * consume the source element. Processing of this method is executed after data has been pulled
     * into the source node and after the call to the createNode method.
     * @param context The context that will be passed to all rule processing methods
     * @return True if the rule consumed the source node, false otherwise
     */
    public boolean isSourceConsumed(ITransformContext context)
    {
        // The diagram source is always consumed by this rule.
        return true;
    }
    
    
    
    private static final String PUBLISH_IMAGE_TYPE_ATTR = "publish:imageType";  //$NON-NLS-1$
	private static final String TYPE_ATTR = "Type";  //$NON-NLS-1$
    private static final String ANCHOR_ATTR ="anchor";
    private static final String PART_INFO = "publish:partInfo";  //$NON-NLS-1$
    private static final String PART_UPPER_X = "publish:partUpperX"; //$NON-NLS-1$
    private static final String PART_UPPER_Y = "publish:partUpperY"; //$NON-NLS-1$
    private static final String PART_LOWER_X = "publish:partLowerX"; //$NON-NLS-1$
    private static final String PART_LOWER_Y = "publish:partLowerY"; //$NON-NLS-1$
    private static final String URL_ATTR = "publish:url";
    private static final String DIAGRAM_ELEM = "diagram"; //$NON-NLS-1$
    private static final  String LINK_ID = "#linkID";
    private static final String NODE_ID = "#node";

    /**
     * Never assigned here; it stays null unless set from elsewhere in the package.
     */
    static PublishTimming diagramTimmingHelper = null;
   
    /**
     * Passes arguments into run and the result out through fields, since Display.syncExec accepts
     * only a Runnable; a shared instance is not reentrant.
     */
    class DiagramHelper implements Runnable
    {
        EObject source = null;
        ImageFileFormat image_format = null;
        ITransformContext context = null;
        List elemPositions = null;
    	
    	public void run()
    	{
    		try {
				elemPositions = DiagramRule.extractDiagram(source, context, image_format);
			} finally {
				// Inputs are cleared even when extraction throws, so the helper holds no
				// references to the model between calls.
				source = null;
				image_format = null;
				context = null;
			}
    	}
    	
    	List extractDiagramToFile(Object display, EObject src, ITransformContext ctx, ImageFileFormat format)
    	{
    		if ( display != null) {
    			Assert.isTrue(display instanceof Display);
    			
    			source = src;
    			image_format = format;
    			context = ctx;
    			
    			((Display)display).syncExec( (Runnable)this );

    			// An abort raised during the synchronous run is turned into a cancellation for the
    			// caller.
    			if ( PublishErrorHandling.isAborted() ) {
    				throw new OperationCanceledException();
    			}
    			
    			// The result is handed over and the field cleared, so a later call cannot return a
    			// stale list.
    			List tmp = elemPositions;
    			elemPositions = null;
    			
    			return tmp;
    		} else {
    			return DiagramRule.extractDiagram(src, ctx, format);
    		}
    	}
    }

    /*
     * Runs the diagram extraction on the display's thread when a display is given.
     */
    private DiagramHelper diagramExtractor = new DiagramHelper(); 

}
