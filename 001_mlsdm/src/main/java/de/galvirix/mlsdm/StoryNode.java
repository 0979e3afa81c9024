/*
 * Declares a named ActivityNode that carries a StoryPattern and a StoryNodeSemanticsEnum value.
 * Six invariant checks cover incoming edges, whether the pattern and semantics are specified, the
 * for-each loop body, and outgoing edges for each kind of semantics.
 */
package de.galvirix.mlsdm;

import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlstorypatterns.StoryPattern;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;

public interface StoryNode extends ActivityNode, MLNamedElement {
    StoryPattern getStoryPattern();

    void setStoryPattern(StoryPattern value);

    /**
     * The literals of this enum include SINGLE_MATCH and FOR_EACH_FRESH_MATCH, which MlsdmTables
     * looks up by name.
     */
    StoryNodeSemanticsEnum getSemantics();

    void setSemantics(StoryNodeSemanticsEnum value);

    boolean IncomingEdge(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ForEachLoopBody(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean StoryPatternSpecified(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean SemanticsSpecified(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ForEachMatchOutgoingEdges(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean SingleMatchOutgoingEdges(DiagnosticChain diagnostics, Map<Object, Object> context);
}
