/*
 * Builds a small dynamic Ecore model in setUp and evaluates OCL strings against it through
 * MLSDMOCLExpressionInterpreter, with the Building class as context type and the building object
 * as self. eval wraps each string in an MLStringExpression with language "OCL", and assertError
 * expects an ExpressionsInterpreterException whose message contains a given fragment. The
 * variables e and idle live in one scope that every evaluation reads. Because setUp runs before
 * each test, each test starts from a fresh model. The last test also checks the analyzer's syntax
 * errors and the variable names it reports.
 */
package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.expressions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.galvirix.expressions.interpreter.core.ExpressionsInterpreterException;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.sdm.interpreter.core.variables.VariablesScope;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules of the OCL subset on a small dynamic model: the building (self) has floors 1 to 3 and
 * two elevators, e (an express elevator at floor 2) and idle (at no floor).
 */
public class MLSDMOCLExpressionsTest
{
	/**
	 * The scope has no parent (null) and holds only e and idle. JUnit creates a new test instance
	 * per method, so no bindings leak between tests.
	 */
	private final VariablesScope<Object, Object, Object, Object, Object, Object, EClassifier, Object, Object>	scope	= new VariablesScope<Object, Object, Object, Object, Object, Object, EClassifier, Object, Object>(
			null);

	private EClass																								building, floor, elevator, express;

	private EObject																								self;

	@Before
	public void setUp()
	{
		EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
		ePackage.setName("el");
		this.building = this.eClass(ePackage, "Building");
		this.floor = this.eClass(ePackage, "Floor");
		this.elevator = this.eClass(ePackage, "Elevator");
		this.express = this.eClass(ePackage, "ExpressElevator");
		// With this supertype, e passes oclIsKindOf(Elevator) while oclIsTypeOf(ExpressElevator)
		// still tells it apart from idle.
		this.express.getESuperTypes().add(this.elevator);
		this.feature(this.building, EcoreFactory.eINSTANCE.createEAttribute(), "name", EcorePackage.Literals.ESTRING, false);
		this.feature(this.building, EcoreFactory.eINSTANCE.createEReference(), "floors", this.floor, true);
		this.feature(this.building, EcoreFactory.eINSTANCE.createEReference(), "elevators", this.elevator, true);
		this.feature(this.floor, EcoreFactory.eINSTANCE.createEAttribute(), "number", EcorePackage.Literals.EINT, false);
		this.feature(this.elevator, EcoreFactory.eINSTANCE.createEReference(), "at", this.floor, false);

		this.self = EcoreUtil.create(this.building);
		this.self.eSet(this.building.getEStructuralFeature("name"), "Tower");
		for (int number = 1; number <= 3; number++)
		{
			EObject f = EcoreUtil.create(this.floor);
			f.eSet(this.floor.getEStructuralFeature("number"), number);
			this.list(this.self, "floors").add(f);
		}
		EObject e = EcoreUtil.create(this.express), idle = EcoreUtil.create(this.elevator);
		// Index 1 is the floor numbered 2, so e.at.number evaluates to 2. idle's at is never set
		// and stays null.
		e.eSet(this.elevator.getEStructuralFeature("at"), this.list(this.self, "floors").get(1));
		this.list(this.self, "elevators").addAll(Arrays.asList(e, idle));
		this.scope.createVariable("e", this.express, e);
		this.scope.createVariable("idle", this.elevator, idle);
	}

	private EClass eClass(EPackage ePackage, String name)
	{
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		ePackage.getEClassifiers().add(eClass);
		return eClass;
	}

	private void feature(EClass owner, EStructuralFeature feature, String name, EClassifier type, boolean many)
	{
		feature.setName(name);
		feature.setEType(type);
		// An upper bound of -1 is Ecore's unbounded marker and makes the feature list-valued; 1
		// makes it single-valued.
		feature.setUpperBound(many ? -1 : 1);
		// Only many-valued references become containments, so the building owns its floors and
		// elevators. The single-valued at stays a plain cross-reference, and pointing e at a floor
		// leaves that floor in the building's list.
		if (feature instanceof EReference)
		{
			((EReference) feature).setContainment(many);
		}
		owner.getEStructuralFeatures().add(feature);
	}

