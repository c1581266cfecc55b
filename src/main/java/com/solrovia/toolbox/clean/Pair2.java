/*
 * A serializable pair of two final values whose equals and hashCode combine both elements.
 */
package com.solrovia.toolbox.clean;

import java.io.Serializable;

public class Pair2<F, S> implements Serializable{

    private static final long serialVersionUID = -7997156669829572043L;
	 
    public final F first;
    public final S second;


    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }
    
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof Pair2)) {
            return false;
        }

        Pair2<?, ?> rhs;

        try {
            rhs = (Pair2<?, ?>) o;
        } catch (ClassCastException e) {
            return false;
        }

        // A null first or second makes equals and hashCode throw NullPointerException.
        return first.equals(rhs.first) && second.equals(rhs.second);
    }

    public int hashCode() {
        // For element hashes 1 and 2: 31 * (1 + 31) + 2 = 994.
        return 31 * (first.hashCode() + 31) + second.hashCode();
    }

    /**
     * Lets the compiler infer both type arguments from the values.
     */
    public static <A, B> Pair2<A, B> of(A first, B second) {
        return new Pair2<A, B>(first, second);
    }

}
