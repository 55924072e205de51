package com.ibm.xtools.viz.j2se.internal.util;

import com.ibm.xtools.viz.j2se.internal.annotation.AnnotationReader;
import com.ibm.xtools.viz.j2se.internal.sync.SyncHelper;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * Finds the type a field shows in the model. A field whose declared type is a
 * collection (a <code>java.util.Collection</code>) shows the type of its
 * elements, with multiplicity many: the type named by the field's collection
 * type annotation in its Javadoc, else the type argument of its declared
 * type. Any other field shows its declared type.
 */
public class CollectionTypeHelper {

	/**
	 * The name of the Javadoc annotation of a field that holds the fully
	 * qualified name of the type of the elements of the collection.
	 */
	public static final String COLLECTION_TYPE_ANNOTATION = "collectionType"; //$NON-NLS-1$

	private static final String COLLECTION = "java.util.Collection"; //$NON-NLS-1$

	private static CollectionTypeHelper instance = new CollectionTypeHelper();

	/** Whether a type is a collection, by fully qualified name. */
	private final Map collectionTypes = new HashMap();

	private CollectionTypeHelper() {
		/* singleton */
	}

	/**
	 * @return the helper
	 */
	public static CollectionTypeHelper getInstance() {
		return instance;
	}

	/**
	 * Answers the type a field shows in the model.
	 * 
	 * @param field the field
	 * @param helper the helper that resolves names in the field's type
	 * @param forceMultiplicityMany its first element is set to whether the
	 *            field holds many elements of the answered type (a collection)
	 * @return the type; neither its type nor its primitive type is set if the
	 *         declared type cannot be resolved
	 * @throws JavaModelException if the field cannot be read
	 */
	public SyncHelper.TypeInfo getType(IField field, SyncHelper helper,
			boolean[] forceMultiplicityMany)
		throws JavaModelException {
		// Starts as false, so every early return below answers single multiplicity.
		if (forceMultiplicityMany != null && forceMultiplicityMany.length > 0) {
			forceMultiplicityMany[0] = false;
		}
		String signature = field.getTypeSignature();
		// The erasure drops type arguments, so a field of type List<String> resolves to List
		// itself.
		SyncHelper.TypeInfo declared = helper.findTypeBySignature(Signature.getTypeErasure(signature));
		// Arrays and unresolved types are shown as declared. A field of type List[] has an array
		// count of 1 and is not treated as a collection.
		if (declared.type == null || Signature.getArrayCount(signature) > 0
			|| !isCollection(declared.type)) {
			return declared;
		}
		SyncHelper.TypeInfo element = null;
		String[] annotation = (String[]) AnnotationReader.getAnnotations(field).get(
			COLLECTION_TYPE_ANNOTATION);
		// The Javadoc annotation wins over the type argument; its name is trimmed before it is
		// looked up.
		if (annotation != null && annotation.length > 0 && annotation[0] != null) {
			element = helper.findTypeByFullyQualifiedName(annotation[0].trim());
		}
		if (element == null || element.type == null) {
			String[] arguments = Signature.getTypeArguments(signature);
			// Only a single argument that is not a wildcard is used: List<? extends Foo> keeps the
			// declared type.
			if (arguments.length == 1
				&& Signature.getTypeSignatureKind(arguments[0]) != Signature.WILDCARD_TYPE_SIGNATURE) {
				element = helper.findTypeBySignature(Signature.getTypeErasure(arguments[0]));
			}
		}
		// With no element type found, the field shows its collection type and multiplicity stays
		// false.
		if (element == null || element.type == null) {
			return declared;
		}
		if (forceMultiplicityMany != null && forceMultiplicityMany.length > 0) {
			forceMultiplicityMany[0] = true;
		}
		return element;
	}

	/**
	 * @param type a type
	 * @return whether it is <code>java.util.Collection</code> or one of its
	 *         subtypes
	 * @throws JavaModelException if its hierarchy cannot be read
	 */
	public synchronized boolean isCollection(IType type)
		throws JavaModelException {
		String name = type.getFullyQualifiedName();
		// Answers are cached by fully qualified name and never removed, so the first answer for a
		// name stands. The method is synchronized because the map is shared by every caller.
		Boolean known = (Boolean) collectionTypes.get(name);
		if (known != null) {
			return known.booleanValue();
		}
		boolean result = COLLECTION.equals(name);
		if (!result) {
			// Building the hierarchy can be costly; the scan below stops at the first supertype
			// named java.util.Collection.
			ITypeHierarchy hierarchy = type.newSupertypeHierarchy(null);
			IType[] supertypes = hierarchy.getAllSupertypes(type);
			for (int i = 0; i < supertypes.length && !result; i++) {
				result = COLLECTION.equals(supertypes[i].getFullyQualifiedName());
			}
		}
		collectionTypes.put(name, Boolean.valueOf(result));
		return result;
	}
}
