/*
 * Serves as the EMF factory for the rule engine model. It builds a new object for each model class
 * ID and turns the model's data type values into strings and back. create() switches on the class
 * ID and calls a createX method, and each of those returns a new Impl instance. createFromString()
 * and convertToString() switch on the data type ID. The three enumerations are handled inline, and
 * every other type goes to a typed helper. Each helper either uses the serializer that
 * UtilSerializer's handler keeps for a Java class, falls back to EFactoryImpl's default
 * conversion, or throws UnsupportedOperationException.
 */
package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EngineFactory;
import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IAnalysisScope;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.ICodeReview;
import com.ibm.r2a.internal.engine.IDetailsProvider;
import com.ibm.r2a.internal.engine.IEMFRuleTemplate;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.IGenericXMLProblem;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.engine.IParameterizedXMLProblem;
import com.ibm.r2a.internal.engine.IParameterizedXMLTemplate;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IProblemParameter;
import com.ibm.r2a.internal.engine.IResultSet;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.IRuleEngineExtension;
import com.ibm.r2a.internal.engine.IRuleTemplate;
import com.ibm.r2a.internal.engine.ISolution;
import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.serializer.impl.UtilSerializer;
import com.ibm.r2a.internal.jdt.proxy.IJavaElementProxy;
import com.ibm.r2a.internal.util.emf.EmfFactorySupport;

