package com.ibm.xtools.transform.uml2.xsd.utils;

import com.ibm.xtools.transform.uml2.xsd.UmlToXsdConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Type;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDFacet;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 *  This class is a set of helper methods applicable to the Simple Types.
 */
public class SimpleTypeUtility
{
    /**
     * Filled lazily by getValidFacets on first use and then shared by every caller, so callers
     * must not modify the returned lists.
     */
    private static final List listTypeFacets = new ArrayList(6);
    private static final List unionTypeFacets = new ArrayList(3);
    private static final String[] XSD_LIST_TYPE_FACETS =
            { "enumeration", "length", "maxLength", "minLength", "pattern" };
    private static final String[] XSD_UNION_TYPE_FACETS =
            { "enumeration", "pattern" };
    
    
    /**
     * Only static helpers; instantiation is blocked.
     */
    private SimpleTypeUtility()
    {
        // do nothing
    }
    
    /**
     * Creates a restriction facet for a simple type definition based on a facet type and its value.
     * 
     * @param simpleType the simple type definition in the XML schema.
     * @param facetName the facet type based from the XSD validFaceName attribute string value.
     * @param facetValue the string representation of the facet value.
     */
    public static XSDFacet createFacet(XSDSimpleTypeDefinition simpleType, String facetName, String facetValue)        
    {
        // An unrecognized facetName leaves this null, and the cast below then throws
        // NullPointerException.
        Object o = null;
        XSDFactory xsdFactory = XSDFactory.eINSTANCE;
        
        if ( "enumeration".equals(facetName) )
            o = xsdFactory.createXSDEnumerationFacet();

        else if ( "fractionDigits".equals(facetName) )
            o = xsdFactory.createXSDFractionDigitsFacet();
        
        else if ( "length".equals(facetName) )
            o = xsdFactory.createXSDLengthFacet();

        else if ( "maxExclusive".equals(facetName) )
            o = xsdFactory.createXSDMaxExclusiveFacet();
        
        else if ( "maxInclusive".equals(facetName) )
            o = xsdFactory.createXSDMaxInclusiveFacet();
        
        else if ( "maxLength".equals(facetName) )
            o = xsdFactory.createXSDMaxLengthFacet();

        else if ( "minExclusive".equals(facetName) )
            o = xsdFactory.createXSDMinExclusiveFacet();

        else if ( "minInclusive".equals(facetName) )
            o = xsdFactory.createXSDMinInclusiveFacet();
        
        else if ( "minLength".equals(facetName) )
            o = xsdFactory.createXSDMinLengthFacet();
        
        else if ( "pattern".equals(facetName) )
            o = xsdFactory.createXSDPatternFacet();
        
        else if ( "totalDigits".equals(facetName) )
            o = xsdFactory.createXSDTotalDigitsFacet();
        
        else if ( "whiteSpace".equals(facetName) )
            o = xsdFactory.createXSDWhiteSpaceFacet();
        
        ((XSDFacet)o).setLexicalValue(facetValue);
        // Adding to the facet contents makes the simple type the owner of the new facet.
        simpleType.getFacetContents().add((XSDConstrainingFacet) o);

		return (XSDFacet) o;
    }
    
    /**
     * Creates and returns a new list type with the supplied base type.
     * 
     * @param schema the XSD Schema object
     * @param typeName the name of the list type in the XML Schema
     * @param itemType the simple type definition of the supplied list item type.
     * @param isAnonymousItemType indicates if the supplied item type is anonymous; true if anonymous and
     *                     false otherwise
     * @param isAnonymousList indicates if the type being created is an anonymous type; true if anonymous and
     *                     false otherwise
     * 
     * @return                     an XSD simple type definition component.
     */
    public static XSDSimpleTypeDefinition createListType(
            XSDSchema schema, String typeName, XSDSimpleTypeDefinition itemType, 
            boolean isAnonymousItemType, boolean isAnonymousList)        
    {
        XSDSimpleTypeDefinition listType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
        // The item type is referenced here; only an anonymous item type is also owned by the list
        // below.
        listType.setItemTypeDefinition(itemType);
        
        // An anonymous item type must be nested inside the list so it has a container in the
        // schema.
        if ( isAnonymousItemType )
            listType.getContents().add(itemType);
        
        // A null name leaves the list unnamed, that is, anonymous, even when isAnonymousList is
        // false.
        if ( ! isAnonymousList && typeName != null )
            listType.setName(typeName);
        
        // The list is always placed at the schema top level, even when it is anonymous.
        schema.getContents().add(listType);
        
        return listType;
    }
    
