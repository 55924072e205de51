/*
 * Completes a type that declares only one of equals(Object) and hashCode() by generating the
 * other. buildChanges first calls getExistingMethodImplementation, which finds the first declared
 * method of either shape and records its index in methodPosition as a side effect. That index
 * places the new method right after an existing equals or right before an existing hashCode. The
 * create methods assemble the new method from builders, and one ASTInsertAt request on a handler
 * for the type produces the returned change.
 */
package com.ibm.r2a.rules.rdj.j2se.comparison;

import com.ibm.r2a.internal.refactoring.ast.utils.TypeDeclarationUtils;
import com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.MethodDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.SingleVarDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.BooleanLiteralBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.CastBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.InstanceOfExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.NumberLiteralBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ParenthesizedExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.PrefixExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.builders.others.StringPlaceHolderBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.BlockBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.IfStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.MultiStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.ReturnStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.VariableDeclStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.PrimitiveTypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.SimpleTypeBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTInsertAt;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Adds the missing equals or hashCode method next to the existing one.
 */
final class AlwaysUseBothEqualsHashCodeRefactoring extends AbstractRDJRefactoring {

	/**
	 * Names used inside the generated equals: obj is its parameter and other is the cast copy of
	 * it.
	 */
	private static final String LOCAL_VAR_NAME = "other";
	private static final String PARAMETER_NAME = "obj";
	
	/**
	 * The node the rule reported, used both as the insertion target and as the source of the
	 * type's name, fields and methods.
	 */
	private final ASTNode typeDeclaration;
	/**
	 * Only meaningful after getExistingMethodImplementation has run, which buildChanges ensures by
	 * calling it in the if condition before either insertion reads the field.
	 */
	private int methodPosition;

	public AlwaysUseBothEqualsHashCodeRefactoring(ICompilationUnit unit,ASTNode typeDeclaration) {
		super(unit);
		// The rule matches the type declaration itself, so the node is used as it is.
		this.typeDeclaration = typeDeclaration;
	}

	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler r = createRequestHandler(typeDeclaration);