import java.io.Serializable;
import java.net.URL;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.w3c.dom.Document;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class EngineFactoryImpl extends EFactoryImpl implements EngineFactory {
	/**
	 * Creates an instance of the factory.
	 */
	public EngineFactoryImpl() {
		super();
	}

	/**
	 * Maps a model class to its implementation by classifier ID.
	 */
	public EObject create(EClass eClass) {
		// The IDs come from EnginePackage, so a new model class needs both a constant there and a
		// case here. Without the case, create() reaches the default and throws even though a
		// createX method exists.
		switch (eClass.getClassifierID()) {
			case EnginePackage.IENGINE_ALGORITHM : return createIEngineAlgorithm();
			case EnginePackage.IRULE : return createIRule();
			case EnginePackage.IMATCH_LINK : return createIMatchLink();
			case EnginePackage.IMATCH : return createIMatch();
			case EnginePackage.IMETRIC : return createIMetric();
			case EnginePackage.ICATEGORY : return createICategory();
			case EnginePackage.IRULE_ENGINE : return createIRuleEngine();
			case EnginePackage.IPROBLEM : return createIProblem();
			case EnginePackage.IRULE_TEMPLATE : return createIRuleTemplate();
			case EnginePackage.IGENERIC_XML_PROBLEM : return createIGenericXMLProblem();
			case EnginePackage.IANALYSIS_SCOPE : return createIAnalysisScope();
			case EnginePackage.IEMF_RULE_TEMPLATE : return createIEMFRuleTemplate();
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM : return createIParameterizedXMLProblem();
			case EnginePackage.IPROBLEM_PARAMETER : return createIProblemParameter();
			case EnginePackage.IPARAMETERIZED_XML_TEMPLATE : return createIParameterizedXMLTemplate();
			case EnginePackage.IRESULT_SET : return createIResultSet();

			// Any other ID, including a data type ID handed in by mistake, ends here
			// with an IllegalArgumentException naming the class.
			default :
			throw new IllegalArgumentException(new StringBuffer().append("The class '").append(eClass.getName()).append("' is not a valid classifier").toString());
		}
	}

	/**
	 * Data type IDs start directly after the last class ID. A value that
	 * cannot be parsed for a known ID makes the helper throw rather than return null.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		// The three enumerations are parsed inline. Every other data type goes to its own helper,
		// which decides per type whether the shared serializer, EMF's default conversion or an
		// UnsupportedOperationException applies.
		switch (eDataType.getClassifierID()) {
			case EnginePackage.MATCH_STATUS : {
				// get() returns null when no enumerator matches the text. The null check turns
				// that into an exception, so createFromString never hands back null for a non-null
				// match on these types.
				MatchStatus result = MatchStatus.get(initialValue);
				// The message quotes both the rejected text and the data type's name, so a failed
				// load shows which attribute type refused which value.
				if (result == null) throw new IllegalArgumentException(new StringBuffer().append("The value '").append(initialValue).append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
				return result;
			}
			case EnginePackage.PROBLEM_SEVERITY : {
				// Uses the same lookup-or-throw pattern as MatchStatus, applied to
				// ProblemSeverity.
				ProblemSeverity result = ProblemSeverity.get(initialValue);
				if (result == null) throw new IllegalArgumentException(new StringBuffer().append("The value '").append(initialValue).append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
				return result;
			}
			case EnginePackage.RESOURCE_TYPE : {
				// Uses the same lookup-or-throw pattern, applied to ResourceType.
				ResourceType result = ResourceType.get(initialValue);
				if (result == null) throw new IllegalArgumentException(new StringBuffer().append("The value '").append(initialValue).append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
				return result;
			}
			// Numbers are parsed by the serializer registered for Number.class, not by EMF's
			// default conversion.
			case EnginePackage.JAVA_NUMBER :
				return createJavaNumberFromString(eDataType, initialValue);
			case EnginePackage.JAVA_STRING :
				return createJavaStringFromString(eDataType, initialValue);
			// JAVA_STRING2 has its own ID but is converted exactly like JAVA_STRING, through
			// EFactoryImpl's default.
			case EnginePackage.JAVA_STRING2 :
				return createJavaString2FromString(eDataType, initialValue);
			case EnginePackage.SERIALIZABLE :
				return createSerializableFromString(eDataType, initialValue);
			case EnginePackage.XML_DOCUMENT :
				return createXmlDocumentFromString(eDataType, initialValue);
			case EnginePackage.ECLIPSE_RESOURCE :
				return createEclipseResourceFromString(eDataType, initialValue);
			case EnginePackage.JAVA_STRING_ARRAY :
				return createJavaStringArrayFromString(eDataType, initialValue);
			case EnginePackage.IRULE_ARRAY :
				return createIRuleArrayFromString(eDataType, initialValue);
			case EnginePackage.IMETRIC_ARRAY :
				return createIMetricArrayFromString(eDataType, initialValue);
			case EnginePackage.IRULE_TEMPLATE_ARRAY :
				return createIRuleTemplateArrayFromString(eDataType, initialValue);
			case EnginePackage.ISOLUTION_ARRAY :
				return createISolutionArrayFromString(eDataType, initialValue);
			case EnginePackage.ECLIPSE_RESOURCE_ARRAY :
				return createEclipseResourceArrayFromString(eDataType, initialValue);
			case EnginePackage.IENGINE_LISTENER :
				return createIEngineListenerFromString(eDataType, initialValue);
			case EnginePackage.ECLASS :
				return createEClassFromString(eDataType, initialValue);
			case EnginePackage.EFACTORY :
				return createEFactoryFromString(eDataType, initialValue);
			case EnginePackage.JAVA_OBJECT :
				return createJavaObjectFromString(eDataType, initialValue);
			case EnginePackage.ACTUAL_JAVA_CLASS :
				return createActualJavaClassFromString(eDataType, initialValue);
			case EnginePackage.IDETAILS_PROVIDER_ARRAY :
				return createIDetailsProviderArrayFromString(eDataType, initialValue);
			case EnginePackage.IDETAILS_PROVIDER :
				return createIDetailsProviderFromString(eDataType, initialValue);
			case EnginePackage.URL :
				return createURLFromString(eDataType, initialValue);
			case EnginePackage.LIST :
				return createListFromString(eDataType, initialValue);
			case EnginePackage.EMF_FACTORY_SUPPORT :
				return createEmfFactorySupportFromString(eDataType, initialValue);
			case EnginePackage.ISOLUTION :
				return createISolutionFromString(eDataType, initialValue);
			case EnginePackage.IRULE_ENGINE_EXTENSION :
				return createIRuleEngineExtensionFromString(eDataType, initialValue);
			case EnginePackage.ICODE_REVIEW :
				return createICodeReviewFromString(eDataType, initialValue);
			case EnginePackage.ICODE_REVIEW_ARRAY :
				return createICodeReviewArrayFromString(eDataType, initialValue);

			// Any other ID, including a class ID, ends up here.
			default :
			// For example, passing an EClass's data-type sibling from another package whose ID
			// happens to fall outside these cases ends here, and the message names the data type.
			throw new IllegalArgumentException(new StringBuffer().append("The datatype '").append(eDataType.getName()).append("' is not a valid classifier").toString());
		}
	}

	/**
	 * Mirrors createFromString case for case with the same IDs. A data type must appear in both
	 * switches for a value to be written and later read back.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case EnginePackage.MATCH_STATUS :
				// A null enumerator becomes a null string rather than an error. This differs from
				// the parse direction, where unmatched text throws.
				return instanceValue == null ? null : instanceValue.toString();
			case EnginePackage.PROBLEM_SEVERITY :
				return instanceValue == null ? null : instanceValue.toString();
			case EnginePackage.RESOURCE_TYPE :
				return instanceValue == null ? null : instanceValue.toString();
			case EnginePackage.JAVA_NUMBER :
				return convertJavaNumberToString(eDataType, instanceValue);
			case EnginePackage.JAVA_STRING :
				return convertJavaStringToString(eDataType, instanceValue);
			case EnginePackage.JAVA_STRING2 :
				return convertJavaString2ToString(eDataType, instanceValue);
			case EnginePackage.SERIALIZABLE :
				return convertSerializableToString(eDataType, instanceValue);
			case EnginePackage.XML_DOCUMENT :
				return convertXmlDocumentToString(eDataType, instanceValue);
			case EnginePackage.ECLIPSE_RESOURCE :
				return convertEclipseResourceToString(eDataType, instanceValue);
			case EnginePackage.JAVA_STRING_ARRAY :
				return convertJavaStringArrayToString(eDataType, instanceValue);
			case EnginePackage.IRULE_ARRAY :
				return convertIRuleArrayToString(eDataType, instanceValue);
			case EnginePackage.IMETRIC_ARRAY :
				return convertIMetricArrayToString(eDataType, instanceValue);
			case EnginePackage.IRULE_TEMPLATE_ARRAY :
				return convertIRuleTemplateArrayToString(eDataType, instanceValue);
			case EnginePackage.ISOLUTION_ARRAY :
				return convertISolutionArrayToString(eDataType, instanceValue);
			case EnginePackage.ECLIPSE_RESOURCE_ARRAY :
				return convertEclipseResourceArrayToString(eDataType, instanceValue);
			case EnginePackage.IENGINE_LISTENER :
				return convertIEngineListenerToString(eDataType, instanceValue);
			case EnginePackage.ECLASS :
				return convertEClassToString(eDataType, instanceValue);
			case EnginePackage.EFACTORY :
				return convertEFactoryToString(eDataType, instanceValue);
			case EnginePackage.JAVA_OBJECT :
				return convertJavaObjectToString(eDataType, instanceValue);
			case EnginePackage.ACTUAL_JAVA_CLASS :
				return convertActualJavaClassToString(eDataType, instanceValue);
			case EnginePackage.IDETAILS_PROVIDER_ARRAY :
				return convertIDetailsProviderArrayToString(eDataType, instanceValue);
			case EnginePackage.IDETAILS_PROVIDER :
				return convertIDetailsProviderToString(eDataType, instanceValue);
			case EnginePackage.URL :
				return convertURLToString(eDataType, instanceValue);
			case EnginePackage.LIST :
				return convertListToString(eDataType, instanceValue);
			case EnginePackage.EMF_FACTORY_SUPPORT :
				return convertEmfFactorySupportToString(eDataType, instanceValue);
			case EnginePackage.ISOLUTION :
				return convertISolutionToString(eDataType, instanceValue);
			case EnginePackage.IRULE_ENGINE_EXTENSION :
				return convertIRuleEngineExtensionToString(eDataType, instanceValue);
			case EnginePackage.ICODE_REVIEW :
				return convertICodeReviewToString(eDataType, instanceValue);
			case EnginePackage.ICODE_REVIEW_ARRAY :
				return convertICodeReviewArrayToString(eDataType, instanceValue);
			default :
		 // Reached for any ID not listed, including class IDs, with the same message format as the
		 // parse direction.
		 throw new IllegalArgumentException(new StringBuffer().append("The datatype '").append(eDataType.getName()).append("' is not a valid classifier").toString());
		}
	}

	public IEngineAlgorithm createIEngineAlgorithm() {
		// None of the createX methods cache anything. Each call returns a new, unattached
		// instance, so two calls always give two distinct objects.
		IEngineAlgorithmImpl iEngineAlgorithm = new IEngineAlgorithmImpl();
		return iEngineAlgorithm;
	}

	public IRule createIRule() {
		IRuleImpl iRule = new IRuleImpl();
		return iRule;
	}

	public IMatchLink createIMatchLink() {
		IMatchLinkImpl iMatchLink = new IMatchLinkImpl();
		return iMatchLink;
	}

	public IMatch createIMatch() {
		IMatchImpl iMatch = new IMatchImpl();
		return iMatch;
	}

	public IMetric createIMetric() {
		IMetricImpl iMetric = new IMetricImpl();
		return iMetric;
	}

	public ICategory createICategory() {
		ICategoryImpl iCategory = new ICategoryImpl();
		return iCategory;
	}

	public IRuleEngine createIRuleEngine() {
		// The engine object is created like the others: a bare instance with no configuration
		// applied here.
		IRuleEngineImpl iRuleEngine = new IRuleEngineImpl();
		return iRuleEngine;
	}

	public IProblem createIProblem() {
		IProblemImpl iProblem = new IProblemImpl();
		return iProblem;
	}

	public IRuleTemplate createIRuleTemplate() {
		IRuleTemplateImpl iRuleTemplate = new IRuleTemplateImpl();
		return iRuleTemplate;
	}

	public IGenericXMLProblem createIGenericXMLProblem() {
		IGenericXMLProblemImpl iGenericXMLProblem = new IGenericXMLProblemImpl();
		return iGenericXMLProblem;
	}

	public IAnalysisScope createIAnalysisScope() {
		IAnalysisScopeImpl iAnalysisScope = new IAnalysisScopeImpl();
		return iAnalysisScope;
	}

	public IEMFRuleTemplate createIEMFRuleTemplate() {
		IEMFRuleTemplateImpl iemfRuleTemplate = new IEMFRuleTemplateImpl();
		return iemfRuleTemplate;
	}

	public IParameterizedXMLProblem createIParameterizedXMLProblem() {
		IParameterizedXMLProblemImpl iParameterizedXMLProblem = new IParameterizedXMLProblemImpl();
		return iParameterizedXMLProblem;
	}

	public IProblemParameter createIProblemParameter() {
		IProblemParameterImpl iProblemParameter = new IProblemParameterImpl();
		return iProblemParameter;
	}

	public IParameterizedXMLTemplate createIParameterizedXMLTemplate() {
		IParameterizedXMLTemplateImpl iParameterizedXMLTemplate = new IParameterizedXMLTemplateImpl();
		return iParameterizedXMLTemplate;
	}

	public IResultSet createIResultSet() {
		IResultSetImpl iResultSet = new IResultSetImpl();
		return iResultSet;
	}

	/**
	 * The serializer for Number is looked up through the handler on every call.
	 */
	public Number createJavaNumberFromString(EDataType eDataType, String initialValue) {
		return 					(Number)UtilSerializer.getISerializerHandler().getISerializer(Number.class).createFromString(initialValue);
	}

	/**
	 * Uses the serializer looked up under Number.class, the same key that
	 * createJavaNumberFromString uses.
	 */
	public String convertJavaNumberToString(EDataType eDataType, Object instanceValue) {
		return 					UtilSerializer.getISerializerHandler().getISerializer(Number.class).convertToString(instanceValue);
	}

	public String createJavaStringFromString(EDataType eDataType, String initialValue) {
		// EFactoryImpl's default conversion is driven by the data type's instance class. The cast
		// assumes that class yields a String.
		return (String)super.createFromString(eDataType, initialValue);
	}

	public String convertJavaStringToString(EDataType eDataType, Object instanceValue) {
		// Falls back to EMF's default string form, with no serializer involved.
		return super.convertToString(eDataType, instanceValue);
	}

	public String createJavaString2FromString(EDataType eDataType, String initialValue) {
		// Same conversion as createJavaStringFromString, kept separate because JAVA_STRING2 is its
		// own data type ID.
		return (String)super.createFromString(eDataType, initialValue);
	}

	public String convertJavaString2ToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public Serializable createSerializableFromString(EDataType eDataType, String initialValue) {
		// Parsing is left to EFactoryImpl. The cast fails with ClassCastException if the default
		// returns something that isn't Serializable.
		return (Serializable)super.createFromString(eDataType, initialValue);
	}

	public String convertSerializableToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public Document createXmlDocumentFromString(EDataType eDataType, String initialValue) {
		// Parses the XML through the serializer registered for Document.class. If that serializer
		// returned another type, the cast would throw ClassCastException.
		return 					(Document)UtilSerializer.getISerializerHandler().getISerializer(Document.class).createFromString(initialValue);
	}

	public String convertXmlDocumentToString(EDataType eDataType, Object instanceValue) {
		// Writes the document with the same serializer key that the parse method reads with.
		return 					UtilSerializer.getISerializerHandler().getISerializer(Document.class).convertToString(instanceValue);
	}

	public IResource createEclipseResourceFromString(EDataType eDataType, String initialValue) {
		// Resources are resolved from text by the serializer registered for IResource.class.
		return 					(IResource)UtilSerializer.getISerializerHandler().getISerializer(IResource.class).createFromString(initialValue);
	}

	public String convertEclipseResourceToString(EDataType eDataType, Object instanceValue) {
		return 					UtilSerializer.getISerializerHandler().getISerializer(IResource.class).convertToString(instanceValue);
	}

	public String[] createJavaStringArrayFromString(EDataType eDataType, String initialValue) {
		// String arrays have their own serializer key, String[].class, separate from single
		// strings.
		return 					(String[])UtilSerializer.getISerializerHandler().getISerializer(String[].class).createFromString(initialValue);
	}

	public String convertJavaStringArrayToString(EDataType eDataType, Object instanceValue) {
		return 					UtilSerializer.getISerializerHandler().getISerializer(String[].class).convertToString(instanceValue);
	}

	public IRule[] createIRuleArrayFromString(EDataType eDataType, String initialValue) {
		// IRule arrays have no string form. Both directions throw, so any attempt to persist or
		// load such a value as text fails at this point.
		throw new UnsupportedOperationException();
	}

	public String convertIRuleArrayToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	public IMetric[] createIMetricArrayFromString(EDataType eDataType, String initialValue) {
		// IMetric arrays have no string form, and both directions throw.
		throw new UnsupportedOperationException();
	}

	public String convertIMetricArrayToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	public IRuleTemplate[] createIRuleTemplateArrayFromString(EDataType eDataType, String initialValue) {
		// IRuleTemplate arrays have no string form, and both directions throw.
		throw new UnsupportedOperationException();
	}

	public String convertIRuleTemplateArrayToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	public ISolution[] createISolutionArrayFromString(EDataType eDataType, String initialValue) {
		// ISolution arrays have no string form, and both directions throw.
		throw new UnsupportedOperationException();
	}

	public String convertISolutionArrayToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	public IResource[] createEclipseResourceArrayFromString(EDataType eDataType, String initialValue) {
		// Arrays of resources use their own serializer key, IResource[].class, not the
		// single-resource serializer.
		return 					(IResource[])UtilSerializer.getISerializerHandler().getISerializer(IResource[].class).createFromString(initialValue);
	}

	public String convertEclipseResourceArrayToString(EDataType eDataType, Object instanceValue) {
		return 					UtilSerializer.getISerializerHandler().getISerializer(IResource[].class).convertToString(instanceValue);
	}

	public IEngineListener createIEngineListenerFromString(EDataType eDataType, String initialValue) {
		// Listeners have no string form, and both directions throw.
		throw new UnsupportedOperationException();
	}

	public String convertIEngineListenerToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	public EClass createEClassFromString(EDataType eDataType, String initialValue) {
		// Uses EFactoryImpl's default conversion, cast to EClass.
		return (EClass)super.createFromString(eDataType, initialValue);
	}

	public String convertEClassToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public EFactory createEFactoryFromString(EDataType eDataType, String initialValue) {
		// Uses EFactoryImpl's default conversion, cast to EFactory.
		return (EFactory)super.createFromString(eDataType, initialValue);
	}

	public String convertEFactoryToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * Tries to read the value as a Java element proxy; falls back to the
	 * plain string if that yields nothing or fails.
	 */
	public Object createJavaObjectFromString(EDataType eDataType, String initialValue) {
		try {
			// Catching Throwable sends every failure of the lookup or parse, errors included, to
			// the fallback. For example, text "abc" that the proxy serializer can't read comes
			// back as the String "abc", whether the serializer returns null or throws.
			Object result = 					UtilSerializer.getISerializerHandler().getISerializer(IJavaElementProxy.class).createFromString(initialValue);
			return result != null ? result : initialValue;
		} catch (Throwable t) {
			return initialValue;
		}
	}

	public String convertJavaObjectToString(EDataType eDataType, Object instanceValue) {
		// Only IJavaElementProxy values take the proxy serializer, the counterpart of the first
		// attempt in createJavaObjectFromString. Any other object, such as a String kept by the
		// fallback, goes to EFactoryImpl's default.
		if(instanceValue instanceof IJavaElementProxy) return 					UtilSerializer.getISerializerHandler().getISerializer(IJavaElementProxy.class).convertToString(instanceValue);
		return super.convertToString(eDataType, instanceValue);
	}

	public Class createActualJavaClassFromString(EDataType eDataType, String initialValue) {
		// Class objects are resolved from text by the serializer registered under Class.class.
		return 					(Class)UtilSerializer.getISerializerHandler().getISerializer(Class.class).createFromString(initialValue);
	}

	public String convertActualJavaClassToString(EDataType eDataType, Object instanceValue) {
		return 					UtilSerializer.getISerializerHandler().getISerializer(Class.class).convertToString(instanceValue);
	}

	public IDetailsProvider[] createIDetailsProviderArrayFromString(EDataType eDataType, String initialValue) {
		// IDetailsProvider arrays have no string form, and both directions throw.
		throw new UnsupportedOperationException();
	}

	public String convertIDetailsProviderArrayToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	public IDetailsProvider createIDetailsProviderFromString(EDataType eDataType, String initialValue) {
		// A single details provider, unlike the array form, goes through EFactoryImpl's default
		// conversion, with the cast to IDetailsProvider.
		return (IDetailsProvider)super.createFromString(eDataType, initialValue);
	}

	public String convertIDetailsProviderToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public URL createURLFromString(EDataType eDataType, String initialValue) {
		// URLs use EFactoryImpl's default conversion, with the cast to java.net.URL.
		return (URL)super.createFromString(eDataType, initialValue);
	}

	public String convertURLToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public List createListFromString(EDataType eDataType, String initialValue) {
		// Lists use EFactoryImpl's default conversion, with the cast to the raw List type.
		return (List)super.createFromString(eDataType, initialValue);
	}

	public String convertListToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public EmfFactorySupport createEmfFactorySupportFromString(EDataType eDataType, String initialValue) {
		// EmfFactorySupport uses EFactoryImpl's default conversion, with the cast to that type.
		return (EmfFactorySupport)super.createFromString(eDataType, initialValue);
	}

	public String convertEmfFactorySupportToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public ISolution createISolutionFromString(EDataType eDataType, String initialValue) {
		// A single ISolution uses the default conversion, even though ISolution arrays throw.
		return (ISolution)super.createFromString(eDataType, initialValue);
	}

	public String convertISolutionToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public IRuleEngineExtension createIRuleEngineExtensionFromString(EDataType eDataType, String initialValue) {
		// IRuleEngineExtension uses EFactoryImpl's default conversion.
		return (IRuleEngineExtension)super.createFromString(eDataType, initialValue);
	}

	public String convertIRuleEngineExtensionToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public ICodeReview createICodeReviewFromString(EDataType eDataType, String initialValue) {
		// A single ICodeReview uses the default conversion, even though its array form throws.
		return (ICodeReview)super.createFromString(eDataType, initialValue);
	}

	public String convertICodeReviewToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public ICodeReview[] createICodeReviewArrayFromString(EDataType eDataType, String initialValue) {
		// ICodeReview arrays have no string form, and both directions throw.
		throw new UnsupportedOperationException();
	}

	public String convertICodeReviewArrayToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	public EnginePackage getEnginePackage() {
		// Casts the package that EFactoryImpl holds for this factory. The result is null if no
		// package is set, and the cast throws if the package isn't an EnginePackage.
		return (EnginePackage)getEPackage();
	}

	public static EnginePackage getPackage() {
		// Gives static access to the package singleton without needing a factory instance.
		return EnginePackage.eINSTANCE;
	}

}
