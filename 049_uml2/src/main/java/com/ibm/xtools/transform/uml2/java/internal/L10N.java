package com.ibm.xtools.transform.uml2.java.internal;

import java.text.MessageFormat;

/**
 * Localization strings for the UML2 Java transformation
 */
public class L10N {


	/**
	 * No public constructor
	 */
	private L10N() {
		// nothing to do
	}


	/**
	 * Transform names
	 */
	public static class TransformName {		
		/**
		 * Each accessor looks up its key on every call rather than caching the text. A missing key
		 * is handled by UML2JavaPlugin.localize.
		 */
		public static final String Root() {return localize("RootTransform.name"); }  //$NON-NLS-1$
		public static final String Model() {return localize("ModelTransform.name"); }  //$NON-NLS-1$
		public static final String Package() {return localize("PackageTransform.name"); }  //$NON-NLS-1$
		public static final String Class() {return localize("ClassTransform.name");} //$NON-NLS-1$
		/**
		 * VizClass reuses the "ClassTransform.name" key, so it always shows the same text as
		 * Class.
		 */
		public static final String VizClass() {return localize("ClassTransform.name");} //$NON-NLS-1$
		public static final String Enumeration() {return localize("EnumerationTransform.name"); } //$NON-NLS-1$
		public static final String EnumerationLiteral() {return localize("EnumerationLiteralTransform.name"); } //$NON-NLS-1$
		public static final String Interface() {return localize("InterfaceTransform.name"); } //$NON-NLS-1$
		public static final String Generalization() {return localize("GeneralizationTransform.name"); } //$NON-NLS-1$
		public static final String Implementation() {return localize("ImplementationTransform.name"); } //$NON-NLS-1$
		public static final String Property() {return localize("PropertyTransform.name"); } //$NON-NLS-1$
		public static final String Operation() {return localize("OperationTransform.name"); } //$NON-NLS-1$
		public static final String Parameter() {return localize("ParameterTransform.name"); } //$NON-NLS-1$
		public static final String Realization() {return localize("RealizationTransform.name"); } //$NON-NLS-1$
		public static final String Team() {return localize("TeamTransform.name"); } //$NON-NLS-1$
		public static final String UML2Java() {return localize("UML2JavaTransform.name");} //$NON-NLS-1$
		public static final String UML2Map() {return localize("UML2MapTransform.name");} //$NON-NLS-1$
		public static final String AddRequiredMethods() {return localize("AddRequiredMethodsTransform.name");} //$NON-NLS-1$
	}
	
