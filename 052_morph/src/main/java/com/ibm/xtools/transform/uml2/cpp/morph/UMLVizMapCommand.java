/*
 * Matches a UML model element and its members against the elements the visualization service
 * resolves for the generated C++ code, recording each pair through MorphUtil.addToMap. A command
 * captures its source element when constructed and does its work only when map is called later.
 * map first finds the element's generated file path, builds a VizRef whose handler depends on the
 * element kind, resolves it, and then pairs children by building string keys on both sides: names
 * for attributes and literals, name plus parameter types for operations, and qualified supplier or
 * general names for usages, generalizations and implementations. Children with no matching key are
 * left out of the map.
 */
package com.ibm.xtools.transform.uml2.cpp.morph;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.CPPClassRule;
import com.ibm.xtools.transform.uml2.viz.internal.util.MorphUtil;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

public class UMLVizMapCommand
{
    // Parameter Names for VizRef factory methods.

    private static final String VizRefNames = "n"; //$NON-NLS-1$
    /**
     * The names key is set on every VizRef; this path key is set only when a path is passed, which
     * never happens for namespace references.
     */
    private static final String VizRefPath = "p"; //$NON-NLS-1$

    // Separators for UML Qualified Names.
	
    private static final char NameDelimiter = '\'';
    /**
     * Prefix placed before each segment of a model-side qualified name, e.g. segments A and B give
     * ::A::B; the apostrophe above instead joins VizRef names and separates the parts of signature
     * keys.
     */
    private static final String QualifiedNameDelimiter = "::"; //$NON-NLS-1$

    /**
     * The model element being mapped, fixed at construction from the context source and read later
     * when map is called.
     */
    private Element source;
    /**
     * Service that turns a built VizRef into the visualized element.
     */
    protected UMLVisualizationService vizService;
	
	/**
	 * Must be created while the context's source is the element to map; map uses only the context
	 * it is given for path lookup and recording, not this one.
	 */
	public UMLVizMapCommand(ITransformContext context)
	{
        this.vizService = UMLVisualizationService.getInstance();
        this.source = (Element) context.getSource();
	}	

