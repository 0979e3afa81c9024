// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core): an element type whose views have
// a semantic hint (the view type, e.g. a visual ID as a decimal string).
package org.eclipse.gmf.runtime.emf.type.core;

public interface IHintedType extends IElementType {

    String getSemanticHint();
}
