/*
 * Generic holder of three values fixed at construction and read through getters; Animator uses it
 * to pair a Movable with its destination x and y.
 */
package com.example.game235.utils;

public class Triplet<A, B, C> {
    private A first;
    private B second;
    private C third;

    public Triplet(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public C getThird() {
        return third;
    }
}
