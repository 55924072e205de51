package com.ibm.xtools.transform.uml2.cpp.internal.core;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPOutput;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.runtime.IPath;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.TemplateParameter;

/**
 * CPPIncludes is a list of elements referenced from a class that should be included.
 * It understands the semantics of the relationship, so a generalization is usually
 * included; a dependency is usually forward defined.
 */
public class CPPIncludes {
	/**
	 * Records how one referenced element must appear in a file: not at all, as a forward
	 * declaration, or as a full include. At most one of the two flags is ever true.
	 */
	private class InclusionType {
        private boolean forwardReference = false;
        private boolean inclusion = false;
        
        public void setNone(){ forwardReference=false; inclusion=false; }
        public void setForwardReference() { forwardReference=true; inclusion=false; }
        public void setInclusion() { forwardReference=false; inclusion=true; }
        
        public boolean isNone() { return !inclusion && !forwardReference; }
        public boolean isForwardReference() { return forwardReference; }
        public boolean isInclusion() { return inclusion; }
        
        /**
         * Only ever raises the level, none to forward reference to inclusion, so a later weaker
         * reference never downgrades an earlier stronger one. For example, a forward reference
         * followed by an inclusion ends as inclusion, and an inclusion followed by a forward
         * reference stays inclusion.
         */
        public void upgrade(InclusionType newInclusion) {
            if (isNone()) {
                if(newInclusion.isForwardReference()){
                    setForwardReference();
                } else
                if(newInclusion.isInclusion()){
                    setInclusion();
                }                
            } else
            if (isForwardReference()){
                if (newInclusion.isInclusion()) {
                    setInclusion();
                }
            }
        }
    }
    
    /**
     * One referenced classifier with its separate header and body inclusion levels; both fields
     * are set by addRef before the entry is added.
     */
    private class Include {
    	public Element fItem;
        public InclusionType fInHeader;
        public InclusionType fInBody;
        
        public Include(Element item){
            fItem = item;      
        }
    }
    
    /**
     * Raw text emitted as-is in the header and the body; entries of this kind are put ahead of
     * element includes.
     */
    private class TextInclude {
        public String includeHeaderString;
        public String includeBodyString;

        public TextInclude(String headerString, String bodyString) {
        	includeHeaderString = headerString;
        	includeBodyString = bodyString;
        }
    }

    /**
     * Holds both Include and TextInclude objects; the output order follows list order.
     */
    private ArrayList includes = new ArrayList();
	private final Element source; // the primary source of the inclusions
    
	/**
	 * Created a CPPIncludes object for a source object.
	 */
    public CPPIncludes(Element me, ITransformContext context) {
    	// The source is the outermost containing classifier, so references to nested members of
    	// the same class count as self-references.
    	source = getContainingClass(me);
    }
    
    /**
     * Add a generalization dependency to the known list of included files.
     * The inclusion of a generalization element is necessary in the header
     * of the class only.
	 * @param included the element that the source has a generalization with
     */
	public void addGeneralization(
			final Element included) {
        InclusionType inHeader = new InclusionType();
        inHeader.setInclusion();
        InclusionType inBody = new InclusionType();
        inBody.setNone();
        addRef(included, inHeader, inBody);
    }
    
	/**
     * Add a generic dependency to the known list of included files.
     * A generic dependency element is forward referenced in the header
     * of the class and included in the body.
	 * @param included the element that the source has a dependency on
    */
	public void addDependency(Element included) {
        InclusionType inHeader = new InclusionType();
        inHeader.setForwardReference();
        InclusionType inBody = new InclusionType();
        inBody.setInclusion();
        addRef(included, inHeader, inBody);
    }
    
	/**
	 * adds the text strings into the include files.
	 * These inclusions are added in the first position
	 * so they always placed before regular inclusions
	 * @param headerString String to add in header file
	 * @param bodyString String to add in file body
	 */
	public void addTextInclusion(String headerString, String bodyString) {
		// Inserting at index 0 places text before all element includes, but successive text
		// entries end up in reverse order of the calls.
		this.includes.add( 0, new TextInclude(headerString, bodyString) );
	}
    
	/**
	 * Returns the inclusion text needed in the header for this element.
	 * This includes generalized and dependency inclusion elements but can
	 * also include text string to be included in the header *before* including
	 * the elements. This might be used for special text strings.
	 * @return String to add in header file
	 */
	public String getHeaderInclusions(ITransformContext ruleContext) {
        return getInclusions(true, ruleContext);
    }
    