	@SuppressWarnings("unchecked")
	private List<EObject> list(EObject object, String name)
	{
		// On a many-valued feature, eGet returns the live list, so adding to the result changes
		// the model itself.
		return (List<EObject>) object.eGet(object.eClass().getEStructuralFeature(name));
	}

	private MLStringExpression ocl(String text)
	{
		MLStringExpression expression = MlexpressionsFactory.eINSTANCE.createMLStringExpression();
		expression.setExpressionLanguageID("OCL");
		expression.setExpressionString(text);
		return expression;
	}

	private Object eval(String text) throws ExpressionsInterpreterException
	{
		// The context type is the Building class, so unqualified names such as name and floors
		// resolve as features of self.
		return new MLSDMOCLExpressionInterpreter().evaluateExpression(this.ocl(text), this.building, this.self, this.scope);
	}

	private void assertError(String text, String message)
	{
		try
		{
			// If evaluation returns instead of throwing, fail reports the value. Its
			// AssertionError is not caught by the handler below.
			fail(text + " gave " + this.eval(text));
		}
		catch (ExpressionsInterpreterException ex)
		{
			// Only a fragment has to match. The full message is the assertion text, so a failure
			// shows it.
			assertTrue(ex.getMessage(), ex.getMessage().contains(message));
		}
	}

	@Test
	public void navigation() throws Exception
	{
		assertEquals("Tower", this.eval("self.name"));
		assertEquals("Tower", this.eval("name"));
		assertEquals(2, this.eval("e.at.number"));
		// Navigating a many-valued feature and then an attribute collects one value per floor, in
		// list order.
		assertEquals(Arrays.asList(1, 2, 3), this.eval("self.floors.number"));
		// collecting skips the idle elevator's missing floor
		assertEquals(Arrays.asList(2), this.eval("self.elevators.at.number"));
		// Navigating a single reference that is null yields null rather than an error.
		assertEquals(null, this.eval("idle.at.number"));
		assertError("e.height", "no feature 'height'");
		assertError("nobody", "unknown variable 'nobody'");
	}

	@Test
	public void arithmetic() throws Exception
	{
		assertEquals(7, this.eval("1 + 2 * 3"));
		assertEquals(-1, this.eval("-(e.at.number - 1)"));
		// Division yields a Double even for two integers: 7 / 2 gives 3.5, not 3.
		assertEquals(3.5, this.eval("7 / 2"));
		assertEquals(3.0, this.eval("e.at.number * 1.5"));
		// 3000000000 is beyond the int range, so the product is expected as the Long 6000000000.
		assertEquals(6000000000L, this.eval("3000000000 * 2"));
		// With a string operand, + concatenates, so the number 2 becomes the text "2".
		assertEquals("Tower 2", this.eval("name + ' ' + e.at.number"));
		assertError("1 / 0", "division by zero");
		assertError("name * 2", "needs numbers");
	}

	@Test
	public void comparisonAndLogic() throws Exception
	{
		// 2 = 2.0 holds, so equality compares numbers by value across Integer and Double.
		assertEquals(true, this.eval("2 = 2.0 and 2 < 2.5 and 3 >= 3 and 'a' < 'b' and 1 <> 2"));
		assertEquals(true, this.eval("idle.at = null and not (e.at = null)"));
		// and, or and implies stop once the result is known
		assertEquals(false, this.eval("false and 1 / 0 > 0"));
		assertEquals(true, this.eval("true or 1 / 0 > 0"));
		assertEquals(true, this.eval("false implies 1 / 0 > 0"));
		assertEquals(false, this.eval("true implies false"));
		assertEquals("high", this.eval("if e.at.number > 1 then 'high' else 'low' endif"));
		assertError("1 and true", "expected a Boolean");
		assertError("name < 2", "cannot compare");
	}