	/**
	 * Maps the source model element and its attributes, operations,
	 * generalizations, implementations, literals and usages to the
	 * matching visualized elements.
	 * 
	 * @param context the ITransformContext
	 */
	public final void map(ITransformContext context)
	{
        // Without a generated file path nothing is recorded, even for a package whose namespace
        // reference would not use the path.
        String path = getFilePath(context);
        if (path == null)
        {
            return;
        }
        
        // Segments of the source's qualified name; the VizRef builders join them into the names
        // property.
        String[] names = CPPGenUtils.getQualifiedNames(this.source);
        VizRef vizRef = null;

        // Each iterator stays null for a kind that lacks that member list, which later skips the
        // matching block; for example interfaces never get implementations and packages get no
        // member iterators at all.
        Iterator attributeIter = null;
        Iterator operationIter = null;
        Iterator generalizationIter = null;
        Iterator implementationIter = null;
        Iterator literalIter = null;
        Iterator usageIter = null;
        
        if (source instanceof org.eclipse.uml2.Class) // Also takes care of cpp_typedef case.
        {
        	org.eclipse.uml2.Class sourceClass = (org.eclipse.uml2.Class)source;
        	// Typedef-stereotyped classes resolve through the typedef handler, all other classes
        	// through the struct handler.
        	if (CPPClassRule.isStereotypeApplied(this.source, "cpp_typedef")) //$NON-NLS-1$
        	{
	        	vizRef = createTypedefVizRef(path, names);
        	}
        	else
        	{
	        	vizRef = createClassVizRef(path, names);
        	}
           
        	attributeIter = sourceClass.getAttributes().iterator();
        	operationIter = sourceClass.getOwnedOperations().iterator();
            generalizationIter = sourceClass.getGeneralizations().iterator();
            implementationIter = sourceClass.getImplementations().iterator();
            usageIter = sourceClass.getClientDependencies().iterator();
            
        }
        else if (source instanceof Interface)
        {
        	Interface sourceInterface = (Interface)source;
        	vizRef = createClassVizRef(path, names);

        	attributeIter = sourceInterface.getAttributes().iterator();
        	operationIter = sourceInterface.getOwnedOperations().iterator();
            generalizationIter = sourceInterface.getGeneralizations().iterator();
            usageIter = sourceInterface.getClientDependencies().iterator();
        }
        else if (source instanceof org.eclipse.uml2.Package)
        {
        	// Packages with a C++ namespace resolve by name segments alone; others are resolved as
        	// the generated resource at the file path.
        	String namespace = CPPRule.getElementNamespace(this.source);
            if (namespace != null)
            {
            	vizRef = createNamespaceVizRef(names);
            }
            else
            {
            	vizRef = createArtifactVizRef(path, names);
            }
        }
        else if (source instanceof Enumeration)
        {
        	Enumeration sourceEnum = (Enumeration)source;
        	vizRef = createEnumerationVizRef(path, names);
            literalIter = sourceEnum.getOwnedLiterals().iterator();
            usageIter = sourceEnum.getClientDependencies().iterator();
        }
        
    	// Sources of any other kind leave vizRef null, so nothing is recorded for them.
    	if (vizRef != null)
    	{
    		// A null result means the generated code has no counterpart; then neither the element
    		// nor its members are recorded.
    		EObject obj = this.vizService.resolve(vizRef);
    		if (obj != null)
    		{
    	        // The element itself is recorded before its members, so a match is kept even when
    	        // no member matches.
    	        MorphUtil.addToMap(context, this.source, obj);
    	        
        		// Resolved attributes are indexed by plain name and model attributes looked up by
        		// C++ output name, so a model attribute whose output name differs from its UML
        		// name still finds its counterpart; resolved attributes sharing a name keep only
        		// the last one put.
        		if ((attributeIter != null) && (obj instanceof org.eclipse.uml2.Class))
        		{
        			HashMap tempNew = new HashMap();
        			Property newAttribute = null;
                    Object newAttributeInMap = null;
        			org.eclipse.uml2.Class newClass = (org.eclipse.uml2.Class)obj;
        			Iterator newClassIterator = newClass.getAttributes().iterator();
                    Property attribute = null;
                    String key;

                    while (newClassIterator.hasNext())
                    {
                    	newAttribute = (Property)newClassIterator.next();
                        tempNew.put(newAttribute.getName(), newAttribute);
                    }

                    while (attributeIter.hasNext())
                    {
                        attribute = (Property)attributeIter.next();
                        key = CPPGenUtils.getOutputName(attribute);
                        newAttributeInMap = tempNew.get(key);
                        if ( newAttributeInMap != null )
                   	 		MorphUtil.addToMap(context, attribute, (EObject)newAttributeInMap);
                    }
        		}
	        	
        		// Both sides are keyed as the operation name followed by an apostrophe and a
        		// qualified type name per formal parameter, so overloads with different parameter
        		// types stay distinct.
        		if ((operationIter != null) && (obj instanceof org.eclipse.uml2.Class))
        		{
        			HashMap tempNew = new HashMap();
        			Operation newOperation = null;
                    Object newOperationInMap = null;
        			org.eclipse.uml2.Class newClass = (org.eclipse.uml2.Class)obj;
        			Iterator newClassIterator = newClass.getOwnedOperations().iterator();
                    Operation operation = null;
                    String key;

                    while (newClassIterator.hasNext())
                    {
                    	newOperation = (Operation)newClassIterator.next();
                        // Match Morph function signature with model function signature.
                        key = getFunctionSignatureForOutputFunction(newOperation);
                        tempNew.put(key, newOperation);
                    }

                    while (operationIter.hasNext())
                    {
                        operation = (Operation)operationIter.next();
                        // E.g. output name f with one parameter whose type has segments P and T
                        // gives f'::P::T, which matches only a resolved operation named f whose
                        // parameter type's trimmed qualified name is ::P::T.
                        key = getFunctionSignatureForModelFunction(operation);
                        newOperationInMap = tempNew.get(key);
                        if ( newOperationInMap != null )
                   	 		MorphUtil.addToMap(context, operation, (EObject)newOperationInMap);
                    }
        		}
        		
        		// Generalizations and implementations share one index built from the resolved
        		// class's generalizations, so a model Implementation is paired with a resolved
        		// Generalization; interfaces run this block with only generalizations.
        		if (((generalizationIter != null) || (implementationIter != null)) && (obj instanceof org.eclipse.uml2.Class))
        		{
        			HashMap tempNew = new HashMap();
        			Generalization newGeneralization = null;
            		Classifier newGeneral = null;
                    Object newGeneralizationInMap = null;
        			org.eclipse.uml2.Class newClass = (org.eclipse.uml2.Class)obj;
        			Iterator newClassIterator = newClass.getGeneralizations().iterator();
                    Generalization generalization = null;
                    Implementation implementation = null;
                    String key;

                    // -- first handle the explicit generalizations --
                    while (newClassIterator.hasNext())
                    {
                    	newGeneralization = (Generalization)newClassIterator.next();
                    	newGeneral = newGeneralization.getGeneral();
                        // Trimmed so surrounding whitespace in the resolved qualified name does
                        // not prevent a match.
                        key = newGeneral.getQualifiedName().trim();
                        tempNew.put(key, newGeneralization);
                    }
                    
                    if (generalizationIter != null)
                    {
	                    while (generalizationIter.hasNext())
	                    {
	                    	generalization = (Generalization)generalizationIter.next();
	                    	// Model-side key uses the ::-prefixed form, e.g. segments N and Base
	                    	// give ::N::Base.
	                    	key = getUMLQualifiedName(generalization.getGeneral());
	                    	newGeneralizationInMap = tempNew.get(key);
	                        if ( newGeneralizationInMap != null )
	                        {
	                        	MorphUtil.addToMap(context, generalization, (EObject)newGeneralizationInMap);
	                        }
	                    }
                    }
                    // -- now handle implements relationships that have been modeled as generalizations --
                    if (implementationIter != null)
                    {
                	   	 while (implementationIter.hasNext())
		                {
		                    implementation = (Implementation)implementationIter.next();
		                    // The implemented interface is looked up in the same generalization
		                    // index as the generals above.
		                    key = getUMLQualifiedName(implementation.getContract());
		                    newGeneralizationInMap = tempNew.get(key);
		                    if ( newGeneralizationInMap != null )
		                    {
		                     	MorphUtil.addToMap(context, implementation, (EObject)newGeneralizationInMap);
		                    }
		                }
                    }
        		}
	               	
        		// Literals follow the attribute scheme, resolved side by plain name and model side
        		// by C++ output name; the block runs only when the resolved element is an
        		// Enumeration.
        		if ((literalIter != null) && (obj instanceof Enumeration))
        		{
        			HashMap tempNew = new HashMap();
        			EnumerationLiteral newLiteral = null;
                    Object newLiteralInMap = null;
        			Enumeration newEnum = (Enumeration)obj;
        			Iterator newClassIterator = newEnum.getOwnedLiterals().iterator();
                    EnumerationLiteral literal = null;
                    String key;

                    while (newClassIterator.hasNext())
                    {
                    	newLiteral = (EnumerationLiteral)newClassIterator.next();
                        tempNew.put(newLiteral.getName(), newLiteral);
                    }

                    while (literalIter.hasNext())
                    {
                        literal = (EnumerationLiteral)literalIter.next();
                        key = CPPGenUtils.getOutputName(literal);
                        newLiteralInMap = tempNew.get(key);
                        if ( newLiteralInMap != null )
                        	MorphUtil.addToMap(context, literal, (EObject)newLiteralInMap);
                    }
        		}
        		
        		// Applies to any resolved Classifier; only Usage dependencies take part on either
        		// side. Keys come from the suppliers' qualified names, so resolved usages with the
        		// same suppliers collide and the later one put wins.
        		if ((usageIter != null) && (obj instanceof Classifier))
        		{
        			HashMap tempNew = new HashMap();
	        		Usage newUsage = null;
                    Object newUsageInMap = null;
        			Classifier newClass = (Classifier)obj;
        			Iterator newClassIterator = newClass.getClientDependencies().iterator();
                    Object usage = null;
                    String key;

                    while (newClassIterator.hasNext())
                    {
                    	Object dep = newClassIterator.next();
                    	if (dep instanceof Usage)
                    	{
	                    	newUsage = (Usage)dep;
	                    	key = getVizUsageSupplierName(newUsage);
	                        tempNew.put(key, newUsage);
                    	}
                    }

                    while (usageIter.hasNext())
                    {
                        usage = usageIter.next();
                        if (usage instanceof Usage)
                        {
	                        key = getUMLUsageSupplierName((Usage)usage);
	                        newUsageInMap = tempNew.get(key);
	                        if ( newUsageInMap != null )
	                        	MorphUtil.addToMap(context, (Usage)usage, (EObject)newUsageInMap);
                        }
                    }
        		}
	    	}
        }	       
    }
	