	/**
	 * Returns the inclusion text needed in the body for this element.
	 * This includes *only* generalized and dependency inclusion elements that
	 * were specified to have body inclusion, preceded by any text strings to
	 * be included in the body, followed by an "#include" of the
	 * corresponding header file.
	 * @return String to add in body file
	 */
	public String getBodyInclusions(ITransformContext ruleContext) {
		String includesBody = getInclusions(false, ruleContext);
		Object sourceObject = ruleContext.getSource();
		// The check is on the field source, but the header file name is taken from the context's
		// source object.
		if(source instanceof NamedElement) {
	        GeneratedCPPFiles files = new GeneratedCPPFiles((NamedElement)sourceObject, ruleContext);
			String headerFileName = files.getHeaderFile().getName();
			HashMap map = new HashMap();
			map.put("name", headerFileName); //$NON-NLS-1$
			String tmp = CPPGenUtils.ReplaceTokens(CPPOutput.getBodyTemplate("include"), map); //$NON-NLS-1$
			includesBody += tmp;
		}
		return includesBody;
	}
	
	/**
	 * Returns the inclusion text needed in the specified location for this element.
	 * @param lookInHeader true if header file is needed
	 * @return String to add in header file or body file
	 */
	private String getInclusions(boolean lookInHeader, ITransformContext ruleContext) {
        String result = ""; //$NON-NLS-1$
        HashMap map = new HashMap();
        for(int i=0; i<includes.size(); i++){
        	Object includesObject = includes.get(i);
        	if( includesObject instanceof TextInclude) {
        		TextInclude textInclude = (TextInclude) includesObject;
				if(lookInHeader) {
					result += textInclude.includeHeaderString;
				} else {
					result += textInclude.includeBodyString;
				}
				// Each text entry is followed by an end of line, even when its string is empty.
				result += CPPRule._EOL_;
        	} else if( includesObject instanceof Include) {
        		// the normal inclusion case
	            Include arrayItem = (Include)includesObject;
	            InclusionType inclusionType;
	            if(lookInHeader){
	                inclusionType = arrayItem.fInHeader;
	            } else {
	                inclusionType = arrayItem.fInBody;
	            }
	
	            String classString;
	            // Enumerations are declared with "enum"; everything else, including non-class
	            // classifiers, as "class".
	            if(arrayItem.fItem instanceof Enumeration) {
	                classString = "enum"; //$NON-NLS-1$
	            } else {
	                classString = "class"; //$NON-NLS-1$
	            }
	            // at least dummy inclusionString so rtn str not null
	            String inclusionString = ""; //$NON-NLS-1$  
	            String namespaceName = CPPRule.getContainingElementNamespace(arrayItem.fItem);
	            String templateId;
	            // With no namespace, the plain "include" template is used and the namespace token
	            // becomes an empty string.
	            if (namespaceName == null) {
	            	templateId = "include"; //$NON-NLS-1$
	            	namespaceName = ""; //$NON-NLS-1$
	            } else {
	            	templateId = "include_namespace"; //$NON-NLS-1$
	            }
	            
	            // Forward references use the header template with the output name; full inclusions
	            // use the body template with a relative .h path. An entry at level none adds
	            // nothing.
	            if (inclusionType.isForwardReference()) {
	            	map.clear();
					map.put("namespace_name", namespaceName); //$NON-NLS-1$
					map.put("class", classString); //$NON-NLS-1$
					map.put("name", CPPGenUtils.getOutputName(arrayItem.fItem)); //$NON-NLS-1$
					inclusionString = CPPGenUtils.ReplaceTokens(
							getHeaderTemplate(templateId), map);
	            } else if (inclusionType.isInclusion()) {
	            	map.clear();
					map.put("namespace_name", namespaceName); //$NON-NLS-1$
					map.put("class", classString); //$NON-NLS-1$
					map.put("name", relativePath(source,arrayItem.fItem,ruleContext));
					inclusionString = CPPGenUtils.ReplaceTokens(
							getBodyTemplate(templateId), map);
	            }
	            result += inclusionString;
        	} 
        }    
        return result;
    }
    
