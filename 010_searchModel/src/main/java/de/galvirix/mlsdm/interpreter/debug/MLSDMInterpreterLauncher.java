package de.galvirix.mlsdm.interpreter.debug;

import de.galvirix.expressions.interpreter.core.ExpressionAnalyzerManager;
import de.galvirix.expressions.interpreter.core.ExpressionInterpreterManager;
import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.mlcallactions.CallActionExpression;
import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.interpreter.searchModel.MLSDMSearchModelBasedInterpreter;
import de.galvirix.mlsdm.interpreter.searchModel.callActions.MLSDMCallActionsExpressionInterpreter;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMMetadataIndex;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.expressions.MLSDMICLExpressionAnalyzer;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.expressions.MLSDMICLExpressionInterpreter;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.expressions.MLSDMOCLExpressionAnalyzer;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.expressions.MLSDMOCLExpressionInterpreter;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.SDMException;
import de.galvirix.sdm.interpreter.core.debug.server.SDDebugServer;
import de.galvirix.sdm.interpreter.core.notifications.NotificationType;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Sets up a search-model-based MLSDM interpreter with the expression languages OCL, ICL and
 * CallActions and a trace, and runs an activity with it, optionally under the debugger.
 */
public class MLSDMInterpreterLauncher
{
	/**
	 * Runs the activity on the calling thread and returns its OUT and INOUT parameters by name.
	 * 
	 * @param parameters
	 *            the variables the activity starts with: its IN and INOUT parameters and any others,
	 *            such as "this"
	 * @param interpreterParameters
	 *            the interpreter's parameters (keys in {@link MLSDMSearchModelBasedInterpreter}), or
	 *            null for the defaults
	 * @param instanceModel
	 *            the resource set, resource or root object searched by reverse traversal and domain
	 *            matching; if null, the resource set (or else the resource or root) of the first
	 *            parameter value that is an EObject
	 * @param debug
	 *            run under the debugger: a debug server ({@link SDDebugServer}) waits for its client to
	 *            connect, then the run reports to it and obeys it; a run the client terminates ends
	 *            with an SDMException
	 * @param suspendOnStart
	 *            when debugging, suspend as the activity starts
	 * @param recordCoverage
	 *            record which elements ran (not supported yet, ignored)
	 * @param debugOptions
	 *            when debugging, the debug server's port as an Integer; null for
	 *            {@link SDDebugServer#DEFAULT_PORT}
	 * @param logger
	 *            gets every interpreter event at level FINE
	 * @param out
	 *            gets one line per activity node executed and per story pattern matched or not
	 */
	public Map<String, Variable<EClassifier>> launch(Activity activity, List<? extends Variable<EClassifier>> parameters,
			Map<String, Object> interpreterParameters, Notifier instanceModel, boolean debug, boolean suspendOnStart, boolean recordCoverage,
			Object debugOptions, Logger logger, PrintStream out) throws SDMException
	{
		// The map is used as given, with null meaning the defaults.
		MLSDMSearchModelBasedInterpreter interpreter = new MLSDMSearchModelBasedInterpreter(interpreterParameters);

		ExpressionInterpreterManager<EClassifier, MLExpression> interpreters = interpreter.getExpressionInterpreterManager();
		interpreters.registerInterpreter("OCL", new MLSDMOCLExpressionInterpreter());
		// The ICL interpreter and analyzer are given the manager they are registered in.
		interpreters.registerInterpreter("ICL", new MLSDMICLExpressionInterpreter(interpreters));
		// Call actions run their activities through this same interpreter, so they share its
		// emitter, expression managers and reference adapter.
		interpreters.registerInterpreter(CallActionExpression.LANGUAGE_ID, new MLSDMCallActionsExpressionInterpreter(interpreter));
		ExpressionAnalyzerManager<EClassifier, MLExpression> analyzers = interpreter.getExpressionAnalyzerManager();
		analyzers.registerAnalyzer("OCL", new MLSDMOCLExpressionAnalyzer());
		analyzers.registerAnalyzer("ICL", new MLSDMICLExpressionAnalyzer(analyzers));

		// Listeners run synchronously on the interpreter's thread.
		interpreter.getNotificationEmitter().addNotificationListener((type, scope, notifier, elements) -> {
			// Checked first so that events are not turned into strings when FINE is off.
			if (logger.isLoggable(Level.FINE))
			{
				logger.fine(type + " " + Arrays.toString(elements));
			}
			if (type == NotificationType.EXECUTING_ACTIVITY_NODE)
			{
				out.println("node " + this.label((EObject) elements[0]));
			}
			else if (type == NotificationType.STORY_PATTERN_MATCHED || type == NotificationType.STORY_PATTERN_NOT_MATCHED)
			{
				StoryPattern pattern = (StoryPattern) elements[0];
				out.println((type == NotificationType.STORY_PATTERN_MATCHED ? "matched " : "not matched ")
						+ this.label(pattern.getName() == null && pattern.eContainer() != null ? pattern.eContainer() : pattern));
			}
		});

		// Listens last, so the run suspends after the other listeners have had the event.
		SDDebugServer debugServer = null;
		if (debug)
		{
			try
			{
				// When given, debugOptions must be an Integer port.
				debugServer = new SDDebugServer(debugOptions == null ? SDDebugServer.DEFAULT_PORT : (Integer) debugOptions,
						new MLSDMElementUuidCalculator(), suspendOnStart);
				// Blocks until the client connects, so no event of the run is missed and
				// suspendOnStart can take effect.
				debugServer.accept();
			}
			catch (IOException e)
			{
				throw new SDMException("The debug server could not start", e);
			}
			// Added only after the client has connected.
			interpreter.getNotificationEmitter().addNotificationListener(debugServer);
		}

		// An explicit instanceModel wins over one found from the parameters.
		Notifier model = instanceModel == null ? this.findModel(parameters) : instanceModel;
		// With no model there is no reference adapter, so no reverse traversal, link lookup or
		// domain constraints.
		if (model != null)
		{
			interpreter.setReferenceAdapter(new MLSDMMetadataIndex(model));
		}
		try
		{
			return interpreter.execute(activity, parameters);
		}
		catch (SDDebugServer.TerminatedException e)
		{
			// A run the client terminates reaches the caller as a plain SDMException.
			throw new SDMException(e.getMessage(), e);
		}
		finally
		{
			if (debugServer != null)
			{
				// Closed on every exit, including a failed run.
				debugServer.close();
			}
			if (model != null)
			{
				// Takes the index off the model's adapters, so later launches on the same model do
				// not stack indices.
				model.eAdapters().remove(interpreter.getReferenceAdapter());
			}
		}
	}

	/**
	 * The first parameter whose value is an EObject decides; later parameters are not looked at.
	 * Null if none has one.
	 */
	private Notifier findModel(List<? extends Variable<EClassifier>> parameters)
	{
		for (Variable<EClassifier> parameter : parameters)
		{
			if (parameter.getValue() instanceof EObject)
			{
				EObject object = (EObject) parameter.getValue();
				if (object.eResource() != null)
				{
					// Prefers the resource set, then the resource, so that objects in other
					// resources of the same set are searched too.
					return object.eResource().getResourceSet() != null ? object.eResource().getResourceSet() : object.eResource();
				}
				// An object in no resource is searched from the root of its containment tree.
				return EcoreUtil.getRootContainer(object);
			}
		}
		return null;
	}

	private String label(EObject element)
	{
		String name = element instanceof MLNamedElement ? ((MLNamedElement) element).getName() : null;
		// Yields, for example, "StoryNode find", or just "InitialNode" when there is no name.
		return element.eClass().getName() + (name == null ? "" : " " + name);
	}
}