	/**
	 * Fetches the filePath from the Morph context map.
	 * 
     * @param context a <code>TransformContext</code> instance
	 * @return String the filePath.
	 */
	private String getFilePath(ITransformContext context)
    {
		String filePath = null;
    	// The path map is read from the root context returned by CPPGenUtils.getRootContext rather
    	// than from the given context.
    	ITransformContext rootContext = CPPGenUtils.getRootContext(context);
        Object filesMap = rootContext.getPropertyValue("Morph_Context_To_Path_Map"); //$NON-NLS-1$

        // With no map at all the path stays null, which makes map return without recording
        // anything.
        if (filesMap != null)
        {
	    	HashMap files = (HashMap)filesMap;
	    	Object value = files.get(source);
	    	// Starts at the source so an element's own entry wins over any container; e.g. an
	    	// attribute with no entry takes its class's path, or the enclosing package's if the
	    	// class has none either.
	    	EObject parent = source;
	    	
	    	// Walk up the containment hierarchy until a mapped path is found.
	    	while (value == null)
	    	{
	    		parent = parent.eContainer();
	    		// Reaching the top of the containment tree without a hit leaves both value and the
	    		// path null.
	    		if (parent == null)
	    		{
	    			break;
	    		}
	    		value = files.get(parent);
	    	}
	    	
	    	// A non-String entry is ignored and yields null rather than a cast failure.
	    	if ((value != null) && (value instanceof String))
	    	{
	    		filePath = (String)value;
	    	}
        }
    	
    	return filePath;
    }