    private void addRef(final Element item, InclusionType inHeader, InclusionType inBody) {
    	Element classifier=null;
    	// Primitive types never produce an include or a forward declaration.
    	if (item instanceof PrimitiveType) {
    		return;
    	}
        classifier = getContainingClass(item);
        if (classifier == null) {
        	return;
        }
    	
        // if it references back to ourself, don't do anything.
        if (classifier.equals(source)) return;
        
        // A linear scan deduplicates by containing classifier; a repeat reference upgrades the
        // existing entry so its original position in the list is kept.
        for (int i=0; i<includes.size(); i++) {
        	Object includeObject = includes.get(i);
        	if( includeObject instanceof Include) {
	            Include arrayItem = (Include)includeObject;
	            if (arrayItem.fItem.equals(classifier)) {
	            	// upgrade it
	                arrayItem.fInHeader.upgrade(inHeader);
	                arrayItem.fInBody.upgrade(inBody);
	                return;
	            }
        	} 
    	}
        
        // not found, add it
        Include i = new Include(classifier);
        i.fInHeader = inHeader;
        i.fInBody = inBody;
        includes.add(i);
    }
    
	/**
	 * Walks up to the outermost element whose container is not a classifier. Returns null for
	 * anything inside a template parameter or for a null argument.
	 */
	private Element getContainingClass(final Element itemParam) {
    	Element item = itemParam;
	    while (item != null) {
	        // get parent
	        final Element container = (Element)item.eContainer();
	        
	        // template parameters are not included; otherwise stop at the outermost classifier
	        if (container instanceof TemplateParameter){
	        	return null;
	        } else if (!(container instanceof Classifier)) {
	        	return item;
	        }
	        
	        // nested in a classifier, try again with the container as the item
	        item = container; 
	    }
	    return null;
	}

	/**
	* Creates a string with the include path between the source and included elements which
	* are given, in the context of the given transform. It assumes an include path that starts at
	*  A root (but possibly "./", "../" etc. and goes from the containment hierachy
	*  Two examples  the include path for terrainquadtree class is
	* 									"math3d/geometry/terrain/terrainquadtree.h"
	* and for a member type called class2 within cell, it would be
	* 								"subsystem1/sharedfiles/cell/sub/class2.h"
	*/
	private String relativePath(Element element, Element included, ITransformContext ruleContext) {
		
		IPath includedPath = GeneratedObject.getElementPath( included, ruleContext);
		includedPath = includedPath.addFileExtension("h"); //$NON-NLS-1$
		IPath sourcePath = GeneratedObject.getElementPath( element, ruleContext);
		// Both paths are cut by their common leading segments; the leftover source segments minus
		// its own file name give the number of "../" steps needed. For example, with source a/b/c
		// and included a/d/e.h, one segment matches, nUp is 1, and the result is "../d/e.h".
		int nMatch = sourcePath.matchingFirstSegments(includedPath);
		String sourceDevice = sourcePath.getDevice();
		if (sourceDevice == null) sourceDevice = "";
		String includedDevice = includedPath.getDevice();
		if (includedDevice == null) includedDevice = "";
		// If the two elements are on different devices, then
		// just make return the full includePath
		if (!sourceDevice.equals(includedDevice)) {
			return includedPath.makeAbsolute().toString();
		}
		sourcePath = sourcePath.removeFirstSegments(nMatch);
		includedPath = includedPath.removeFirstSegments(nMatch);
		int nUp = sourcePath.segmentCount()-1;
		String upOneDirectory = "../";
		StringBuffer string = new StringBuffer();
		for (int i = 0; i < nUp; i++) {
			string.append(upOneDirectory);
		}
		// An absolute remainder already begins with "/", so the last "/" of the "../" run is
		// dropped to avoid a doubled slash.
		if (includedPath.isAbsolute() && (nUp > 0)) {
			string.deleteCharAt(string.length() - 1);
		}
		string.append(includedPath.toString());
		return string.toString();
    }

    /**
     * A missing template yields an empty string, so a missing template produces no include text
     * rather than a null.
     */
    protected String getHeaderTemplate(final String id) {
		CPPTemplateManager manager = uml2cppPlugin.getInstance().getTemplateManager();
		String tmp = manager.getHeaderTemplate(id);
		if (tmp == null) {
			return CPPId.empty;
		}
		return tmp;
	}

    protected String getBodyTemplate(final String id) {
		CPPTemplateManager manager = uml2cppPlugin.getInstance().getTemplateManager();
		String tmp = manager.getBodyTemplate(id);
		if (tmp == null) {
			return CPPId.empty;
		}
		return tmp;
	}	
}