    /**
     * Adds the specified simple type to the already created union type.
     * 
     * @param unionType the XSD simple definition type
     * @param memberType the member type to be added to the union
     * @param isAnonymous boolean flag to indicate if a union type anonymous or not.
     */
    public static void addUnionMember(
            XSDSimpleTypeDefinition unionType, XSDSimpleTypeDefinition memberType, boolean isAnonymous) {
        
        // Anonymous members are appended and owned by the union; named members are only
        // referenced.
        if ( isAnonymous ) {
            unionType.getMemberTypeDefinitions().add(memberType);
            unionType.getContents().add(memberType);
        }
        else {
            // Named members go to the front, so after adding A, B, C the order is C, B, A.
            unionType.getMemberTypeDefinitions().add(0, memberType);
        }
    }
    
    /**
     * Creates a union type placing all supplied member types.
     * 
     * @param schema the XSD Schema object
     * @param typeName the union name
     * @param memberTypes list of unique member types
     * @param isAnonymous boolean flag to indicate if union type is anonymous or not.
     * 
     * @return the union type definition
     */
    public static XSDSimpleTypeDefinition createUnionType(
            XSDSchema schema, String typeName, List memberTypes, boolean isAnonymous)
    {
        XSDSimpleTypeDefinition unionType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
                
        // Unlike the other factory methods, isAnonymous does not suppress the name here.
        if ( typeName != null )
            unionType.setName(typeName);
        
        // Add member types one by one.
        if ( memberTypes != null ) {
            // Named members end up in reverse order of the list, because addUnionMember inserts
            // them at index 0.
            Iterator i = memberTypes.iterator();
            while ( i.hasNext() ) {
                addUnionMember(unionType, (XSDSimpleTypeDefinition) i.next(), isAnonymous);
            }                
        }
        
        // The union is always added at the schema top level.
        schema.getContents().add(unionType);
        
        return unionType;
    }
    
    /**
     * Creates a union type with empty member union {}
     * 
     * @param schema the XSD Schema object
     * @param typeName the union name
     * @param isAnonymousUnion boolean flag to indicate if union type is anonymous or not.
     * 
     * @return the union type definition
     */
    public static XSDSimpleTypeDefinition createUnionType(
            XSDSchema schema, String typeName, boolean isAnonymousUnion)
    {
        // This overload does not add the union to the schema; the caller must place it in a
        // container.
        XSDSimpleTypeDefinition unionType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
               
        if ( ! isAnonymousUnion && typeName != null )
            unionType.setName(typeName);

        return unionType;
    }    
    
    /**
     * Creates and returns a new simple type based on an existing simple type definition.
     * 
     * @param schema the XSD Schema object
     * @param typeName the name of the simple type definition in the XML schema. 
     * @param baseType the base type of the simple type
     * @param isAnonymousBase indicates if the supplied base type is anonymous; true if anonymous and
     *                     false otherwise
     * @param isAnonymousSimpleType indicates if the type being created is an anonymous type; true if anonymous and
     *                     false otherwise
     * @return                     the simple type definition
     */
    public static XSDSimpleTypeDefinition createSimpleType(
            XSDSchema schema, String typeName,
            XSDSimpleTypeDefinition baseType, boolean isAnonymousBase, boolean isAnonymousSimpleType)        
    {
        XSDSimpleTypeDefinition simpleType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
        // The base type is referenced; ownership follows only when it is anonymous.
        simpleType.setBaseTypeDefinition(baseType);
        
        // Put the anonymous base type directly inside the simple type for required XSD structure.
        if ( isAnonymousBase )
            simpleType.getContents().add(baseType);
        
        // A null name leaves the type anonymous regardless of the flag.
        if ( ! isAnonymousSimpleType && typeName != null )
            simpleType.setName(typeName);
        
        schema.getContents().add(simpleType);
        
        return simpleType;
    }
    
    /**
     * Adds an enumerator to the supplied enumeration. 
     * 
     * @param enumeration the parent enumeration to where the enumerator is added.
     * @param enumeratorName the enumerator name to add.
     * 
     * @return the enumeration facet created.
     */
    public static XSDEnumerationFacet addEnumerator(
            XSDSimpleTypeDefinition enumeration, String enumeratorName) 
    {
        // Each call appends a separate enumeration facet; duplicate names are not detected.
        XSDEnumerationFacet enumFacet = XSDFactory.eINSTANCE.createXSDEnumerationFacet();
        enumFacet.setLexicalValue(enumeratorName);
        enumeration.getFacetContents().add(enumFacet);
        return enumFacet;
    }
    