	@Test
	public void collections() throws Exception
	{
		assertEquals(3, this.eval("floors->size()"));
		// idle.at is null and counts as an empty collection. The single floor in e.at counts as a
		// collection of size 1.
		assertEquals(true, this.eval("floors->notEmpty() and idle.at->isEmpty() and e.at->size() = 1"));
		assertEquals(true, this.eval("floors->includes(e.at) and elevators->excludes(self)"));
		assertEquals(Arrays.asList(2, 3), this.eval("floors->select(f | f.number > 1).number"));
		assertEquals(true, this.eval("floors->exists(f : Floor | f = e.at) and not floors->forAll(f | f.number > 1)"));
		// the inner iterator reads the outer one's variable: the floors below another
		assertEquals(Arrays.asList(1, 2), this.eval("floors->select(f | floors->exists(g | g.number > f.number)).number"));
		// A select that matches nothing gives an empty list, not null.
		assertEquals(Collections.emptyList(), this.eval("floors->select(f | f.number > 5)"));
	}

	@Test
	public void typeTests() throws Exception
	{
		assertEquals(true, this.eval("e.oclIsKindOf(Elevator) and e.oclIsTypeOf(ExpressElevator)"));
		// el is the package name set in setUp. e is an ExpressElevator rather than exactly an
		// Elevator, so both operands are false.
		assertEquals(false, this.eval("idle.oclIsKindOf(ExpressElevator) or e.oclIsTypeOf(el::Elevator)"));
		assertEquals(true, this.eval("idle.at.oclIsUndefined() and not e.at.oclIsUndefined()"));
		// An undefined value is of no type, so oclIsKindOf on null is false.
		assertEquals(false, this.eval("idle.at.oclIsKindOf(Floor)"));
		// found in the package registry
		assertEquals(true, this.eval("self.oclIsKindOf(ecore::EObject)"));
		assertEquals(Arrays.asList(this.list(this.self, "elevators").get(0)), this.eval("elevators->select(x | x.oclIsKindOf(ExpressElevator))"));
		assertError("e.oclIsKindOf(Lift)", "unknown type 'Lift'");
	}

	@Test
	public void parseErrorsAndVariableNames() throws Exception
	{
		// Positions are 1-based. The text is 13 characters long, so position 14 is just past its
		// end.
		assertError("e.at.number +", "OCL syntax error at position 14 in 'e.at.number +': expected an expression, found end of text");
		assertError("floors->size(", "position 14");
		assertError("'open", "position 1 in ''open': unterminated string");
		// Counting from 1, position 16 is where endif starts in the text.
		assertError("if true then 1 endif", "position 16 in 'if true then 1 endif': expected 'else', found 'endif'");
		assertError("e # 1", "unexpected character '#'");
		MLSDMOCLExpressionAnalyzer analyzer = new MLSDMOCLExpressionAnalyzer();
		try
		{
			// The analyzer reports syntax errors as IllegalArgumentException rather than
			// ExpressionsInterpreterException. Position 9 is just past the 8 characters of the
			// text.
			analyzer.getVariableNames(this.ocl("floors->"), this.scope);
			fail();
		}
		catch (IllegalArgumentException ex)
		{
			assertEquals("OCL syntax error at position 9 in 'floors->': expected a name, found end of text", ex.getMessage());
		}
		// Names are listed once each, in order of first use. self, the iterator f and names after
		// a dot are left out, and so is everything after "--". toArray gives an ordered array to
		// compare with the expected list.
		assertEquals(Arrays.asList("a", "floors", "b"), Arrays.asList(analyzer
				.getVariableNames(this.ocl("self.name = a and floors->exists(f | f.number = b.number and f <> self) -- a comment"), this.scope)
				.toArray()));
	}
}
