package com.ibm.xtools.transform.uml2.cpp;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPAttribute;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPGeneralization;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPInclude;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPOperation;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPStandardOperation;

import java.util.List;

import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.VisibilityKind;

/**
 * This class is a BASIC SPECIFIC FRAMEWORK FOR CREATING EXTENSIONS TO THE C++
 * GENERATOR EXTENSION POINTS.
 * 
 * An extension to the C++ generator must be a subclass of this framework. For
 * each main extension point in the conversion process this class provides a
 * abstract method that CAN be reimplement if it is desired to change default
 * processing behavior.
 * 
 * Since the exact use of each of these extension methods differs in non trivial
 * ways between UML2.0 types in the model several different extension
 * frameworks have been designed. Each such framework is created to be specific
 * to a norm Model Element Type.
 * 
 * This is the Extension Framework for C++ objects
 * 
 */
public abstract class CPPExtendClassifierRule extends CPPExtendRule {

	/**
	 * Extend Classifier rules must provde an id as in the default rules.
	 * 
	 * @param theId The Id of this new extension Rule.
	 */
	public CPPExtendClassifierRule(String theId) {
		super(theId);
	}

	/**
	 * Re-implementation of canAccept method from AbstractRule. If more refined
	 * canAccept/canUse functionality is required, re-implemented the canAcceptExt
	 * method.
	 * 
	 * This canAccept method returns true if the source object of this context is a
	 * org.eclipse.uml2.Class or an org.eclipse.uml2.Interface ( in general top level
	 * classifiers) and the returned value of canAcceptExt is also true. Otherwise
	 * it returns false.
	 * 
	 * @param ruleContext The transform context to interrogate.
	 * @return boolean True if this is a top level class or interface and
	 *         canAcceptExt also returns true, otherwise false.
	 * @see com.ibm.xtools.transform.uml2.cpp.CPPExtendFramework#canAcceptExt(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public boolean canAccept(ITransformContext ruleContext) {
		Object theSourceObj = ruleContext.getSource();
		// Accepts only exact Class or Interface EClasses; any other source skips canAcceptExt and
		// returns false.
		if (CPPGenUtils.isClassLike(theSourceObj)) {
			return canAcceptExt(ruleContext);
		}
		return false;
	}

	/**
	 * Appends the given attribute to that currently being built in the current
	 * context.
	 * 
	 * Note this is only valid inside of implementation of the addAttributes
	 * extension for a Rule that builds model objects of type
	 * org.eclipse.uml2.Class or org.eclipse.uml2.Interface ( in general
	 * classifiers)
	 * 
	 */
	protected final boolean addAttribute(String name, String type, VisibilityKind visibility, String defaultValue, List array, String comment, boolean isStatic, boolean isConst, boolean isMutable, boolean isConstructorInitializer, ITransformContext ruleContext) {
		// The source is cast to Element without a check, so a non-Element source throws
		// ClassCastException; the cast is sound only where canAccept passed.
		Element Source = (Element) ruleContext.getSource();
		return CPPAttribute.create(name, Source, type, visibility, defaultValue, array, comment, isStatic, isConst, isMutable, isConstructorInitializer, ruleContext);
	}

	/**
	 * Appends the given operation to that currently being built in the current
	 * context.
	 * 
	 * Note this is only valid inside of an implementation of the addOperations
	 * extension for a Rule that builds model objects of type
	 * org.eclipse.uml2.Class or org.eclipse.uml2.Interface ( in general
	 * classifiers)
	 * 
	 */
	protected final boolean addOperation(String name, String returnType, VisibilityKind visibility, String argumentsHeader, String argumentsBody, String comment, String body, boolean isInline, boolean isStatic, boolean isVirtual, boolean isPureVirtual, boolean isQuery, boolean isFriend, ITransformContext ruleContext) {
		Element Source = (Element) ruleContext.getSource();
		return CPPOperation.create(name, Source, returnType, visibility, argumentsHeader, argumentsBody, comment, body, isInline, isStatic, isVirtual, isPureVirtual, isQuery, isFriend, ruleContext);
	}