    /**
     * Returns the base class of the specified simple type in UML. A simple type can only have
     * one base class.
     * 
     * @param srcClass the class to retrieve the class from.
     */
    public static org.eclipse.uml2.Class getSimpleTypeBaseClass(org.eclipse.uml2.Class srcClass) 
    {
        // Only the first superclass that qualifies is used; any later ones are ignored. Returns
        // null when none qualifies.
        org.eclipse.uml2.Class superClass = null;
        Iterator generals = srcClass.getSuperClasses().iterator();
        while ( generals.hasNext() ) {
            org.eclipse.uml2.Class candidate = (org.eclipse.uml2.Class)generals.next();
            if ( 
                    QueryUtility.isBuiltinSimpleType(candidate) || 
                    QueryUtility.isSimpleType(candidate) || 
                    QueryUtility.isEnumerationType(candidate) ) {
                
                superClass = candidate;
                break;
            }
        }
        return superClass;
    }

    /**
     * Returns the root base class of the specified simple type in UML. A simple type can only have
     * one base class.
     * 
     * @param srcClass the class to retrieve the class from.
     */
    public static org.eclipse.uml2.Class getSimpleTypeRootClass(org.eclipse.uml2.Class srcClass) 
    {
        // Returns null if the chain of simple-type bases ends without reaching a built-in simple
        // type.
        org.eclipse.uml2.Class root = null;
        org.eclipse.uml2.Class candidate = getSimpleTypeBaseClass(srcClass);
        
        if ( candidate != null ) {
            if ( QueryUtility.isBuiltinSimpleType(candidate) ) {
                root = candidate;
            }
            else {
                // Recurses up the chain; a cyclic generalization would recurse without end.
                root = getSimpleTypeRootClass(candidate);
            }
        }
        
        return root;
    }
        
    /**
     * Returns the list suppliers supposedly marked with the keyword - listOf.
     * 
     * @param srcType model element to retrieve the dependency suppliers from.
     */
    public static List getListOfDependencySuppliers(Type srcType) {
        // A dependency matches when it has either the stereotype or the keyword.
        return getMarkedupDependencySuppliers(srcType, "XSDProfile::listOf", "listOf");
    }
    
    /**
     * Returns the suppliers of dependencies marked unionOf, either by stereotype or by keyword.
     */
    public static List getUnionOfDependencySuppliers(Type srcType) {
        return getMarkedupDependencySuppliers(srcType, "XSDProfile::unionOf", "unionOf");
    }

    /**
     * Collects suppliers from all matching dependencies in order, duplicates included; returns an
     * empty list when none match.
     */
    private static List getMarkedupDependencySuppliers(Type srcType, String stereotype, String keyword) {
        List supplierList = new ArrayList(16);
        Iterator dependencies = srcType.getClientDependencies().iterator();
        while ( dependencies.hasNext() ) {
            Dependency d = (Dependency)dependencies.next();            
            
            if ( d.getAppliedStereotype(stereotype) != null || d.hasKeyword(keyword) ) {
                Iterator suppliers = d.getSuppliers().iterator();
                while ( suppliers.hasNext() ) {
                    supplierList.add(suppliers.next());
                }
            }
        }
        return supplierList;
    }
    
    /**
     * Returns the element classified as a simple type from the marked supplier of the dependency relationship.
     * 
     * @param d the dependency relationship to retrieve the simple type from.
     */    
    public static Type getSimpleTypeDependencySupplier(Dependency d) 
    {
        // Non-Type suppliers are skipped; the first qualifying supplier wins; the result is null
        // when none qualifies.
        Type supplier = null;
        Iterator suppliers = d.getSuppliers().iterator();
        boolean found = false;
        while ( !found && suppliers.hasNext() ) {
            Object element = suppliers.next();
            if ( element instanceof Type ) {
                Type candidate = (Type)element;
                if ( 
                        QueryUtility.isBuiltinSimpleType(candidate) ||
                        QueryUtility.isSimpleType(candidate) || 
                        QueryUtility.isEnumerationType(candidate) || 
                        QueryUtility.isUmlEnumeration(candidate) ) {
                    
                    supplier = candidate;
                    found = true;
                }
            }
        }
        return supplier;
    }
    
