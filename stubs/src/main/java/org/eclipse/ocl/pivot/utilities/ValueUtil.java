// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): creates OCL values and reports failed validations.
package org.eclipse.ocl.pivot.utilities;

import java.util.Map;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ocl.pivot.ids.CollectionTypeId;
import org.eclipse.ocl.pivot.ids.TupleTypeId;
import org.eclipse.ocl.pivot.values.IntegerValue;
import org.eclipse.ocl.pivot.values.InvalidValueException;
import org.eclipse.ocl.pivot.values.SetValue;
import org.eclipse.ocl.pivot.values.TupleValue;

public final class ValueUtil {

    // The very Boolean constants, since callers compare them with ==.
    public static final Boolean TRUE_VALUE = Boolean.TRUE;

    public static final Boolean FALSE_VALUE = Boolean.FALSE;

    private ValueUtil() {
    }

    public static IntegerValue integerValueOf(int value) {
        return new IntegerValue(value);
    }

    public static SetValue.Accumulator createSetAccumulatorValue(CollectionTypeId typeId) {
        // The type id is ignored here, unlike Eclipse OCL, whose accumulator keeps it as its
        // collection type.
        return new SetValue.Accumulator();
    }

    public static TupleValue createTupleOfEach(TupleTypeId typeId, Object... values) {
        return new TupleValue(typeId, values);
    }

    public static InvalidValueException createInvalidValue(Exception e) {
        if (e instanceof InvalidValueException) {
            return (InvalidValueException) e;
        }
        InvalidValueException invalid = new InvalidValueException(String.valueOf(e));
        invalid.initCause(e);
        return invalid;
    }

    // A constraint that could not be evaluated counts as an error on the object.
    public static boolean validationFailedDiagnostic(String constraintName, Object object, DiagnosticChain diagnostics,
            Map<Object, Object> context, Throwable e) {
        if (diagnostics != null) {
            String source = object instanceof EObject ? ((EObject) object).eClass().getEPackage().getNsPrefix() : "ocl";
            diagnostics.add(new BasicDiagnostic(Diagnostic.ERROR, source, 0,
                    "The '" + constraintName + "' constraint is invalid on '" + object + "': " + e, new Object[] { object, e }));
        }
        return false;
    }
}