	/**
	 * Appends the given StdOperation to that currently being built in the current
	 * context.
	 * 
	 * Note this is only valid inside of an implementation of the addOperations
	 * extension for a Rule that builds model objects of type
	 * org.eclipse.uml2.Class or org.eclipse.uml2.Interface ( in general
	 * classifiers)
	 * 
	 */
	protected final boolean addStandardOperation(int operationType, VisibilityKind visibility, String comment, String body, boolean isInline, boolean isVirtual, boolean isExplicit, ITransformContext ruleContext) {
		// A null context yields false rather than an exception; only this add method guards
		// against it.
		if (null == ruleContext) {
			return false;
		}
		// The source cast assumes a Classifier, which canAccept guarantees for Class and Interface
		// sources.
		Classifier theClassifier = (Classifier) ruleContext.getSource();
		// The operation is built against the parent context, not this rule's own context.
		return CPPStandardOperation.create(operationType, theClassifier, visibility, comment, body, isInline, isVirtual, isExplicit, ruleContext.getParentContext());
	}

	/**
	 * Adds an include header or include body directive to the current context.
	 * 
	 * @param theClazz Other class relative to the current context.
	 * @param isHeader True if this is a include header directive, otherwise false.
	 * @param ruleContext The current transform context.
	 * @return True if successful, otherwise false.
	 */
	protected final boolean addInclusion(Element theClazz, boolean isHeader, ITransformContext ruleContext) {
		return CPPInclude.create(theClazz, isHeader, ruleContext);
	}

	/**
	 * Adds an raw include header or include body directive to the current context.
	 * 
	 * @param theClazzHeader Raw string added to header.
	 * @param theClazzBody Raw string added to body.
	 * @param ruleContext The current transform context.
	 * @return True if successful, otherwise false.
	 */
	protected final boolean addInclusion(String theClazzHeader, String theClazzBody, ITransformContext ruleContext) {
		return CPPInclude.create(theClazzHeader, theClazzBody, ruleContext);
	}

	/**
	 * Adds an generalization (inheritance) to the standard generalizations of the
	 * current class.
	 * 
	 * Note this is only valid inside of an implementation of the addGeneralization
	 * extension for a Rule that builds model objects of type
	 * org.eclipse.uml2.Class or org.eclipse.uml2.Interface ( in general
	 * classifiers)
	 * 
	 */
	protected final boolean addGeneralization(int Kind, Classifier theGeneralization, ITransformContext ruleContext) {
		return CPPGeneralization.create(Kind, theGeneralization, ruleContext);
	}

	/**
	 * Adds an raw generalization (inheritance) to the extra generalizations of the
	 * current class.
	 * 
	 * Note this is only valid inside of an implementation of the addGeneralization
	 * extension for a Rule that builds model objects of type
	 * org.eclipse.uml2.Class or org.eclipse.uml2.Interface ( in general
	 * classifiers)
	 * 
	 */
	protected final boolean addGeneralization(int Kind, String theGeneralization, ITransformContext ruleContext) {
		return CPPGeneralization.create(Kind, theGeneralization, ruleContext);
	}

	// **********************************************************************
	// Some static operation tape definitions for building Standard Operations

	public final class StdOperationType {

		/**
		 * Values are distinct powers of two, so they can be combined as bit flags; keep new values
		 * to unused bits.
		 */
		public static final int CONSTRUCTOR = 1;
		public static final int COPY_CONSTRUCTOR = 2;
		public static final int DESTRUCTOR = 4;
		public static final int ASSIGNMENT = 8;

	}

	// ************************************************************
	// Some static dependency types for building dependencies

	/**
	 * Kind field for generator add inheritance API calls.
	 */
	public final class InheritanceKind {

		/** Public inheritance */
		public static final int PUBLIC = 1;
		/** Private inheritance */
		public static final int PRIVATE = 2;
		/** Protected inheritance */
		public static final int PROTECTED = 4;
		/** System default inheritance */
		public static final int DEFAULT = 8;
	}

}
