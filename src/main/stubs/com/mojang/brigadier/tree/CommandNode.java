// Stand-in for Minecraft
package com.mojang.brigadier.tree;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Keeps child nodes by name in a public, mutable map and gates use with a predicate fixed at
 * construction. canUse just runs that predicate, so a node built with null, like the dispatcher
 * root, throws NullPointerException when checked.
 */
public class CommandNode<S> {
    public final Map<String, CommandNode<S>> children = new HashMap<>();
    private Predicate<S> requirement;

    public CommandNode(Predicate<S> requirement) {
        this.requirement = requirement;
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }
}
