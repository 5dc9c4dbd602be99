/*
 * Builds a multi-key comparison as a fluent chain. begin() hands out a shared undecided chain, and
 * each compareX call on it performs one comparison. The first nonzero result switches the chain to
 * a shared LESS or GREATER instance, which ignores every later call. result() then gives -1, 0 or
 * 1. For example, begin().compareInts(1, 1).compareLongs(5, 3) is still undecided after the ints,
 * becomes GREATER at the longs, and result() returns 1.
 */
package unnamed;

import java.util.Comparator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class CompareChain {
    /**
     * Undecided state: runs each comparison and stays here only while every result so far is zero.
     */
    private static final CompareChain BEGIN = new CompareChain() {
        @Override
        public <T> CompareChain compareWith(@NullableDecl T first, @NullableDecl T second, Comparator<T> comparator) {
            // The comparator is called even with null arguments, so it must accept nulls whenever
            // callers pass them.
            return toResult(comparator.compare(first, second));
        }

        @Override
        public CompareChain compareInts(int firstVal, int secondVal) {
            return toResult(Integer.compare(firstVal, secondVal));
        }

        @Override
        public CompareChain compareFalseFirst(boolean firstVal, boolean secondVal) {
            return toResult(Boolean.compare(firstVal, secondVal));
        }

        @Override
        public CompareChain compareTrueFirst(boolean firstVal, boolean secondVal) {
            // Arguments are swapped so that true orders first: compareTrueFirst(true, false)
            // computes Boolean.compare(false, true), which is -1 and gives LESS.
            return toResult(Boolean.compare(secondVal, firstVal));
        }

        CompareChain toResult(int result) {
            // Keeps only the sign, so a comparator returning -7 still ends as LESS and result()
            // returns -1.
            return result < 0 ? LESS : result > 0 ? GREATER : BEGIN;
        }

        @Override
        public CompareChain compareLongs(long firstVal, long secondVal) {
            return toResult(Long.compare(firstVal, secondVal));
        }

        @Override
        public int result() {
            return 0;
        }
    };
    /**
     * BEGIN is created before these two, which works because toResult reads LESS and GREATER only
     * when it is called, after class initialization has finished.
     */
    private static final CompareChain LESS = new ComparisonResult(-1);
    private static final CompareChain GREATER = new ComparisonResult(1);

    public static CompareChain begin() {
        return BEGIN;
    }

    /**
     * A private constructor limits subclasses to the nested ones here: BEGIN and ComparisonResult.
     */
    private CompareChain() {
    }

    public abstract <T> CompareChain compareWith(@NullableDecl T first, @NullableDecl T second, Comparator<T> comparator);

    public abstract CompareChain compareInts(int firstVal, int secondVal);

    public abstract CompareChain compareFalseFirst(boolean firstVal, boolean secondVal);

    public abstract CompareChain compareTrueFirst(boolean firstVal, boolean secondVal);

    public abstract CompareChain compareLongs(long firstVal, long secondVal);

    public abstract int result();

    // Settled chain: ignores further comparisons and keeps its result.
    private static final class ComparisonResult extends CompareChain {
        final int value;

        ComparisonResult(int value) {
            super();
            this.value = value;
        }

        @Override
        public <T> CompareChain compareWith(@NullableDecl T first, @NullableDecl T second, @NullableDecl Comparator<T> comparator) {
            return this;
        }

        @Override
        public CompareChain compareInts(int firstVal, int secondVal) {
            return this;
        }

        @Override
        public CompareChain compareFalseFirst(boolean firstVal, boolean secondVal) {
            return this;
        }

        @Override
        public CompareChain compareTrueFirst(boolean firstVal, boolean secondVal) {
            return this;
        }

        @Override
        public CompareChain compareLongs(long firstVal, long secondVal) {
            return this;
        }

        @Override
        public int result() {
            return value;
        }
    }
}
