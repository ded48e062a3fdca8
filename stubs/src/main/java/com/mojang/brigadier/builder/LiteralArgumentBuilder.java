// Stand-in for Brigadier, which no reachable registry serves: a node matching one fixed word.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    public LiteralArgumentBuilder(String literal) {
        super(literal);
    }

    @Override
    public Object parse(String word) {
        return getName().equals(word) ? word : null;
    }
}