	/**
	 * Classes and interfaces both resolve through the struct handler as Class-typed references
	 * carrying the file path.
	 */
	private static VizRef createClassVizRef(String path, String[] names)
	{
        return basicVizRef("cdt.struct", UML2Package.eINSTANCE.getClass_(), path, names); //$NON-NLS-1$
	}

	/**
	 * Uses the typedef handler but still adapts the reference to the UML Class type.
	 */
	private static VizRef createTypedefVizRef(String path, String[] names)
	{
        return basicVizRef("cdt.typedef", UML2Package.eINSTANCE.getClass_(), path, names); //$NON-NLS-1$
	}

	private static VizRef createArtifactVizRef(String path, String[] names)
	{
        return basicVizRef("cdt.resource", UML2Package.eINSTANCE.getArtifact(), path, names); //$NON-NLS-1$
	}
    
    private static VizRef createEnumerationVizRef(String path, String[] names)
    {
        return basicVizRef("cdt.enum", UML2Package.eINSTANCE.getEnumeration(), path, names); //$NON-NLS-1$
    }

	/**
	 * No path argument: namespaces are identified by their name segments alone.
	 */
	private static VizRef createNamespaceVizRef(String[] names)
    {
        return basicVizRef("cdt.namespace", UML2Package.eINSTANCE.getPackage(), names); //$NON-NLS-1$
    }

	/**
     * Creates a basic <code>VizRef</code> instance.
     * 
     * @param handlerId the Viz handler ID
     * @param langKind the UML2 element that the <code>VizRef</code> represents a handle for
     * @param path the path
     * @param names list of names of all elements in the path
     * @return VizRef A new <code>VizRef</code> instance with the given path
     */
    private static VizRef basicVizRef(String handlerId, EClass langKind, String path, String[] names)
    {
        VizRef vizRef = basicVizRef(handlerId, langKind, names );
        // A null path leaves the path property unset instead of storing null.
        if (path != null)
        {
        	vizRef.setProperty(VizRefPath, path);
        }
        return vizRef;
    }

    private static VizRef basicVizRef(String handlerId, EClass langKind, String[] names)
    {
    	// The handler id selects which visualization handler resolves the reference; the adapted
    	// EClass records the UML type the reference stands for.
    	VizRef vizRef = new VizRef(handlerId);
    	VizCoreUtil.setAdaptedEClass(vizRef, langKind);
        setNamesProperty(vizRef, names);
        return vizRef;
    }

    /**
     * Sets the names VizRef property on the given VizRef instance.
     * Given a list of names converted to a delimited string.
     * The table below shows potential VizRef names values from potential 
     * elements with the following names: "Outer" "Inner" "f.o.o" 
     * "B'a'r" "Bar" 
     * 
     * Element         Names
     * -------------------------------------------
     * Outer           Outer
     * class Inner     Outer'Inner
     * f.o.o           Outer'Inner'f.o.o
     * B'a'r           Outer'Inner'f.o.o'B'a'r
     * Bar             Outer'Inner'f.o.o'B'a'r'Bar
     *
     * @param vizRef the VizRef to set the property input on
     * @param names a delineated value based on all of the subparts of the fully qualified name of the UML Element represented by the VizRef instance.
     */
    private static void setNamesProperty(VizRef vizRef, String[] names)
    {
        // Joined with no leading delimiter, unlike the qualified-name join used for matching keys.
        vizRef.setProperty(VizRefNames, join(names, NameDelimiter));
    }