		// An existing equals means hashCode is missing, so hashCode goes at methodPosition + 1,
		// after equals. Otherwise equals goes at methodPosition, before the existing hashCode.
		if ("equals".equals(getExistingMethodImplementation().getName().getIdentifier())){
			r.execute(
					new ASTInsertAt(typeDeclaration,
							createHashCodeMethod(),
							methodPosition + 1,
							TypeDeclarationUtils.getBodyDeclarationProperty(typeDeclaration)
					),
					getRDJMessage("Add.Declaration", "hashCode"),
					new SubProgressMonitor(pm, 1)
			);
		} else {
			r.execute(
					new ASTInsertAt(typeDeclaration,
							createEqualsMethod(),
							methodPosition,
							TypeDeclarationUtils.getBodyDeclarationProperty(typeDeclaration)
					),
					getRDJMessage("Add.Declaration", "equals"),
					new SubProgressMonitor(pm, 1)
			);
		}
		return getChanges(r);
	}
	
	/**
	 * Returns the total number of work units 
	 * @return int
	 */
	protected int getTotalWorkUnits() {
		return 1;
	}
	
	/**
	 * Produces T other = (T) obj;, which the generated equals places after the instanceof guard so
	 * the cast cannot fail.
	 */
	private IStatementBuilder createCast(){
		String typeName = TypeDeclarationUtils.getTypeName(typeDeclaration);
		return new VariableDeclStatementBuilder(
				typeName,
				LOCAL_VAR_NAME,
				new CastBuilder(typeName, new SimpleNameBuilder(PARAMETER_NAME))
		);
	}

	private IBodyDeclarationBuilder createEqualsMethod(){
		MethodDeclarationBuilder equalsMethod =
			new MethodDeclarationBuilder(
					new PrimitiveTypeBuilder(PrimitiveType.BOOLEAN),
					"equals"
			);
		equalsMethod.setModifiers(Modifier.PUBLIC);
		equalsMethod.setParameters(new SingleVarDeclarationBuilder(
				new SimpleTypeBuilder("java.lang.Object"),
				new SimpleNameBuilder(PARAMETER_NAME))
		);
		equalsMethod.setBody(new BlockBuilder(createEqualsBody()));
		return equalsMethod;
	}
	
	/**
	 * The generated body reads: if (!(obj instanceof T)) { return false; } T other = (T) obj;
	 * followed by a placeholder comment and return false;. The real field comparison is left to be
	 * written by hand.
	 */
	private IStatementBuilder createEqualsBody(){
		MultiStatementBuilder body = new MultiStatementBuilder();
		body.add(createInstanceOfTest());
		body.add(createCast());
		body.add(new StringPlaceHolderBuilder(getMessage("Todo.Comment"), 21));
		body.add(new ReturnStatementBuilder(new BooleanLiteralBuilder(false)));
		return body;
	}

	private IBodyDeclarationBuilder createHashCodeMethod(){
		MethodDeclarationBuilder hashCodeMethod =
			new MethodDeclarationBuilder(
					new PrimitiveTypeBuilder(PrimitiveType.INT),
					"hashCode"
			);
		hashCodeMethod.setModifiers(Modifier.PUBLIC);
		hashCodeMethod.setBody(new BlockBuilder(createHashCodeBody()));
		return hashCodeMethod;
	}

	private IStatementBuilder createHashCodeBody() {
		IExpressionBuilder rightPart = null;

		// Picks the first field in declaration order whose type is neither an array nor a
		// primitive, and uses only the first variable of that declaration. Example: with int
		// count; String a, b; the body becomes return a.hashCode();.
		FieldDeclaration[] fields = TypeDeclarationUtils.getFields(typeDeclaration);
		for (int i = 0; i < fields.length; i++){
			if (!fields[i].getType().isArrayType() && !fields[i].getType().isPrimitiveType()){
				VariableDeclarationFragment v = (VariableDeclarationFragment) fields[i].fragments().get(0);
				rightPart = new MethodInvocationBuilder(
						new SimpleNameBuilder(v.getName().getIdentifier()),"hashCode"
				);
				break;
			}
		}
		// No qualifying field, whether only primitives and arrays or no fields at all, gives
		// return 0;.
		if (rightPart == null){
			rightPart = new NumberLiteralBuilder("0");
		}
		return new ReturnStatementBuilder(rightPart);
	}	
	
	private IStatementBuilder createInstanceOfTest(){
		PrefixExpressionBuilder value = 
			new PrefixExpressionBuilder(
					PrefixExpression.Operator.NOT, 
					new ParenthesizedExpressionBuilder(
							new InstanceOfExpressionBuilder(
									new SimpleNameBuilder(PARAMETER_NAME),
									new SimpleTypeBuilder(TypeDeclarationUtils.getTypeName(typeDeclaration))
									)));
		// Builds if (!(obj instanceof T)) { return false; }, which also returns false for null
		// because instanceof is false for null.
		return new IfStatementBuilder(value, new BlockBuilder(new ReturnStatementBuilder(new BooleanLiteralBuilder(false))));		
	}

	/**
	 * Scans the methods in declaration order and stops at the first equals or hashCode of the
	 * expected shape. It returns null when neither is present, so buildChanges depends on the rule
	 * reporting only types that declare one of them.
	 */
	private MethodDeclaration getExistingMethodImplementation() {
		MethodDeclaration[] md = TypeDeclarationUtils.getMethods(typeDeclaration);
		for (int i = 0; i < md.length; i++){
			if (
					isEqualMethod(md[i]) ||
					isHashCodeMethod(md[i])
			) {
				methodPosition = i;
				return md[i];
			}
		}
		return null;
	}
	
	
	private boolean isBooleanType(Type type){
		return type.isPrimitiveType() &&
		((PrimitiveType) type).getPrimitiveTypeCode() == PrimitiveType.BOOLEAN;
	}
	
	private boolean isEqualMethod(MethodDeclaration md){
		// The size check runs before get(0), so an equals with no parameters is rejected instead
		// of reaching the list access.
		return "equals".equals(md.getName().getIdentifier()) && 
		isBooleanType(md.getReturnType()) &&
		md.parameters().size() == 1 &&
		isObjectParameter((SingleVariableDeclaration) md.parameters().get(0));
	}
	
	private boolean isHashCodeMethod(MethodDeclaration md){
		// Only the exact shape int hashCode() counts; overloads with parameters or another return
		// type are ignored.
		return "hashCode".equals(md.getName().getIdentifier()) && 
		isIntegerType(md.getReturnType()) &&
		md.parameters().size() == 0;
	}
	
	private boolean isIntegerType(Type type){
		return type.isPrimitiveType() &&
		((PrimitiveType) type).getPrimitiveTypeCode() == PrimitiveType.INT;
	} 
	
	private boolean isObjectParameter(SingleVariableDeclaration parameter){
		// Compares the resolved qualified name, so a parameter written as Object or as
		// java.lang.Object matches either way. This needs bindings, which the matching solution
		// requests.
		return "java.lang.Object".equals(parameter.getType().resolveBinding().getQualifiedName());
	}

	
}
