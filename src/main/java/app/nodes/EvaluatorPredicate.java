/*
 * Adapts the static OooO0OO_2.OooO00o check to Predicate. Each tested child is passed along with
 * the stored evaluator and fixed element, and the check's boolean is returned unchanged. Both
 * fields are final and are set once in the constructor.
 */
package app.nodes;

import java.util.function.Predicate;

import app.dom.Element;

import org.jsoup.select.OooO0OO_2;

/**
 * Tests each candidate element against the evaluator, together with a fixed element.
 */
public final class EvaluatorPredicate implements Predicate {
    public final OooO0OO_2 evaluator;
    public final Element element;

    public EvaluatorPredicate(OooO0OO_2 evaluator, Element element) {
        this.evaluator = evaluator;
        this.element = element;
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object child) {
        // The candidate is cast to Element, so testing any other type throws ClassCastException.
        return OooO0OO_2.OooO00o(evaluator, element, (Element) child);
    }
}