    /** 
     * Given a list of names and a delimiter, 
     * return a single name equivalent to the given
     * list of names with the delimiter added between each name.
     *
     * @param segments the list of names
     * @param separator the delimiter
     * @return a single name equivalent to the given
     * list of names with the delimiter added between each name.
     */
    private static String join(String[] segments, char separator)
    {
        // Null or empty input gives a null name rather than an empty string.
        if ((segments == null) || (segments.length == 0))
        {
            return null;
        }
        
        if (segments.length == 1)
        {
            return segments[0];
        }

        StringBuffer name = new StringBuffer(segments[0]); 

        // The pre-increment starts the loop at index 1 because segment 0 already seeded the
        // buffer; e.g. A, B, C give A'B'C.
        for (int i = 0; ++i < segments.length;)
        {
            name.append(separator).append(segments[i]);
        }
        
        return name.toString();
    }

    /** 
     * Given a list of names and a delimiter, 
     * return a uml qualified name equivalent to the given
     * list of names with the delimiter added before each name.
     *
     * @param segments the list of names
     * @param separator the delimiter
     * @return a single name equivalent to the given
     * list of names with the delimiter added before each name.
     */
    private static String join(String[] segments, String separator)
    {
        if ((segments == null) || (segments.length == 0))
        {
            return null;
        }
       
        if (segments.length == 1)
        {
            // Unlike the char variant, even a single segment gets the leading separator: X gives
            // ::X.
            return separator + segments[0];
        }

        StringBuffer name = new StringBuffer(separator + segments[0]); 

        // Same index-1 start; e.g. N, C, D with :: give ::N::C::D.
        for (int i = 0; ++i < segments.length;)
        {
            name.append(separator).append(segments[i]);
        }
     
        return name.toString();
    }
    
    /**
     * Model-side operation key: C++ output name, then for each formal parameter in order an
     * apostrophe and the ::-prefixed qualified name of its type; a parameterless operation gives
     * just the output name.
     */
    private static String getFunctionSignatureForModelFunction(Operation operation)
    {
    	String functionSignature = CPPGenUtils.getOutputName(operation);
        Parameter parameter = null;
        Type type = null;
        
    	for (Iterator j = operation.getFormalParameters().iterator(); j.hasNext();)
        {
    		parameter = (Parameter)j.next();
    		type = parameter.getType();
    		functionSignature = functionSignature + NameDelimiter + getUMLQualifiedName(type);
        }
    	
    	return functionSignature;
    }
    
    /**
     * Resolved-side operation key: plain UML name plus each parameter type's trimmed qualified
     * name, in the same apostrophe-separated layout as the model-side key so the two compare as
     * strings.
     */
    private static String getFunctionSignatureForOutputFunction(Operation operation)
    {
    	String functionSignature = operation.getName();
        Parameter parameter = null;
        Type type = null;
        
    	for (Iterator j = operation.getFormalParameters().iterator(); j.hasNext();)
        {
    		parameter = (Parameter)j.next();
    		type = parameter.getType();
    		functionSignature = functionSignature + NameDelimiter + type.getQualifiedName().trim();
        }
    	
    	return functionSignature;
    }
    
    /**
     * Model-side usage key: an apostrophe plus the ::-prefixed qualified name for each Classifier
     * supplier, in supplier order; other suppliers add nothing, so a usage with none gives the
     * empty string and matches a resolved usage that also has none.
     */
    private static String getUMLUsageSupplierName(Usage usage)
    {
    	String usageSignature = ""; //$NON-NLS-1$
    	Object supplier = null;

        for ( Iterator s = usage.getSuppliers().iterator(); s.hasNext(); )
        {
            supplier = s.next();
            if ( supplier instanceof Classifier )
            {
        		usageSignature = usageSignature + NameDelimiter + getUMLQualifiedName((Element)supplier);
            }
        }

    	return usageSignature;
    }

    /**
     * Resolved-side usage key in the same layout, using each Classifier supplier's trimmed
     * qualified name; e.g. suppliers with qualified names ::A and ::B give '::A'::B.
     */
    private static String getVizUsageSupplierName(Usage usage)
    {
    	String usageSignature = ""; //$NON-NLS-1$
    	Object supplier = null;

        for ( Iterator s = usage.getSuppliers().iterator(); s.hasNext(); )
        {
            supplier = s.next();
            if ( supplier instanceof Classifier )
            {
        		usageSignature = usageSignature + NameDelimiter + ((Classifier)supplier).getQualifiedName().trim();
            }
        }
        
    	return usageSignature;
    }
    
    /**
     * Builds the ::-prefixed form from the segments CPPGenUtils.getQualifiedNames returns; an
     * empty segment list yields null.
     */
    private static String getUMLQualifiedName(Element element)
    {
        String[] names = CPPGenUtils.getQualifiedNames(element);
        return join(names, QualifiedNameDelimiter);
    }
}
