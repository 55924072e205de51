/*
 * Maps JDT fields to UML Property elements and keeps them in step with the Java source. The
 * package-level adapt is given a classifier's attribute list and a SyncHelper: it works out the
 * field's UML type, reuses a Property cached under the field's VizRef key, or creates one, inserts
 * it, copies the field's properties onto it, activates it and caches it. The public adapt, resolve
 * and name-based lookups build nothing themselves: they trigger attribute loading on the owning
 * classifier and then read the SemanticCache again. syncProperties copies type, multiplicity,
 * visibility, the static flag and a default value cut from the initializer text.
 */
package com.ibm.xtools.viz.j2se.internal.adapters;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProviderChangeListener;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.IUMLVisualizationProvider;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.util.UMLV1Names;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;
import com.ibm.xtools.viz.j2se.internal.sync.SyncHelper;
import com.ibm.xtools.viz.j2se.internal.util.CollectionTypeHelper;
import com.ibm.xtools.viz.j2se.internal.util.Util;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.ClassVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.FieldVizRefHandler;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;

/**
 * Adapter for Property objects.
 */
public class FieldAdapter implements IVizAdapter,
		IUMLVisualizationProvider, UMLV1Names {
	/**
	 * Limit on the default value text including the trailing "..."; a 250-character initializer
	 * keeps its first 197 characters, is trimmed, then gets "..." appended, so at most 200.
	 */
	static private final int MAX_DEFAULT_VALUE_LENGTH = 200;

	/**
	 * Result of a field type lookup: the UML type plus a flag from CollectionTypeHelper that makes
	 * the multiplicity many regardless of the signature.
	 */
	static public class FieldTypeInfo {
		public Type type;
		public boolean forceMultiplicityMany = false;
	}

	private static String DOTS = "..."; //$NON-NLS-1$

	/**
	 * Non-greedy with DOTALL, so each block comment is removed separately even across lines,
	 * without swallowing code between two comments.
	 */
	private static Pattern multilineComments = Pattern.compile(
			"/\\*.*?\\*/", Pattern.DOTALL); //$NON-NLS-1$

	/**
	 * MULTILINE lets $ match at every line end, so each line comment runs only to the end of its
	 * own line.
	 */
	private static Pattern lineComments = Pattern.compile("//.*?$", //$NON-NLS-1$
			Pattern.MULTILINE);
	private static CollectionTypeHelper collectionTypeHelper = CollectionTypeHelper
			.getInstance();

	/** Is "singleton" ... though not guaranteed so */
	static private FieldAdapter instance;

	/** Constructor */
	public FieldAdapter() {
		super();
		// Every construction overwrites the static instance; getInstance creates an adapter only
		// when none has been made yet.
		instance = this;
	}

	/**
	 * Get the "singleton" of the adapter.
	 * 
	 * @return the "singleton" of the adapter
	 */
	public static FieldAdapter getInstance() {
		return instance != null
				? instance
				: new FieldAdapter();
	}

	/**
	 * Do nothing. At the feature level, no synchronization implemented for
	 * Property yet.
	 */
	public boolean synchronizeFeature(EObject target, EStructuralFeature nSlotID,
			Object hint) {
		return true;
	}

	/**
	 * Returns null on any null argument or when the field type maps to no UML type; the type is
	 * looked up before the cache check, so an unmappable field yields null even if a Property is
	 * cached.
	 */
	Property adapt(IField src, List specializers, int index, SyncHelper helper) {
		if (src == null || specializers == null || helper == null) {
			return null;
		}

		FieldTypeInfo fieldType = getFieldTypeInfo(src, helper);
		
		if (fieldType == null) {
			return null;
		}
		
		VizRef vr = createVizRef(src);
		EObject field = SemanticCache.getCachedElement(new VizRefSemanticKey(vr));
		if (field != null) {
			return (Property) field;
		}

		field = VizCoreUtil.create(uml2().getProperty());
		((Property) field).setName(src.getElementName());
		// An index past the end appends: with 3 elements and index 5 the Property lands at
		// position 3; an index equal to the size also appends through add(index).
		if (index <= specializers.size()) {
			specializers.add(index, field);
		} else {
			specializers.add(field);
		}
		// The new Property is filled in before it is activated and cached.
		syncProperties(src, (Property) field, fieldType);
		((IVizElement) field).activate(instance, vr);
		SemanticCache.cache(field);
		return (Property) field;
	}

	/**
	 * The key built from this VizRef is what adapt, resolve and the name-based lookup all use to
	 * find the same cached Property.
	 */
	public static VizRef createVizRef(IField element) {
		VizRef vr = FieldVizRefHandler.getInstance().createVizRef(element);
		VizCoreUtil.setAdaptedEClass(vr, uml2().getProperty());
		return vr;
	}
	
	/**
	 * Returns null when neither a class type nor a primitive type is found, or when a
	 * JavaModelException is caught and traced.
	 */
	public static FieldTypeInfo getFieldTypeInfo(IField src, SyncHelper helper) {
		try {
			FieldTypeInfo fieldType = new FieldTypeInfo();
			// One-element array serving as an out parameter for the multiplicity flag set by the
			// helper.
			boolean[] forceMultiplicityMany = new boolean[1];
			SyncHelper.TypeInfo info = collectionTypeHelper.getType(src, helper,forceMultiplicityMany);
			fieldType.forceMultiplicityMany = forceMultiplicityMany[0];
			// A class type takes precedence over a primitive type when both are present.
			if (info.type != null) {
				fieldType.type = (Classifier) ClassAdapter.getInstance().adapt(info.type,
						null);
			} else if (info.primType != null) {
				fieldType.type = (PrimitiveType) PrimitiveTypeAdapter.getInstance().adapt(
						info.primType, null);
			} else {
				return null;
			}
			return fieldType;
		} catch (JavaModelException e) {
			Trace.catching(J2SEVizPlugin.getDefault(),
					J2SEVizDebugOptions.EXCEPTIONS_CATCHING, FieldAdapter.class,
					"getFieldTypeInfo", e); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Expects fieldType.type to be non-null, since it is dereferenced; the current type is
	 * resolved through ProxyUtil before comparing, so the type is set only when they differ.
	 */
	public static void syncTypeAndMultiplicity(IField src, Property dest ,FieldTypeInfo fieldType) throws JavaModelException
	{
		if (!fieldType.type.equals(ProxyUtil.resolve((InternalEObject) dest
				.getType()))) {
			dest.setType(fieldType.type);
		}

		// Multiplicity comes from the field's type signature, forced to many when the flag is set.
		Util.setMultiplicity(dest, src.getTypeSignature(),
				fieldType.forceMultiplicityMany);
	}
	
	
	void syncProperties(IField src, Property dest, FieldTypeInfo fieldType) {
		try {
			syncTypeAndMultiplicity( src,dest , fieldType);
			// Fields declared in an interface are always public in Java, so their flags are not
			// consulted.
			VisibilityKind visibility = src.getDeclaringType().isInterface()
					? VisibilityKind.PUBLIC_LITERAL
					: Util.getVisibility(src.getFlags());
			if (!visibility.equals(dest.getVisibility())) {
				dest.setVisibility(visibility);
			}
			boolean isStatic = Flags.isStatic(src.getFlags());
			if (isStatic != dest.isStatic()) {
				dest.setIsStatic(isStatic);
			}
			
			// getSource returns null when no source is available; the default value is then left
			// as it is.
			String fieldSourceCode= src.getSource();
			if (fieldSourceCode != null) {
				// Comments are stripped first so an '=' or text inside a comment never becomes
				// part of the default value.
				fieldSourceCode= removeComments(fieldSourceCode);

				String defaultValueStr = ""; //$NON-NLS-1$ // equals-sign means a default value
				// The first '=' starts the initializer, so "int a = b == c" keeps the whole
				// initializer.
				int pos = fieldSourceCode.indexOf('=');
				if (pos > -1) {
					boolean isCut= false;
					// Example: "int x = 5; // n" loses its comment, the text after '=' trims to
					// "5;", and with no line break left the body is "5;".
					defaultValueStr = fieldSourceCode.substring(pos + 1);
					// The length cut happens before trimming, so whitespace after '=' counts
					// toward the limit.
					if (defaultValueStr.length() > MAX_DEFAULT_VALUE_LENGTH) {
						defaultValueStr = defaultValueStr.substring(0,MAX_DEFAULT_VALUE_LENGTH - DOTS.length());
						isCut= true;
					}
					defaultValueStr = defaultValueStr.trim();
					int cr= defaultValueStr.indexOf("\r");
					if (cr < 0) {
						cr= defaultValueStr.length();
					}
					int lf= defaultValueStr.indexOf("\n");
					if (lf < 0) {
						lf= defaultValueStr.length();
					}
					// The first CR or LF ends the value, so "\"a\" +\n \"b\";" becomes "\"a\" +"
					// and then "\"a\" +..."; a missing one stands as the length, so no cut.
					int newLine= (cr < lf) ? cr : lf;
					if (newLine < defaultValueStr.length()) {
						defaultValueStr = defaultValueStr.substring(0, newLine);
						isCut= true;
					}
					if (isCut) {
						defaultValueStr += DOTS;
					}
				}				
				EObject defVal = dest.getDefaultValue();
				// An initializer that is absent or blank after trimming removes any existing
				// default value.
				if (defaultValueStr.equals("")) { //$NON-NLS-1$ // empty string means NO default value
					if (defVal != null) {
						EObjectUtil.destroy(defVal);
					}
				} else {
					// An OpaqueExpression whose body already matches is left alone; anything else
					// is destroyed and replaced by a new OpaqueExpression.
					if (defVal instanceof OpaqueExpression
							&& defaultValueStr.equals(((OpaqueExpression) defVal).getBody())) {
						// we are already synCed
					} else {
						if (defVal != null) {
							EObjectUtil.destroy(defVal);
						}
						OpaqueExpression opaqueExpression = (OpaqueExpression) dest
								.createDefaultValue(uml2().getOpaqueExpression());
						opaqueExpression.setBody(defaultValueStr);
						dest.setDefaultValue(opaqueExpression);
					}
				}
			}			
			syncAnnotations(dest, src);
		} catch (JavaModelException e) {
			Trace.catching(J2SEVizPlugin.getDefault(),
					J2SEVizDebugOptions.EXCEPTIONS_CATCHING, this.getClass(),
					"syncProperties", e); //$NON-NLS-1$
		}
	}

	/**
	 * @param fieldSourceCode
	 * @return fieldSourceCode without any comments
	 */
	private String removeComments(String fieldSourceCode) {
		// Block comments go first, so a "//" inside one is gone before the line-comment pass.
		Matcher m= multilineComments.matcher(fieldSourceCode);
		fieldSourceCode= m.replaceAll(""); //$NON-NLS-1$
		m= lineComments.matcher(fieldSourceCode);
		// Each line comment is replaced with a line break, so a value followed by a line comment
		// is still cut at that point.
		fieldSourceCode= m.replaceAll("\n"); //$NON-NLS-1$
		return fieldSourceCode;
	}
	
	private void syncAnnotations(Property field, IField iField) {
	}

	/**
	 * Only IField input is handled and langKind is ignored; on a cache miss the declaring type is
	 * adapted as a classifier, its attributes are synced, and the cache is read again, giving null
	 * if that sync cached no Property for the key.
	 */
	public EObject adapt(Object iType, EClass langKind) {
		if (!(iType instanceof IField)) {
			return null;
		}

		IField field = (IField) iType;
		VizRef vr = createVizRef(field);
		VizRefSemanticKey key = new VizRefSemanticKey(vr);
		EObject property = SemanticCache.getCachedElement(key);
		if (property != null) {
			return property;
		}

		// Sync attributes of visualization class, which should cause the field to
		// get
		// created as an attribute in the UML class.
		IType declaringType = field.getDeclaringType();
		EObject clazz = UMLVisualizationService.getInstance().adapt(declaringType,
				uml2().getClassifier());
		if (clazz == null) {
			return null;
		}
		SyncHelper helper = new SyncHelper(declaringType);
		try {
			ClassAdapter.getInstance().syncAttributes(clazz, declaringType,
					helper);
		} finally {
			// The helper is discarded in finally, so it is released even if the attribute sync
			// throws.
			helper.discard();
		}
		return SemanticCache.getCachedElement(key);
	}

	public EObject resolve(VizRef vr) {
		VizRefSemanticKey key = new VizRefSemanticKey(vr);
		EObject el = SemanticCache.getCachedElement(key);
		if (el != null) {
			return el;
		}
		// Supporting VizRef 0 refers to the declaring classifier; the owned-attributes result is
		// discarded and only the later cache read decides the return value.
		EObject classifier = ClassAdapter.getInstance().resolve(
				vr.getSupportingVizRefs()[0]);
		if (classifier instanceof org.eclipse.uml2.Class) {
			((org.eclipse.uml2.Class) classifier).getOwnedAttributes();
		}
		else if (classifier instanceof Interface) {
			((Interface) classifier).getOwnedAttributes();
		}
		return SemanticCache.getCachedElement(key);
	}

	/**
	 * Has no listeners
	 */
	public void addProviderChangeListener(IProviderChangeListener listener) {}

	/**
	 * Provides no services.
	 */
	public boolean provides(IOperation operation) {
		return false;
	}

	/**
	 * Has no listeners
	 */
	public void removeProviderChangeListener(IProviderChangeListener listener) {}	

	/**
	 * Returns true for any input, although adapt returns null for anything that is not an IField.
	 */
	public boolean canAdapt(Object vizElement, EClass langKind) {
		return true;
	}

	public boolean canResolve(VizRef vr) {
		return true;
	}

	static UML2Package uml2() {
		return UML2Package.eINSTANCE;
	}

	/**
	 * Unlike the public adapt, this goes through ClassAdapter directly and loads attributes with
	 * getOwnedAttributes rather than syncAttributes.
	 */
	private EObject adapt(IType type, String fieldName) {
		// Find a field in "type" whose name is "fieldName".
		IField field = type.getField(fieldName);
		if (field == null) {
			return null;
		}

		// See if we have already adapted this field.
		VizRef newVizRef = createVizRef(field);
		VizRefSemanticKey key = new VizRefSemanticKey(newVizRef);
		EObject el = SemanticCache.getCachedElement(key);
		if (el != null) {
			return el;
		}

		// It wasn't previously adapted so "adapt" its defining type.
		Classifier clazz = (Classifier) ClassAdapter.getInstance().adapt(type, null);
		if (clazz == null) {
			return null;
		}

		if (clazz instanceof org.eclipse.uml2.Class) {
			((org.eclipse.uml2.Class) clazz).getOwnedAttributes();
		}
		if (clazz instanceof Interface) {
			((Interface) clazz).getOwnedAttributes();
		}
		return SemanticCache.getCachedElement(key);
	}

	/**
	 * The declaring type comes from supporting VizRef 0; the field name is the text after "type
	 * preference for " in nativeId0, or else the FieldName property, and null is returned when
	 * neither gives one.
	 */
	public EObject resolveUmlv1VizRef(VizRef vizRef) {
		IType type = (IType) ClassVizRefHandler.getInstance().resolveUmlv1VizRef(
				vizRef.getSupportingVizRefs()[0]);
		if (type == null) {
			return null;
		}

		// Find the name of the field.
		String s = vizRef.getProperty("nativeId0"); //$NON-NLS-1$
		if (s != null) {
			// See if the native id contains the type preference for a field.
			final String nativeIdFormat = "type preference for "; //$NON-NLS-1$
			int i = s.indexOf(nativeIdFormat);
			if (i != -1) {
				// Everything after the marker is taken as the name, untrimmed: "type preference
				// for count" gives "count".
				String name = s.substring(i + nativeIdFormat.length());
				return adapt(type, name);
			}
		}

		String name = vizRef.getProperty("FieldName"); //$NON-NLS-1$
		if (name != null) {
			return adapt(type, name);
		}
		return null;
	}

	public void verifyFeatureContents(EObject target,
			EStructuralFeature sfProvidedFeature, Object context) {
	}
}