	/**
	 * Rule names
	 */
	public static class RuleName {
		/**
		 * Rule display names. The key for each is the rule's short name plus ".name".
		 */
		public static final String InitializeMap() {return localize("InitializeMapRule.name");} //$NON-NLS-1$
		public static final String InitializeMapTeam() {return localize("InitializeMapTeamRule.name");} //$NON-NLS-1$
		public static final String FinalizeMap() {return localize("FinalizeMapRule.name");} //$NON-NLS-1$
		public static final String Model() {return localize("ModelRule.name");} //$NON-NLS-1$
		public static final String Package() {return localize("PackageRule.name");} //$NON-NLS-1$
		public static final String Class() {return localize("ClassRule.name");} //$NON-NLS-1$
		/**
		 * VizClass reuses the "ClassRule.name" key, so its text always matches Class.
		 */
		public static final String VizClass() {return localize("ClassRule.name");} //$NON-NLS-1$
		public static final String Enumeration() {return localize("EnumerationRule.name");} //$NON-NLS-1$
		public static final String EnumerationLiteral() {return localize("EnumerationLiteralRule.name");} //$NON-NLS-1$
		public static final String Interface() {return localize("InterfaceRule.name");} //$NON-NLS-1$
		public static final String Generalization() {return localize("GeneralizationRule.name");} //$NON-NLS-1$
		public static final String Implementation() {return localize("ImplementationRule.name");} //$NON-NLS-1$
		public static final String Property() {return localize("PropertyRule.name");} //$NON-NLS-1$
		public static final String Getter() {return localize("GetterRule.name");} //$NON-NLS-1$
		public static final String Setter() {return localize("SetterRule.name");} //$NON-NLS-1$
		public static final String Operation() {return localize("OperationRule.name");} //$NON-NLS-1$
		public static final String Constructor() {return localize("ConstructorRule.name");} //$NON-NLS-1$
		public static final String OperationBody() {return localize("OperationBodyRule.name");} //$NON-NLS-1$
		public static final String Parameter() {return localize("ParameterRule.name");} //$NON-NLS-1$
		public static final String Realization() {return localize("RealizationRule.name");} //$NON-NLS-1$
		public static final String InitializeTeam() {return localize("InitializeTeamRule.name");}	 //$NON-NLS-1$
		public static final String Generate() {return localize("GenerateRule.name");} //$NON-NLS-1$
		public static final String AddRequiredMethods() {return localize("AddRequiredMethodsRule.name");} //$NON-NLS-1$
		public static final String Initialize() {return localize("InitializeRule.name"); } //$NON-NLS-1$
		/**
		 * The key here is "ValidateEdit.name", which has no "Rule" suffix, unlike the keys above.
		 */
		public static final String ValidateEdit() {return localize("ValidateEdit.name");} //$NON-NLS-1$
	}
	
	/**
	 * UI messages
	 */
	public static class SelectionError {
		/**
		 * Messages for checking the selected source and target. The keys use the "source." and
		 * "target." prefixes.
		 */
		public static final String ok() {return localize("source.ok"); } //$NON-NLS-1$
		public static final String sourceNotList() {return localize("source.notList"); } //$NON-NLS-1$
		public static final String sourceNoElements() {return localize("source.noElements"); } //$NON-NLS-1$
		public static final String targetNotJava() {return localize("target.notJava");} //$NON-NLS-1$
		public static final String targetNoSource() {return localize("target.noSource");}		 //$NON-NLS-1$
	}

	/**
	 * Properties Tab
	 */
	public static class PropertiesTab {
		/**
		 * Text for the properties tab of the transformation UI.
		 */
		public static final String title() {return localize("propertiesTab.title");} //$NON-NLS-1$
		public static final String message() {return localize("propertiesTab.message");} //$NON-NLS-1$
		public static final String accessorLabel() {return localize("propertiesTab.accessors.label");} //$NON-NLS-1$
		public static final String accessorTooltip() {return localize("propertiesTab.accessors.tooltip");} //$NON-NLS-1$
		public static final String groupTitle() {return localize("propertiesTab.group.title");} //$NON-NLS-1$
		public static final String askLabel() {return localize("propertiesTab.ask.label");} //$NON-NLS-1$
		public static final String alwaysLabel() {return localize("propertiesTab.always.label");} //$NON-NLS-1$
		public static final String neverLabel() {return localize("propertiesTab.never.label");} //$NON-NLS-1$
	}