    /**
     * Returns the list of valid facets from the generic simple type base of the supplied simple type.
     * 
     * @param schema the XSD Schema object
     * @param type the simple type to retrieve the facets from.
     * 
     * @return the list of valid facets
     */
    public static List getValidFacets(XSDSchema schema, Type type) {
        
        //Handle non-class types as special case
        if ( ! (type instanceof org.eclipse.uml2.Class) ) {
            // Non-class types yield the shared empty list rather than null.
            return UmlToXsdConstants.EMPTY_LIST;
        }

        // Retrieve the valid facets from the XML built-in type if the end connector 
        // of the generalization is a builtin simple type. 
        if ( QueryUtility.isBuiltinSimpleType(type) ) {
            // Assumes the UML name matches a built-in XSD type name so the schema-for-schema can
            // resolve it.
            return schema.getSchemaForSchema().resolveSimpleTypeDefinition(type.getName()).getValidFacets();
        }
        
        // Returns the hardcoded facets of the XML SimpleType list.
        else if ( QueryUtility.isListType(type) ) { 
            // The list is filled lazily with no synchronization, so concurrent first calls could
            // add entries twice.
            if ( listTypeFacets.isEmpty() ) {
                for (int i = 0; i < XSD_LIST_TYPE_FACETS.length; i++) {
                    listTypeFacets.add(XSD_LIST_TYPE_FACETS[i]);
                }   
            }
            return listTypeFacets;
        }
        
        // Returns the hardcoded facets of the XML SimpleType union.
        else if ( QueryUtility.isUnionType(type) ) { 
            if ( unionTypeFacets.isEmpty() ) {
                for (int i = 0; i < XSD_UNION_TYPE_FACETS.length; i++) {
                    unionTypeFacets.add(XSD_UNION_TYPE_FACETS[i]);
                }   
            }
            return unionTypeFacets;
        }
        
        // Try to traverse to the top hierarchy of generalizations to get to the builtin simple type.
        else {
            // Walks up to the first qualifying superclass until a built-in, list or union type is
            // reached.
            Type baseType = getSimpleTypeBaseClass((org.eclipse.uml2.Class)type);
            if ( baseType != null )
                return getValidFacets(schema, baseType);
            else
                return UmlToXsdConstants.EMPTY_LIST;
        }
    }
    
    /**
     * Decides whether a type may be a list item: built-in types and UML enumerations are accepted,
     * lists are rejected, unions require every member to be valid, and simple types are checked
     * through their base.
     */
    public static boolean isValidSupplierOfListItem(Type srcType) {
        if ( QueryUtility.isBuiltinSimpleType(srcType) || QueryUtility.isUmlEnumeration(srcType) ) {
            return true;
        }
        
        // A list item may not be a list.
        if ( QueryUtility.isListType(srcType) ) {
            // Checked before the union suppliers, so a type that is both a list and a union is
            // rejected.
            return false;
        }
        
        List suppliers = getUnionOfDependencySuppliers(srcType);
        if (! suppliers.isEmpty() ) {
            boolean isValid = true;
            
            Iterator i = suppliers.iterator();
            // Stops at the first invalid member; the union is valid only if every member is valid.
            while ( i.hasNext() && isValid ) {
                Type supplier = (Type)i.next();
                isValid = isValidSupplierOfListItem(supplier);
            }
            return isValid;
        }
        
        if ( QueryUtility.isSimpleType(srcType) || QueryUtility.isEnumerationType(srcType) ) {
            org.eclipse.uml2.Class baseClass =
                getSimpleTypeBaseClass((org.eclipse.uml2.Class)srcType);
            
            // Qualifies as a simple or enumeration type with no qualifying base, which is
            // accepted.
            if ( baseClass == null ) {
                // Simple type with no generalization
                return true;
            }
            else {
                return isValidSupplierOfListItem(baseClass);
            }
        }
        
        // Any other kind of type is rejected.
        return false;
    }
    
    /**
     * Accepts any simple, enumeration or built-in type as a union member; lists are not rejected
     * here.
     */
    public static boolean isValidUnionMember(Type srcType) {
        if (
                QueryUtility.isBuiltinSimpleType(srcType) ||
                QueryUtility.isSimpleType(srcType) ||
                QueryUtility.isEnumerationType(srcType) || 
                QueryUtility.isUmlEnumeration(srcType) ) {
            return true;
        }
        return false;
    }   
}
