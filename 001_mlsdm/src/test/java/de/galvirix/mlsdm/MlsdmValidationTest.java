/*
 * Tests the validation rules of activities by building one well-formed activity, checking that it
 * yields no messages and still does so after an XMI save and load, and then breaking it in each
 * test to check the exact messages reported. Validation goes through Diagnostician, and only the
 * top-level child messages of the result are compared. The parameter, node and edge helpers add
 * their results to the activity field, so every test must call buildWellFormedActivity before
 * using them. Some checks use assertEquals on the full list, where order and absence of other
 * messages matter; others use assertContains, which only requires the listed messages to be
 * present.
 */
package de.galvirix.mlsdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.galvirix.mlcallactions.CallActionExpression;
import de.galvirix.mlcallactions.CallActionParameter;
import de.galvirix.mlcallactions.MlcallactionsFactory;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.mlstorypatterns.MlstorypatternsFactory;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MlsdmValidationTest {
    /**
     * Factory and package of the activity model; P supplies the EClasses that node() instantiates
     * reflectively.
     */
    private static final MlsdmFactory F = MlsdmFactory.eINSTANCE;

    private static final MlsdmPackage P = MlsdmPackage.eINSTANCE;

    /**
     * JUnit creates a fresh directory for each test and deletes it afterwards; only the save and
     * load round trip uses it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * These fields are filled by buildWellFormedActivity and reused by the tests to break parts of
     * the activity.
     */
    private Activity activity;

    private ActivityParameter in;

    private ActivityParameter out;

    private InitialNode initial;

    private StoryNode story;

    private ExpressionActivityNode call;

    private ActivityFinalNode last;

    /**
     * init -> story -SUCCESS-> call -> final, story -FAILURE-> final. The call node calls the
     * activity itself, passing "in" and returning "out", which the final node sets.
     */
    private void buildWellFormedActivity() {
        // The activity must exist before the helpers below run, because each of them adds to it.
        activity = F.createActivity();
        activity.setName("main");
        in = parameter("in", ActivityParameterDirectionEnum.IN, EcorePackage.Literals.EOBJECT);
        out = parameter("out", ActivityParameterDirectionEnum.OUT, EcorePackage.Literals.ESTRING);
        initial = (InitialNode) node(P.getInitialNode());
        story = (StoryNode) node(P.getStoryNode());
        // The story pattern has one object named "in" of type EObject, matching the IN parameter,
        // so the story node has a pattern.
        StoryPattern pattern = MlstorypatternsFactory.eINSTANCE.createStoryPattern();
        StoryPatternObject spo = MlstorypatternsFactory.eINSTANCE.createStoryPatternObject();
        spo.setName("in");
        spo.setType(EcorePackage.Literals.EOBJECT);
        pattern.getStoryPatternObjects().add(spo);
        story.setStoryPattern(pattern);
        call = (ExpressionActivityNode) node(P.getExpressionActivityNode());
        ActivityCallAction action = F.createActivityCallAction();
        action.setActivity(activity);
        // The return value parameter is "out" with type EString, and the action's type is set to
        // EString to match it.
        action.setReturnValueParameter(out);
        action.setType(EcorePackage.Literals.ESTRING);
        CallActionParameter argument = MlcallactionsFactory.eINSTANCE.createCallActionParameter();
        argument.setName("in");
        // The single argument is named "in", matching the one IN parameter of the called activity.
        argument.setParameterValueExpression(ocl("in"));
        action.getParameters().add(argument);
        CallActionExpression expression = MlcallactionsFactory.eINSTANCE.createCallActionExpression();
        expression.getCallActions().add(action);
        call.getExpressions().add(expression);
        last = (ActivityFinalNode) node(P.getActivityFinalNode());
        // The final node supplies the one value that the OUT parameter "out" needs.
        OutputParameterValue value = F.createOutputParameterValue();
        value.setParameter(out);
        value.setExpression(ocl("'done'"));
        last.getOutputParameterValues().add(value);
        edge(initial, story, ActivityEdgeGuardEnum.NONE);
        edge(story, call, ActivityEdgeGuardEnum.SUCCESS);
        edge(story, last, ActivityEdgeGuardEnum.FAILURE);
        edge(call, last, ActivityEdgeGuardEnum.NONE);
        // The activity is put in a resource under a relative URI so that eResource is set; the
        // test later moves it to a real file before saving.
        resourceSet().createResource(URI.createURI("main.mlsdm")).getContents().add(activity);
    }

    @Test
    public void validationReportsEachBrokenInvariantAndSavedActivitiesLoadBack() throws Exception {
        buildWellFormedActivity();
        // The unchanged activity must produce no messages at all.
        assertEquals(Arrays.asList(), messages(activity));

        Resource saved = activity.eResource();
        saved.setURI(URI.createFileURI(new File(folder.getRoot(), "main.mlsdm").getPath()));
        saved.save(null);
        // resourceSet() builds a new set, so getResource loads the file from disk instead of
        // returning the in-memory resource.
        Resource loaded = resourceSet().getResource(saved.getURI(), true);
        Activity copy = (Activity) loaded.getContents().get(0);
        // EqualityHelper compares the two trees structurally, which confirms that the save and
        // load round trip lost nothing.
        assertTrue(new EcoreUtil.EqualityHelper().equals(activity, copy));
        assertEquals(Arrays.asList(), messages(copy));

        // A second initial node breaks the "exactly one initial node" rule, and its edge into
        // story adds no further message.
        ActivityNode secondInitial = node(P.getInitialNode());
        edge(secondInitial, story, ActivityEdgeGuardEnum.NONE);
        // This edge gives the first initial node an incoming edge.
        edge(story, initial, ActivityEdgeGuardEnum.NONE);
        // An edge without a target both violates the required 'target' feature and gives call a
        // second outgoing edge.
        ActivityEdge dangling = edge(call, null, ActivityEdgeGuardEnum.NONE);
        story.setStoryPattern(null);
        // A second "in" parameter both duplicates a name and makes the call's single argument no
        // longer match the activity's inputs.
        parameter("in", ActivityParameterDirectionEnum.IN, EcorePackage.Literals.EOBJECT);
        ActivityCallAction action = (ActivityCallAction) ((CallActionExpression) call.getExpressions().get(0)).getCallActions().get(0);
        // in the order of validation: the activity, then its edges, then its nodes
        assertEquals(Arrays.asList(
                "Activity " + activity + " must contain exactly one initial node.",
                "The parameters of activity " + activity + " must have distinct names.",
                required("target", dangling),
                "The initial node " + initial + " must not have an incoming edge.",
                "Story node " + story + " must have a story pattern.",
                "Expression activity node " + call + " must have exactly one outgoing edge.",
                // the call passes one argument, and the called activity now has two "in" parameters
                "The parameters of activity call action " + action + " must match the IN and INOUT parameters of the called activity by name."),
                messages(activity));
    }

    @Test
    public void brokenNodesReportTheirInvariants() {
        buildWellFormedActivity();
        // Switching semantics while the story node keeps only its SUCCESS and FAILURE edges breaks
        // both FOR_EACH_FRESH_MATCH rules at once.
        story.setSemantics(StoryNodeSemanticsEnum.FOR_EACH_FRESH_MATCH);
        call.getExpressions().clear();
        // This edge gives last an outgoing edge and call a second incoming edge.
        edge(last, call, ActivityEdgeGuardEnum.NONE);
        // The chain decision, flowFinal, structured, fork leaves decision with no incoming edge,
        // flowFinal with an outgoing one, the empty structured node with no initial node and fork
        // with no outgoing edge.
        ActivityNode flowFinal = node(P.getFlowFinalNode());
        ActivityNode decision = node(P.getDecisionMergeNode());
        edge(decision, flowFinal, ActivityEdgeGuardEnum.NONE);
        StructuredNode structured = (StructuredNode) node(P.getStructuredNode());
        edge(flowFinal, structured, ActivityEdgeGuardEnum.NONE);
        ActivityNode fork = node(P.getForkJoinNode());
        edge(structured, fork, ActivityEdgeGuardEnum.NONE);
        assertContains(messages(activity),
                "Story node " + story + " with FOR_EACH_FRESH_MATCH semantics must have an outgoing edge with the FOR_EACH guard (the loop body).",
                "The outgoing edges of story node " + story + " with FOR_EACH_FRESH_MATCH semantics must have the FOR_EACH or the END guard.",
                "Expression activity node " + call + " must have an expression.",
                "Expression activity node " + call + " must have exactly one incoming edge.",
                "The activity final node " + last + " must not have an outgoing edge",
                "The flow final node " + flowFinal + " must not have an outgoing edge",
                "Decision merge node " + decision + " must have at least one incoming edge.",
                "Structured node " + structured + " must contain an initial node.",
                "Fork/join node " + fork + " must have at least one outgoing edge.");
        // Back under SINGLE_MATCH, an END edge is wrong both for the story node's guards and for
        // the edge's own guard rule.
        story.setSemantics(StoryNodeSemanticsEnum.SINGLE_MATCH);
        ActivityEdge end = edge(story, fork, ActivityEdgeGuardEnum.END);
        assertContains(messages(activity), "The outgoing edges of story node " + story
                + " with SINGLE_MATCH semantics must have no guard, the SUCCESS or the FAILURE guard.",
                "The END guard of activity edge " + end + " is only valid for edges starting from a story node with FOR_EACH semantics.");
    }

    @Test
    public void brokenEdgesReportTheirInvariants() {
        buildWellFormedActivity();
        // Each edge below breaks one rule: a missing source; ELSE from an expression node instead
        // of a decision/merge node; FOR_EACH from the story node, whose semantics this test leaves
        // unchanged; BOOLEAN without an expression; and an expression on a NONE guard.
        ActivityEdge noSource = edge(null, last, ActivityEdgeGuardEnum.NONE);
        ActivityEdge otherwise = edge(call, last, ActivityEdgeGuardEnum.ELSE);
        ActivityEdge forEach = edge(story, last, ActivityEdgeGuardEnum.FOR_EACH);
        ActivityEdge condition = edge(initial, last, ActivityEdgeGuardEnum.BOOLEAN);
        ActivityEdge guarded = edge(call, last, ActivityEdgeGuardEnum.NONE);
        guarded.setGuardExpression(ocl("true"));
        assertContains(messages(activity),
                required("source", noSource),
                "The ELSE guard of activity edge " + otherwise + " is only valid for edges starting from a decision/merge node.",
                "The FOR_EACH guard of activity edge " + forEach + " is only valid for edges starting from a story node with FOR_EACH semantics.",
                "A guard expression for the boolean guard of activity edge " + condition + " must be specified.",
                "A guard expression may only be specified for boolean guards (activity edge " + guarded + ").");
    }

    @Test
    public void brokenParametersReportTheirInvariants() {
        buildWellFormedActivity();
        // An untyped INOUT parameter triggers three messages: a missing type, no output value for
        // it at the final node, and a call argument list that no longer matches the IN and INOUT
        // parameters.
        ActivityParameter untyped = parameter("extra", ActivityParameterDirectionEnum.INOUT, null);
        ActivityCallAction action = (ActivityCallAction) ((CallActionExpression) call.getExpressions().get(0)).getCallActions().get(0);
        // "in" is an IN parameter of type EObject, so as the return value it breaks both the
        // direction rule and the type match with the action's EString type.
        action.setReturnValueParameter(in);
        assertContains(messages(activity),
                "Type of activity parameter " + untyped + " must be specified.",
                "An output parameter value is missing for parameters of activity final node " + last,
                "The parameters of activity call action " + action + " must match the IN and INOUT parameters of the called activity by name.",
                "The return value parameter of activity call action " + action + " must be an OUT or INOUT parameter of the called activity.",
                "The type of activity call action " + action + " must be the type of its return value parameter.");
        // With no return value parameter, the leftover EString type is itself the error; only the
        // action is validated here.
        action.setReturnValueParameter(null);
        assertContains(messages(action), "Activity call action " + action + " has no return value parameter, so its type must be empty.");
        OutputParameterValue empty = F.createOutputParameterValue();
        // A standalone value with neither parameter nor expression gets exactly these two
        // messages, in this order.
        assertEquals(Arrays.asList("The parameter of output parameter value " + empty + " must be specified.",
                "The expression of output parameter value " + empty + " must be specified."), messages(empty));
    }

    @Test
    public void outputParameterValuesWithoutParameterCountAsNoParameter() {
        buildWellFormedActivity();
        OutputParameterValue unset = last.getOutputParameterValues().get(0);
        // Without its parameter, the value no longer covers "out", so the final node reports a
        // missing value before the value's own message.
        unset.setParameter(null);
        String missing = "An output parameter value is missing for parameters of activity final node " + last;
        String oneEach = "There may only be one output parameter value for each parameter of activity final node " + last;
        assertEquals(Arrays.asList(missing, "The parameter of output parameter value " + unset + " must be specified."), messages(last));
        // A second value without a parameter also counts as a value for "no parameter", so two of
        // them count as duplicates and oneEach comes first in the list.
        OutputParameterValue second = F.createOutputParameterValue();
        second.setExpression(ocl("42"));
        last.getOutputParameterValues().add(second);
        assertEquals(Arrays.asList(oneEach, missing, "The parameter of output parameter value " + unset + " must be specified.",
                "The parameter of output parameter value " + second + " must be specified."), messages(last));
    }

    @Test
    public void brokenSemaphoresAndSynchronizationEdgesReportTheirInvariants() {
        buildWellFormedActivity();
        Semaphore semaphore = F.createSemaphore();
        // The semaphore breaks two rules: its token count is negative, and it has no acquire edge,
        // because the acquire edge below is never attached to it.
        semaphore.setTokenCount(-1);
        activity.getSemaphores().add(semaphore);
        AcquireEdge acquire = F.createAcquireEdge();
        // The acquire edge has a weight of zero and no semaphore; the release edge has a semaphore
        // but no activity edge.
        acquire.setWeight(0);
        acquire.setActivityEdge(initial.getOutgoingEdges().get(0));
        ReleaseEdge release = F.createReleaseEdge();
        release.setSemaphore(semaphore);
        activity.getSynchronizationEdges().addAll(Arrays.asList(acquire, release));
        assertContains(messages(activity),
                "Token count of semaphore " + semaphore + " may not be negative.",
                "Semaphore " + semaphore + " must have at least one acquire edge.",
                "Weight of synchronization edge " + acquire + " must be positive.",
                required("semaphore", acquire),
                required("activityEdge", release));
        // The release edge points at the semaphore, so no rule about release edges may fire for
        // it.
        assertTrue(messages(semaphore).stream().noneMatch(m -> m.contains("release edge")));
    }

    private static ResourceSet resourceSet() {
        ResourceSet resourceSet = new ResourceSetImpl();
        // The "*" key maps every file extension to XMI, so "main.mlsdm" needs no registered
        // factory.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        return resourceSet;
    }

    private static String required(String feature, EObject object) {
        // Builds the message EObjectValidator uses for an unset required feature, using the same
        // object label, so expected and actual strings match.
        return "The required feature '" + feature + "' of '" + EObjectValidator.getObjectLabel(object, null) + "' must be set";
    }

    private static List<String> messages(EObject root) {
        List<String> messages = new ArrayList<>();
        // Only direct children of the root diagnostic are collected; nested diagnostics are not
        // included.
        for (Diagnostic diagnostic : Diagnostician.INSTANCE.validate(root).getChildren())
            messages.add(diagnostic.getMessage());
        return messages;
    }

    private static void assertContains(List<String> messages, String... expected) {
        // Checks that each expected message is present, in any order, and allows extra messages.
        for (String message : expected)
            assertTrue(message + " in " + messages, messages.contains(message));
    }

    private static MLStringExpression ocl(String text) {
        MLStringExpression expression = MlexpressionsFactory.eINSTANCE.createMLStringExpression();
        expression.setExpressionLanguageID("OCL");
        expression.setExpressionString(text);
        return expression;
    }

    private ActivityParameter parameter(String name, ActivityParameterDirectionEnum direction, EClassifier type) {
        ActivityParameter parameter = F.createActivityParameter();
        parameter.setName(name);
        parameter.setDirection(direction);
        parameter.setType(type);
        activity.getParameters().add(parameter);
        return parameter;
    }

    private ActivityNode node(EClass type) {
        // F.create instantiates any EClass of the package, so one helper serves every node kind.
        ActivityNode node = (ActivityNode) F.create(type);
        activity.getNodes().add(node);
        return node;
    }

    private ActivityEdge edge(ActivityNode source, ActivityNode target, ActivityEdgeGuardEnum guard) {
        ActivityEdge edge = F.createActivityEdge();
        // Source and target may be null, which some tests use to produce edges with missing ends.
        edge.setSource(source);
        edge.setTarget(target);
        edge.setGuardType(guard);
        activity.getEdges().add(edge);
        return edge;
    }
}
