// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editparts): marks link edit parts that
// may be drawn as tree branches.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

public interface ITreeBranchEditPart {
}
