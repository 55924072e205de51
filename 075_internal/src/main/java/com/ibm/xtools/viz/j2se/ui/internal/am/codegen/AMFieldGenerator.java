/*
 * Builds the Java source text and the UML Property for a new field, starting from preference
 * defaults that callers can override through the setters. generatePreviewText puts together an
 * optional import line, the field declaration and, when enabled, getter and setter text. It then
 * checks the generated name against the fields already in the selected type. getFieldType picks
 * the simple or the fully qualified type name from the JDT add-import preference, which initialize
 * reads; until initialize runs, that flag stays false, so types come out fully qualified and no
 * import is produced. generateElement copies visibility, final, static and the initial value onto
 * the generated Property.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.codegen;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.am.preferences.AMPreferenceAdapter;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;

public class AMFieldGenerator extends AMAbstractCodeGenerator
{
	/**
	 * These defaults are read from the preferences once, when the instance is created; later
	 * preference changes reach this instance only through the setters.
	 */
	protected boolean isTransient = AMPreferenceAdapter.isFieldTransient();

	protected boolean isVolatile = AMPreferenceAdapter.isFieldVolatile();

	protected boolean fieldHasGetter = AMPreferenceAdapter.fieldHasGetter();

	protected boolean fieldHasSetter = AMPreferenceAdapter.fieldHasSetter();

	protected String fieldInitValue = AMPreferenceAdapter.getFieldInitValue();

	protected String fieldType = AMPreferenceAdapter.getFieldType();

	/**
	 * Starts from the same field-type preference as fieldType, but the two are stored and set
	 * independently.
	 */
	protected String contentsType = AMPreferenceAdapter.getFieldType();

	/**
	 * Unlike the other settings, this one has no preference default and starts false.
	 */
	protected boolean isCollectionType = false;

	protected int fieldDimensions = AMPreferenceAdapter.getFieldDimensions();
	
	/**
	 * When true, types are written by simple name and an import line is emitted; when false, types
	 * are fully qualified and no import is written.
	 */
	private boolean isAddImportStatement;
	
	/**
	 * Replaces the inherited visibility and static/final flags with the field preferences. More
	 * than one visibility flag may be true; setAttributeModifiers settles that by checking public,
	 * then private, then protected, and falls back to package.
	 */
	public AMFieldGenerator( IType contextType ) {
		super( contextType );
		isStatic = AMPreferenceAdapter.isFieldStatic();
		isFinal = AMPreferenceAdapter.isFieldFinal();
		isPublic = AMPreferenceAdapter.isFieldPublic();
		isProtected = AMPreferenceAdapter.isFieldProtected();
		isPrivate = AMPreferenceAdapter.isFieldPrivate();
		isPackage = AMPreferenceAdapter.isFieldPackage();
	}
	
	protected String getBaseNamePrefix(){
		return AMPreferenceAdapter.getFieldNamePrefix();
	}

	protected String getBaseName(){
		return AMPreferenceAdapter.getFieldName();
	}

	protected String getBaseNameSuffix(){
		return AMPreferenceAdapter.getFieldNameSuffix();
	}

	protected String getNameDefinedTags(){
		return "JavaDocOnAttributeTags"; 
	}

	/**
	 * Returns the default freeform tags for fields.
	 * 
	 * @return collection of default freeform tags
	 */
	public String[] getDefaultJavaDocTags(){
		return IAMUIConstants.FIELD_TAGS;
	}
	
	protected void initialize() {
		super.initialize();
		initializeIsAddImportStatement();
	}

	private void initializeIsAddImportStatement() {
		IPreferenceStore store = JavaPlugin.getDefault().getPreferenceStore();
		// IPreferenceStore.getBoolean returns false when the key has no value, so a missing
		// setting means fully qualified types.
		this.isAddImportStatement = store.getBoolean("content_assist_add_import");
	}

	public String generatePreviewText( ) {
    	StringBuffer preview = new StringBuffer( );
    	preview.append( generateFieldCodeText( ) );

        // Each accessor is surrounded by newlines so it is set apart from the declaration and from
        // the other accessor.
        if( fieldHasGetter() ) {
            preview.append( new StringBuffer( "\n" ).append( getGetterString() ).append( "\n" ).toString() );
        }
        if( fieldHasSetter() ) {
            preview.append( new StringBuffer( "\n" ).append( getSetterString() ).append( "\n" ).toString() );
        }
        // The return value is ignored here; the call is made for its side effect of setting or
        // clearing the error message for the current name.
        validateUIInput();
        
    	return preview.toString();
	}
	
	public String generateFieldCodeText( ) {
    	StringBuffer preview = new StringBuffer( );
    	generateImportText(preview);
    	generateFieldText(preview);
    	return preview.toString();
	}
	
	public String getFieldText() {
    	StringBuffer text = new StringBuffer( "" );
    	generateFieldText(text);
    	return text.toString();
	}
	
	public String getImportText() {
    	StringBuffer text = new StringBuffer( "" );
    	generateImportText(text);
    	return text.toString();
	}

	/**
	 * Builds a tab, the visibility string and a space, the modifiers (each with its own trailing
	 * space), the type plus its dimension suffix, and the name. An " = value" initializer is added
	 * only when the init value is non-empty, and the declaration ends with a semicolon and a blank
	 * line.
	 */
	private void generateFieldText(StringBuffer previewText) {
		String typeVal = new StringBuffer( )
			.append( getFieldType( ) )
			.append( numToDimString( getFieldDimensions( ) ) ).toString( );
		
		previewText.append( "\t" );
		previewText.append( 
				new StringBuffer( )
				.append( getVisibilityString( ) ).append( " " )
				.append( getModifiersString( ) )
				.append( typeVal )
				.append( " " )
				.append( getGeneratedElementName( ) )
				.append( (getFieldInitValue().length() > 0) ? new StringBuffer( " = " ).append( getFieldInitValue( ) ).toString( ) : "" )
				.append( ";" ).append( "\n" )
				.append( "\n" ).toString( ) );
	}

	private void generateImportText( StringBuffer previewText ) {
		// An import is written only when the preference is on and the type has a package part,
		// e.g. "int" gives none.
		if (this.isAddImportStatement) {
			String importString = getImportStatement();
			if (!importString.equals("")) {
				previewText.append(importString);
			}
		}
	}

	/**
	 * The first character of the generated name is upper-cased for the accessor name, e.g. "count"
	 * gives "getCount"; an empty name throws from charAt(0). The return type includes the field
	 * dimensions.
	 */
	protected String getGetterString( ) {
	    String methodName = new StringBuffer( )
	        .append( Character.toUpperCase( getGeneratedElementName( ).charAt( 0 ) ) )
	        .append( getGeneratedElementName( ).substring( 1 ) ).toString( );
	    // The body reads the field through "this.", so the getter returns the field itself.
	    return new StringBuffer( )
	            .append( "public " )
	            .append( getFieldType( ) )
	            .append( numToDimString( getFieldDimensions( ) ) )
	            .append( " get" )
	            .append( methodName)
	            .append( "()\n{\n" )
	            .append( "    return " )
	            .append( "this." )
	            .append( getGeneratedElementName( ) )
	            .append( ";\n" )
	            .append( "}" ).toString( );
	}

	/**
	 * Capitalizes the name the same way as the getter, so an empty name fails here too. The
	 * parameter has the field's name, so the body has to qualify the left side with "this." to
	 * assign the field rather than the parameter.
	 */
	protected String getSetterString( ) {
	    String methodName = new StringBuffer( )
	        .append( Character.toUpperCase( getGeneratedElementName( ).charAt( 0 ) ) )
	        .append( getGeneratedElementName( ).substring( 1 ) ).toString( );
	    return new StringBuffer( )
	            .append( "public void" )
	            .append( " set" )
	            .append( methodName)
	            .append( "(" )
	            .append( getFieldType( ) )
	            .append( numToDimString( getFieldDimensions( ) ) )
	            .append( " " )
	            .append( getGeneratedElementName( ) )
	            .append( ")\n{\n" )
	            .append( "    this." )
	            .append( getGeneratedElementName( ) )
	            .append( " = " )
	            .append( getGeneratedElementName( ) )
	            .append( ";\n\n}\n" ).toString( );
	}

	/**
	 * Writes the modifiers in the order final, static, transient, volatile, each followed by a
	 * space so the type can come right after them.
	 */
	protected String getModifiersString( ) {
	    StringBuffer result = new StringBuffer( );
	    result.append( isFinal( ) ? "final " : "" );
	    result.append( isStatic( ) ? "static " : "" );
	    result.append( isTransient( ) ? "transient " : "" );
	    result.append( isVolatile( ) ? "volatile " : "" );
	    return result.toString( );
	}
	
	/*
	 * Validates the generated element name.
	 */
	public boolean validateUIInput(  ) {
		
		boolean validName = false;
		
		// A null name is reported as missing. Otherwise the name is checked against the selected
		// type.
		if ( this.generatedElementName != null ) {
			
			// getField only gives a handle, so exists() is what tells whether the type already
			// declares a field with this name.
			IField field2BeCreated = this.selectedType.getField(this.generatedElementName);
			
			if ( field2BeCreated != null && field2BeCreated.exists() ) {
				setErrorMessage(IAMUIConstants.ERROR_FIELD_ALREADY_EXISTS_IN_CLASS);
			}
			else {
				setErrorMessage(null);
				validName = true;
			}
		} else {
			setErrorMessage(IAMUIConstants.ERROR_FIELD_NAME_REQUIRED);
		}
		
		return validName;
	}	

	/**
	 * A call with forValidation true runs every step except setAttributePatterns.
	 */
	public void generateElement(boolean forValidation) {
		setAttributeTypeInfo( );
		setAttributeModifiers( );
		setAttributeDefaultValueExpression( );
		setJavaDoc( );
		if( !forValidation ){
			setAttributePatterns();
		}		
	}
	
	private void setAttributeTypeInfo( ) {
		getNewAttributeElement( );
	}
	
	private void setAttributeModifiers( ) {
		Property newPropElem = getNewAttributeElement( );
		if( newPropElem != null ) {
			// For example, public false and private true gives PRIVATE_LITERAL; with no visibility
			// flag set, the result is PACKAGE_LITERAL.
			VisibilityKind visibility = isPublic() ? VisibilityKind.PUBLIC_LITERAL :
					isPrivate() ? VisibilityKind.PRIVATE_LITERAL :
						isProtected() ? VisibilityKind.PROTECTED_LITERAL :
								VisibilityKind.PACKAGE_LITERAL;
			newPropElem.setVisibility(visibility);
			// A Java final field maps to the UML isLeaf property.
			newPropElem.setIsLeaf(isFinal());
			newPropElem.setIsStatic(isStatic());
		}
	}

	protected void setAttributeDefaultValueExpression() {
		Property element = getNewAttributeElement( );
		// An empty init value still gets an opaque expression, here with an empty body, whereas
		// the source text leaves out the initializer in that case.
		if( element != null && getFieldInitValue() != null ) {
            OpaqueExpression opaqueExpression = (OpaqueExpression) element.createDefaultValue(UML2Package.eINSTANCE.getOpaqueExpression());
            opaqueExpression.setBody(getFieldInitValue());
            element.setDefaultValue(opaqueExpression);
		}
	}

	private void setAttributePatterns( ) {
		getNewAttributeElement( );
	}
	
	public boolean isTransient( ) {
		return isTransient;
	}
	
	public boolean isVolatile( ) {
		return isVolatile;
	}
	
	public void setIsTransient( boolean isTransient ) {
		this.isTransient = isTransient;
	}
	
	public void setIsVolatile( boolean isVolatile ) {
		this.isVolatile = isVolatile;
	}
	
	public boolean fieldHasGetter( ) {
		return fieldHasGetter;
	}

	public boolean fieldHasSetter( ) {
		return fieldHasSetter;
	}
	
	public void setFieldHasGetter( boolean fieldHasGetter ) {
		this.fieldHasGetter = fieldHasGetter;
	}
	
	public void setFieldHasSetter( boolean fieldHasSetter ) {
		this.fieldHasSetter = fieldHasSetter;
	}
	
	public String getFieldInitValue() {
		return fieldInitValue;
	}

	public void setFieldInitValue(String fieldInitValue) {
		this.fieldInitValue = fieldInitValue;
	}

	/**
	 * Casts the inherited generated element. A null element is returned as null, which is why the
	 * setters above check for it.
	 */
	public Property getNewAttributeElement( ){
		return (Property)generatedElement;
	}
	
	public int getFieldDimensions() {
		return fieldDimensions;
	}

	public String getFieldType() {
		if (this.isAddImportStatement) {
			return getNonFullyQualifiedFieldType();
		}
		return getFullyQualifiedFieldType();
	}

	/**
	 * Replaces every '$' with '.', so a nested type name such as "java.util.Map$Entry" becomes
	 * "java.util.Map.Entry". A new buffer is built on each call.
	 */
	private StringBuffer getRefinedFieldType() {
		StringBuffer refinedFieldTypeBuffer = new StringBuffer(fieldType);
		while (refinedFieldTypeBuffer.indexOf("$") != -1) {
			int index = refinedFieldTypeBuffer.indexOf("$");
			refinedFieldTypeBuffer.deleteCharAt(index);
			refinedFieldTypeBuffer.insert(index, ".");
		}
		return refinedFieldTypeBuffer;
	}

	private String getFullyQualifiedFieldType() {
		return getRefinedFieldType().toString();
	}

	/**
	 * Keeps the text after the last dot, e.g. "java.util.Map$Entry" gives "Entry". With no dot, or
	 * with a dot at the end, the whole refined string is returned.
	 */
	private String getNonFullyQualifiedFieldType() {
		StringBuffer buffer = getRefinedFieldType();
		int index = buffer.lastIndexOf(".");
		if ( index >= 0 && index != buffer.length() - 1) {
			return buffer.substring(index + 1);			
		}
		return buffer.toString();
	}

	/**
	 * Uses the same dot test as the simple-name case, so the import and the shortened type always
	 * agree. For example, "java.util.List" gives "import java.util.List;" plus a newline, and
	 * "int" gives "".
	 */
	public String getImportStatement() {
		StringBuffer buffer = getRefinedFieldType();
		int index = buffer.lastIndexOf(".");
		if ( index >= 0 && index != buffer.length() - 1) {
			StringBuffer importString = new StringBuffer("import ");
			importString.append(buffer);
			importString.append(";");
			importString.append("\n");
			return importString.toString();
		}
		return "";
	}
	
	public void setFieldDimensions(int fieldDimensions) {
		this.fieldDimensions = fieldDimensions;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}
	
	public boolean isCollectionType(){
		return isCollectionType;
	}
	
	public void setCollectionType( boolean isCollectionType ){
		this.isCollectionType = isCollectionType;
	}
	
	public String getContentsType(){
		return contentsType;
	}
	
	public void setContentsType( String contentsType ){
		this.contentsType = contentsType;
	}
	
	/**
	 * Returns the selected type's fields. If the Java model lookup fails, the exception is traced
	 * and null is returned.
	 */
	protected IJavaElement[] getContainedMembers( ) {
		Object[] fields = ( IJavaElement[] ) null;		
		try{
			fields = getSelectedType().getFields();
		}catch(JavaModelException e){
			Trace.catching( 
					UMLJDTUIPlugin.getDefault(), 
					UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING,
					getClass(), 
					"getContainedMembers", //$NON-NLS-1$ 
					e );	
		}
		return ( IJavaElement[] )fields;
	}
}
