/*
 * Handles the framework's KeyValuePair class. A pair is described as two java.lang.Object
 * attributes, key at index 0 and value at index 1. convert fills them by handing each part back to
 * the caller's converter, so nested values are converted recursively. Generated code constructs
 * the class named by RUNTIME_CLASSNAME, not the class this manager recognises. Like the other
 * managers, getCode rejects attributes from another manager and renames attributes using the
 * counter shared through RegisteredConverters.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.ValueclassesPlugin;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.ConvertNotSupportedException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.CodeFactoryHelper;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IConvertToDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesCodeFactory;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.KeyValuePair;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.RegisteredConverters;

import java.util.ArrayList;

import org.eclipse.jdt.core.IJavaProject;

public class KeyValuePairManager implements IDefiningAttributesManager, IDefiningAttributesCodeFactory, IDefiningAttributesConverter {

    /**
     * Only this name is recognised by canSupportClass and canConvertObject; the runtime name below
     * appears only in generated code.
     */
    private static final String CLASSNAME = "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.KeyValuePair";  //$NON-NLS-1$
    private static final String RUNTIME_CLASSNAME = "com.ibm.rational.test.ct.execution.runtime.vc.manager.KeyValuePair";  //$NON-NLS-1$
    private static final String DISPLAY = ValueclassesPlugin.getString("KEYVALUEPAIR_MGR_DISPLAY_TXT");  //$NON-NLS-1$
    private static final String VALUE = ValueclassesPlugin.getString("KEYVALUEPAIR_MGR_VALUE_TXT");  //$NON-NLS-1$
    private static final String KEY = ValueclassesPlugin.getString("KEYVALUEPAIR_MGR_KEY_TXT");  //$NON-NLS-1$
    private static final String JAVA_LANG_OBJECT = "java.lang.Object"; //$NON-NLS-1$

	@Override
	public boolean canSupportClass( IJavaProject javaProject, String className )
    {
        // className must be non-null because equals is called on it; the project is not consulted.
        if ( className.equals(CLASSNAME))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

	@Override
	public IDefiningAttributesSet getDefiningAttributes( IJavaProject javaProject, String javaClass )
    {
        DefiningAttributesSet set = new DefiningAttributesSet();
        DefiningAttributes av = new DefiningAttributes(javaClass, 1, DISPLAY, this);
        // The order of these two calls fixes the indices convert uses: key at 0, then value at 1.
        av.addAttribute(new Attribute(JAVA_LANG_OBJECT, KEY, 0));
        av.addAttribute(new Attribute(JAVA_LANG_OBJECT, VALUE, 0));
        set.add( av );
        return set;
    }

	@Override
	public String[] getCode(IDefiningAttributes definingAttributes, String path, String variableName) {

        // Returns null if the attributes are owned by a manager that is not an instance of this
        // class.
        if ( !isValid( definingAttributes ) )
        {
            return null;
        }

        String[] codeBuffer = null;
        ArrayList attributes = definingAttributes.getAttributes();
        String rootGeneration = RegisteredConverters.getRootGeneration();

        String[] values = new String[attributes.size()];
        for ( int i=0; i<attributes.size(); i++ )
        {
        	Attribute attribute = (Attribute)attributes.get( i );
        	String value = attribute.getName();
        	// With a root prefix, each of the two names gets prefix, counter and underscore
        	// prepended, consuming two counter values per pair. For example, prefix gen, counter 5
        	// and names k, v give gen5_k and gen6_v and store 7. The names are saved back, so a
        	// second call prefixes them again.
        	if(rootGeneration != null)
        	{
        		int compteur = RegisteredConverters.getGloblalCptDeclaration();
        		value = new StringBuffer().append(rootGeneration).append(compteur).append("_").append(value).toString();
        		RegisteredConverters.setGloblalCptDeclaration(++compteur);
        		attribute.setName(value);
        	}
        	values[i] = value;
        }

        String[] toAdd = new String[1];
        // The constructor call names the runtime class and receives the attribute names in
        // key-then-value order.
        toAdd[0] = CodeFactoryHelper.getConstructorCall( RUNTIME_CLASSNAME, variableName, path, values );
        // This fallback runs after the constructor call was built, so only addWrapperCode sees the
        // substituted name; getConstructorCall still received the original null.
        if ( variableName == null )
        {
        	variableName = RUNTIME_CLASSNAME;
        }
        codeBuffer = CodeFactoryHelper.addWrapperCode(variableName, path, definingAttributes, toAdd);
        return codeBuffer;
    }

	@Override
	public boolean canConvertObject( Object toConvert )
    {
        // A null argument throws; the exact runtime class name is compared.
        if(toConvert.getClass().getName().equals(CLASSNAME) )
        {
            return true;
        }
        return false;
    }

	@Override
	public IDefiningAttributes convert( Object toConvert, IConvertToDefiningAttributes converter) throws ConvertNotSupportedException
    {
        KeyValuePair kvp = (KeyValuePair)toConvert;
        // The project is not read by getDefiningAttributes, so null is passed; the attributes are
        // new on every call.
        IDefiningAttributesSet set = getDefiningAttributes( null, CLASSNAME );
        IDefiningAttributes defining = (IDefiningAttributes)set.first();
        ArrayList attributes = defining.getAttributes();

        // The key goes through the caller's converter. On ConvertNotSupportedException the object
        // itself is kept as a raw value, so an unsupported key does not fail the whole pair.
        Object key = kvp.getKey();
        Attribute a = (Attribute)attributes.get( 0 );
        try
        {
        	a.setValue( converter.convert( key ) );
        }
        catch (ConvertNotSupportedException e)
        {
        	a.setRawValue( key );
        }
        // The value is handled the same way but independently, so a pair can hold a converted key
        // alongside a raw value.
        Object value = kvp.getValue();
        a = (Attribute)attributes.get( 1 );
        try
        {
        	a.setValue( converter.convert( value ) );
        }
        catch (ConvertNotSupportedException e)
        {
        	a.setRawValue( value );
        }

        return defining;
    }

    private boolean isValid( IDefiningAttributes definingAttributes )
   {
       // A null manager fails isInstance, so it is rejected together with managers of other
       // classes.
       if (getClass().isInstance(definingAttributes.getManager()) )
       {
           return true;
       }
       else
       {
           return false;
       }
   }
}
