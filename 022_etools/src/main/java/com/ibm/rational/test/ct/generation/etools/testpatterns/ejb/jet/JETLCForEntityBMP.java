/*
 * Builds, as one string, Java source for the members of a component test of an entity bean: the
 * home and bean fields, a setUp that fetches the home, a create test, an optional load/store test,
 * a remove test and a private home lookup method. generate takes every name and code fragment from
 * a TestBLCPForEntityBMP and writes each value between the fixed TEXT_ constants in a single
 * forward pass. Each constant holds the literal code that comes between two such values, so the
 * order in which they are appended fixes the shape of the output. The instance holds no state
 * besides these final constants, so one instance can render many beans.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.jet;

import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.FieldToGetterMapping;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.TestBLCPForEntityBMP;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.TestBLCPForEntityCMP;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;

import org.eclipse.core.runtime.CoreException;

public class JETLCForEntityBMP
{

  /**
   * Platform line separator, so the emitted source uses the line endings of the JVM running the
   * generator. It must stay the first field, because the initializers below read it and Java runs
   * instance initializers in the order they are written.
   */
  protected final String NL=System.getProperties().getProperty("line.separator"); //$NON-NLS-1$
  protected final String TEXT_1=""; //$NON-NLS-1$
  protected final String TEXT_2=NL;
  protected final String TEXT_3=" ";
  protected final String TEXT_4="=null;"; //$NON-NLS-1$
  protected final String TEXT_5=NL;
  protected final String TEXT_6=" ";
  /**
   * Ends the bean-reference field declaration and opens the generated setUp, whose if-test means
   * the home lookup runs only while the home field is still null.
   */
  protected final String TEXT_7="=null;"+NL+""+NL+"public void setUp() throws NamingException{"+NL+"if("; //$NON-NLS-1$
  protected final String TEXT_8="==null){"; //$NON-NLS-1$
  protected final String TEXT_9=NL;
  protected final String TEXT_10="=get"; //$NON-NLS-1$
  /**
   * Closes the if and setUp, then starts the create test; generate appends the enterprise bean
   * name directly after it, so a bean named Account gives testCreateAccount.
   */
  protected final String TEXT_11="();"+NL+"}"+NL+"}"+NL+""+NL+""+NL+"public void testCreate"; //$NON-NLS-1$
  protected final String TEXT_12="() throws Throwable"+NL+"{"+NL; //$NON-NLS-1$
  protected final String TEXT_13=NL;
  protected final String TEXT_14=" ";
  protected final String TEXT_15="=null;"; //$NON-NLS-1$
  protected final String TEXT_16=NL;
  protected final String TEXT_17=" ";
  protected final String TEXT_18="=null;"+NL; //$NON-NLS-1$
  protected final String TEXT_19=NL;
  protected final String TEXT_20="="; //$NON-NLS-1$
  protected final String TEXT_21=".create("; //$NON-NLS-1$
  protected final String TEXT_22=");"+NL+"try{"+NL+""+NL+"Internal.beginExpr();"; //$NON-NLS-1$
  protected final String TEXT_23=NL;
  protected final String TEXT_24=" key="; //$NON-NLS-1$
  /**
   * The emitted key is first set to the default key value, and Internal.Init then receives, as a
   * string, the cast expression that reads the real primary key of the created bean.
   */
  protected final String TEXT_25=";"+NL+"Internal.Init(\"key\",\"("; //$NON-NLS-1$
  protected final String TEXT_26=")"; //$NON-NLS-1$
  protected final String TEXT_27=".getPrimaryKey()\");"; //$NON-NLS-1$
  protected final String TEXT_28=NL;
  protected final String TEXT_29="="; //$NON-NLS-1$
  protected final String TEXT_30=".findByPrimaryKey(key);"+NL+"Internal.endExpr();"+NL; //$NON-NLS-1$
  protected final String TEXT_31=NL+"// Validate test for "; //$NON-NLS-1$
  protected final String TEXT_32=NL+"Internal.VP(\""; //$NON-NLS-1$
  protected final String TEXT_33="."; //$NON-NLS-1$
  protected final String TEXT_34="\",\""; //$NON-NLS-1$
  protected final String TEXT_35="."; //$NON-NLS-1$
  protected final String TEXT_36="\",\""; //$NON-NLS-1$
  protected final String TEXT_37="\");"+NL; //$NON-NLS-1$
  /**
   * Opens the second create with the same arguments, which the emitted Internal.Exception call
   * pairs with javax.ejb.DuplicateKeyException.
   */
  protected final String TEXT_38=NL+"//we shouldn't be able to create a duplicate object "+NL+"Internal.beginExpr();"; //$NON-NLS-1$
  protected final String TEXT_39=NL;
  protected final String TEXT_40="="; //$NON-NLS-1$
  protected final String TEXT_41=".create("; //$NON-NLS-1$
  protected final String TEXT_42=");"; //$NON-NLS-1$
  protected final String TEXT_43=NL;
  protected final String TEXT_44=NL+"Internal.Exception(\"javax.ejb.DuplicateKeyException\");"+NL+"Internal.endExpr();"+NL+""+NL+""+NL+"}finally{"; //$NON-NLS-1$
  protected final String TEXT_45=NL;
  protected final String TEXT_46=".remove();"+NL+"}"+NL+"}"+NL; //$NON-NLS-1$
  /**
   * Emits the getUserTransaction helper, which looks up "jta/usertransaction" through JNDI,
   * followed by the start of the load/store test's name. In this output only the load/store test
   * calls the helper, so both are written together.
   */
  protected final String TEXT_47=NL+NL+"private UserTransaction getUserTransaction() throws Throwable{"+NL+"\tUserTransaction ustr= null;"+NL+""+NL+"\tProperties p= System.getProperties();"+NL+"\tInitialContext ctx= new InitialContext();"+NL+"\tustr= (UserTransaction) ctx.lookup(\"jta/usertransaction\");"+NL+"\treturn ustr;"+NL+"\t}"+NL+""+NL+"public void testLoadStore"; //$NON-NLS-1$
  protected final String TEXT_48=new StringBuffer("() throws Throwable").append(NL).append("{").toString(); //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_49=NL;
  protected final String TEXT_50="."; //$NON-NLS-1$
  protected final String TEXT_51=new StringBuffer("();").append(NL).append("UserTransaction userTransaction = getUserTransaction();").toString(); //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_52=NL;
  protected final String TEXT_53="."; //$NON-NLS-1$
  protected final String TEXT_54="();"+NL; //$NON-NLS-1$
  protected final String TEXT_55=NL;
  protected final String TEXT_56=" = "; //$NON-NLS-1$
  protected final String TEXT_57=".create("; //$NON-NLS-1$
  protected final String TEXT_58=new StringBuffer(");").append(NL).append("try{").toString(); //$NON-NLS-2$
  protected final String TEXT_59=new StringBuffer(NL).append("// Validate test for ").toString(); //$NON-NLS-1$
  protected final String TEXT_60=new StringBuffer(NL).append("{").toString(); //$NON-NLS-1$
  protected final String TEXT_61=NL;
  protected final String TEXT_62=NL;
  protected final String TEXT_63="."; //$NON-NLS-1$
  protected final String TEXT_64=new StringBuffer("();").append(NL).append("userTransaction.begin();").toString(); //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_65=NL;
  protected final String TEXT_66="."; //$NON-NLS-1$
  protected final String TEXT_67="();"; //$NON-NLS-1$
  protected final String TEXT_68=NL;
  protected final String TEXT_69="."; //$NON-NLS-1$
  protected final String TEXT_70=";"; //$NON-NLS-1$
  protected final String TEXT_71=NL;
  protected final String TEXT_72="."; //$NON-NLS-1$
  protected final String TEXT_73=new StringBuffer("();").append(NL).append("userTransaction.commit();").toString(); //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_74=NL;
  protected final String TEXT_75="."; //$NON-NLS-1$
  protected final String TEXT_76=new StringBuffer("();").append(NL).append("Internal.VP(\"").toString(); //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_77="."; //$NON-NLS-1$
  protected final String TEXT_78="\",\""; //$NON-NLS-1$
  protected final String TEXT_79="\",\""; //$NON-NLS-1$
  protected final String TEXT_80=new StringBuffer("\");").append(NL).append("}").toString(); //$NON-NLS-1$
  protected final String TEXT_81=new StringBuffer(NL).append("}finally{").toString(); //$NON-NLS-1$
  protected final String TEXT_82=NL;
  protected final String TEXT_83=new StringBuffer(".remove();").append(NL).append("}").append(NL).append("}").toString(); //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_84=new StringBuffer(NL).append("public void testRemove").toString(); //$NON-NLS-1$
  protected final String TEXT_85=new StringBuffer("()throws Throwable{").append(NL).toString(); //$NON-NLS-1$
  protected final String TEXT_86=NL;
  protected final String TEXT_87=" = "; //$NON-NLS-1$
  protected final String TEXT_88=".create("; //$NON-NLS-1$
  protected final String TEXT_89=new StringBuffer(");").append(NL).toString(); //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_90=NL;
  protected final String TEXT_91=" key = "; //$NON-NLS-1$
  protected final String TEXT_92=new StringBuffer(";").append(NL).append("try{").append(NL).append("Internal.IP(\"key\",\"(").toString(); //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_93=")"; //$NON-NLS-1$
  protected final String TEXT_94=".getPrimaryKey()\",\""; //$NON-NLS-1$
  protected final String TEXT_95=new StringBuffer("\");").append(NL).append("}finally{").toString(); //$NON-NLS-1$
  protected final String TEXT_96=NL;
  /**
   * Removes the bean in the finally block, then opens the first of two expressions that run after
   * removal.
   */
  protected final String TEXT_97=new StringBuffer(".remove();").append(NL).append("}").append(NL).append("").append(NL).append("// we shouldn't find it because it has been removed").append(NL).append("Internal.beginExpr();").toString(); //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_98=NL;
  /**
   * Looks the removed key up again and expects javax.ejb.FinderException, then opens a second
   * removal that is expected to fail.
   */
  protected final String TEXT_99=new StringBuffer(".findByPrimaryKey(key);").append(NL).append("Internal.Init(\"key\",\"key\");").append(NL).append("Internal.Exception(\"javax.ejb.FinderException\");").append(NL).append("Internal.endExpr();").append(NL).append("").append(NL).append("").append(NL).append("// we shouldn't be able to remove it because it doesn't exist anymore.").append(NL).append("Internal.beginExpr();").toString(); //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_100=NL;
  protected final String TEXT_101=new StringBuffer(".remove();").append(NL).append("Internal.Exception(\"javax.ejb.RemoveException\");").append(NL).append("Internal.endExpr();").append(NL).append("").append(NL).append("}").append(NL).append("").append(NL).append("private  ").toString(); //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_102=" get"; //$NON-NLS-1$
  /**
   * Begins the private home getter, which builds an InitialContext from the system properties and
   * looks up the JNDI name that generate appends next.
   */
  protected final String TEXT_103=new StringBuffer("()throws NamingException{").append(NL).append("\t").append(NL).append("\t\tProperties p = System.getProperties();").append(NL).append("\t\tInitialContext ctx = new InitialContext(p);").append(NL).append("\t\tObject obj=ctx.lookup(\"").toString(); //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_104=new StringBuffer("\");").append(NL).append("\t\t").append(NL).append("\t").toString(); //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_105=" "; //$NON-NLS-1$
  protected final String TEXT_106="=("; //$NON-NLS-1$
  protected final String TEXT_107=new StringBuffer(") ").append(NL).append("\t").toString(); //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_108=new StringBuffer(NL).append("\treturn ").toString(); //$NON-NLS-1$
  protected final String TEXT_109=new StringBuffer(";").append(NL).append("\t").append(NL).append("}").append(NL).append("").append(NL).append("").append(NL).append("").append(NL).toString(); //$NON-NLS-1$
  protected final String TEXT_110=NL;

  /**
   * Casts the argument to TestBLCPForEntityBMP. The CMP branch compiles only because a
   * TestBLCPForEntityCMP can be assigned to that type. Any other type throws ClassCastException. A
   * null argument fails neither instanceof check nor the cast, then throws NullPointerException at
   * the first getUniqueName call.
   */
  public String generate(Object argument) throws CoreException
  {
    final StringBuffer stringBuffer = new StringBuffer();
        TestBLCPForEntityBMP top;
        if (argument instanceof TestBLCPForEntityCMP)
        	top=(TestBLCPForEntityCMP)argument;
        else
        	top=(TestBLCPForEntityBMP)argument;
        // Each variable name is a fixed prefix plus an interface name, passed through
        // getUniqueName. For home AccountHome and business interface Account, the requests are
        // oneAccountHome, theSameAccount, perhapsTheSameAccount and oneAccount. Every later
        // reference uses the returned value, so the declarations and their uses always agree.
        String homeObj= top.getUniqueName("one"+top.getHomeInterfaceName());
        String bObj= top.getUniqueName("theSame"+top.getBusinessInterfaceName());
        String anotherBObj= top.getUniqueName("perhapsTheSame"+top.getBusinessInterfaceName());
        String one= top.getUniqueName("one"+top.getBusinessInterfaceName());
        // Field prelude: the create-parameter declarations, then the home field and the bean
        // field, both initialised to null.
        stringBuffer.append(TEXT_1);
        stringBuffer.append(top.getVariableDeclarationListForCreateMethod() );
        stringBuffer.append(TEXT_2);
        stringBuffer.append(top.getHomeInterfaceName());
        stringBuffer.append(TEXT_3);
        stringBuffer.append(homeObj);
        stringBuffer.append(TEXT_4);
        stringBuffer.append(TEXT_5);
        stringBuffer.append(top.getBusinessInterfaceName() );
        stringBuffer.append(TEXT_6);
        stringBuffer.append(one);
        stringBuffer.append(TEXT_7);
        stringBuffer.append(homeObj);
        stringBuffer.append(TEXT_8);
        stringBuffer.append(TEXT_9);
        stringBuffer.append(homeObj);
        stringBuffer.append(TEXT_10);
        stringBuffer.append(top.getHomeInterfaceName());
        stringBuffer.append(TEXT_11);
        // testCreate creates the bean, finds it again by primary key into bObj, and then compares
        // the two field by field.
        stringBuffer.append(top.getEnterpriseBeanName());
        stringBuffer.append(TEXT_12);
        stringBuffer.append(TEXT_13);
        stringBuffer.append( top.getBusinessInterfaceName() );
        stringBuffer.append(TEXT_14);
        stringBuffer.append(bObj);
        stringBuffer.append(TEXT_15);
        stringBuffer.append(TEXT_16);
        stringBuffer.append(top.getBusinessInterfaceName() );
        stringBuffer.append(TEXT_17);
        stringBuffer.append(anotherBObj);
        stringBuffer.append(TEXT_18);
        stringBuffer.append(TEXT_19);
        stringBuffer.append(one );
        stringBuffer.append(TEXT_20);
        stringBuffer.append(homeObj);
        stringBuffer.append(TEXT_21);
        // The same create-argument text is reused for every create call in every emitted test, so
        // all tests build the bean the same way.
        stringBuffer.append( top.getCreateParametersByName() );
        stringBuffer.append(TEXT_22);
        stringBuffer.append(TEXT_23);
        stringBuffer.append(top.getPrimaryKeyClassName());
        stringBuffer.append( TEXT_24);
        stringBuffer.append( top.getKeyDefaultValue() );
        stringBuffer.append(TEXT_25);
         stringBuffer.append(top.getPrimaryKeyClassName() );
        stringBuffer.append(TEXT_26);
        stringBuffer.append(one);
        stringBuffer.append(TEXT_27);
        stringBuffer.append(TEXT_28);
        stringBuffer.append( bObj);
        stringBuffer.append(TEXT_29);
        stringBuffer.append(homeObj);
        stringBuffer.append(TEXT_30);
        // Emits one Internal.VP check per getter mapping, comparing the value read from the
        // created bean with the value read from the bean found by key. An empty map emits no
        // checks. For field balance with getter text G and type double, the check is
        // Internal.VP("oneAccount.G","theSameAccount.G","double").
        FieldToGetterMapping[] getterMap=top.getGetterMapByName();
        
		for (int i = 0; i < getterMap.length; i++) { 
		  String fieldName=getterMap[i].getFieldName();
		  String getter=getterMap[i].getGetterName();
		  String fieldType=getterMap[i].getFieldType();
		  // The reference side is always the created bean and the compared side is always the bean
		  // found by key.
		  String refValue=one;
		  String retValue=bObj;
        stringBuffer.append(TEXT_31);
        stringBuffer.append(fieldName);
        stringBuffer.append(TEXT_32);
        stringBuffer.append(refValue);
        stringBuffer.append( TEXT_33);
        stringBuffer.append(getter );
        stringBuffer.append( TEXT_34);
        stringBuffer.append(retValue);
        stringBuffer.append( TEXT_35);
        stringBuffer.append(getter);
        stringBuffer.append(TEXT_36);
        stringBuffer.append(fieldType );
        stringBuffer.append(TEXT_37);
        } 
        // The second create stores its result in anotherBObj, so the created bean held in one is
        // not overwritten. The emitted finally block then removes that bean, whether or not the
        // checks pass.
        stringBuffer.append(TEXT_38);
        stringBuffer.append(TEXT_39);
        stringBuffer.append(anotherBObj );
        stringBuffer.append(TEXT_40);
        stringBuffer.append(homeObj );
        stringBuffer.append(TEXT_41);
        stringBuffer.append( top.getCreateParametersByName() );
        stringBuffer.append( TEXT_42);
        stringBuffer.append(TEXT_43);
         // The initialization-point text sits between the second create and the expected exception
         // inside the same expression.
         stringBuffer.append( top.getInitializationPointForCreateMethod() );
        stringBuffer.append(TEXT_44);
        stringBuffer.append(TEXT_45);
        stringBuffer.append(one);
        stringBuffer.append(TEXT_46);
        
       // check if we need to set some state in the bean
		if (top.getSetterMapByName().length > 0) {

			// The load/store test and its getUserTransaction helper are emitted only when the
			// setter map is non-empty; without setters neither method appears.
			stringBuffer.append(TEXT_47);
			stringBuffer.append(top.getEnterpriseBeanName());
			stringBuffer.append(TEXT_48);
			stringBuffer.append(TEXT_49);
			// Emits a call on ComponentTest to the name held at index 5 of
			// ActionAnalyser.Commands.image. The index 6 entry follows in the same way, and this
			// pair brackets each transaction step below.
			stringBuffer.append("ComponentTest");
			stringBuffer.append(TEXT_50);
			stringBuffer.append(ActionAnalyser.Commands.image[5]);
			stringBuffer.append(TEXT_51);
			stringBuffer.append(TEXT_52);
			stringBuffer.append("ComponentTest");
			stringBuffer.append(TEXT_53);
			stringBuffer.append(ActionAnalyser.Commands.image[6]);
			stringBuffer.append(TEXT_54);
			stringBuffer.append(TEXT_55);
			stringBuffer.append(one);
			stringBuffer.append(TEXT_56);
			stringBuffer.append(homeObj);
			stringBuffer.append(TEXT_57);
			stringBuffer.append(top.getCreateParametersByName());
			stringBuffer.append(TEXT_58);
			// generate loadstore for each mapping
			FieldToGetterMapping[] setterMap = top.getSetterMapByName();


			// Wraps each setter mapping in its own braces, so the variables it declares are scoped
			// to that block and the same name can recur across mappings. Inside the block, the
			// setter runs between userTransaction.begin() and commit(), and the getter's result is
			// then checked against the setter's parameter name.
			for (int i = 0; i < setterMap.length; i++) {
			
				String fieldName=setterMap[i].getFieldName();
				// The setter text is the mapping's getGetterName value, written after the created
				// bean's name and a dot and followed only by a semicolon.
				String setter=setterMap[i].getGetterName();
				// create variable declaration
				String variableDeclaration=setterMap[i].getVariableDeclarationList();
				// getterMap is read at the setter's index, so it needs at least setterMap.length
				// entries, and entry i of both maps must describe the same field. Otherwise the
				// check reads the wrong getter or throws ArrayIndexOutOfBoundsException.
				String getter=getterMap[i].getGetterName();
				
				String fieldType=getterMap[i].getFieldType();
				stringBuffer.append(TEXT_59);
				stringBuffer.append(fieldName);
				stringBuffer.append(TEXT_60);
				stringBuffer.append(TEXT_61);
				stringBuffer.append(variableDeclaration);
				stringBuffer.append(TEXT_62);
				stringBuffer.append("ComponentTest");
				stringBuffer.append(TEXT_63);
				stringBuffer.append(ActionAnalyser.Commands.image[5]);
				stringBuffer.append(TEXT_64);
				stringBuffer.append(TEXT_65);
				stringBuffer.append("ComponentTest");
				stringBuffer.append(TEXT_66);
				stringBuffer.append(ActionAnalyser.Commands.image[6]);
				stringBuffer.append(TEXT_67);
				stringBuffer.append(TEXT_68);
				stringBuffer.append( one);
				stringBuffer.append(TEXT_69);
				stringBuffer.append( setter );
				stringBuffer.append(TEXT_70);
				stringBuffer.append(TEXT_71);
				stringBuffer.append("ComponentTest");
				stringBuffer.append(TEXT_72);
				stringBuffer.append(ActionAnalyser.Commands.image[5]);
				stringBuffer.append(TEXT_73);
				stringBuffer.append(TEXT_74);
				stringBuffer.append("ComponentTest");
				stringBuffer.append(TEXT_75);
				stringBuffer.append(ActionAnalyser.Commands.image[6]);
				// The check's three arguments are the getter expression on the created bean, the
				// parameter name passed to the setter, and the getter's field type.
				stringBuffer.append(TEXT_76);
				stringBuffer.append( one );
				stringBuffer.append(TEXT_77);
				stringBuffer.append(getter );
				stringBuffer.append(TEXT_78);
				stringBuffer.append(setterMap[i].getParameterName() );
				stringBuffer.append(TEXT_79);
				stringBuffer.append(fieldType );
				stringBuffer.append(TEXT_80);
			}
			
			// Closes the try after all setter blocks, removes the bean in finally and closes the
			// load/store test.
			stringBuffer.append(TEXT_81);
			stringBuffer.append(TEXT_82);
			stringBuffer.append(one);
			stringBuffer.append(TEXT_83);
			
		}  
		
      
        // testRemove creates the bean and records its key, removes it, and then expects both a
        // lookup and a second removal to fail.
        stringBuffer.append(TEXT_84);
        stringBuffer.append(top.getEnterpriseBeanName());
        stringBuffer.append(TEXT_85);
        stringBuffer.append(TEXT_86);
        stringBuffer.append(one );
        stringBuffer.append(TEXT_87);
        stringBuffer.append(homeObj );
        stringBuffer.append(TEXT_88);
        stringBuffer.append(top.getCreateParametersByName() );
        stringBuffer.append(TEXT_89);
        stringBuffer.append(TEXT_90);
        // Declares the key with the default value, then the emitted Internal.IP call receives the
        // real-key cast expression and the key class name, all as strings.
        stringBuffer.append(top.getPrimaryKeyClassName());
        stringBuffer.append(TEXT_91);
        stringBuffer.append(top.getKeyDefaultValue() );
        stringBuffer.append(TEXT_92);
        stringBuffer.append(top.getPrimaryKeyClassName());
        stringBuffer.append( TEXT_93);
        stringBuffer.append(one);
        stringBuffer.append(TEXT_94);
        stringBuffer.append(top.getPrimaryKeyClassName());
        stringBuffer.append(TEXT_95);
        // The finally block removes the bean before the two failing expressions run, so they
        // always operate on a bean that has already been removed.
        stringBuffer.append(TEXT_96);
        stringBuffer.append(one );  
        stringBuffer.append(TEXT_97);
        stringBuffer.append(TEXT_98);
        stringBuffer.append(homeObj );
        stringBuffer.append(TEXT_99);
        stringBuffer.append(TEXT_100);
        stringBuffer.append(one );
        stringBuffer.append(TEXT_101);
        // The private getter is named "get" plus the home interface name, which matches the call
        // emitted in setUp; both are built from getHomeInterfaceName, so they stay in step.
        stringBuffer.append(top.getHomeInterfaceName());
        stringBuffer.append( TEXT_102);
        stringBuffer.append(top.getHomeInterfaceName());
        stringBuffer.append(TEXT_103);
        // The JNDI name is placed unescaped inside a string literal, so it must not contain a
        // double quote or backslash.
        stringBuffer.append(top.getJNDIName());
        stringBuffer.append(TEXT_104);
        stringBuffer.append(top.getHomeInterfaceName());
        stringBuffer.append(TEXT_105);
        stringBuffer.append(homeObj);
        stringBuffer.append(TEXT_106);
        stringBuffer.append(top.getHomeInterfaceName());
        stringBuffer.append(TEXT_107);
        // A remote home is converted with PortableRemoteObject.narrow, as RMI-IIOP requires for
        // remote EJB homes; a local home is assigned straight from the lookup result. For remote
        // AccountHome, the emitted text is PortableRemoteObject.narrow(obj,AccountHome.class);.
        if (!top.isLocal())
{
        stringBuffer.append("PortableRemoteObject.narrow(obj,"+top.getHomeInterfaceName()+".class);");
}
else
{
        stringBuffer.append("obj;");
}
        // Returns the home variable and closes the getter, which also ends the generated output.
        stringBuffer.append(TEXT_108);
        stringBuffer.append(homeObj);
        stringBuffer.append(TEXT_109);
        stringBuffer.append(TEXT_110);
        return stringBuffer.toString();
  }
}