	/**
	 * Collection Tab
	 */
	public static class CollectionTab {
		/**
		 * Text for the collection tab. Each collection kind has a label and a tooltip key.
		 */
		public static final String title() {return localize("collectionTab.title");} //$NON-NLS-1$
		public static final String message() {return localize("collectionTab.message");} //$NON-NLS-1$
		public static final String accessorLabel() {return localize("collectionTab.accessors.label");} //$NON-NLS-1$
		public static final String accessorTooltip() {return localize("collectionTab.accessors.tooltip");} //$NON-NLS-1$
		public static final String groupTitle() {return localize("collectionTab.group.title");} //$NON-NLS-1$
		public static final String defaultsButtonLabel() {return localize("collectionTab.defaultsButton.label");} //$NON-NLS-1$
		public static final String bagLabel() {return localize("collectionTab.bag.label");} //$NON-NLS-1$
		public static final String bagTooltip() {return localize("collectionTab.bag.tooltip");} //$NON-NLS-1$
		public static final String orderedSetLabel() {return localize("collectionTab.orderedSet.label");} //$NON-NLS-1$
		public static final String orderedSetTooltip() {return localize("collectionTab.orderedSet.tooltip");} //$NON-NLS-1$
		public static final String sequenceLabel() {return localize("collectionTab.sequence.label");} //$NON-NLS-1$
		public static final String sequenceTooltip() {return localize("collectionTab.sequence.tooltip");} //$NON-NLS-1$
		public static final String setLabel() {return localize("collectionTab.set.label");} //$NON-NLS-1$
		public static final String setTooltip() {return localize("collectionTab.set.tooltip");} //$NON-NLS-1$
		/**
		 * The pattern stored under this key is expected to hold a {0} placeholder, which is filled
		 * with defaultType.
		 */
		public static final String invalidTypeName(String defaultType) {
			// MessageFormat takes an Object array, so the single argument is wrapped.
			Object[] args = new Object[] {defaultType};
			return localize("collectionTab.invalidJavaTypeName", args); //$NON-NLS-1$
		}
	}

	/**
	 * Code messages
	 */
	public static final class Code {
		/**
		 * Message used for method stubs generated for default operation
		 * @return the message
		 */
		public static final String defaultMethodStub() {return localize("code.defaultMethodStub"); } //$NON-NLS-1$
		/**
		 * Message used for constructor stubs generated for default operation
		 * @return the message
		 */
		public static final String defaultConstructorStub() {return localize("code.defaultConstructorStub");} //$NON-NLS-1$
		/**
		 * Message used when the source of a method body has syntax errors
		 * @return the message
		 */
		public static final String syntaxError() {return localize("code.syntaxError");} //$NON-NLS-1$
		/**
		 * Prefix used for setter parameter names
		 * @return the prefix
		 */
		public static final String setterParamPrefix() {return localize("code.setterParamPrefix"); } //$NON-NLS-1$
	}
	
	/**
	 * Messages used for comments in the Java code
	 */
	public static final class Comment {
		/**
		 * Message used for comments generated for default operation
		 * @return the message
		 */
		public static final String defaultStub() {return localize("comment.defaultStub");} //$NON-NLS-1$
		/**
		 * Message used when the source of a comment has syntax errors
		 * @return the message
		 */
		public static final String syntaxError() {return localize("comment.syntaxError");} //$NON-NLS-1$
	}
	
	/**
	 * Messages for delete files in the Java project.
	*/
	public static final class JavaFilesDeleteDialog{
		
		/**
		 * Dialog text. These methods are not final, unlike those in the other nested classes.
		 */
		public static String title() {return localize("JavaFilesDeleteDialog.title"); }	 //$NON-NLS-1$
		public static String selectText() {return localize("JavaFilesDeleteDialog.selectText");} //$NON-NLS-1$
		public static String selectAll() {return localize("JavaFilesDeleteDialog.selectAll"); } //$NON-NLS-1$
		public static String unselectAll() {return localize("JavaFilesDeleteDialog.unselectAll"); } //$NON-NLS-1$
		
	}

	
	/**
	 * Localize a simple string
	 */
	private static final String localize(String key) {
		// The key is resolved by the plugin. This class adds no fallback.
		return UML2JavaPlugin.localize(key);
	}

	/**
	 * Localize a message with formatted parameters
	 */
	private static final String localize(String key, Object[] args) {
		// The localized text is used as a MessageFormat pattern. A single quote in it escapes the
		// text that follows, and a malformed brace makes the MessageFormat constructor throw
		// IllegalArgumentException.
		String pattern = UML2JavaPlugin.localize(key);
		MessageFormat formatter = new MessageFormat(pattern);
		// With args {"Foo"} and a pattern of "Bad type {0}", the result is "Bad type Foo".
		return formatter.format(args);
	}
}
